package com.torlavex.andy.util;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache folder.
 */
public class DataCleanManager {
    /**
     * Total size of the folder's files, e.g. "0.00KB", "1.50MB".
     */
    public static String getCacheSize(File file) throws Exception {
        double size = getFolderSize(file) / 1024.0;
        if (size < 1024) {
            return String.format("%.2fKB", size);
        }
        size = size / 1024;
        if (size < 1024) {
            return String.format("%.2fMB", size);
        }
        return String.format("%.2fGB", size / 1024);
    }

    /**
     * Deletes everything inside the cache folder; the folder itself stays.
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteContents(f);
            f.delete();
        }
    }
}
