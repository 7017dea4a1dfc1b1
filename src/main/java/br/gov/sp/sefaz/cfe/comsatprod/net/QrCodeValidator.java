package br.gov.sp.sefaz.cfe.comsatprod.net;

import java.util.ArrayList;
import java.util.List;

import br.gov.sp.sefaz.cfe.comsatprod.model.CfeQrData;
import br.validation.AppLog;
import br.validation.CpfCnpjValidator;

/**
 * QRCode validator class. Checks the format of each field read from the
 * QRCode; the CPF/CNPJ, when present, also has its check digits verified.
 */
public final class QrCodeValidator {
	private String chaveRegex = "[0-9]{44}";
	private String dataHoraRegex = "20[0-9][0-9](0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])([01][0-9]|2[0-3])[0-5][0-9][0-5][0-9]";
	private String valorRegex = "^([0-9]{1,13})[.]([0-9]{2})$";
	private String cpfCnpjRegex = "([0-9]{11})|([0-9]{14})";
	private String assinaturaRegex = "([a-zA-Z0-9/+]{342}==)|([a-zA-Z0-9/+]{343}=)|([a-zA-Z0-9/+]{344})";

	private List<String> errors = null;

	/**
	 * Main method of validation. Validates every field read from the QRCode:
	 * 1- Chave - 44 dígitos [0-9]; 2- DataEHora - aaaaMMddHHmmss a partir
	 * de 2000; 3- Valor - até treze dígitos, um ponto e dois decimais;
	 * 4- CPF/CNPJ (opcional) - 11 ou 14 dígitos com dígitos verificadores;
	 * 5- Assinatura - 344 caracteres BASE64.
	 * 
	 * @param qrCode Objecto que contém todos os dados convertidos a partir da string codificada no QRCode
	 * @return lista com mensagens de validação. Nulo caso esteja totalmente valido.
	 */
	public final List<String> validate(CfeQrData qrCode) {
		errors = new ArrayList<String>();

		if (qrCode.getChaveConsulta() == null
				|| !qrCode.getChaveConsulta().matches(chaveRegex)) {
			AppLog.log("Erro: A Chave de Consulta do QRCode não é válida.");
			errors.add("Erro: A Chave de Consulta do QRCode não é válida.");
		}

		if (qrCode.getDataHora() == null || !qrCode.getDataHora().matches(dataHoraRegex)) {
			AppLog.log("Erro: A Data e Hora do QRCode não é válida.");
			errors.add("Erro: A Data e Hora do QRCode não é válida.");
		}

		if (qrCode.getValorTotal() == null
				|| !qrCode.getValorTotal().matches(valorRegex)) {
			AppLog.log("Erro: O Valor do CFe do QRcode não é válido.");
			errors.add("Erro: O Valor do CFe do QRcode não é válido.");
		}

		if (qrCode.getCpfCnpj() != null) {
			if (!qrCode.getCpfCnpj().matches(cpfCnpjRegex)
					|| !CpfCnpjValidator.isValid(qrCode.getCpfCnpj())) {
				AppLog.log("Erro: O CPF/CNPJ informado no QRCode não é válido.");
				errors.add("Erro: O CPF/CNPJ informado no QRCode não é válido.");
			}
		}

		if (qrCode.getAssinatura() == null
				|| !qrCode.getAssinatura().matches(assinaturaRegex)) {
			AppLog.log("Erro: Assinatura do QRCode não é válida.");
			errors.add("Erro: Assinatura do QRCode não é válida.");
		}

		return errors.size() > 0 ? errors : null;
	}
}
