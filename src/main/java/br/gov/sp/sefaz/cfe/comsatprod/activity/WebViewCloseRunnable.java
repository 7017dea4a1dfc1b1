/*
 * When run, finishes the WebViewActivity it was built with, closing that screen.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

final class WebViewCloseRunnable implements Runnable {
    final WebViewActivity activity;

    WebViewCloseRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
