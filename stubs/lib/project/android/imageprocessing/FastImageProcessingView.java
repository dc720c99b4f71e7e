// Plain stand-in for project.android.imageprocessing.FastImageProcessingView
// (android-image-processing, which no registry serves). It stays a GLSurfaceView so that the camera
// input can take it, but it runs no GL thread: the camera draws its preview onto this view's surface
// itself (see CameraPreviewInput), and requestRender() asks the pipeline for one frame.
package project.android.imageprocessing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class FastImageProcessingView extends GLSurfaceView {

    private FastImageProcessingPipeline pipeline;

    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public void requestRender() {
        pipeline.requestRender();
    }

    // GLSurfaceView hands these surface events to its GL thread, which is never started here. The
    // camera input takes the surface from its own callback.

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        finishDrawing.run();
    }
}
