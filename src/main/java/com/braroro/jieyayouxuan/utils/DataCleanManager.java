/*
 * Measures and empties a directory tree. cleanCache and getFolderSize both recurse into
 * subdirectories, and getCacheSize turns the byte total into a B, KB, MB or GB string. The root
 * directory passed in is emptied but not itself deleted.
 */
package com.braroro.jieyayouxuan.utils;

import java.io.File;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {

    public static void cleanCache(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Recursing first empties the subdirectory, since File.delete cannot remove a
                // directory that still has children.
                if (f.isDirectory()) cleanCache(f);
                f.delete();
            }
        }
    }

    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        if (size < 1024) {
            return (long) size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        int i = -1;
        // Divides by 1024 until under 1024 or at GB, e.g. 1536 bytes gives 1.50KB, and 2048 GB
        // stays 2048.00GB because the loop stops at the last unit.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return String.format("%.2f", size) + units[i];
    }
}
