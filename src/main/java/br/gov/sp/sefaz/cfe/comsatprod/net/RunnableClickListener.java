package br.gov.sp.sefaz.cfe.comsatprod.net;

import android.content.DialogInterface;

/**
 * OnClick Listener used by AlertDialogHelper to run the given Runnable.
 */
final class RunnableClickListener implements DialogInterface.OnClickListener {
	final Runnable runnable;

	RunnableClickListener(Runnable r) {
		runnable = r;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (runnable != null) {
			runnable.run();
		}
	}

}
