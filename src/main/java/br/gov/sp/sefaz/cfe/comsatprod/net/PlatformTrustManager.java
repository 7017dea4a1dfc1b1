/*
 * Accepts a server's X.509 chain only if the platform's default trust manager accepts it. That
 * trust manager is rebuilt from the default algorithm on each check. Key-store and algorithm
 * failures come back as CertificateException, and so does a factory that yields no X.509 manager.
 */
package br.gov.sp.sefaz.cfe.comsatprod.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Server certificates are checked against the platform's trusted authorities.
final class PlatformTrustManager implements X509TrustManager {

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the default trust store, which the
			// javax.net.ssl.trustStore properties can point elsewhere.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					((X509TrustManager) manager).checkServerTrusted(chain, authType);
					// Only the first X.509 manager is asked; reaching this return without an
					// exception means the chain is accepted.
					return;
				}
			}
		} catch (NoSuchAlgorithmException | KeyStoreException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("Nenhum gerenciador de confiança da plataforma");
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		System.out.println("trustAllCerts");
		return null;
	}
}
