package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Replaces the photo filter library's colour overlay, which isn't served here: adds depth times
 * each colour's share (0 to 1) to its channel.
 */
public class ColorOverlaySubfilter extends SubFilter {
    private final float[] overlay;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        overlay = new float[]{depth * red, depth * green, depth * blue};
    }

    @Override
    protected void filter(float[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            rgb[c] += overlay[c];
        }
    }
}
