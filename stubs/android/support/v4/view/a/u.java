/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v4.view.a;

/** Makes the provider bridge of a {@link t} for this SDK. */
interface u {
    Object a(t info);
}
