package com.zomato.photofilters.geometry;

/**
 * Replaces the photo filter library's point, which isn't served here: one knot of a tone curve,
 * an input value x and the output value y, both 0 to 255.
 */
public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
