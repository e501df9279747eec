package se.elnolia.cello.emt.sshsftpservice.maverickfacade.impl;

import com.maverick.ssh.SshException;
import com.maverick.ssh2.AuthenticationClient;
import com.maverick.ssh2.AuthenticationProtocol;
import com.maverick.ssh2.AuthenticationResult;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.elnolia.cello.emt.sshsftpservice.utils.impl.SshBuf;
import se.elnolia.cello.emt.sshsftpservice.utils.impl.SshSftpServiceLog;
import se.elnolia.cello.emt.sshsftpservice.utils.impl.SshUtils;
import se.elnolia.security.login.creds.Credentials;

/**
 * Maverick "publickey" authentication client that sends an X.509 certificate chain as the public
 * key blob. When doAuth is set, it also sends an RSA-SHA1 signature made with the credentials'
 * private key.
 */
public class X509AuthenticationClient implements AuthenticationClient {

	private static final String PROBLEM_CREATING_AUTHENTICATION_PACKET = "Problem creating authentication packet.";
	private static final String AUTHENTICATION_REQUIREMENT = "%s is required for X509 authentication.";
	private static final String RSA_PRIVATE_KEY = "An RSA private key";
	private static final String USERNAME = "A user name";
	private static final String CERTIFICATE_CHAIN = "At least one X509 certificate";

	private Logger logger = SshSftpServiceLog.logger();
	private Credentials credentials;
	private boolean doAuth;
	private String userName = null;

	/**
	 * Constructs the authentication client with the given credentials.
	 *
	 * @param credentials
	 *            holds the X509 certificate chain and the corresponding key
	 * @param doAuth
	 *            do the authentication (the private key must be present)
	 */
	public X509AuthenticationClient(Credentials credentials, boolean doAuth) {
		this.credentials = credentials;
		this.doAuth = doAuth;
	}

	/*
	 * @see com.maverick.ssh2.AuthenticationClient#getMethod()
	 */
	@Override
	public String getMethod() {
		return "publickey";
	}

	/*
	 * @see com.maverick.ssh2.AuthenticationClient#getUsername()
	 */
	@Override
	public String getUsername() {
		try {
			// Extraction does nothing if a name is already set. On failure the error is only
			// logged, and null may be returned.
			extractUserName(getX509Certificates().get(0));
		}

		catch (SshException e) {
			logger.log(Level.SEVERE, "User name cannot be extracted");
		}

		return userName;
	}

	/*
	 * @see com.maverick.ssh2.AuthenticationClient#setUsername(java.lang.String)
	 */
	@Override
	public void setUsername(String username) {
		// Null or empty names are ignored and any earlier name stays. A name set here overrides
		// the certificate CN, because extraction is skipped once a name exists.
		if (isValidName(username)) {
			userName = username;
		}
	}

	/*
	 * @see
	 * com.maverick.ssh2.AuthenticationClient#authenticate(com.maverick.ssh2.
	 * AuthenticationProtocol, java.lang.String)
	 */
	@Override
	public void authenticate(AuthenticationProtocol authentication, String serviceToStart) throws SshException,
			AuthenticationResult {

		byte[] signature = null;
		ArrayList<X509Certificate> x509Certificates = getX509Certificates();
		// The first X.509 certificate in the chain is taken as the user certificate.
		extractUserName(x509Certificates.get(0));
		String algorithm = "x509v3-sign";
		try {
			byte[] pkblob = SshUtils.certArray2pkblob(x509Certificates);

			// The signed bytes follow the SSH publickey request layout: session id, message byte,
			// user, service, method, TRUE, algorithm and blob. The server rebuilds the same
			// sequence, so changing the order or any field breaks verification.
			if (doAuth) {
				SshBuf toSign = new SshBuf();
				toSign.putString(authentication.getSessionIdentifier());
				// SSH_MSG_USERAUTH_REQUEST
				toSign.putByte((byte) 50);
				toSign.putString(userName);
				toSign.putString(serviceToStart);
				toSign.putString(getMethod());
				toSign.putBoolean(true);
				toSign.putString(algorithm);
				toSign.putString(pkblob);
				signature = SshUtils.rsaSha1Sign(toSign.getBytes(), getRsaPrivateKey());
			}

			SshBuf requestdata = new SshBuf();
			// With doAuth false the boolean is FALSE and no signature follows. In SSH publickey
			// authentication this only asks whether the key would be accepted.
			requestdata.putBoolean(doAuth);
			requestdata.putString(algorithm);
			requestdata.putString(pkblob);
			if (doAuth) {
				requestdata.putString(signature);
			}
			authentication.sendRequest(userName, serviceToStart, getMethod(), requestdata.getBytes());
		} catch (GeneralSecurityException e) {
			String msg = PROBLEM_CREATING_AUTHENTICATION_PACKET;
			logger.log(Level.SEVERE, msg);
			throw new SshException(msg, 4);
		}
	}

