/*
 * Shows a fixed help screen: onCreate sets a custom title bar, fills the txt_ajuda text view with
 * usage notes built in one StringBuffer, and registers this activity as the click listener of the
 * back button. That button and the system back key both end the activity, returning to whatever
 * screen started it.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import br.gov.sp.sefaz.cfe.comsatprod.R;
import br.gov.sp.sefaz.cfe.comsatprod.util.TitleBarHelper;

public class AjudaActivity extends Activity implements  OnClickListener {
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		
	}
	
	
    @Override
    public void onClick(View v) {
    	// Any click closes the screen; bt_voltar is the only view this listener is attached to.
    	this.finish();
    }
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
        setContentView(R.layout.tela_ajuda);
        
        TitleBarHelper.setTitleBar(this);
        TextView txtAjuda = (TextView) this.findViewById(R.id.txt_ajuda);
        StringBuffer sb = new StringBuffer();
        // Paragraphs are separated by blank lines ("\n\n"), and the text ends with a web address
        // for further questions.
        sb.append("Este Aplicativo foi desenvolvido pela Secretaria da Fazenda do Estado de São Paulo.").
        	append("\n\n").
        	append("Este Aplicativo deve ser usado, EXCLUSIVAMENTE, para leitura do QRCode presente:").        	append("\n\n").
        	append("1 - no EXTRATO de CUPOM FISCAL ELETRÔNICO emitido pelo equipamento SAT (CF-e-SAT);").
        	append("\n\n").
        	append("2 - na DANFE de NOTA FISCAL DE CONSUMIDOR ELETRÔNICA (NFC-e);").
        	append("\n\n").
        	append("O uso deste aplicativo para leitura de outros QRCode poderá resultar em mensagens de erro de formatação ou de leitura.").
        	append("\n\n").
        	append("A leitura do QRCode poderá ser prejudicada caso a imagem não esteja nítida ou o papel em mau estado de conservação.").
        	append("\n\n").
			append("Para maiores informações, consulte: ").append("\n\n").
        	append("http://www.fazenda.sp.gov.br/sat/duvidas_frequentes/consumidores.asp");
        txtAjuda.setText(sb.toString());
        // LinkMovementMethod makes link spans in the view react to taps and lets the text scroll.
        txtAjuda.setMovementMethod(LinkMovementMethod.getInstance());
                
        Button btnVoltar = (Button) this.findViewById(R.id.bt_voltar);
        btnVoltar.setOnClickListener(this);
           
    }
}
