/*
 * Drives the query flow under Robolectric. A scan result fed to MenuPrincipal leads either to
 * OpenURLActivity for a consultation address or to CFeVisualizacaoActivity for a CF-e payload.
 * That screen then finishes into InformacaoErroActivity, with one row per problem, or hands a
 * CfeQrData to WebViewActivity. WebViewActivity queries a local ConsultaCfeServer whose address is
 * set through QrCodeWebService.URL_PROPERTY, and each system property a test sets is cleared in a
 * finally block. The last test passes SSL errors straight to SslCertificateCheckClient.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.gov.sp.sefaz.cfe.comsatprod.R;
import br.gov.sp.sefaz.cfe.comsatprod.model.CfeQrData;
import br.gov.sp.sefaz.cfe.comsatprod.net.QrCodeWebService;
import br.gov.sp.sefaz.cfe.comsatprod.util.AppConstants;

import consulta.ConsultaCfeServer;

import java.nio.file.Paths;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** From the scanner's result to the tax authority's answer. */
@RunWith(RobolectricTestRunner.class)
public class ConsultaFlowTest {
    /**
     * A 24-character string repeated 15 times gives 360 characters; cutting to 342 and adding "=="
     * makes a 344-character signature field.
     */
    static final String SIGNATURE = "Q0ZlLVNBVCBhc3NpbmF0dXJh".repeat(15).substring(0, 342) + "==";
    /**
     * Five pipe-separated fields: "CFe" plus a 44-digit key, a 14-digit date and time, the value,
     * an 11-digit CPF whose check digits pass, and the signature.
     */
    static final String GOOD = "CFe35170912345678000190590001234560000123456789|20170915103045|25.90|12345678909|" + SIGNATURE;

