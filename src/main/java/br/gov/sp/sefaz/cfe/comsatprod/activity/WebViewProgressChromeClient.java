package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class WebViewProgressChromeClient extends WebChromeClient {
    final WebViewActivity activity;
    final ProgressBar progressBar;

    WebViewProgressChromeClient(WebViewActivity activity, ProgressBar progressBar2) {
        this.activity = activity;
        this.progressBar = progressBar2;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            this.progressBar.setVisibility(4);
            return;
        }
        if (this.progressBar.getVisibility() != 0) {
            this.progressBar.setVisibility(0);
        }
        this.progressBar.setProgress((newProgress * 100) / this.progressBar.getMax());
    }
}
