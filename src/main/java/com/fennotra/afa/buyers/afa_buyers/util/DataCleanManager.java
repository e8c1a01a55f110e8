package com.fennotra.afa.buyers.afa_buyers.util;

import java.io.File;

/**
 * Clears cache directories.
 */
public class DataCleanManager {

    /**
     * Deletes everything inside the directory at filePath; the directory itself stays.
     */
    public static void cleanCustomCache(String filePath) {
        if (filePath != null) {
            deleteChildren(new File(filePath));
        }
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
