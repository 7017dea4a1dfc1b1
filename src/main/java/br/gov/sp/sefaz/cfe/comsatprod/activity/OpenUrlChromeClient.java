/*
 * Mirrors page-load progress in the host activity's window title and progress indicators.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import br.gov.sp.sefaz.cfe.comsatprod.R;

final class OpenUrlChromeClient extends WebChromeClient {
    final Activity activity;
    final OpenURLActivity urlActivity;

    OpenUrlChromeClient(OpenURLActivity urlActivity, Activity activity) {
        this.urlActivity = urlActivity;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // While loading, the title shows the loading text and the spinner stays visible. At 100
        // both go back to the app name and a hidden spinner.
        this.activity.setTitle(R.string.msg_carregando_pagina);
        // Scales 0–100 page progress to the window progress range of 0–10000, so 40 becomes 4000.
        this.activity.setProgress(progress * 100);
        this.activity.setProgressBarIndeterminateVisibility(true);
        if (progress == 100) {
            this.activity.setTitle(R.string.app_name);
            this.activity.setProgressBarIndeterminateVisibility(false);
        }
    }
}
