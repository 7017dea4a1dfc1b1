/*
 * Pins the rules a scanned CF-e code is held to. CfeQrData splits the text into exactly five
 * fields. QrCodeValidator returns null when all fields pass, or one message per failing field in
 * field order. CpfCnpjValidator checks the check digits of a CPF or CNPJ.
 */
package br.gov.sp.sefaz.cfe.comsatprod.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.gov.sp.sefaz.cfe.comsatprod.model.CfeQrData;
import br.validation.CpfCnpjValidator;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that a scanned CF-e QR code is held to. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeRulesTest {
    private static final String KEY = "35170912345678000190590001234560000123456789";
    /**
     * Ten characters repeated 35 times give 350; cutting to 343 and adding "=" makes 344, so
     * substring(1) yields a 343-character signature that fails.
     */
    private static final String SIGNATURE = "abc/+XYZ09".repeat(35).substring(0, 343) + "=";

    private static CfeQrData parsed(String raw) {
        CfeQrData data = new CfeQrData(raw);
        assertTrue(data.isValid());
        return data;
    }

    @Test
    public void cfeQrDataNeedsFiveFields() {
        // An optional "CFe" prefix is dropped from the key, and an empty CPF field reads as null.
        CfeQrData data = parsed("CFe" + KEY + "|20170915103045|25.90||" + SIGNATURE);
        assertEquals(KEY, data.getChaveConsulta());
        assertEquals("20170915103045", data.getDataHora());
        assertEquals("25.90", data.getValorTotal());
        assertNull(data.getCpfCnpj());
        assertEquals(SIGNATURE, data.getAssinatura());

        // Four fields, six fields, a leading empty field, a lone key and the no-argument
        // constructor are each rejected at parse time.
        assertFalse(new CfeQrData(KEY + "|20170915103045|25.90|" + SIGNATURE).isValid());
        assertFalse(new CfeQrData(KEY + "|20170915103045|25.90|1|2|" + SIGNATURE).isValid());
        assertFalse(new CfeQrData("|" + KEY + "|20170915103045|25.90|" + SIGNATURE).isValid());
        assertFalse(new CfeQrData(KEY).isValid());
        assertFalse(new CfeQrData().isValid());
    }

    @Test
    public void validatorChecksEachField() {
        QrCodeValidator validator = new QrCodeValidator();
        assertNull(validator.validate(parsed(KEY + "|20170915103045|25.90|12345678909|" + SIGNATURE)));
        assertNull(validator.validate(parsed(KEY + "|20170915103045|1234567890123.00|11222333000181|" + SIGNATURE)));
        // A value of 0.01, an empty CPF and a signature ending in "==" all pass.
        assertNull(validator.validate(parsed(KEY + "|20170915103045|0.01||" + SIGNATURE.substring(0, 342) + "==")));

        // Every field is broken at once: a 43-digit key, month 13, one decimal place, a 10-digit
        // CPF and a 343-character signature.
        assertEquals(Arrays.asList(
                "Erro: A Chave de Consulta do QRCode não é válida.",
                "Erro: A Data e Hora do QRCode não é válida.",
                "Erro: O Valor do CFe do QRcode não é válido.",
                "Erro: O CPF/CNPJ informado no QRCode não é válido.",
                "Erro: Assinatura do QRCode não é válida."),
                validator.validate(parsed(KEY.substring(1) + "|20171315103045|25.9|1234567890|" + SIGNATURE.substring(1))));
        // Year 1999 and a comma decimal fail; the empty CPF does not.
        assertEquals(Arrays.asList("Erro: A Data e Hora do QRCode não é válida.", "Erro: O Valor do CFe do QRcode não é válido."),
                validator.validate(parsed(KEY + "|19990915103045|25,90||" + SIGNATURE)));
        // Hour 24 is out of range.
        assertEquals(Arrays.asList("Erro: A Data e Hora do QRCode não é válida."),
                validator.validate(parsed(KEY + "|20170915243045|25.90||" + SIGNATURE)));
    }

    @Test
    public void cpfAndCnpjCheckDigits() {
        // Changing either check digit fails, as do wrong lengths, a letter or a leading space.
        assertTrue(CpfCnpjValidator.isValid("12345678909"));
        assertFalse(CpfCnpjValidator.isValid("12345678919"));
        assertFalse(CpfCnpjValidator.isValid("12345678900"));
        assertTrue(CpfCnpjValidator.isValid("11222333000181"));
        assertFalse(CpfCnpjValidator.isValid("11222333000191"));
        assertFalse(CpfCnpjValidator.isValid("11222333000182"));
        assertFalse(CpfCnpjValidator.isValid("123456789"));
        assertFalse(CpfCnpjValidator.isValid("1234567890a"));
        assertFalse(CpfCnpjValidator.isValid(" 1234567890"));
    }
}
