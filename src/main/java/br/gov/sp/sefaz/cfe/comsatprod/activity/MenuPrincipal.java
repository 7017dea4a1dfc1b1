/*
 * Starting menu that launches QR code scanning and routes the result. The query button starts the
 * barcode scanner's CaptureActivity for a result with request code 1. On Android 6.0 and later it
 * does so only once checkCameraPermission reports the camera granted; otherwise
 * onRequestPermissionsResult starts the scanner after the user answers. onActivityResult sends
 * text that starts with AppConstants.consultaUrl to OpenURLActivity and any other text to
 * CFeVisualizacaoActivity. The help button and menu item open help on the UI thread, the version
 * item shows a dialog, and the Session key "listaErros" is cleared whenever this menu is created,
 * restarted or resumed.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.n;
import android.support.v7.app.o;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import br.gov.sp.sefaz.cfe.comsatprod.R;
import br.gov.sp.sefaz.cfe.comsatprod.util.AppConstants;
import br.gov.sp.sefaz.cfe.comsatprod.util.TitleBarHelper;
import br.gov.sp.sefaz.cfe.comsatprod.net.AlertDialogHelper;
import br.gov.sp.sefaz.cfe.comsatprod.net.Session;
import br.validation.AppLog;

import com.journeyapps.barcodescanner.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuPrincipal extends Activity implements OnClickListener {
	
	private Button btnConsulta = null;
	/**
	 * Handed, together with the yes and no labels, to the dialog built when permissions are denied
	 * but may still be asked for again.
	 */
	DialogInterface.OnClickListener permissionListener  = new MenuDialogClickListener(this);
	
	private void openHelp()  {
		try {
			// runOnUiThread runs OpenHelpRunnable at once when already on the UI thread and posts
			// it otherwise; any exception is only printed.
			this.runOnUiThread(new OpenHelpRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @SuppressLint("NewApi")
	final boolean checkCameraPermission()
    {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<String>();
        if (result != PackageManager.PERMISSION_GRANTED) {
        	listPermissionsNeeded.add(android.Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
        	// Request the missing permissions
        	ActivityCompat.a(this,listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]));
            // Returning false keeps onClick from starting the scanner; the scan then starts from
            // onRequestPermissionsResult if an answer with request code 1 grants the permissions.
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the one every scanner launch in this class uses, and 0 is handled the
        // same way. A result other than RESULT_OK, for example when the user backs out of the
        // scanner, does nothing.
        switch(requestCode) {
            case 0:
            case 1: {
                if (resultCode == RESULT_OK) {
                    // SCAN_RESULT holds the decoded text of the QR code.
                    String qrCode = intent.getStringExtra("SCAN_RESULT");
                    // For example, text that begins with the consultaUrl prefix opens as a page in
                    // OpenURLActivity, while any other text goes to CFeVisualizacaoActivity for
                    // parsing.
                    if (qrCode.startsWith(AppConstants.consultaUrl)) {
	                	Intent cameraIntent = new Intent(this,OpenURLActivity.class);
	                    cameraIntent.putExtra("URL", qrCode);
				        this.startActivity(cameraIntent);	                    	
                    } else {
	                    Intent cameraIntent = new Intent(this,CFeVisualizacaoActivity.class);
	                    Bundle bundle = new Bundle();
	                    // Passed as a plain string under "dadosQRcode", the key that
	                    // CFeVisualizacaoActivity reads.
	                    bundle.putString("dadosQRcode", qrCode);
	                    cameraIntent.putExtras(bundle);
				        this.startActivity(cameraIntent);
                    }
                    break;
                }
            }
        }
    } 

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ajuda: {
                this.openHelp();
                break;
            }
            case R.id.bt_consulta: {
            	// Below Android 6.0 the camera permission is granted at install time, so the
            	// scanner starts without a runtime check.
            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                if (checkCameraPermission()) {
	                    Intent cameraIntent = new Intent(this,CaptureActivity.class);
	                    // The action and extras follow the scanner's intent protocol: QR codes
	                    // only, with scan history not saved. The same launch is repeated in the
	                    // else branch and in onRequestPermissionsResult, so keep all three in
	                    // step.
	                    cameraIntent.setAction("com.google.zxing.client.android.SCAN");
	                    cameraIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
	                    cameraIntent.putExtra("SAVE_HISTORY", false);
				        startActivityForResult(cameraIntent,1);
	                }
            	} else {
                    Intent cameraIntent = new Intent(this,CaptureActivity.class);
                    cameraIntent.setAction("com.google.zxing.client.android.SCAN");
                    cameraIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                    cameraIntent.putExtra("SAVE_HISTORY", false);
			        startActivityForResult(cameraIntent,1);
            	}
                break;
            }
            
            default: {
                break;
            }
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.menu_consulta_cfe2);
        TitleBarHelper.setTitleBar(this);
        Button btnAjuda = (Button) this.findViewById(R.id.bt_ajuda);
        btnAjuda.setOnClickListener(this);
        this.btnConsulta = (Button) this.findViewById(R.id.bt_consulta);
        btnConsulta.setOnClickListener(this);
        
        AppLog.setTag("br.gov.sp.sefaz.cfe.comsatprod");
        // Clears any error list left from an earlier check; InformacaoErroActivity falls back to
        // an unknown-error message when the key is null.
        Session.getInstance().put("listaErros",null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.configuracoes, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_ajuda: {
                this.openHelp();
                break;
            }
            case R.id.menu_versao: {

				try {
					// versionName of this package; if the lookup fails, the exception is caught
					// below and no dialog appears.
					String versao = this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionName;
					
					String appName = TitleBarHelper.getAppName(this);
					
					String additionalInfo = "COMSAT - PRODUÇÃO";
					String mensagem = appName + " \nVersão: " + versao + " \n" + additionalInfo;
					
			    	// The dialog title uses the app name with its version, and no callback is
			    	// passed.
			    	AlertDialogHelper.show(TitleBarHelper.getAppNameWithVersion(MenuPrincipal.this) , mensagem, MenuPrincipal.this, null);

				} catch (Exception ep) {
					ep.printStackTrace();
				}
                break;
            }
            default: {
                break;
            }
        }
        // Returns true for every item, including those not handled above.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; other codes do nothing.
        switch (requestCode) {
            case 1: {
                // Each of the three permissions defaults to granted, so only those present in this
                // result can fail the check. For example, a request for CAMERA alone that is
                // denied sets CAMERA to denied while both location entries stay granted, so the
                // dialog branch runs. If the same request is granted, the scanner starts.
                Map<String, Integer> perms = new HashMap<String, Integer>();

                perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

                // An empty grantResults, which the platform delivers when the request is
                // interrupted, leaves everything unchanged and shows nothing.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        // grantResults is indexed by position in permissions, since the two arrays
                        // are parallel.
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            perms.get(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            perms.get(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        Intent cameraIntent = new Intent(this, CaptureActivity.class);
                        cameraIntent.setAction("com.google.zxing.client.android.SCAN");
                        cameraIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                        cameraIntent.putExtra("SAVE_HISTORY", false);
                        startActivityForResult(cameraIntent, 1);

                    } else {
                        // Permission Denied

                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA) &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                ) {

                            // Never Ask Again selected, or device policy prohibits the app from having that permission.
                            // Now, prompt the user to grant permissions
                            o builder = new o(this, R.style.AppCompatAlertDialogStyle);
                            // Reached when the platform says no rationale should be shown for any
                            // of the three permissions; the message tells the user to enable
                            // camera and location in the settings.
                            builder.a(AppConstants.warningTitle);

                            // The two-argument Html.fromHtml exists only from Android 7.0, so
                            // older versions use the one-argument form with the same message text.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                Spanned text = Html.fromHtml("Vá até as configurações e habilite sa permissões de Câmera e Localização.", Html.FROM_HTML_MODE_LEGACY);
                                builder.b(text);
                            } else {
                                Spanned text = Html.fromHtml("Vá até as configurações e habilite sa permissões de Câmera e Localização.");
                                builder.b(text);
                            }
                            builder.a(AppConstants.okLabel, null);
                            builder.b();
                            n dlgAlert = builder.c();
                            dlgAlert.show();

                            ((TextView) dlgAlert.findViewById(android.R.id.message))
                                    .setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            // Now, prompt the user to grant permissions again
                            o builder = new o(this, R.style.AppCompatAlertDialogStyle);
                            // Reached when at least one permission may still be asked about; the
                            // message asks whether to enable them, and permissionListener handles
                            // the answer.
                            builder.a(AppConstants.warningTitle);

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                Spanned text = Html.fromHtml("Essas permissões são necessária para leitura do QRCode e exibição das informações. Deseja habilitar?", Html.FROM_HTML_MODE_LEGACY);
                                builder.b(text);
                            } else {
                                Spanned text = Html.fromHtml("Essas permissões são necessária para leitura do QRCode e exibição das informações. Deseja habilitar?");
                                builder.b(text);
                            }
                            builder.a(AppConstants.yesLabel, permissionListener);
                            builder.b(AppConstants.noLabel, permissionListener);
                            builder.b();
                            n dlgAlert = builder.c();
                            dlgAlert.show();

                            ((TextView) dlgAlert.findViewById(android.R.id.message))
                                    .setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }

                }
            }
        }
    }

	@Override
	protected void onRestart() {
		// Reset on restart and again in onResume, so returning to the menu from the error screen
		// drops the previous error list.
		Session.getInstance().put("listaErros",null);
		super.onRestart();		
	}

	@Override
	protected void onResume() {
		Session.getInstance().put("listaErros",null);
		super.onResume();
	}        
}
