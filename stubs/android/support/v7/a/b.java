/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v7.a;

public final class b {
    /** The library's own alpha attribute, declared in the app's res/values. */
    public static final int p = br.gov.sp.sefaz.cfe.comsatprod.R.attr.alpha;
}
