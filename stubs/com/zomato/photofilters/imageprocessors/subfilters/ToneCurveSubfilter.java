package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Replaces the photo filter library's tone curve, which isn't served here. Each curve is a smooth
 * (cubic Hermite) curve through its knots, given by rising x. The rgb curve acts on all three
 * channels, then each channel's own curve where one is given; null leaves a channel alone.
 */
public class ToneCurveSubfilter extends SubFilter {
    private final int[] rgbCurve;
    private final int[][] channelCurves;

    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgbCurve = curve(rgbKnots);
        channelCurves = new int[][]{curve(redKnots), curve(greenKnots), curve(blueKnots)};
    }

    @Override
    protected void filter(float[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            rgb[c] = channelCurves[c][rgbCurve[(int) rgb[c]]];
        }
    }

    /** The curve's value for each input 0..255; null knots give the identity. */
    private static int[] curve(Point[] knots) {
        int[] table = new int[256];
        if (knots == null) {
            for (int v = 0; v < 256; v++) {
                table[v] = v;
            }
            return table;
        }
        int n = knots.length;
        // The slope at each knot is that of the line between its neighbours.
        float[] slope = new float[n];
        for (int i = 0; i < n; i++) {
            Point before = knots[Math.max(i - 1, 0)], after = knots[Math.min(i + 1, n - 1)];
            slope[i] = (after.y - before.y) / (after.x - before.x);
        }
        int k = 0;
        for (int v = 0; v < 256; v++) {
            while (k < n - 2 && v > knots[k + 1].x) {
                k++;
            }
            Point from = knots[k], to = knots[k + 1];
            float dx = to.x - from.x, t = Math.max(0, Math.min(1, (v - from.x) / dx));
            float value = (1 + 2 * t) * (1 - t) * (1 - t) * from.y + t * (1 - t) * (1 - t) * dx * slope[k]
                    + t * t * (3 - 2 * t) * to.y + t * t * (t - 1) * dx * slope[k + 1];
            table[v] = clamp(value);
        }
        return table;
    }
}
