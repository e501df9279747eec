package se.elnolia.cello.emt.sshsftpservice.config.impl;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Properties;

import se.elnolia.cello.emt.sshsftpservice.config.ifc.Configuration;

/**
 * Configuration read from the launcher's properties: "address" (the node), "sshPort" (default
 * 22), "name" (the title), "icon" (a class path resource for the login window) and "loginType"
 * ("certificate" for the launcher's certificate login, else user name and password).
 */
public class ConfigurationImpl implements Configuration {

	private static final int DEFAULT_SSH_PORT = 22;
	private static final String DEFAULT_TITLE = "SSH/SFTP Service";

	private final Properties properties = new Properties();

	public ConfigurationImpl(Properties properties) {
		addProperties(properties);
	}

	@Override
	public String getHost() {
		return properties.getProperty("address");
	}

	@Override
	public int getPort() {
		return Integer.parseInt(properties.getProperty("sshPort", String.valueOf(DEFAULT_SSH_PORT)).trim());
	}

	@Override
	public String getTitle() {
		return properties.getProperty("name", DEFAULT_TITLE);
	}

	@Override
	public Image getIconImage() {
		String icon = properties.getProperty("icon");
		URL url = icon == null ? null : getClass().getResource(icon);
		return url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
	}

	@Override
	public boolean useCertificateLogin() {
		return "certificate".equalsIgnoreCase(properties.getProperty("loginType"));
	}

	@Override
	public void addProperties(Properties newProperties) {
		if (newProperties != null) {
			properties.putAll(newProperties);
		}
	}
}
