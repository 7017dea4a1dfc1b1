/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v4.view.a;

/** SDK 19 and up. */
class x implements u {
    @Override
    public Object a(t info) {
        return new y(this, info);
    }
}
