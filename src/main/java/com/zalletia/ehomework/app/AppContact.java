/*
 * Builds the picture and audio folder paths once, when the class is first used, under external app
 * storage, or under internal storage when that is missing.
 */
package com.zalletia.ehomework.app;

import android.content.Context;

import java.io.File;

/**
 * 应用常量
 */
public class AppContact {

    // 裁剪、压缩后的图片目录
    public static final String FILE_DATA_PICTURE_PATH = folder("picture");

    // 录音文件目录
    public static final String FILE_DATA_AUDIO_PATH = folder("audio");

    /**
     * 应用在外部存储中的目录(无外部存储时用内部目录)，以分隔符结尾。目录由AppApplication启动时创建
     */
    private static String folder(String name) {
        Context context = AppApplication.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // Ending the path with the separator lets callers append a file name directly.
        return new File(root, name).getAbsolutePath() + File.separator;
    }
}
