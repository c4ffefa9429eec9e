package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Replaces the photo filter library's common subfilter type, which isn't served here. process
 * hands each pixel's red, green and blue to filter, clamps the results to 0..255 and keeps the
 * alpha.
 */
public abstract class SubFilter {

    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth(), height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            rgb[0] = Color.red(color);
            rgb[1] = Color.green(color);
            rgb[2] = Color.blue(color);
            filter(rgb, i % width, i / width, width, height);
            pixels[i] = Color.argb(Color.alpha(color), clamp(rgb[0]), clamp(rgb[1]), clamp(rgb[2]));
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    /** Changes one pixel's red, green and blue in place; x and y place it in the picture. */
    protected abstract void filter(float[] rgb, int x, int y, int width, int height);

    protected static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
