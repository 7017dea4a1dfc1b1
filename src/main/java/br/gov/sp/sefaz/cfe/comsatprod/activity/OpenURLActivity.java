/*
 * Shows the page whose address arrives in the "URL" extra in a WebView with JavaScript and zoom
 * controls enabled, and attaches OpenUrlChromeClient for page callbacks.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import br.gov.sp.sefaz.cfe.comsatprod.R;

public class OpenURLActivity extends Activity {

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The progress feature has to be requested before setContentView.
		getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.open_url);
		
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		
		// Nothing loads when the extra holds no URL string.
		if (getIntent().getExtras().getString("URL") != null) {
			webView.loadUrl(getIntent().getExtras().getString("URL"));
		}
		
		webView.setWebChromeClient(new OpenUrlChromeClient(this,this));
	}
}
