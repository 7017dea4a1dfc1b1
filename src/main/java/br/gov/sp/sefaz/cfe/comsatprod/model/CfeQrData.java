/*
 * Holds a QR payload and splits it into query key, date/time, total value, CPF/CNPJ and signature.
 * The fields are filled only by isValid, so the getters return null until isValid has run and
 * succeeded. It is Serializable so an instance can be passed between components.
 */
package br.gov.sp.sefaz.cfe.comsatprod.model;

import java.io.Serializable;

public final class CfeQrData implements Serializable {
    private String assinatura = null;
    private String cpfCnpj = null;
    private String dataHora = null;
    private String chaveConsulta = null;
    private String rawData = null;
    private String valorTotal = null;

    public CfeQrData() {
    }

    public CfeQrData(String rawData) {
        this.rawData = rawData;
    }

    // expects exactly five fields separated by '|'
    public final boolean isValid() {
        boolean valid = false;
        if (this.rawData != null) {
            try {
                // A '|' at position 0 gives index 0 and fails this test, so a payload that starts
                // with the separator is rejected.
                if (this.rawData.indexOf('|') > 0) {
                    int count = 0;
                    if (this.rawData != null && this.rawData.length() != 0) {
                        for (char ch : this.rawData.toCharArray()) {
                            if (ch == '|') {
                                count++;
                            }
                        }
                    }
                    // Four separators mean five fields. For example, "CFe123|a|b||d" gives key
                    // "123", an empty CPF/CNPJ that stays null, and signature "d".
                    if (count == 4) {
                        // split drops trailing empty strings, so "a|b|c|d|" yields only four
                        // elements. Reading index 4 then throws, the catch returns false, and
                        // fields already set stay set.
                        String[] qrFields = this.rawData.split("\\|");
                        if (qrFields[0] != null) {
                            // Lowercases the first field and removes every "cfe" in it, so
                            // "CFe123" becomes "123".
                            qrFields[0] = qrFields[0].toLowerCase().replace("cfe", "");
                        }
                        this.chaveConsulta = qrFields[0];
                        this.dataHora = qrFields[1];
                        this.valorTotal = qrFields[2];
                        if (qrFields[3] != null && qrFields[3].length() > 0) {
                            this.cpfCnpj = qrFields[3];
                        }
                        this.assinatura = qrFields[4];
                        valid = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return valid;
            }
        }
        return valid;
    }

    public final String getChaveConsulta() {
        return this.chaveConsulta;
    }

    public final String getDataHora() {
        return this.dataHora;
    }

    public final String getAssinatura() {
        return this.assinatura;
    }

    public final String getValorTotal() {
        return this.valorTotal;
    }

    public final String getCpfCnpj() {
        return this.cpfCnpj;
    }
}
