package br.gov.sp.sefaz.cfe.comsatprod.activity;

final class WebViewCloseRunnable implements Runnable {
    final WebViewActivity activity;

    WebViewCloseRunnable(WebViewActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