	/**
	 * Returns the RSA private key from the credentials, or throws an
	 * SshException if the key found is not an RSA one.
	 *
	 * @return RSA private key
	 * @throws SshException
	 */
	private RSAPrivateKey getRsaPrivateKey() throws SshException {
		RSAPrivateKey rsaPrivateKey = null;

		PrivateKey tmpPrivateKey = credentials.getPrivateKey();
		// A null key also fails this test and gives the same error.
		if (tmpPrivateKey instanceof RSAPrivateKey) {
			rsaPrivateKey = (RSAPrivateKey) tmpPrivateKey;
		} else {
			String msg = String.format(AUTHENTICATION_REQUIREMENT, RSA_PRIVATE_KEY);
			logger.log(Level.SEVERE, msg);
			throw new SshException(msg, 4);
		}
		return rsaPrivateKey;
	}

	/**
	 * Returns the X509 certificate chain from the credentials, or throws an
	 * SshException if no X509 certificates are found.
	 *
	 * @return X509 certificate list
	 * @throws SshException
	 */
	private ArrayList<X509Certificate> getX509Certificates() throws SshException {
		ArrayList<X509Certificate> x509CertificateChain;

		Certificate[] certChain = credentials.getCertificateChain();
		if (certChain == null || certChain.length == 0) {
			String msg = String.format(AUTHENTICATION_REQUIREMENT, CERTIFICATE_CHAIN);
			logger.log(Level.SEVERE, msg);
			throw new SshException(msg, 4);
		}

		x509CertificateChain = new ArrayList<X509Certificate>();
		for (int i = 0; i < certChain.length; i++) {
			// Non-X.509 entries are dropped and the rest keep chain order. A chain with none of
			// them fails below.
			if (certChain[i] instanceof X509Certificate) {
				x509CertificateChain.add((X509Certificate) certChain[i]);
			}
		}
		if (x509CertificateChain.isEmpty()) {
			String msg = String.format(AUTHENTICATION_REQUIREMENT, CERTIFICATE_CHAIN);
			logger.log(Level.SEVERE, msg);
			throw new SshException(msg, 4);
		}
		return x509CertificateChain;
	}

	/**
	 * Extracts the user name from the user certificate. The user name is the
	 * CN part of the subject distinguished name of the user certificate. If
	 * the user name is already set, then this method does nothing.
	 *
	 * @param x509Certificate
	 *            the user certificate
	 * @throws SshException
	 *             when the user name cannot be extracted.
	 */
	private void extractUserName(X509Certificate x509Certificate) throws SshException {
		if (userName == null) { // extract user name only if it has not been
								// already set
			String name = getUserNameFromSubjectDn(x509Certificate.getSubjectDN().getName());

			if (isValidName(name)) {
				userName = name;
			} else {
				String msg = String.format(AUTHENTICATION_REQUIREMENT, USERNAME);
				logger.log(Level.SEVERE, msg);
				throw new SshException(msg, 4);
			}
		}
	}

	/**
	 *
	 * @param subDN
	 *            subject distinguished name
	 * @return user name if one is found, otherwise null.
	 */
	private String getUserNameFromSubjectDn(String subDN) {
		// Tokens are not trimmed, so CN= matches only at the very start of a token. For
		// "CN=user1,OU=unit" this returns "user1". The first CN found wins.
		String[] dnSplit = subDN.split(",");

		for (int i = 0; i < dnSplit.length; i++) {
			String token = dnSplit[i];
			if (token.startsWith("CN=")) {
				return token.substring(token.indexOf('=') + 1);
			}
		}

		return null;
	}

	/**
	 *
	 * @param name
	 *            name to verify
	 * @return whether the name is not {@code null} and has non zero length
	 */
	private boolean isValidName(String name) {
		return name != null && name.length() > 0;
	}
}
