// Plain stand-in for project.android.imageprocessing.filter.colour.AdaptiveThresholdFilter
// (android-image-processing, which no registry serves), done on the CPU: each pixel becomes white
// when its luminance is at least the mean luminance of the box around it minus a small offset, and
// black otherwise, which keeps writing on paper readable under uneven light.
package project.android.imageprocessing.filter.colour;

import android.graphics.Bitmap;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public class AdaptiveThresholdFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {

    /** Box radius in pixels. */
    private static final int RADIUS = 4;
    /** How far below the local mean (of 255) a pixel must be to turn black. */
    private static final int OFFSET = 13;

    private int[] pixels;
    /** Summed-area table of the luminance, (width + 1) x (height + 1). */
    private int[] sums;

    @Override
    public void newFrameReady(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        if (pixels == null || pixels.length != w * h) {
            pixels = new int[w * h];
            sums = new int[(w + 1) * (h + 1)];
        }
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            int rowSum = 0;
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                int luma = (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
                pixels[y * w + x] = luma;
                rowSum += luma;
                sums[(y + 1) * (w + 1) + x + 1] = sums[y * (w + 1) + x + 1] + rowSum;
            }
        }
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - RADIUS);
            int y1 = Math.min(h, y + RADIUS + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - RADIUS);
                int x1 = Math.min(w, x + RADIUS + 1);
                int count = (x1 - x0) * (y1 - y0);
                int sum = sums[y1 * (w + 1) + x1] - sums[y0 * (w + 1) + x1]
                        - sums[y1 * (w + 1) + x0] + sums[y0 * (w + 1) + x0];
                boolean white = pixels[y * w + x] * count >= sum - OFFSET * count;
                pixels[y * w + x] = white ? 0xffffffff : 0xff000000;
            }
        }
        deliver(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
    }

    /**
     * Frees the working buffers.
     */
    public void destroy() {
        pixels = null;
        sums = null;
    }
}
