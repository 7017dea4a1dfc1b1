package br.gov.sp.sefaz.cfe.comsatprod.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Class to validate provided QRCode. This class make an internet call
 * to validate CF-e data and characteristics included in the code.
 */
public final class QrCodeWebService {
	private String responseBody = null;

	private String requestBody = null;
	private String keyStorePath = null;
	private String keyStorePassword = null;
	private boolean sslRequired = true;
	private boolean debugSsl = false;
	private final String testServerUrl = "https://203.0.113.30/service/website/public/ValidarQrCodeCfe.aspx";
	private final String productionWebsiteUrl = "https://qrcode-service.example/service/website/public/validarqrcodecfe.aspx";
	private final String productionPublicUrl = "https://qrcode-service.example/service/public/ValidarQrCodeCfe.aspx";

	/**
	 * System property that points the service at another address, such as a stand-in on this
	 * machine; productionPublicUrl when unset.
	 */
	public static final String URL_PROPERTY = "comsat.consulta.url";

	/**
	 * Default constructor for QrCodeWebService class.
	 */
	public QrCodeWebService() {
	}

	/**
	 * Posts the request set on this object to the validation service.
	 *
	 * @return HTTP Body response as String.
	 * @throws IOException if URL is not in proper format or the request can't be sent and answered.
	 */
	public final String send() throws IOException {
		final URL url = new URL (System.getProperty(URL_PROPERTY, productionPublicUrl));
		if (url.toString().indexOf("http:") < 0 &&
				url.toString().indexOf("https:") >= 0) {
			sslRequired = false;
		}

		try {
			if (sslRequired && keyStorePassword == null) {
				throw new Exception("Erro: Senha do Key Store não informada!");
			}
			if (sslRequired && keyStorePath == null) {
				throw new Exception("Erro: Caminho do Key Store não informado!");
			}
			if (requestBody == null) {
				throw new Exception("Erro: dados de entrada do SOAP não informado!");
			}

			if (debugSsl) {
				// Habilita o debug SSL
				System.setProperty("javax.net.debug", "ssl");
			}

			System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");

			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, new TrustManager[] {new PlatformTrustManager()}, null);
			SSLSocketFactory mySSLSocketFactory = sc.getSocketFactory();

			final HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
			connection.setSSLSocketFactory(mySSLSocketFactory);
			connection.setHostnameVerifier(new PlatformHostnameVerifier());

			connection.setDoOutput(true);
			connection.setUseCaches(false);

			connection.setRequestMethod("POST");

			connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");

			connection.setRequestProperty("Content-Length",
					Integer.toString(requestBody.replace("\n", "").length()));

			final String body = requestBody.replace("\n", "");
			connection.getOutputStream().write(body.getBytes("UTF-8"));
			BufferedReader in;
			try {
				in = new BufferedReader(new InputStreamReader(
						connection.getInputStream(), "UTF-8"));
			} catch (Exception e) {
				try {
					in = new BufferedReader(new InputStreamReader(
							connection.getErrorStream(), "UTF-8"));
				} catch (Exception e2) {
					System.out.println(connection.getResponseCode() + " - "
							+ connection.getResponseMessage());
					throw new Exception();
				}
			}

			final StringBuffer buffer = new StringBuffer(
					connection.getContentLength() + 100);
			int c;
			while ((c = in.read()) != -1) {
				buffer.append((char) c);
			}
			responseBody = buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}

		return responseBody;
	}

	/**
	 * Mutator to set the form body of the request.
	 *
	 * @param requestBody
	 *            string containing the url-encoded form to be sent.
	 */
	public final void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}
}
