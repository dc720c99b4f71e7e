// Plain stand-in for the frame target interface of android-image-processing
// (project.android.imageprocessing, which no registry serves), implemented by the filters and the
// outputs. Without GL a frame arrives as a Bitmap, not as a texture.
package project.android.imageprocessing.output;

import android.graphics.Bitmap;

public interface GLTextureInputRenderer {
    void newFrameReady(Bitmap frame);
}
