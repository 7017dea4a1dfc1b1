/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class aj {
    private static aj instance;

    public static synchronized aj a() {
        if (instance == null) {
            instance = new aj();
        }
        return instance;
    }

    public Drawable a(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