    /**
     * Grants the camera first, so the click starts the scanner for a result at once instead of
     * asking for permission. It then returns the activity that MenuPrincipal starts in answer to
     * that result.
     */
    private static Intent scanned(String payload) {
        MenuPrincipal menu = Robolectric.buildActivity(MenuPrincipal.class).setup().get();
        shadowOf(menu.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        menu.findViewById(R.id.bt_consulta).performClick();
        // Answers as the scanner does.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", payload));
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * The payload must reach CFeVisualizacaoActivity unchanged as the string extra "dadosQRcode";
     * its checks run during setup, so the returned screen has already chosen where to go.
     */
    private static CFeVisualizacaoActivity visualizacao(String payload) {
        Intent intent = scanned(payload);
        assertEquals(CFeVisualizacaoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(payload, intent.getStringExtra("dadosQRcode"));
        return Robolectric.buildActivity(CFeVisualizacaoActivity.class, intent).setup().get();
    }

    /**
     * A rejected payload leaves the view screen finishing, with InformacaoErroActivity as its next
     * start; that same intent then builds the error screen.
     */
    private static InformacaoErroActivity errorScreen(CFeVisualizacaoActivity cfe) {
        assertTrue(cfe.isFinishing());
        Intent next = shadowOf(cfe).getNextStartedActivity();
        assertEquals(InformacaoErroActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InformacaoErroActivity.class, next).setup().get();
    }

    private static String row(InformacaoErroActivity errors, int i) {
        LinearLayout list = (LinearLayout) errors.findViewById(R.id.liner_list_erros);
        return ((TextView) list.getChildAt(i).findViewById(R.id.txtCampo)).getText().toString();
    }

    /**
     * The dialog is matched by message prefix only; idling the main looper lets the negative
     * button's work run before finishing is checked.
     */
    private static void assertDialogClosesScreen(Activity screen, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(message));
        assertFalse(screen.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nfceScanOpensItsPage() {
        // A payload that begins with the consultation address goes to OpenURLActivity, which loads
        // it unchanged in its WebView.
        String url = AppConstants.consultaUrl + "?p=35170912345678000190650010000001231000001234|2|1|1|ABC";
        Intent intent = scanned(url);
        assertEquals(OpenURLActivity.class.getName(), intent.getComponent().getClassName());
        OpenURLActivity page = Robolectric.buildActivity(OpenURLActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void badFormatListsItWithHelpText() {
        // With only two fields the format check fails, giving a single row plus the usage help
        // text.
        InformacaoErroActivity errors = errorScreen(visualizacao("35170912345678000190590001234560000123456789|2017"));
        assertEquals("O formato dos dados do QRCode é inválido.", row(errors, 0));
        String help = ((TextView) errors.findViewById(R.id.txtMsg)).getText().toString();
        assertTrue(help.startsWith("Este Aplicativo deve ser usado, EXCLUSIVAMENTE"));
    }

    @Test
    public void badFieldsListOneRowEachWithoutHelpText() {
        // The format passes, but the 22-digit key and the CPF with a wrong check digit fail; field
        // errors get one row each and an empty help text.
        InformacaoErroActivity errors = errorScreen(visualizacao(
                "CFe3517091234567800019059|20170915103045|25.90|12345678900|" + SIGNATURE));
        LinearLayout list = (LinearLayout) errors.findViewById(R.id.liner_list_erros);
        assertEquals(2, list.getChildCount());
        assertEquals("Erro: A Chave de Consulta do QRCode não é válida.", row(errors, 0));
        assertEquals("Erro: O CPF/CNPJ informado no QRCode não é válido.", row(errors, 1));
        assertEquals("", ((TextView) errors.findViewById(R.id.txtMsg)).getText().toString());
    }

    /**
     * Serves answers built from the given list file, using the key and certificate in
     * target/consulta.p12 with the password "consulta".
     */
    private static ConsultaCfeServer standIn() throws Exception {
        return new ConsultaCfeServer(0, Paths.get("stubs/consulta/cfe-emitidos.txt"),
                Paths.get("target/consulta.p12"), "consulta".toCharArray());
    }

    // Sends the good payload's query to url and returns the screen once its progress dialog is gone.
    private static WebViewActivity consulted(String url, Intent next) throws Exception {
        // Points QrCodeWebService at the given address for this screen only; the finally block
        // removes it even when an assertion fails.
        System.setProperty(QrCodeWebService.URL_PROPERTY, url);
        try {
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
            assertNotNull(web.progressDialog);
            // Polls for at most 30000 ms in 20 ms steps, about 1500 rounds. Idling the paused main
            // looper each round lets the query's posted results run and close the dialog.
            long deadline = System.currentTimeMillis() + 30000;
            while (web.progressDialog.isShowing() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(web.progressDialog.isShowing());
            return web;
        } finally {
            System.clearProperty(QrCodeWebService.URL_PROPERTY);
        }
    }

    private static String page(WebViewActivity web) {
        // The HTML handed to loadDataWithBaseURL, or null if the screen never loaded any.
        ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL();
        return load == null ? null : load.data;
    }

    @Test
    public void goodPayloadShowsTheServiceAnswer() throws Exception {
        ConsultaCfeServer server = standIn();
        // The stand-in's own certificate is the one trusted here.
        System.setProperty("javax.net.ssl.trustStore", "target/consulta.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "consulta");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            // GOOD passes every check, so the view screen finishes and passes on the parsed
            // CfeQrData as a Serializable rather than the raw string.
            CFeVisualizacaoActivity cfe = visualizacao(GOOD);
            assertTrue(cfe.isFinishing());
            Intent next = shadowOf(cfe).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            CfeQrData data = (CfeQrData) next.getSerializableExtra("dadosQRcode");
            assertEquals("12345678909", data.getCpfCnpj());

            // The answer page must name the key and list the value and the CPF, each marked
            // "confere".
            String page = page(consulted(server.getUrl(), next));
            assertTrue(page, page.contains("CF-e-SAT 35170912345678000190590001234560000123456789"));
            assertTrue(page, page.contains("<p>CF-e encontrado.</p>"));
            assertTrue(page, page.contains("<td>Valor total</td><td>25.90</td><td>confere</td>"));
            assertTrue(page, page.contains("<td>CPF/CNPJ</td><td>12345678909</td><td>confere</td>"));
        } finally {
            // Clearing these matters because the failed-consult test relies on the default trust
            // store, which must not hold the local server's certificate.
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
            server.stop();
        }
    }

    @Test
    public void failedConsultShowsConnectionErrorAndNoPage() throws Exception {
        CfeQrData data = new CfeQrData(GOOD);
        assertTrue(data.isValid());
        Intent next = new Intent().putExtra("dadosQRcode", data);
        ConsultaCfeServer server = standIn();
        try {
            // A certificate that no trusted authority issued.
            assertConnectionError(consulted(server.getUrl(), next));
        } finally {
            server.stop();
        }
        assertConnectionError(consulted("endereço inválido", next));
    }

    private static void assertConnectionError(WebViewActivity web) {
        // The toast text ends with a space; resetting makes the next call check its own toast
        // rather than this one.
        assertEquals("Ocorreu um erro na conexão. ", ShadowToast.getTextOfLatestToast());
        assertNull(page(web));
        ShadowToast.reset();
    }

    @Test
    public void missingDataShowsErrorThatClosesTheScreen() {
        // Started with no intent data, each screen shows its own numbered error dialog and closes
        // on its negative button; WebViewActivity then never creates its query client.
        CFeVisualizacaoActivity cfe = Robolectric.buildActivity(CFeVisualizacaoActivity.class).setup().get();
        assertDialogClosesScreen(cfe, "Erro 03:");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertDialogClosesScreen(web, "Erro 08:");
        assertNull(web.consultaClient);
    }

    /**
     * Records which of proceed or cancel the client called; answer stays null if it called
     * neither.
     */
    static final class RecordingHandler extends SslErrorHandler {
        String answer;

        @Override
        public void proceed() {
            answer = "proceed";
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }

    /**
     * Builds a certificate for AppConstants.satHost from the given issuer, valid from 86400000 ms
     * (one day) ago until notAfter. It hands that certificate and the error code straight to
     * onReceivedSslError on a fresh screen.
     */
    private static String certificateAnswer(int error, String issuer, Date notAfter) {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        SslCertificate cert = new SslCertificate("CN=" + AppConstants.satHost, "CN=" + issuer,
                new Date(System.currentTimeMillis() - 86400000L), notAfter);
        RecordingHandler handler = new RecordingHandler();
        new SslCertificateCheckClient(web).onReceivedSslError(new WebView(web), handler,
                new SslError(error, cert, "https://" + AppConstants.satHost + "/"));
        return handler.answer;
    }

    @Test
    public void certificateIsCheckedForTrustDatesIssuerAndHost() {
        // Only a host mismatch from the expected issuer within its dates proceeds; an untrusted
        // chain, an end date one second past, or another issuer each cancel.
        Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);
        assertEquals("proceed", certificateAnswer(SslError.SSL_IDMISMATCH, AppConstants.issuerCn, tomorrow));
        assertEquals("cancel", certificateAnswer(SslError.SSL_UNTRUSTED, AppConstants.issuerCn, tomorrow));
        assertEquals("cancel", certificateAnswer(SslError.SSL_EXPIRED, AppConstants.issuerCn, new Date(System.currentTimeMillis() - 1000)));
        assertEquals("cancel", certificateAnswer(SslError.SSL_IDMISMATCH, "Outra AC", tomorrow));
    }
}
