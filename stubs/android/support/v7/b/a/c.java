/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

/** A cached colour state list and the configuration it was inflated for. */
final class c {
    final ColorStateList a;
    final Configuration b;

    c(ColorStateList a, Configuration b) {
        this.a = a;
        this.b = b;
    }
}
