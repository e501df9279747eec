/*
 * Stand-in for the SSH client library's com.maverick.ssh.SshSession (called members only), a thin
 * adapter over an Apache MINA SSHD shell channel: the pseudo-terminal is requested with the shell.
 */
package com.maverick.ssh;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.client.channel.ChannelShell;

public class SshSession {

	private static final long OPEN_TIMEOUT_SECONDS = 30;

	private final ChannelShell channel;
	private boolean started = false;

	SshSession(ChannelShell channel) {
		this.channel = channel;
		channel.setUsePty(false);
	}

	public boolean requestPseudoTerminal(String term, int cols, int rows, int width, int height) {
		channel.setUsePty(true);
		channel.setPtyType(term);
		channel.setPtyColumns(cols);
		channel.setPtyLines(rows);
		channel.setPtyWidth(width);
		channel.setPtyHeight(height);
		return true;
	}

	public boolean startShell() throws SshException {
		try {
			channel.open().verify(OPEN_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		} catch (IOException e) {
			throw new SshException(e.getMessage(), 2, e);
		}
		started = true;
		return true;
	}

	public OutputStream getOutputStream() throws SshIOException {
		checkStarted();
		// What is written goes to the shell at once; MINA's channel stream holds it until a flush.
		return new FilterOutputStream(channel.getInvertedIn()) {
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
				out.flush();
			}

			public void close() throws IOException {
				out.close();
			}
		};
	}

	public InputStream getInputStream() throws SshIOException {
		checkStarted();
		return channel.getInvertedOut();
	}

	public void close() {
		channel.close(false);
	}

	public boolean isClosed() {
		return channel.isClosed() || channel.isClosing();
	}

	private void checkStarted() throws SshIOException {
		if (!started) {
			throw new SshIOException(new SshException("The shell is not started", 2));
		}
	}
}
