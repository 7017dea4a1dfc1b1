package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.content.Intent;

final class OpenHelpRunnable implements Runnable {
    final MenuPrincipal principal;

    OpenHelpRunnable(MenuPrincipal principal2) {
        this.principal = principal2;
    }

    @Override
    public final void run() {
        this.principal.startActivity(new Intent(this.principal, AjudaActivity.class));
    }
}
