package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Replaces the photo filter library's vignette, which isn't served here: darkens toward the
 * corners and leaves the centre, more for a higher alpha (0 to 255). At the corners the colour
 * keeps 1 - alpha / 255 of itself.
 */
public class VignetteSubfilter extends SubFilter {
    private final int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    protected void filter(float[] rgb, int x, int y, int width, int height) {
        float dx = (x - (width - 1) / 2f) / (width / 2f), dy = (y - (height - 1) / 2f) / (height / 2f);
        float keep = 1 - alpha / 255f * (dx * dx + dy * dy) / 2;
        for (int c = 0; c < 3; c++) {
            rgb[c] *= keep;
        }
    }
}
