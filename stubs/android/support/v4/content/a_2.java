/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v4.content;

import android.content.Context;
import android.content.res.ColorStateList;

public final class a_2 {
    public static ColorStateList b(Context context, int resId) {
        return context.getResources().getColorStateList(resId, context.getTheme());
    }
}
