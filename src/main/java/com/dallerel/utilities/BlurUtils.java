package com.dallerel.utilities;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bitmap blurring in plain Java.
 */
public class BlurUtils {

    private static final int SCALED_WIDTH = 100;
    private static final int RADIUS = 3;
    private static final int PASSES = 3;

    /**
     * @return a blurred copy of the bitmap, at most SCALED_WIDTH pixels wide (the view scales it
     * up); the bitmap itself is left as it is
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // The width is capped at SCALED_WIDTH and the height keeps the aspect ratio, multiplying
        // before dividing. For example, 400x300 becomes 100x75. A very wide 1000x5 picture gives
        // 0, which is raised to 1 because a bitmap needs a positive size.
        int width = Math.min(SCALED_WIDTH, bitmap.getWidth());
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);

        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass blurs rows into buffer, then columns back into pixels, so pixels holds the
        // result after every pass. Repeating the box blur makes it smoother.
        for (int i = 0; i < PASSES; i++) {
            boxBlur(pixels, buffer, width, height, true);
            boxBlur(buffer, pixels, width, height, false);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages each pixel with its RADIUS neighbours on each side along one direction.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int pos = 0; pos < length; pos++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, and count is the number of samples actually
                // taken. For example, pos 0 with RADIUS 3 averages 4 pixels, not 7.
                for (int k = Math.max(0, pos - RADIUS); k <= Math.min(length - 1, pos + RADIUS); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // The unsigned shift keeps alpha from being sign-extended when the top bit is
                    // set.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * width + pos : pos * width + line;
                out[index] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
