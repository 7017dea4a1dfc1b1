/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v4.a;

public final class a_2 {
    /** The colour with its alpha channel replaced by alpha (0-255). */
    public static int b(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
