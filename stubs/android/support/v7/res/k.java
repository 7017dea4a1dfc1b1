/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v7.res;

/** The attributes of a colour state list item, and their indexes. */
public final class k {
    public static final int[] av = {android.R.attr.color, android.R.attr.alpha, android.support.v7.a.b.p};
    public static final int ay = 0;
    public static final int ax = 1;
    public static final int aw = 2;
}
