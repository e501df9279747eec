/*
 * Tests the SFTP session and the SSH command sender against an Apache MINA SSH server on
 * localhost. The server is started once with a generated host key, a single password login, the
 * SFTP subsystem and /bin/sh as its shell. Every test logs in through login() with the shared
 * client. The SSH tests wrap each logged-in session in a com.maverick.ssh.SshClient for
 * SynchronousSshCommandSender.
 */
package se.elnolia.cello.emt.sshsftpservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.elnolia.cello.emt.sshsftpservice.exception.EmSshException;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshTimeoutException;
import se.elnolia.cello.emt.sshsftpservice.maverickfacade.impl.SftpSession;
import se.elnolia.cello.emt.sshsftpservice.maverickfacade.impl.SynchronousSshCommandSender;

/**
 * The SFTP session and the SSH command sender against an SSH server on localhost.
 */
class SshSftpSessionTest {

	private static SshServer server;
	private static SshClient client;

	@BeforeAll
	static void startServer(@TempDir Path dir) throws Exception {
		server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		// Port 0 asks for a free port; login reads the bound one from getPort.
		server.setPort(0);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(dir.resolve("hostkey")));
		// Accepts only the user emuser with the password pw.
		server.setPasswordAuthenticator((user, password, session) -> "emuser".equals(user) && "pw".equals(password));
		server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		// Commands sent by the SSH tests run in a real /bin/sh, so these tests need a Unix shell.
		server.setShellFactory(new ProcessShellFactory("/bin/sh", "/bin/sh"));
		server.start();
		client = SshClient.setUpDefaultClient();
		client.start();
	}

	@AfterAll
	static void stopServer() throws Exception {
		// The client is stopped before the server, and the server stops immediately.
		client.stop();
		server.stop(true);
	}

	/**
	 * Connects and authenticates with the password, waiting at most ten seconds at each step.
	 */
	private static ClientSession login() throws IOException {
		ClientSession session = client.connect("emuser", "127.0.0.1", server.getPort()).verify(10, TimeUnit.SECONDS)
				.getSession();
		session.addPasswordIdentity("pw");
		session.auth().verify(10, TimeUnit.SECONDS);
		return session;
	}

	@Test
	void sftpReadsARemoteFile(@TempDir Path dir) throws Exception {
		Path file = Files.write(dir.resolve("log.xml"), "<log/>".getBytes(StandardCharsets.UTF_8));
		EmSftp sftp = new SftpSession(login());
		try (InputStream in = sftp.getAsInputStream(file.toString())) {
			assertEquals("<log/>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		// Asking for a file that does not exist raises EmSshException.
		assertThrows(EmSshException.class, () -> sftp.getAsInputStream(dir.resolve("missing").toString()));
		sftp.bye();
		assertFalse(sftp.isOpen());
	}

	private static EmSsh ssh() throws Exception {
		// The sender gets its client from this supplier, which logs in and turns an IOException
		// into an SshException with code 1.
		return new SynchronousSshCommandSender(() -> {
			try {
				return new com.maverick.ssh.SshClient(login());
			} catch (IOException e) {
				throw new com.maverick.ssh.SshException(e.getMessage(), 1, e);
			}
		});
	}

	@Test
	void sshRunsOneCommandAfterAnotherOnItsShell() throws Exception {
		EmSsh ssh = ssh();
		// Each reply is the command's output line plus the line separator. The second command runs
		// on the same shell after the first.
		assertEquals("first" + System.lineSeparator(), ssh.send("echo first", 10000));
		assertEquals("second" + System.lineSeparator(), ssh.send("echo second", 10000));
		ssh.exit();
	}

	@Test
	void sshTimesOutOnACommandThatPrintsNoLine() throws Exception {
		EmSsh ssh = ssh();
		assertTimeoutPreemptively(Duration.ofSeconds(10),
				() -> assertThrows(EmSshTimeoutException.class, () -> ssh.send("sleep 30", 500)));
		ssh.exit();
	}
}
