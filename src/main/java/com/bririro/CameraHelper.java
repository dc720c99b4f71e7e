package com.bririro;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks the preview and picture sizes for CameraActivity. The camera is shown turned 90 degrees,
 * so a size's height matches the screen width and its width the screen height.
 */
public class CameraHelper {

    private static CameraHelper instance;

    private CameraHelper() {
    }

    public static synchronized CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    /**
     * The smallest size whose short side still covers the screen width, else the largest one.
     */
    public Camera.Size getPreviewSize(List<Camera.Size> sizes, int width) {
        return pick(sizes, width, true);
    }

    /**
     * The smallest size whose long side still covers the screen height, else the largest one.
     */
    public Camera.Size getPictureSize(List<Camera.Size> sizes, int height) {
        return pick(sizes, height, false);
    }

    private Camera.Size pick(List<Camera.Size> sizes, int target, boolean shortSide) {
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            int side = shortSide ? Math.min(size.width, size.height) : Math.max(size.width, size.height);
            if (side >= target && (best == null || size.width * size.height < best.width * best.height)) {
                best = size;
            }
            if (largest == null || size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
        }
        return best != null ? best : largest;
    }
}
