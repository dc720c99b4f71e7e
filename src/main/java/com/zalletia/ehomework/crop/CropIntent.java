/*
 * Collects crop settings through setters and turns them into an Intent in getIntent. Image and
 * output can each be given as a file path, which becomes a file Uri, or as a Uri; whichever setter
 * runs last wins. getIntent asks for a JPEG written to the output Uri instead of bitmap data
 * returned in the result, and grants read and write access on the Uris to the app that handles it.
 */
package com.zalletia.ehomework.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Builds the system crop intent ("com.android.camera.action.CROP"). The cropped picture is
 * written to the output path, which comes back in the result under MediaStore.EXTRA_OUTPUT.
 */
public class CropIntent {

    public static final String ACTION_CROP = "com.android.camera.action.CROP";

    private Uri imageUri;
    private Uri outputUri;
    private boolean rotate;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    public void setImagePath(String path) {
        imageUri = Uri.fromFile(new File(path));
    }

    public void setImagePath(Uri uri) {
        imageUri = uri;
    }

    public void setOutputPath(String path) {
        outputUri = Uri.fromFile(new File(path));
    }

    public void setOutputPath(Uri uri) {
        outputUri = uri;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public void setAspect(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    public void setOutputSize(int x, int y) {
        outputX = x;
        outputY = y;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(ACTION_CROP);
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("rotate", rotate);
        // Ratio and size are sent only when both parts are positive, so the default 0 leaves them
        // to the crop app; setAspect(1, 1) sends a square ratio, while setAspect(1, 0) sends
        // neither key.
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        if (outputX > 0 && outputY > 0) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        // With return-data false the picture exists only at outputUri; if setOutputPath was never
        // called, EXTRA_OUTPUT is sent as null.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
