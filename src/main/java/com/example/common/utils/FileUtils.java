package com.example.common.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * @param external true for the external cache directory, false for the internal one (where
     *                 Glide keeps its disk cache)
     */
    public static File getCacheFile(Context context, boolean external) {
        return external ? context.getExternalCacheDir() : context.getCacheDir();
    }

    /**
     * @return the total size of the files under dir, e.g. "0.0B", "12.5KB", "3.2MB", "1.0GB"
     */
    public static String getDirSizeUnit(File dir) {
        double size = getDirSize(dir);
        DecimalFormat df = new DecimalFormat("0.0");
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024 * 1024)) + "MB";
        }
        return df.format(size / (1024 * 1024 * 1024)) + "GB";
    }

    private static long getDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes dir with everything under it.
     *
     * @return true when everything was deleted (a missing dir counts as deleted)
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteDir(child)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
