/*
 * Shared text labels, titles and service addresses as public static, non-final strings.
 */
package br.gov.sp.sefaz.cfe.comsatprod.util;

public final class AppConstants {
    public static String alertTitle = "Alerta";
    public static String baseUrl = "https://www.nfce.fazenda.sp.gov.br";
    public static String cancelLabel = "Cancelar";
    /**
     * Built once, when the class loads. Changing baseUrl later does not update consultaUrl.
     */
    public static String consultaUrl = (baseUrl + "/NFCeConsultaPublica/Paginas/ConsultaQRCode.aspx");
    public static String errorTitle = "Erro";
    public static String infoTitle = "Informação";
    /**
     * SslCertificateCheckClient compares this name, ignoring case, with the certificate's issuer
     * common name.
     */
    public static String issuerCn = "AC Imprensa Oficial SSL";
    public static String noLabel = "Não";
    public static String okLabel = "Ok";
    /**
     * SslCertificateCheckClient compares this name, ignoring case, with the certificate's subject
     * common name.
     */
    public static String satHost = "satsp.fazenda.sp.gov.br";
    public static String successTitle = "Sucesso";
    public static String warningTitle = "Aviso";
    public static String yesLabel = "Sim";
}
