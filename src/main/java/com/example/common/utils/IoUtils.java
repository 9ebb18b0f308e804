package com.example.common.utils;

import java.io.File;

public class IoUtils {

    /**
     * Creates dir and its missing parents.
     */
    public static void createFolder(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Deletes file, or folder with everything in it; a missing file is left alone.
     */
    public static void delFileOrFolder(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFileOrFolder(child);
            }
        }
        file.delete();
    }
}
