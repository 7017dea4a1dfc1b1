/*
 * Lists the error messages that the QR code check left in Session under "listaErros", one inflated
 * row per message, below the custom title bar. If no list is found, a single unknown-error message
 * is shown instead. When any message equals the invalid-format text, a long explanation of what
 * the app reads and why reading may fail goes into the txtMsg view. The back button and the system
 * back key both finish the activity.
 */
package br.gov.sp.sefaz.cfe.comsatprod.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.gov.sp.sefaz.cfe.comsatprod.R;
import br.gov.sp.sefaz.cfe.comsatprod.util.TitleBarHelper;
import br.gov.sp.sefaz.cfe.comsatprod.net.Session;

import java.util.ArrayList;

public class InformacaoErroActivity extends Activity implements  OnClickListener {
    
    private LinearLayout layoutErros;
    /**
     * Shown only when formatoInvalido becomes true; its paragraphs are separated by blank lines.
     */
    private String mensagemAjuda = "Este Aplicativo deve ser usado, EXCLUSIVAMENTE, para leitura do QRCode presente:\n\n" + 
    		"1 - no EXTRATO de CUPOM FISCAL ELETRÔNICO emitido pelo equipamento SAT (CF-e-SAT);\n\n" +
    		"2 - na DANFE de NOTA FISCAL DE CONSUMIDOR ELETRÔNICA (NFC-e);\n\n" +
    		
    		"Caso se trate de qualquer das situações acima, por favor, verifique uma das possíveis causas:\n\n" +
    		
    		"1 - O papel pode estar danificado, amassado ou com partes da imagem do QRCode apagadas;\n\n" +
    		"2 - A resolução da câmera pode não ser adequada para ler o QRCode;\n\n" +
    		"3 - Seu dispositivo não possui foco automático;\n\n" +
    		
    		"Em se tratando de QRCode presente no EXTRATO de CUPOM FISCAL ELETRÔNICO emitido pelo equipamento SAT (CF-e-SAT), por favor, verifique se o seu CF-e-SAT será recebido " +
    		"pela Secretaria da Fazenda, nos próximos dias, através do link https://satsp.fazenda.sp.gov.br/COMSAT/Public/ConsultaPublicaCfe.aspx, e informe a chave do CF-e-SAT.\n\n" +

    		"Verifique com o estabelecimento as possíveis causas para o erro durante a leitura do QRCode para os casos em que:\n\n" +
    		
    		"a - o seu CF-e-SAT não for recebido pela Secretaria da Fazenda;\n\n" +
    		"b - a leitura do QRCode for realizada sem dificuldade, estando o papel e a imagem do QRCode em perfeitas condições, tanto no caso do extrato do CF-e-SAT como no caso da Danfe de NFC-e;";
    
    /**
     * Becomes true when any listed error matches the invalid-format message, and it is read only
     * after the loop.
     */
    private boolean formatoInvalido = false;
    
    private void addErrorViews(ArrayList<String> errorList) {
    	String currentError;
		for (int i=0;i<errorList.size();i++) {
			// Each row is inflated from R.xml.ll_erro with a null parent, so addView below
			// attaches it to layoutErros with that layout's default parameters.
			LinearLayout inflatedLayout= (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
	                inflate(R.xml.ll_erro, null, false);
			TextView errorField = (TextView)inflatedLayout.findViewById(R.id.txtCampo);
			currentError = errorList.get(i);
			errorField.setText(currentError);
			// Must match the text CFeVisualizacaoActivity puts in the list, ignoring case. For
			// example, a list holding that message and one other gives two rows plus the help
			// text.
			if (currentError.equalsIgnoreCase("O formato dos dados do QRCode é inválido.")) {
				formatoInvalido = true;
			}
			layoutErros.addView(inflatedLayout);
		}
		if (this.formatoInvalido) {
			//Texto a ser exibido quando o formato deo QRCode é inválido!
			((TextView)this.findViewById(R.id.txtMsg)).setText(mensagemAjuda);
			((TextView)this.findViewById(R.id.txtMsg)).setMovementMethod(LinkMovementMethod.getInstance());
		}
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
		
    @Override
    public void onClick(View v) {
    	this.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
        setContentView(R.layout.view_erros);
        TitleBarHelper.setTitleBar(this);
        ArrayList<String> errorList;
        // Reads the list stored by CFeVisualizacaoActivity. MenuPrincipal resets this key to null
        // on create, restart and resume, so an empty key leads to the fallback below.
        errorList = (ArrayList<String>) Session.getInstance().get("listaErros");
        if (errorList == null) {
            errorList = new ArrayList<String>();
            errorList.add("Erro desconhecido ao Ler o QRCode!");
        }
        Button btnVoltar = (Button) this.findViewById(R.id.bt_voltar);
        btnVoltar.setOnClickListener(this);
        // layoutErros must be assigned before addErrorViews runs, since every row is added to it.
        this.layoutErros = (LinearLayout)this.findViewById(R.id.liner_list_erros);
        this.addErrorViews(errorList);
    }
}
