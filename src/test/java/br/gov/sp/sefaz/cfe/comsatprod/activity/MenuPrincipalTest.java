/*
 * Checks MenuPrincipal's title bar, its help and version entries, and the camera permission path
 * that guards the scanner, each on a fresh menu built in setUp. The scan and the permission
 * request both use request code 1, and onRequestPermissionsResult is called directly to play the
 * framework's answer. After a denial, shouldShowRequestPermissionRationale decides between a
 * dialog that asks again and one that only points to settings.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import br.gov.sp.sefaz.cfe.comsatprod.R;

import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuPrincipalTest {
    /**
     * The single permission the menu is expected to request, compared as a whole array.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private MenuPrincipal menu;

    @Before
    public void setUp() {
        menu = Robolectric.buildActivity(MenuPrincipal.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    /**
     * A scanner start is request code 1 to CaptureActivity with the SCAN action in QR mode;
     * SAVE_HISTORY is read with a default of true, so it must be present and false.
     */
    private static void assertScannerStarted(ShadowActivity.IntentForResult scan) {
        assertEquals(1, scan.requestCode);
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        assertEquals("QR_CODE_MODE", scan.intent.getStringExtra("SCAN_MODE"));
        assertFalse(scan.intent.getBooleanExtra("SAVE_HISTORY", true));
    }

    /**
     * Idles the main looper so the click's posted dismissal and actions run before the test checks
     * them.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void titleBarShowsNameAndVersion() {
        assertEquals("Consulta CF-e-SAT", text(R.id.titulo_sat));
        assertEquals("Versão: 1.0 P", text(R.id.subtitulo_sat));
        // Both lines lie whole within the title bar.
        shadowOf(Looper.getMainLooper()).idle();
        // Layout only runs once the looper idles; equal heights and a subtitle starting right of
        // the title's edge put both on one line.
        View titulo = menu.findViewById(R.id.titulo_sat);
        View subtitulo = menu.findViewById(R.id.subtitulo_sat);
        assertTrue(titulo.getHeight() > 0);
        assertEquals(titulo.getHeight(), subtitulo.getHeight());
        assertTrue(subtitulo.getLeft() > titulo.getRight());
    }

    @Test
    public void ajudaButtonAndMenuItemOpenHelp() {
        // Each getNextStartedActivity call takes one start off the queue, so the two checks see
        // the button's start and then the menu item's.
        menu.findViewById(R.id.bt_ajuda).performClick();
        assertEquals(AjudaActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        shadowOf(menu).clickMenuItem(R.id.menu_ajuda);
        assertEquals(AjudaActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpShowsTextAndVoltarClosesIt() {
        AjudaActivity help = Robolectric.buildActivity(AjudaActivity.class).setup().get();
        String text = ((TextView) help.findViewById(R.id.txt_ajuda)).getText().toString();
        assertTrue(text.startsWith("Este Aplicativo foi desenvolvido pela Secretaria da Fazenda"));
        // Voltar only finishes the help screen.
        help.findViewById(R.id.bt_voltar).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void versaoMenuItemShowsVersionDialog() {
        shadowOf(menu).clickMenuItem(R.id.menu_versao);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Consulta CF-e-SAT v1.0 P", shadowOf(dialog).getTitle().toString());
        assertEquals("Consulta CF-e-SAT \nVersão: 1.0 \nCOMSAT - PRODUÇÃO", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void consultarWithoutCameraAsksForItAndStartsNothing() {
        // No permission is granted at first, so the click asks for CAMERA with code 1 instead of
        // starting the scanner.
        menu.findViewById(R.id.bt_consulta).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(CAMERA, request.requestedPermissions);
        // The only activity started is the framework's permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(menu).getNextStartedActivity().getAction());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void consultarWithCameraStartsScanner() {
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        menu.findViewById(R.id.bt_consulta).performClick();
        // With the permission already held, no request is made and the scanner starts at once.
        assertNull(shadowOf(menu).getLastRequestedPermission());
        assertScannerStarted(shadowOf(menu).getNextStartedActivityForResult());
    }

    @Test
    public void grantedAnswerStartsScanner() {
        // Plays the framework's granted answer for code 1, the code the menu asks with.
        menu.onRequestPermissionsResult(1, CAMERA, new int[] {PackageManager.PERMISSION_GRANTED});
        assertScannerStarted(shadowOf(menu).getNextStartedActivityForResult());
    }

    @Test
    public void deniedWithRationaleOffersToAskAgain() {
        // A true rationale flag selects the Sim/Não dialog; no scanner starts while it waits for
        // an answer.
        shadowOf(menu.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        menu.onRequestPermissionsResult(1, CAMERA, new int[] {PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Aviso", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("Deseja habilitar?"));
        assertEquals("Sim", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Não", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertNull(shadowOf(menu).getNextStartedActivityForResult());

        // Sim asks again with the same array and code 1, and the dialog closes.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(CAMERA, shadowOf(menu).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, shadowOf(menu).getLastRequestedPermission().requestCode);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deniedWithoutRationalePointsToSettings() {
        // The rationale flag is left false, which selects the settings message with only an Ok
        // button.
        menu.onRequestPermissionsResult(1, CAMERA, new int[] {PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Aviso", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Vá até as configurações"));
        assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // Ok only closes the dialog: no new request and no scanner.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(menu).getLastRequestedPermission());
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
    }
}
