// Plain stand-in for project.android.imageprocessing.output.BitmapOutput (android-image-processing,
// which no registry serves). The real one reads a rendered GL frame back as a Bitmap. Here the frame
// already is a Bitmap: it is turned a quarter clockwise when its shape (portrait or landscape)
// differs from the render size, as the camera preview is shown turned, then scaled to the render
// size and handed to the callback.
package project.android.imageprocessing.output;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapOutput implements GLTextureInputRenderer {

    public interface BitmapOutputCallback {
        void bitmapCreated(Bitmap bitmap, BitmapOutput output);
    }

    private final BitmapOutputCallback callback;
    private int width;
    private int height;

    public BitmapOutput(BitmapOutputCallback callback) {
        this.callback = callback;
    }

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void newFrameReady(Bitmap frame) {
        Matrix matrix = new Matrix();
        if ((width > height) != (frame.getWidth() > frame.getHeight())) {
            matrix.postRotate(90);
        }
        Bitmap turned = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        callback.bitmapCreated(Bitmap.createScaledBitmap(turned, width, height, true), this);
    }
}
