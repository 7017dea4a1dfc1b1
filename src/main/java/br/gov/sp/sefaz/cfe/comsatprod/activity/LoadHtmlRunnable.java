/*
 * When run, loads the activity's stored responseHtml into its webView, using its mimeType and
 * encoding fields.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

final class LoadHtmlRunnable implements Runnable {
    final WebViewActivity activity;

    LoadHtmlRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The same public base path serves as both base and history URL, so relative links and
        // resources in the HTML resolve against it.
        this.activity.webView.loadDataWithBaseURL("https://satsp.fazenda.sp.gov.br/COMSAT/Public/", this.activity.responseHtml, this.activity.mimeType, this.activity.encoding, "https://satsp.fazenda.sp.gov.br/COMSAT/Public/");
    }
}
