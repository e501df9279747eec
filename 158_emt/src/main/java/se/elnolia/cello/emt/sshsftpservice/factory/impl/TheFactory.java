/*
 * Keeps the service configuration last created and builds SSH/SFTP services on it, so
 * createConfiguration must run before getSshSftpService.
 */
package se.elnolia.cello.emt.sshsftpservice.factory.impl;

import java.util.Properties;

import se.elnolia.cello.emt.sshsftpservice.SshSftpService;
import se.elnolia.cello.emt.sshsftpservice.config.ifc.Configuration;
import se.elnolia.cello.emt.sshsftpservice.config.impl.ConfigurationImpl;
import se.elnolia.cello.emt.sshsftpservice.impl.SshSftpServiceImpl;

/**
 * Creates the service's configuration and the service that uses it.
 */
public class TheFactory {

	private static Configuration configuration = null;

	private TheFactory() {
	}

	public static synchronized Configuration createConfiguration(Properties properties) {
		configuration = new ConfigurationImpl(properties);
		return configuration;
	}

	public static synchronized SshSftpService getSshSftpService() {
		// Each call gives a new service; before any createConfiguration the service gets a null
		// configuration.
		return new SshSftpServiceImpl(configuration);
	}
}
