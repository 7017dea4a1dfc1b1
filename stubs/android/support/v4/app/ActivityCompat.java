/* Stands in for the Android support library: only the members that this project calls, handed on to the framework. */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    /** Asks the framework for the permissions with request code 1, which MenuPrincipal answers. */
    public static void a(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
