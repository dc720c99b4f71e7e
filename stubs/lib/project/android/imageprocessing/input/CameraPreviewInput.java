// Plain stand-in for project.android.imageprocessing.input.CameraPreviewInput
// (android-image-processing, which no registry serves). The real one renders the camera preview
// through GL. Here the camera shows its preview on the view's surface directly, and on a render
// request the next preview frame (NV21) is turned into a Bitmap and handed to the targets.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraPreviewInput extends GLTextureOutputRenderer
        implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private SurfaceHolder display;

    public CameraPreviewInput(GLSurfaceView view) {
        view.getHolder().addCallback(this);
    }

    protected Camera createCamera() {
        return Camera.open();
    }

    public void onResume() {
        camera = createCamera();
        startPreview();
    }

    public void onPause() {
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * Starts the preview once both the camera and the surface are there.
     */
    private void startPreview() {
        if (camera == null || display == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(display);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        display = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        display = null;
    }

    /**
     * Asks the open camera for its next preview frame. Called by the pipeline on a render request.
     */
    public void requestFrame() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        deliver(nv21ToBitmap(data, size.width, size.height));
    }

    private static Bitmap nv21ToBitmap(byte[] data, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = data[y * width + x] & 0xff;
                int uv = width * height + (y >> 1) * width + (x & ~1);
                int v = (data[uv] & 0xff) - 128;
                int u = (data[uv + 1] & 0xff) - 128;
                int r = clamp(luma + ((359 * v) >> 8));
                int g = clamp(luma - ((88 * u + 183 * v) >> 8));
                int b = clamp(luma + ((454 * u) >> 8));
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
