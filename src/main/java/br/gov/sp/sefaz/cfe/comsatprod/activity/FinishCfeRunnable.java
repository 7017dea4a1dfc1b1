/*
 * Runnable that finishes the given CFeVisualizacaoActivity when run; that activity passes it as
 * the callback of its error dialog.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

final class FinishCfeRunnable implements Runnable {
    final CFeVisualizacaoActivity activity;

    FinishCfeRunnable(CFeVisualizacaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
