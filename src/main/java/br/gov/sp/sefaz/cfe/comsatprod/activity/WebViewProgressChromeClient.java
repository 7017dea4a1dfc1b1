/*
 * Shows WebView load progress on a given ProgressBar and hides it once loading reaches 100.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class WebViewProgressChromeClient extends WebChromeClient {
    final WebViewActivity activity;
    final ProgressBar progressBar;

    WebViewProgressChromeClient(WebViewActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            // INVISIBLE keeps the bar's layout space, so the page does not shift when it hides.
            this.progressBar.setVisibility(View.INVISIBLE);
            return;
        }
        if (this.progressBar.getVisibility() != View.VISIBLE) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        // The value is scaled by 100 and divided by the bar's max. With max 100, progress 40 gives
        // 4000 / 100 = 40.
        this.progressBar.setProgress((newProgress * 100) / this.progressBar.getMax());
    }
}
