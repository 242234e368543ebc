/*
 * Subclasses the androidx FileProvider without changes, so it behaves like FileProvider under its
 * own class name.
 */
package com.torlavex.andy.fileprovider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
