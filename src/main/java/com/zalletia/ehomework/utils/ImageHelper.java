/*
 * Turns picked image Uris into readable file paths, decodes files into bitmaps bounded by a
 * maximum size, and writes bitmaps out as JPEG files. A Uri's content is copied into
 * AppContact.FILE_DATA_PICTURE_PATH only when the media store gives no readable file. Decoding
 * works in two stages: a cheap power-of-two subsample while reading, then an exact scale down.
 * Saved and copied files share that directory and are named by the current time in milliseconds.
 */
package com.zalletia.ehomework.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalletia.ehomework.app.AppContact;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片路径解析、缩放和保存
 */
public class ImageHelper {

    /**
     * 文件Uri直接取路径，内容Uri从媒体库查询文件路径；查不到可读的文件时(文档Uri、没有_data列的提供者)
     * 把内容复制到图片目录，返回复制的文件路径；复制不了时返回媒体库的路径(可能为null)，由调用处检查文件
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // File Uris already hold the path, so no content query is made.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // The query asks for the DATA column alone; the result may be null if the provider cannot
        // be reached.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // getColumnIndex gives -1 when the provider has no _data column, and moveToFirst fails
            // on an empty result; either way path stays null.
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            // The cursor is closed whether or not a row was found, before any copy is made.
            cursor.close();
        }
        // The media path is used only if that file exists and can be read; for example, a document
        // Uri with no _data column leaves path null and goes to the copy.
        return path != null && new File(path).canRead() ? path : copyToPictureFile(context, uri, path);
    }

    private static String copyToPictureFile(Context context, Uri uri, String mediaPath) {
        String path = AppContact.FILE_DATA_PICTURE_PATH + "pick_" + System.currentTimeMillis() + ".jpg";
        // Try-with-resources closes both streams on success and on failure.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            // The loop copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return path;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            // A failed copy falls back to the media-store path, which can be null or unreadable;
            // callers check the file.
            return mediaPath;
        }
    }

    /**
     * 读取图片并按比例缩小到不超过maxWidth x maxHeight；读取失败返回null
     */
    public static Bitmap getImage(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the header, so no pixel memory is used. If the file is
        // missing or cannot be decoded, no positive size is set.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // 先按2的倍数采样，减少内存占用
        int sampleSize = 1;
        // Doubling continues while the next step stays at or above both limits. For example,
        // 4000x3000 with a limit of 800x600 stops at 4, because 8 would give 500 < 800.
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second decode reads the pixels at the chosen subsample; in the example it gives
        // about 1000x750.
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio keeps both sides within the limits. In the example, min(800/1000,
        // 600/750) = 0.8, which gives 800x600.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Images already inside the limits are never enlarged.
        if (scale < 1) {
            // Math.max keeps a very thin side from rounding to zero, a size createScaledBitmap
            // cannot make.
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // createScaledBitmap may return the same object when the size is unchanged; recycling
            // it then would destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * 把图片保存为图片目录下的JPEG文件，返回文件路径；没有图片或保存失败返回null
     */
    public static String pictureUrl(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The name is the current time in milliseconds, unlike copied picks, which carry a pick_
        // prefix.
        String path = AppContact.FILE_DATA_PICTURE_PATH + System.currentTimeMillis() + ".jpg";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Written as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed in finally; a failed close is only logged, and the path is
            // still returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
