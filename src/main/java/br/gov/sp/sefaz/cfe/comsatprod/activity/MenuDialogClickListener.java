package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.content.DialogInterface;

final class MenuDialogClickListener implements DialogInterface.OnClickListener {
    final MenuPrincipal principal;

    MenuDialogClickListener(MenuPrincipal principal2) {
        this.principal = principal2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        switch (whichButton) {
            case -1:
                this.principal.checkCameraPermission();
                // the positive button also dismisses the dialog
            case -2:
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
