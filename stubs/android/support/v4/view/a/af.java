/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v4.view.a;

import java.util.List;

interface af {
    boolean a();

    List<Object> b();

    Object c();

    Object d();
}
