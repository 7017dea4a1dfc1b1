/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v4.graphics;

public final class ColorUtils {
    /** The colour with its alpha channel replaced by alpha (0-255). */
    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
