/*
 * Handles the two buttons of a menu dialog: positive asks MenuPrincipal to check camera
 * permission, negative only closes the dialog.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.content.DialogInterface;

final class MenuDialogClickListener implements DialogInterface.OnClickListener {
    final MenuPrincipal principal;

    MenuDialogClickListener(MenuPrincipal principal) {
        this.principal = principal;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                this.principal.checkCameraPermission();
                // the positive button also dismisses the dialog
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;
            // Any other button value, such as the neutral one, is ignored and the dialog stays
            // open.
            default:
                return;
        }
    }
}
