// Plain stand-in for project.android.imageprocessing.FastImageProcessingPipeline
// (android-image-processing, which no registry serves). The real one is a GL renderer that draws the
// chain of its root inputs each frame. Here a render request makes each root camera input grab one
// preview frame and pass it down its chain; while rendering is paused, requests are dropped.
package project.android.imageprocessing;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import project.android.imageprocessing.input.CameraPreviewInput;

public class FastImageProcessingPipeline {

    private final List<CameraPreviewInput> rootRenderers = new ArrayList<>();
    private boolean rendering;

    public void addRootRenderer(CameraPreviewInput rootRenderer) {
        rootRenderers.add(rootRenderer);
    }

    /**
     * Frees the filter's working buffers. It builds them again if it gets another frame.
     */
    public void addFilterToDestroy(AdaptiveThresholdFilter filter) {
        filter.destroy();
    }

    public void startRendering() {
        rendering = true;
    }

    public void pauseRendering() {
        rendering = false;
    }

    void requestRender() {
        if (rendering) {
            for (CameraPreviewInput rootRenderer : rootRenderers) {
                rootRenderer.requestFrame();
            }
        }
    }
}
