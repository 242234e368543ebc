package com.torlavex.andy.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Checks a downloaded file against its MD5.
 */
public class MD5 {
    /**
     * True when the file's MD5 equals md5 (hex, either case). A file that cannot be read fails.
     */
    public static boolean checkMD5(String md5, File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            in.close();
            return MD5Util.toHex(digest.digest()).equalsIgnoreCase(md5);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
