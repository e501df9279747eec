package se.elnolia.cello.emt.sshsftpservice.utils.impl;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.util.List;

/**
 * Encodings of the X.509 public key authentication: the key blob carrying the certificate chain
 * and the RSA/SHA-1 signature blob (the layouts of RFC 6187).
 */
public class SshUtils {

	private static final String KEY_FORMAT = "x509v3-sign";
	private static final String SIGNATURE_FORMAT = "ssh-rsa";

	private SshUtils() {
	}

	/**
	 * The public key blob: the format name, the number of certificates, each DER-encoded
	 * certificate (user certificate first) and no OCSP responses.
	 */
	public static byte[] certArray2pkblob(List<X509Certificate> certificates) throws GeneralSecurityException {
		SshBuf blob = new SshBuf();
		blob.putString(KEY_FORMAT);
		blob.putInt(certificates.size());
		for (X509Certificate certificate : certificates) {
			blob.putString(certificate.getEncoded());
		}
		blob.putInt(0);
		return blob.getBytes();
	}

	/**
	 * Signs the data with SHA-1 and RSA and returns the SSH signature blob.
	 */
	public static byte[] rsaSha1Sign(byte[] data, RSAPrivateKey privateKey) throws GeneralSecurityException {
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(privateKey);
		signer.update(data);
		SshBuf blob = new SshBuf();
		blob.putString(SIGNATURE_FORMAT);
		blob.putString(signer.sign());
		return blob.getBytes();
	}
}
