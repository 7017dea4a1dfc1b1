/*
 * Runs a query in the background while a progress dialog is shown. onPreExecute builds and shows
 * the dialog on the activity. doInBackground sends the request through the activity's
 * consultaClient and stores the reply in responseHtml. onPostExecute dismisses the dialog and
 * shows a toast unless the result is the success marker.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

final class ConsultaCfeTask extends AsyncTask {
    final WebViewActivity activity;

    ConsultaCfeTask(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a status string for onPostExecute. An IOException returns the connection-error text
     * before runUiUpdate is called, so nothing is loaded on failure.
     */
    private String fetchResult() {
        try {
            this.activity.responseHtml = this.activity.consultaClient.send();
        } catch (IOException e) {
            // shown by onPostExecute, on the UI thread
            return "Ocorreu um erro na conexão. ";
        }
        WebViewActivity.runUiUpdate(this.activity);
        // This literal must match the one checked in onPostExecute, or every successful query
        // would also show a toast.
        return "Sucesso!";
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return fetchResult();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        this.activity.progressDialog.dismiss();
        if (!"Sucesso!".equals(obj)) {
            Toast.makeText(this.activity, (String) obj, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setTitle("Consultando CF-e-SAT!");
        this.activity.progressDialog.setMessage("Consultando à SEFAZ, por favor aguarde...");
        this.activity.progressDialog.setIndeterminate(false);
        // A cancel only closes the dialog; no cancel listener is set, so the task keeps running.
        this.activity.progressDialog.setCancelable(true);
        if (!this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.show();
        }
    }
}
