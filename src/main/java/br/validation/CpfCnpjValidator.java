/*
 * Checks CPF and CNPJ numbers by recomputing their two mod-11 check digits. isValid accepts only
 * all-digit strings, sends 11 digits to validateCPF and 14 digits to inline CNPJ arithmetic; other
 * lengths or null give false.
 */
package br.validation;

/**
 * CPF and CNPJ validation utility class.
 * This class uses the respective check digits to verify validity.
 */
public final class CpfCnpjValidator {

    /**
     * 11-digits natural person identifier is verified through
     * its two check digits.
     *
     * @param cpfEmitente string containing number to be checked.
     * @return boolean indicating cpfEmitente validity.
     */
    private static boolean validateCPF(String cpfEmitente) {
        int soma, resto, digito1, digito2, i;
        soma = 0;

        // i runs from 1 to length minus 2, so for 11 digits the first nine digits get weights 10
        // down to 2.
        for (i = 1; i < cpfEmitente.length() - 1; i++)
            soma += (Integer.valueOf(cpfEmitente.substring(i - 1, i)) * (11 - i));

        // A remainder of 0 or 1 gives check digit 0, otherwise 11 minus the remainder; for
        // 11144477735 the sum is 162, remainder 8, so digito1 is 3.
        resto = soma % 11;
        if (resto < 2) {
            digito1 = 0;
        } else {
            digito1 = 11 - resto;
        }

        soma = 0;

        // The second digit weights the same nine digits 11 down to 3 and the computed first digit
        // by 2; for 11144477735 that is 198 + 6 = 204, remainder 6, digito2 5, so "35" matches.
        for (i = 1; i < cpfEmitente.length() - 1; i++) {
            soma += (Integer.valueOf(cpfEmitente.substring(i - 1, i)) * (12 - i));
        }

        soma += 2 * digito1;
        resto = soma % 11;

        if (resto < 2) {
            digito2 = 0;
        } else {
            digito2 = 11 - resto;
        }

        String v = cpfEmitente.substring(cpfEmitente.length() - 2,
                cpfEmitente.length());

        return v.equals(String.valueOf(digito1) + String.valueOf(digito2));
    }

    public static boolean isValid(String cnpjCpfEmitente) {
        String cnpjCalculado;
        int soma = 0;
        int soma2 = 0;
        boolean cnpjValido = false;

        boolean cpfValid = false;
        if (isNumeric(cnpjCpfEmitente)) {
            if (cnpjCpfEmitente.length() == 11) {
                cpfValid = validateCPF(cnpjCpfEmitente);
            } else if (cnpjCpfEmitente.length() == 14) {
                // Starts from the first twelve digits; the two computed check digits are appended
                // and the result must equal the whole input.
                cnpjCalculado = cnpjCpfEmitente.substring(0, 12);
                char[] chrcnpj = cnpjCpfEmitente.toCharArray();

                // Primeira parte

                for (int i = 0; i < 4; i++) {
                    // First-digit weights run 5 to 2 over digits 0 to 3, then 9 to 2 over digits 4
                    // to 11.
                    if ((chrcnpj[i] - 48 >= 0) && (chrcnpj[i] - 48 <= 9))
                        soma += (chrcnpj[i] - 48) * (6 - (i + 1));
                }

                for (int i = 0; i < 8; i++) {
                    if ((chrcnpj[i + 4] - 48 >= 0) &&
                            (chrcnpj[i + 4] - 48 <= 9)) {
                        soma += (chrcnpj[i + 4] - 48) * (10 - (i + 1));
                    }
                }

                soma %= 11;
                if (soma == 0 || soma == 1) {
                    soma = 0;
                } else {
                    soma = 11 - soma;
                }

                cnpjCalculado += (soma != 10 && soma != 11) ? Integer.toString(soma) : "0";

                // Segunda Parte
                for (int i = 0; i < 5; i++) {
                    // Second-digit weights run 6 to 2 over digits 0 to 4 and 9 to 2 over digits 5
                    // to 12, so the input's own first check digit is included.
                    if ((chrcnpj[i] - 48 >= 0) && (chrcnpj[i] - 48 <= 9))
                        soma2 += (chrcnpj[i] - 48) * (7 - (i + 1));
                }
                for (int i = 0; i < 8; i++) {
                    if ((chrcnpj[i + 5] - 48 >= 0) &&
                            (chrcnpj[i + 5] - 48 <= 9))
                        soma2 += (chrcnpj[i + 5] - 48) * (10 - (i + 1));
                }

                soma2 %= 11;

                if (soma2 == 0 || soma2 == 1) {
                    soma2 = 0;
                } else {
                    soma2 = 11 - soma2;
                }

                cnpjCalculado += (soma2 != 10 && soma2 != 11) ? Integer.toString(soma2) : "0";

                // Compara o CNPJ informado com os digitos calculados

                cnpjValido = cnpjCpfEmitente.equals(cnpjCalculado);
            }
        }
        return cpfValid || cnpjValido;
    }

    // Verifica se é número para poder chamar o validador

    private static boolean isNumeric(String s) {
        // A null string throws inside matches and is caught, so it counts as non-numeric.
        boolean num = false;
        try {
            num = s.matches("[0-9]+");
        } catch (Exception e) {
        }
        return num;
    }

}
