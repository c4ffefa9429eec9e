package com.commit451.nativestackblur;

import android.graphics.Bitmap;

/**
 * Replaces the native stack blur library, which isn't served here, with a blur in plain Java.
 * Each row and then each column goes twice through a running box of radius / 2, which weighs the
 * neighbours like a stack blur: an edge becomes a gradient about the radius wide.
 */
public class NativeStackBlur {

    /** Returns a blurred copy of source; source itself stays as it was. */
    public static Bitmap process(Bitmap source, int radius) {
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int box = Math.max(1, radius / 2);
        for (int pass = 0; pass < 2; pass++) {
            blurLines(pixels, width, height, box, 1, width);
            blurLines(pixels, height, width, box, width, 1);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages every pixel of each line with the box pixels on either side, the line's end pixels
     * standing in for those beyond it. A line holds length pixels, step apart; lines start
     * lineStep apart.
     */
    private static void blurLines(int[] pixels, int length, int lines, int box, int step, int lineStep) {
        int[] line = new int[length];
        int window = 2 * box + 1;
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[start + i * step];
            }
            int[] sum = new int[4];
            for (int i = -box; i <= box; i++) {
                add(sum, line[Math.max(0, Math.min(i, length - 1))], 1);
            }
            for (int i = 0; i < length; i++) {
                pixels[start + i * step] = (sum[0] / window) << 24 | (sum[1] / window) << 16
                        | (sum[2] / window) << 8 | sum[3] / window;
                add(sum, line[Math.min(i + box + 1, length - 1)], 1);
                add(sum, line[Math.max(i - box, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        for (int c = 0; c < 4; c++) {
            sum[c] += sign * ((color >>> (24 - 8 * c)) & 0xff);
        }
    }
}
