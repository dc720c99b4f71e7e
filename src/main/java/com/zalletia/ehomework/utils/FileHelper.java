/*
 * Small static checks on local files and on external storage, where a null or empty path counts as
 * no file.
 */
package com.zalletia.ehomework.utils;

import android.os.Environment;

import java.io.File;

/**
 * 本地文件操作
 */
public class FileHelper {

    public static boolean isFileExists(String path) {
        // A null or empty path returns false without touching the file system.
        return StringHelper.notEmpty(path) && new File(path).exists();
    }

    public static void deleteFile(String path) {
        if (isFileExists(path)) {
            new File(path).delete();
        }
    }

    /**
     * SD卡(外部存储)是否可用
     */
    public static boolean isExitsSdcard() {
        // Only the fully mounted state counts, so read-only or removed storage gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
