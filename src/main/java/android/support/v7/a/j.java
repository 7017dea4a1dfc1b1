/*
 * Holds two integer identifiers as compile-time constants.
 */
package android.support.v7.a;

public final class j {
    public static final int a = 2131296522;
    public static final int b = 2131296527;
}
