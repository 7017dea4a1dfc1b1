/*
 * Queries the CF-e data read from a QR code and shows the returned page. onCreate takes the
 * CfeQrData that CFeVisualizacaoActivity stored as a Serializable under "dadosQRcode" and sets up
 * the WebView with WebViewProgressChromeClient and SslCertificateCheckClient. It then builds a
 * form-encoded request body from the data's fields, gives it to QrCodeWebService and starts
 * ConsultaCfeTask. runUiUpdate hands the view update from code off the main thread to
 * LoadHtmlRunnable on the UI thread. A failure before the task starts shows a numbered error
 * dialog with a WebViewCloseRunnable as its callback.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import br.gov.sp.sefaz.cfe.comsatprod.R;
import br.gov.sp.sefaz.cfe.comsatprod.model.CfeQrData;
import br.gov.sp.sefaz.cfe.comsatprod.net.AlertDialogHelper;
import br.gov.sp.sefaz.cfe.comsatprod.net.QrCodeWebService;
import br.gov.sp.sefaz.cfe.comsatprod.util.TitleBarHelper;
import br.validation.AppLog;

import java.net.URLEncoder;

public class WebViewActivity extends Activity {	
	WebView webView;
	/**
	 * Holds the request body set below, and is created only when no error was found.
	 */
	QrCodeWebService consultaClient;
	/**
	 * mimeType, encoding and responseHtml are package-private, so the task and runnables in this
	 * package can reach them; responseHtml starts as null.
	 */
	String mimeType = "text/html";
	String encoding = "UTF-8";
	String responseHtml = null;
	private CfeQrData qrCodeData = null;
	ProgressDialog progressDialog = null;

	// Posts a view update to the UI thread
	static void runUiUpdate(WebViewActivity activity) {
		activity.runOnUiThread(new LoadHtmlRunnable(activity));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		
	}
	

	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		setContentView(R.layout.webview);
		TitleBarHelper.setTitleBar(this);
		
		ProgressBar myProgressBar = (ProgressBar) findViewById(R.id.ProgressBar);
		
		String error = null;
		Intent intent = getIntent();
                
		// Retrieving the object from bundle.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				try {
					// The cast throws if another type was stored under the key, while a missing
					// key just leaves qrCodeData null.
					this.qrCodeData = (CfeQrData) bundle.getSerializable("dadosQRcode");
				} catch (Exception e) {
					AppLog.log("Exception type: "+e.getMessage());
					error = "Erro 07: Ocorreu um erro na consulta dos dados CF-e.";
				}
			}
		}
		// Erro 08 covers no intent, no extras, or nothing stored under the key.
		if (this.qrCodeData == null) {
			error = "Erro 08: Ocorreu um erro na consulta dos dados CF-e.";
		}
		
		if (error != null) 
		{
			AlertDialogHelper.show("Erro na consulta", error, this, new WebViewCloseRunnable(this));
		}
		else
			try {
	
				webView = (WebView) findViewById(R.id.webView1);
				WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				
				webSettings.setSupportZoom(true);
				webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
				webSettings.setBuiltInZoomControls(true);
				webSettings.setLoadsImagesAutomatically(true);
				webSettings.setAllowFileAccess(true);
				webSettings.setUseWideViewPort(true);
				// Progress is reported through myProgressBar, which is looked up before the branch
				// so that the chrome client can receive it.
				webView.setWebChromeClient(new WebViewProgressChromeClient(this,myProgressBar));
				webView.setWebViewClient(new SslCertificateCheckClient(this));
			    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); 
	
	            consultaClient = new QrCodeWebService();
	            StringBuilder formData = new StringBuilder();
	            CfeQrData cfeData = this.qrCodeData;
	            // the form fields of the CF-e query
	            formData.append("chaveConsulta="+cfeData.getChaveConsulta());
	            formData.append("&dataHora="+cfeData.getDataHora());
	            formData.append("&valorTotal="+cfeData.getValorTotal());
	            // A null cpfCnpj sends an empty field, a value 11 or 14 characters long is sent as
	            // it is, and any other length leaves the field out. For example, a null value
	            // gives chaveConsulta=K&dataHora=D&valorTotal=V&cpfCnpj=&assinaturaQRCODE=S.
	            if (cfeData.getCpfCnpj() != null) 
	            {
		            if (cfeData.getCpfCnpj().length() == 11) 
		            {
		            	formData.append("&cpfCnpj="+cfeData.getCpfCnpj());  
		            }
		            else if (cfeData.getCpfCnpj().length() == 14) 
		            {
		            	formData.append("&cpfCnpj="+cfeData.getCpfCnpj());  
		            }
	            }
	            else 
	            {
		            formData.append("&cpfCnpj=");
	            }
	            // Only the signature is URL-encoded; the other values go in as they are. Any
	            // exception in this block shows Erro 07, whose dialog closes this activity.
	            String assinatura = URLEncoder.encode(cfeData.getAssinatura(), "UTF-8");
	            formData.append("&assinaturaQRCODE="+assinatura);  
	            
	            // Set before the task is created; ConsultaCfeTask receives only this activity, and
	            // execute is called with a null argument array.
	            consultaClient.setRequestBody(formData.toString());
	            new ConsultaCfeTask(this).execute((Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
				AlertDialogHelper.show("Erro na consulta", "Erro 07: Ocorreu um erro na consulta dos dados CF-e.",
						this, new WebViewCloseRunnable(this));
			}

	}

}
