/*
 * Connects a launcher lifecycle to an SSH/SFTP service. run builds the configuration from the
 * given properties, fetches the service from the factory, and then opens a one-shot latch.
 * getSftp, getSsh and toString block on that latch, so callers on other threads wait until run has
 * finished. reuse checks that a new address matches the configured host and merges the remaining
 * properties. exit drops the service and notifies the launcher. reuse, exit and toString read
 * fields set only by run, so run must come first.
 */
package se.elnolia.cello.emt.sshsftpservice;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import se.elnolia.cello.emt.sshsftpservice.config.ifc.Configuration;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshException;
import se.elnolia.cello.emt.sshsftpservice.exception.EmSshLoginException;
import se.elnolia.cello.emt.sshsftpservice.factory.impl.TheFactory;
import se.elnolia.cello.emt.sshsftpservice.utils.impl.SshSftpServiceLog;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;
import se.elnolia.security.launcher.ReusableLaunchable;

/**
 * Launchable that provides SSH/SFTP connections to a host.
 * 
 * The configuration is created from the properties given to {@link #run}. The host is taken from the
 * <code>address</code> property and the title of the connections from the configuration.
 * Connection requests wait until {@link #run} has completed.
 */
public class SshSftpProvider implements ReusableLaunchable, SshSftpService {
	private static final String INTERRUPTED_WHEN_GETTING_THE_MANAGER_TITLE = "Interrupted when getting the manager title";
	/**
	 * The %s placeholder is filled with SFTP or SSH by getSftp and getSsh.
	 */
	private static final String INTERRUPTED_WHEN_GETTING_CONNECTION = "Interrupted when setting up %s connection";
	private static final String NOT_POSSIBLE_TO_GET_CONNECTION = "It was not possible to get an %s connection";

	private static final String HOST_IS_NULL = "Host must not be null";

	/**
	 * Filled with the configured host and then the incoming address property, one per line.
	 */
	private static final String HOST_IS_DIFFERENT = "Given host is not the same as host supplied in run():\n" +
			"Old host: %s\n" +
			"New host: %s";

	private static final String SFTP = "SFTP";
	private static final String SSH = "SSH";

	private static final String REMOVING_PROPERTY = "Property %s with value %s is removed from given properties.";

	private LauncherInterface launcher = null;
	/**
	 * Set by run. reuse and toString dereference it without a null check, so they rely on run
	 * having completed.
	 */
	private Configuration configuration = null;
	/**
	 * Obtained from the factory in run and cleared by exit. getSftp and getSsh delegate every
	 * request to it.
	 */
	private SshSftpService sshSftpService = null;
	/**
	 * One-shot gate with a count of one. run releases it in its finally block, and once open it
	 * stays open, so calling run again never re-blocks callers.
	 */
	private CountDownLatch runMethodIsDone;

