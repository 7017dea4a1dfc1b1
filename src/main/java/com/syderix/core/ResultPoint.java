/*
 * Immutable 2D point with float coordinates, plus helpers to measure the distance between points
 * and to put three pattern points in a fixed order.
 */
package com.syderix.core;

import com.syderix.core.common.math.MathUtils;

public class ResultPoint {
    private final float x;
    private final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ResultPoint)) {
            return false;
        }
        ResultPoint otherPoint = (ResultPoint) other;
        // Exact float comparison: points that differ only by rounding are not equal.
        if (this.x == otherPoint.x && this.y == otherPoint.y) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the raw float bits, matching the exact comparison in equals.
        return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(25);
        result.append('(').append(this.x).append(',').append(this.y).append(')');
        return result.toString();
    }

    // puts the corner point (opposite the longest side) in the middle, the other two ordered by the cross product sign
    public static void orderBestPatterns(ResultPoint[] patterns) {
        // For (0,0), (10,0), (0,10): the 1–2 distance of 14.14 is the longest, so B=(0,0),
        // A=(10,0), C=(0,10). The cross value (0·0 − 10·10) = −100 is negative, so there is no
        // swap, and the result is [(0,10), (0,0), (10,0)].
        ResultPoint pointA;
        ResultPoint pointB;
        ResultPoint pointC;
        float zeroOneDistance = distance(patterns[0], patterns[1]);
        float oneTwoDistance = distance(patterns[1], patterns[2]);
        float zeroTwoDistance = distance(patterns[0], patterns[2]);
        // Uses >=, so on tied distances the earlier branch wins.
        if (oneTwoDistance >= zeroOneDistance && oneTwoDistance >= zeroTwoDistance) {
            pointB = patterns[0];
            pointA = patterns[1];
            pointC = patterns[2];
        } else if (zeroTwoDistance >= oneTwoDistance && zeroTwoDistance >= zeroOneDistance) {
            pointB = patterns[1];
            pointA = patterns[0];
            pointC = patterns[2];
        } else {
            pointB = patterns[2];
            pointA = patterns[0];
            pointC = patterns[1];
        }
        float bX = pointB.x;
        float bY = pointB.y;
        if (!((pointC.x - bX) * (pointA.y - bY) - (pointA.x - bX) * (pointC.y - bY) < 0.0f)) {
            ResultPoint temp = pointC;
            pointC = pointA;
            pointA = temp;
        }
        patterns[0] = pointC;
        patterns[1] = pointB;
        patterns[2] = pointA;
    }

    /**
     * Euclidean distance, computed by MathUtils from the two coordinate pairs.
     */
    public static float distance(ResultPoint pattern1, ResultPoint pattern2) {
        return MathUtils.distance(pattern1.x, pattern1.y, pattern2.x, pattern2.y);
    }
}
