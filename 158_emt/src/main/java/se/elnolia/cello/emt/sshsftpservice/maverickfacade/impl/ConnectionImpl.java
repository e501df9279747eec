/*
 * Opens a logged-in SSH session on the configured node with the Apache MINA SSHD client.
 * Credentials are gathered first, either certificate credentials turned into a public-key
 * authentication client or a user name and password from the login window; then the client starts,
 * connects within a timeout and authenticates within a second one. The session owns its client, so
 * closing the session stops the client, and the connect and login failure paths close what was
 * opened before throwing.
 */
package se.elnolia.cello.emt.sshsftpservice.maverickfacade.impl;

import com.maverick.ssh.SshClient;
import com.maverick.ssh.SshException;
import com.maverick.ssh2.AuthenticationClient;
import com.maverick.ssh2.AuthenticationProtocol;
import com.maverick.ssh2.AuthenticationResult;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.apache.sshd.client.auth.AbstractUserAuth;
import org.apache.sshd.client.auth.AbstractUserAuthFactory;
import org.apache.sshd.client.auth.UserAuth;
import org.apache.sshd.client.keyverifier.AcceptAllServerKeyVerifier;
import org.apache.sshd.client.keyverifier.DefaultKnownHostsServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.util.buffer.Buffer;

import se.elnolia.cello.emt.sshsftpservice.config.ifc.Configuration;
import se.elnolia.cello.emt.sshsftpservice.credential.ifc.UserCredentials;
import se.elnolia.cello.emt.sshsftpservice.credential.impl.LoginControllerView;
import se.elnolia.cello.emt.sshsftpservice.credential.impl.SsuLoginContext;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshLoginException;
import se.elnolia.cello.emt.sshsftpservice.maverickfacade.ifc.Connection;
import se.elnolia.cello.emt.sshsftpservice.utils.impl.SshSftpServiceLog;

/**
 * Connects to the node's SSH server and logs in, with the user name and password from the login
 * window or with the certificate credentials of the launcher's login (X.509 public key).
 */
public class ConnectionImpl implements Connection {

	/**
	 * Applies separately to connecting and to authenticating, so one call can wait up to about a
	 * minute.
	 */
	private static final long TIMEOUT_SECONDS = 30;
	/**
	 * Error code put in the SshException thrown when the connection cannot be made.
	 */
	private static final int CONNECT_FAILED = 10;

	private final Configuration configuration;
	private final String callingApplicationTitle;

	public ConnectionImpl(Configuration configuration, String callingApplicationTitle) {
		this.configuration = configuration;
		this.callingApplicationTitle = callingApplicationTitle;
	}

	@Override
	public SshClient connect() throws EmSshLoginException, SshException {
		// Wraps the authenticated session in the com.maverick SshClient type that the Connection
		// interface returns.
		return new SshClient(openSession());
	}

	/**
	 * Opens an authenticated session. Closing it also stops its client.
	 */
	public ClientSession openSession() throws EmSshLoginException, SshException {
		AuthenticationClient x509 = null;
		UserCredentials userCredentials = null;
		String user;
		// The credentials are asked for before any network work, so a failure at this step throws
		// before any client is started.
		if (configuration.useCertificateLogin()) {
			x509 = new X509AuthenticationClient(new SsuLoginContext().getCredentials(callingApplicationTitle), true);
			// The SSH user name comes from the certificate authentication client, not from the
			// login window.
			user = x509.getUsername();
		} else {
			userCredentials = new LoginControllerView(configuration).getUserCredentials(callingApplicationTitle);
			user = userCredentials.getUserName();
		}

		org.apache.sshd.client.SshClient client = org.apache.sshd.client.SshClient.setUpDefaultClient();
		client.setServerKeyVerifier(new DefaultKnownHostsServerKeyVerifier(AcceptAllServerKeyVerifier.INSTANCE));
		client.start();
		ClientSession session = null;
		try {
			session = client.connect(user, configuration.getHost(), configuration.getPort())
					.verify(TIMEOUT_SECONDS, TimeUnit.SECONDS).getSession();
			// From here on the session owns the client: closing the session, on success or
			// failure, stops it.
			session.addCloseFutureListener(future -> client.stop());
		} catch (IOException e) {
			// No session exists yet, so the client is stopped directly.
			client.stop();
			String msg = "Cannot connect to " + configuration.getHost() + ":" + configuration.getPort() + ": "
					+ e.getMessage();
			SshSftpServiceLog.logger().log(Level.SEVERE, msg);
			throw new SshException(msg, CONNECT_FAILED, e);
		}
		if (x509 != null) {
			// Replaces the session's authentication methods with just the certificate method, so
			// no password is tried.
			session.setUserAuthFactories(Collections.singletonList(new AuthenticationClientFactory(x509)));
		} else {
			session.addPasswordIdentity(new String(userCredentials.getPassword()));
		}
		try {
			session.auth().verify(TIMEOUT_SECONDS, TimeUnit.SECONDS);
		} catch (IOException e) {
			// Closing at once also stops the client through the close listener added above.
			session.close(true);
			throw new EmSshLoginException("Login failure for " + user + ": " + e.getMessage(), e);
		}
		return session;
	}

	/**
	 * Hands the client's authentication method to the SSH library.
	 */
	private static class AuthenticationClientFactory extends AbstractUserAuthFactory {

		private final AuthenticationClient authenticationClient;

		AuthenticationClientFactory(AuthenticationClient authenticationClient) {
			// The client's method name becomes the name this factory registers and the session
			// offers to the server.
			super(authenticationClient.getMethod());
			this.authenticationClient = authenticationClient;
		}

		@Override
		public UserAuth createUserAuth(ClientSession session) {
			return new AbstractUserAuth(getName()) {
				@Override
				protected boolean sendAuthDataRequest(ClientSession clientSession, String service) throws Exception {
					try {
						// Runs the whole authentication exchange through a com.maverick
						// AuthenticationProtocol bound to this session; a thrown
						// AuthenticationResult ends it and is reported to the library as no
						// request sent for this method.
						authenticationClient.authenticate(new AuthenticationProtocol(clientSession), service);
						return true;
					} catch (AuthenticationResult result) {
						return false;
					}
				}

				@Override
				protected boolean processAuthDataRequest(ClientSession clientSession, String service, Buffer buffer) {
					// Server replies are not handled here; the whole exchange happens inside
					// sendAuthDataRequest.
					return false;
				}
			};
		}
	}
}
