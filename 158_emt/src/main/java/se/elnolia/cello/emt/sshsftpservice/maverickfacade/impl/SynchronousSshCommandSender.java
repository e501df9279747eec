/*
 * Wraps one interactive SSH shell so that each call sends a command and blocks until that
 * command's output has been read back. The constructor connects through the given Connection,
 * opens a session channel, requests a pseudo terminal, starts a shell and keeps the session's
 * output and input streams. send writes the command followed by an echo of a marker string, then
 * collects lines until the marker itself comes back, guarded by a deadline and a watchdog timer
 * that closes the session. exit disconnects the client and closes both streams.
 */
package se.elnolia.cello.emt.sshsftpservice.maverickfacade.impl;

import com.maverick.ssh.ChannelOpenException;
import com.maverick.ssh.SshClient;
import com.maverick.ssh.SshException;
import com.maverick.ssh.SshIOException;
import com.maverick.ssh.SshSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import se.elnolia.cello.emt.sshsftpservice.EmSsh;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshException;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshLoginException;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshTimeoutException;
import se.elnolia.cello.emt.sshsftpservice.maverickfacade.ifc.Connection;
import se.elnolia.cello.emt.sshsftpservice.utils.impl.SshSftpServiceLog;

public class SynchronousSshCommandSender implements EmSsh {

	private static final String IO_EXCEPTION = "IO exception when %s";
	private static final String OPENING_STREAM = "opening stream: %s";
	private static final String READING_WRITING = "writing/reading to/from stream for command: %s";
	private static final String CLOSING_STREAM = "closing stream: %s";
	private static final String ILLEGAL_TIMEOUT_VALUE = "Illegal timeout value (0-): ";
	private static final String CMD_COMPLETE_SIGNALLING = "ENDANDOVER";
	private static final String ECHO_STRING = "echo ENDANDOVER";

	private Logger logger = SshSftpServiceLog.logger();
	private Connection connector = null;
	private SshSession sshSession = null;
	private SshClient sshClient = null;
	private String newline = null;
	private OutputStream out = null;
	private InputStream in = null;

	/**
	 * If connect returns null, no session is opened and the fields stay null without any
	 * exception. A later send then fails with the no-active-session error.
	 */
	public SynchronousSshCommandSender(Connection connection) throws EmSshLoginException, EmSshException {
		connector = connection;

		try {
			sshClient = connector.connect();
			if (sshClient != null) {
				sshSession = sshClient.openSessionChannel();
			}
			if (sshSession != null) {
				sshSession.requestPseudoTerminal("vt100", 80, 24, 0, 0);
				sshSession.startShell();

				out = sshSession.getOutputStream();
				in = sshSession.getInputStream();
				// The local platform separator, not the remote one, is appended after each
				// collected line, so the returned text uses local line endings.
				newline = System.getProperties().getProperty("line.separator");
			}
		} catch (EmSshLoginException e) {
			String msg = "Login Failure: " + e.getMessage();
			log(Level.SEVERE, msg);
			throw e;
		} catch (com.maverick.ssh.SshException e) {
			String msg = "Connecting SSH failure: " + e.getMessage();
			log(Level.SEVERE, msg);
			throw new EmSshException(msg, e);
		} catch (ChannelOpenException e) {
			String msg = "Opening channel failure: " + e.getMessage();
			log(Level.SEVERE, msg);
			throw new EmSshException(msg, e);
		} catch (SshIOException e) {
			String msg = String.format(IO_EXCEPTION, String.format(OPENING_STREAM, e.getMessage()));
			log(Level.SEVERE, msg);
			throw new EmSshException(msg, e);
		}

	}

	/**
	 * 
	 * @param cmd
	 *            the command to send
	 * @param timeout
	 *            timeout in ms, 0 means no timeout
	 */
	@Override
	public String send(String cmd, long timeout) throws EmSshTimeoutException, EmSshException {
		String errorNoActiveSession = "No active session when sending SSH command: " + cmd;
		if (sshSession == null) {
			log(Level.SEVERE, errorNoActiveSession);
			throw new EmSshException(errorNoActiveSession);
		}

		long until = 0;
		long now = 0;
		boolean checkTimeout = true;

		if (timeout < 0) {
			throw new EmSshException(ILLEGAL_TIMEOUT_VALUE + timeout);
		} else if (timeout == 0) {
			checkTimeout = false;
		} else {
			checkTimeout = true;
			// A timeout of 5000 sets the deadline 5000 ms after this point. The deadline is
			// compared once for each line read; a read still waiting for a line at the deadline
			// is ended by closing the session.
			until = System.currentTimeMillis() + timeout;
		}

		StringBuffer allLines = new StringBuffer();
		// The timer is a daemon, so it never keeps the JVM alive. The finally block cancels it on
		// every exit path, so a finished command's session is not closed later.
		Timer watchdog = new Timer(true);

		try {
			if (checkTimeout) {
				watchdog.schedule(new TimerTask() {
					public void run() {
						// Closing the session ends a readLine that is blocked waiting for output.
						sshSession.close();
					}
				}, timeout);
			}
			out.write((cmd + "\n").getBytes());
			// The shell runs the echo only after the command finishes, so the marker line shows
			// that the command's output is complete.
			out.write((ECHO_STRING + "\n").getBytes());

			BufferedReader inbuffer = new BufferedReader(new InputStreamReader(in));

			String line = inbuffer.readLine();
			// If the stream ends before the marker arrives and before the deadline, the loop stops and
			// the lines collected so far are returned without error.
			while (line != null) {
				if (checkTimeout) {
					now = System.currentTimeMillis();
					if (now > until) {
						String reason = "Timeout occured while sending the cmd: " + cmd;
						throw new EmSshTimeoutException(reason);
					}
				}
				// this is a trick, when the cmd is succeed, the echo
				// CMD_COMPLETE_SIGNALLING means that the cmd result is complete
				if (line.endsWith(CMD_COMPLETE_SIGNALLING) && !line.endsWith(ECHO_STRING)) {
					break;
				} else if (!line.endsWith(cmd) && !line.endsWith(ECHO_STRING)) {

					allLines.append(line);
					allLines.append(newline);
				}
				line = inbuffer.readLine();

			}
			// When the loop ended because the watchdog closed the stream, the deadline has passed.
			// The result is then reported as a timeout rather than returned as partial output.
			if (checkTimeout && System.currentTimeMillis() >= until) {
				throw new EmSshTimeoutException("Timeout occured while sending the cmd: " + cmd);
			}

		} catch (IOException e) {
			String msg = String.format(IO_EXCEPTION, String.format(READING_WRITING, e.getMessage()));
			log(Level.SEVERE, msg);
			throw new EmSshException(msg, e);

		} finally {
			watchdog.cancel();
		}

		return allLines.toString();
	}

	@Override
	public void exit() {
		String msg;
		try {
			// The client is disconnected before the session is closed.
			if (sshClient != null) {
				sshClient.disconnect();
			}
			if (sshSession != null) {
				sshSession.close();
				msg = "SSH Session is closed";
				log(Level.INFO, msg);
			}
		} finally {
			// The streams are closed in the finally block, so they are closed even when disconnect
			// or close throws.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				msg = String.format(IO_EXCEPTION, String.format(CLOSING_STREAM, e.getMessage()));
				log(Level.SEVERE, msg);
				throw new EmSshException(msg, e);
			}
		}
	}

	@Override
	public boolean isOpen() {
		return !sshSession.isClosed();
	}

	private void log(Level level, String msg) {
		logger.log(level, msg);
	}

}
