package br.gov.sp.sefaz.cfe.comsatprod.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * This Helper class is used across the application to quickly display AlertDialog
 * with the same look and feel for all occurrences of modal alert texts.
 * It uses a calling Activity as a context and a Runnable which is executed
 * after the OK button is pressed.
 */
public final class AlertDialogHelper {

	/**
	 * This method creates the AlertDialog object and shows it.
	 *
	 * @param title string to be displayed on the title of the AlertDialog.
	 * @param message main contents of the AlertDialog.
	 * @param activity calling Activity.
	 * @param r Runnable to be executed when OK button is pressed.
	 */
	public static void show(String title, String message, Activity activity,
			Runnable r) {
		final AlertDialog alert = new AlertDialog.Builder(activity).create();
		alert.setTitle(title);
		alert.setMessage(message);
		alert.setCancelable(false);
		alert.setButton(DialogInterface.BUTTON_NEGATIVE, "OK",
				new RunnableClickListener(r));
		alert.setIcon(android.R.drawable.ic_dialog_info);
		alert.show();
	}
}