	public SshSftpProvider() {
		SshSftpServiceLog.logger().entering(SshSftpProvider.class.getSimpleName(), "constructor");
		runMethodIsDone = new CountDownLatch(1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.security.launcher.ReusableLaunchable#reuse(java.lang.String, java.util.Properties,
	 * se.elnolia.security.launcher.LauncherInterface, se.elnolia.security.launcher.Launchable)
	 */
	@Override
	public void reuse(String host, Properties properties, LauncherInterface launcher, Launchable parent) throws EmSshException {
		SshSftpServiceLog.logger().entering(SshSftpProvider.class.getSimpleName(), "reuse", new Object[] { host, properties });

		// A missing address property yields null, which is never equal to the configured host, so
		// reuse then throws.
		String oldHost = configuration.getHost();
		String newHost = properties.getProperty("address");
		if (!oldHost.equals(newHost)) {
			String msg = String.format(HOST_IS_DIFFERENT, oldHost, newHost);
			SshSftpServiceLog.logger().severe(msg);
			throw new EmSshException(msg);
		}
		// The address has already been checked to match, so it is stripped before merging. The
		// removal changes the caller's own Properties object.
		if (properties.containsKey("address")) {
			String msg = String.format(REMOVING_PROPERTY, "address", properties.getProperty("address"));
			SshSftpServiceLog.logger().info(msg);
			properties.remove("address");
		}
		configuration.addProperties(properties);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.security.launcher.ReusableLaunchable#exit()
	 */
	@Override
	public void exit() {
		SshSftpServiceLog.logger().entering(SshSftpProvider.class.getSimpleName(), "exit");
		// Clears the delegate before reporting to the launcher. The launcher field is set only in
		// run.
		sshSftpService = null;
		launcher.onExit(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * se.elnolia.security.launcher.ReusableLaunchable#reconnect(java.lang.String, java.util.Properties)
	 */
	@Override
	public boolean reconnect(String host, Properties properties) {
		SshSftpServiceLog.logger().entering(SshSftpProvider.class.getSimpleName(), "reconnect", new Object[] { host, properties });
		// Reports success without contacting the host or touching any state.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.security.launcher.Launchable#run(java.lang.String, java.util.Properties,
	 * se.elnolia.security.launcher.LauncherInterface, se.elnolia.security.launcher.Launchable)
	 */
	@Override
	public void run(String host, Properties properties, LauncherInterface launcher, Launchable parent) throws EmSshException {
		SshSftpServiceLog.logger().entering(SshSftpProvider.class.getSimpleName(), "run", new Object[] { properties });
		// Stored before the factory calls, so it is set even if they throw.
		this.launcher = launcher;

		try {
			configuration = TheFactory.createConfiguration(properties);

			SshSftpServiceLog.logger().info("SshSftpProvider gets the SshSftpService");
			sshSftpService = TheFactory.getSshSftpService();
		} finally {
			runMethodIsDone.countDown();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.cello.emt.sshsftpservice.SshSftpService#getSftp(java.lang.String)
	 */
	@Override
	public EmSftp getSftp(String callingApplicationTitle) throws EmSshLoginException, EmSshException {
		EmSftp emSftp = null;
		SshSftpServiceLog.logger().entering(SshSftpProvider.class.getSimpleName(), "getSftp");
		try {
			// Blocks until run has finished. If run failed on its first call, the delegate is
			// still null and the call below ends in a RuntimeException.
			runMethodIsDone.await();

			emSftp = sshSftpService.getSftp(callingApplicationTitle);
		} catch (RuntimeException e) {
			String msg = String.format(NOT_POSSIBLE_TO_GET_CONNECTION, SFTP);
			SshSftpServiceLog.logger().log(Level.SEVERE, msg, e);
			throw e;
		} catch (InterruptedException e) {
			// An interrupted wait is logged and rethrown as EmSshException with the interruption
			// as its cause.
			String msg = String.format(INTERRUPTED_WHEN_GETTING_CONNECTION, SFTP);
			SshSftpServiceLog.logger().log(Level.SEVERE, msg, e);
			throw new EmSshException(msg, e);
		}
		return emSftp;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see se.elnolia.cello.emt.sshsftpservice.SshSftpService#getSsh(java.lang.String)
	 */
	@Override
	public EmSsh getSsh(String callingApplicationTitle) throws EmSshLoginException, EmSshException {
		EmSsh emSsh = null;
		SshSftpServiceLog.logger().entering(SshSftpProvider.class.getSimpleName(), "getSsh");
		try {
			// Same gate and error handling as getSftp, but for an SSH connection.
			runMethodIsDone.await();

			emSsh = sshSftpService.getSsh(callingApplicationTitle);
		} catch (RuntimeException e) {
			String msg = String.format(NOT_POSSIBLE_TO_GET_CONNECTION, SSH);
			SshSftpServiceLog.logger().log(Level.SEVERE, msg, e);
			throw e;
		} catch (InterruptedException e) {
			String msg = String.format(INTERRUPTED_WHEN_GETTING_CONNECTION, SSH);
			SshSftpServiceLog.logger().log(Level.SEVERE, msg, e);
			throw new EmSshException(msg, e);
		}
		return emSsh;
	}

	@Override
	public String toString() {
		try {
			// Waits for run because the title comes from the configuration that run creates.
			// toString declares no exceptions, so the EmSshException thrown here must be
			// unchecked.
			runMethodIsDone.await();
		} catch (InterruptedException e) {
			String msg = INTERRUPTED_WHEN_GETTING_THE_MANAGER_TITLE;
			SshSftpServiceLog.logger().log(Level.SEVERE, msg, e);
			throw new EmSshException(msg, e);
		}
		return configuration.getTitle();
	}
}
