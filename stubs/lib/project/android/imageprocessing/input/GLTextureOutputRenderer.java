// Plain stand-in for the frame source base of android-image-processing (project.android.imageprocessing,
// which no registry serves), the supertype of CameraPreviewInput and of the filters. Without GL it
// passes each frame on as a Bitmap, not as a texture.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.output.GLTextureInputRenderer;

public abstract class GLTextureOutputRenderer {

    private final List<GLTextureInputRenderer> targets = new ArrayList<>();

    public synchronized void addTarget(GLTextureInputRenderer target) {
        targets.add(target);
    }

    public synchronized void removeTarget(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    /**
     * Hands the frame to every target. A target may remove itself while it handles the frame.
     */
    protected void deliver(Bitmap frame) {
        List<GLTextureInputRenderer> current;
        synchronized (this) {
            current = new ArrayList<>(targets);
        }
        for (GLTextureInputRenderer target : current) {
            target.newFrameReady(frame);
        }
    }
}
