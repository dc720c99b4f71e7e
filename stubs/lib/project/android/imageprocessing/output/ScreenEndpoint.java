// Plain stand-in for project.android.imageprocessing.output.ScreenEndpoint (android-image-processing,
// which no registry serves). The real one draws its frames onto the FastImageProcessingView through
// GL. Without GL the camera draws its preview onto that view itself, so frames that reach this
// endpoint have nothing left to draw: the screen shows the preview without the filter.
package project.android.imageprocessing.output;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageProcessingPipeline;

public class ScreenEndpoint implements GLTextureInputRenderer {

    public ScreenEndpoint(FastImageProcessingPipeline pipeline) {
    }

    @Override
    public void newFrameReady(Bitmap frame) {
    }
}
