/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;

/** The alert dialog that {@link o} builds. */
public class n extends AlertDialog {
    n(Context context, int theme) {
        super(context, theme);
    }
}
