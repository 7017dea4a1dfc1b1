/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v4.view.a;

/** Before SDK 16 there is no provider bridge. */
class z implements u {
    @Override
    public Object a(t info) {
        return null;
    }
}
