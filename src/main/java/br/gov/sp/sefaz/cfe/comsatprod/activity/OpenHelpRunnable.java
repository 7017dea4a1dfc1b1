/*
 * When run, opens AjudaActivity, using the MenuPrincipal it was built with as the Intent's
 * context.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.content.Intent;

final class OpenHelpRunnable implements Runnable {
    final MenuPrincipal principal;

    OpenHelpRunnable(MenuPrincipal principal) {
        this.principal = principal;
    }

    @Override
    public final void run() {
        this.principal.startActivity(new Intent(this.principal, AjudaActivity.class));
    }
}
