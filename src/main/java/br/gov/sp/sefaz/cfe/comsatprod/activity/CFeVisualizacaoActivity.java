/*
 * Checks the text of a scanned QR code and sends the user on. onCreate reads the "dadosQRcode"
 * string extra, parses it into a CfeQrData and checks it with QrCodeValidator. On success it opens
 * WebViewActivity with the parsed object under the same extra key. On validation errors it stores
 * the list in Session under "listaErros" and opens InformacaoErroActivity; both of these paths
 * finish this activity. Missing input or a parse exception instead shows a numbered error dialog,
 * with a FinishCfeRunnable for this activity as its callback.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import br.gov.sp.sefaz.cfe.comsatprod.R;
import br.gov.sp.sefaz.cfe.comsatprod.model.CfeQrData;
import br.gov.sp.sefaz.cfe.comsatprod.util.TitleBarHelper;
import br.gov.sp.sefaz.cfe.comsatprod.net.AlertDialogHelper;
import br.gov.sp.sefaz.cfe.comsatprod.net.QrCodeValidator;
import br.gov.sp.sefaz.cfe.comsatprod.net.Session;

import java.util.ArrayList;
import java.util.List;

public class CFeVisualizacaoActivity extends Activity implements OnClickListener {

    private TextView textData;
    private TextView textValor;
    private TextView textCpf;
    private TextView labelCpfCnpj;
    private TextView labelCnpjContrib;
    private TextView textCnpj;
    private TextView textChaveCfe;
    private Button btnNovaConsulta;
    /**
     * Set in onCreate from the scanned text; it stays null if the constructor throws, and it is
     * what openWebViewActivity sends on.
     */
    private CfeQrData qrCodeData = null;

    
    private void openWebViewActivity() {
    	Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // This is the same key as the incoming string extra, but here it carries the parsed
        // CfeQrData as a Serializable, which WebViewActivity reads back with getSerializable.
        bundle.putSerializable("dadosQRcode", qrCodeData);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_nova_consulta:
                this.openWebViewActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle); 
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
        setContentView(R.layout.cfe_layout_view);
        TitleBarHelper.setTitleBar(this);
        
        
        textCnpj = (TextView) findViewById(R.id.txtCNPJContrib);
        labelCnpjContrib = (TextView) findViewById(R.id.labelCnpjContrib);
        labelCpfCnpj = (TextView) findViewById(R.id.txt_lbl_cpf_cnpj);
        textChaveCfe = (TextView) findViewById(R.id.idTxtChaveCfe);
        textData = (TextView) findViewById(R.id.idTxtData);
        textValor = (TextView) findViewById(R.id.idTxtValor);
        textCpf = (TextView) findViewById(R.id.idTxtCpf);
        btnNovaConsulta = (Button) findViewById(R.id.bt_nova_consulta);
        
        btnNovaConsulta.setOnClickListener(this);
        // Stays null on every path that hands off to another activity; any non-null value ends in
        // the alert at the bottom.
        String errorMessage = null;
        
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String qrCodeString = extras.getString("dadosQRcode");
                if (qrCodeString != null) {
                    try {
                        QrCodeValidator validator = new QrCodeValidator();
                        qrCodeData = new CfeQrData(qrCodeString);
                        List<String> errorList;
                        if (!qrCodeData.isValid()) {
        	            	errorList = new ArrayList<String>();
        	            	// InformacaoErroActivity matches this exact text, ignoring case, to
        	            	// decide whether to show its long help message.
        	            	errorList.add("O formato dos dados do QRCode é inválido.");
        	            } else {
        	            	errorList = validator.validate(qrCodeData);
        	            }
                        // A null list from the validator counts as success; a non-null list, even
                        // an empty one, goes to the error screen.
                        if (errorList != null) {
                            // The list must be in Session before InformacaoErroActivity starts,
                            // since its onCreate reads it from there.
                            Session.getInstance().put("listaErros", errorList);
                            startActivity(new Intent(this, InformacaoErroActivity.class));
                            this.finish();
                        } else {
                        	openWebViewActivity();
                        	this.finish();
                        }
                    } catch (Exception e){
                    	e.printStackTrace();
                    	// The numbers tell which check failed: 01 means an exception while parsing
                    	// or validating, 02 no string under the key, 03 no extras, and 04 no
                    	// intent.
                    	errorMessage = "Erro 01: O formato dos dados do QRCode é inválido.";
                    }
                } else {
                	errorMessage = "Erro 02: O formato dos dados do QRCode é inválido.";
                }
            } else {
            	errorMessage = "Erro 03: O formato dos dados do QRCode é inválido.";
            }
        } else {
        	errorMessage = "Erro 04: O formato dos dados do QRCode é inválido.";
        }
        
        if (errorMessage != null) {
            AlertDialogHelper.show("Erro", errorMessage, this, new FinishCfeRunnable(this));
        }   
    }
}
