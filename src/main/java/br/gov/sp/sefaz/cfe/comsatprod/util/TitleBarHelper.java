/*
 * Builds the custom title bar and the app name/version strings for activities.
 */
package br.gov.sp.sefaz.cfe.comsatprod.util;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import br.gov.sp.sefaz.cfe.comsatprod.R;

public final class TitleBarHelper {
    public static String getAppName(Context ctx) {
        return ctx.getResources().getString(R.string.app_name);
    }

    /**
     * Applies the titulo_sat layout as the custom title and fills its two TextViews. Any
     * exception, such as missing views or a failed package lookup, is swallowed and the title is
     * left as it stands.
     */
    public static void setTitleBar(Activity ctx) {
        try {
            ctx.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titulo_sat);
            // For versionName "2.1" the subtitle reads "Versão: 2.1 P".
            String version = "Versão: " + ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName + " P";
            ((TextView) ctx.findViewById(R.id.titulo_sat)).setText(getAppName(ctx));
            ((TextView) ctx.findViewById(R.id.subtitulo_sat)).setText(version);
        } catch (Exception e) {
        }
    }

    /**
     * Returns, for example, "<app name> v2.1 P", or null if the package info lookup fails.
     */
    public static String getAppNameWithVersion(Activity ctx) {
        try {
            return getAppName(ctx) + " v" + ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName + " P";
        } catch (Exception e) {
            return null;
        }
    }
}
