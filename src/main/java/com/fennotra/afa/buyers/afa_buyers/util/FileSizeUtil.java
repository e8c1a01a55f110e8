package com.fennotra.afa.buyers.afa_buyers.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size of a file or directory tree in B, KB, MB or GB.
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * The size of the file or directory at filePath in the unit sizeType (1 B, 2 KB, 3 MB, 4 GB),
     * rounded to two decimals; 0 when it does not exist.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = filePath == null ? 0 : getSize(new File(filePath));
        double divisor;
        switch (sizeType) {
            case SIZETYPE_KB:
                divisor = 1024d;
                break;
            case SIZETYPE_MB:
                divisor = 1024d * 1024;
                break;
            case SIZETYPE_GB:
                divisor = 1024d * 1024 * 1024;
                break;
            default:
                divisor = 1d;
                break;
        }
        return new BigDecimal(size / divisor).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
