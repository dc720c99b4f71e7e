/*
 * Joins host() and a server-relative path with one slash into a download address; thumbnails use
 * the same address.
 */
package com.zalletia.ehomework.app;

/**
 * 服务器文件地址
 */
public class AppApiContact {

    /**
     * 服务器返回的相对路径(头像、图片、录音)转成完整的下载地址
     */
    public static String fileAddress(String path) {
        return AppApplication.host() + "/" + path;
    }

    /**
     * 缩略图地址，服务器没有单独的缩略图，与原图相同
     */
    public static String thumbPicAddress(String path) {
        return fileAddress(path);
    }
}
