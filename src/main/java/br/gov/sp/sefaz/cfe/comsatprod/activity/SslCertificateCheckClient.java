/*
 * Gives the WebView an SSL error handler that lets a load go on despite an SSL error only when the
 * certificate passes a fixed set of checks. The expected issuer and host names come from
 * AppConstants.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.Date;

import br.gov.sp.sefaz.cfe.comsatprod.util.AppConstants;

final class SslCertificateCheckClient extends WebViewClient {
    final WebViewActivity activity;

    SslCertificateCheckClient(WebViewActivity activity) {
        this.activity = activity;
    }

    // proceeds only when the certificate is trusted, in its validity period and matches the expected issuer and host
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
        // The checks run in order and stop at the first failure, so only one reason is logged per
        // error.
        SslCertificate cert = e.getCertificate();
        boolean valid = true;
        Date now = new Date();
        if (e.hasError(SslError.SSL_UNTRUSTED)) {
            valid = false;
            Log.e("LOGS", "Certificado não confiável");
        } else if (now.after(cert.getValidNotAfterDate())) {
            valid = false;
            Log.e("LOGS", "Erro na data do Certificado");
        } else if (now.before(cert.getValidNotBeforeDate())) {
            valid = false;
            Log.e("LOGS", "Erro na data do Certificado");
        } else if (!cert.getIssuedBy().getCName().equalsIgnoreCase(AppConstants.issuerCn)) {
            valid = false;
            Log.e("LOGS", "IssuedBy não confere");
        } else if (!cert.getIssuedTo().getCName().equalsIgnoreCase(AppConstants.satHost)) {
            valid = false;
            Log.e("LOGS", "IssuedTo não confere");
        }
        if (valid) {
            handler.proceed();
            return;
        }
        Toast.makeText(this.activity, "Erro na exibição do Conteudo!. ", Toast.LENGTH_SHORT).show();
        // On failure, the base WebViewClient handling runs, and it cancels the load.
        super.onReceivedSslError(view, handler, e);
    }
}
