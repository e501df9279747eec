package se.elnolia.cello.em.fm.common.config.impl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Logger;

import se.elnolia.cello.em.fm.common.config.ifc.LogConfiguration;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;

/**
 * Implements LogConfiguration and can be used by any log presenting tool to
 * retrieve configuration information.
 * 
 */
public abstract class AbstractLogConfiguration extends AbstractConfiguration implements LogConfiguration {
	/** HTTP protocol */
	private static final String HTTP = "http";

	/** LOGGER for this class. */
	private static final Logger LOGGER = FmLogger.logger();

	/** URL object containing path to the log file */
	private URL urlToLogFile = null;

	/** The path to the file to fetch */
	private String filePath;

	/**
	 * Configuration for a log presenting tool.
	 * 
	 * @param props
	 * @param customApplName Name that the tool specifies through the configuration file.
	 * @param path
	 */
	public AbstractLogConfiguration(Properties props, String customApplName, String path) {
		super(props, customApplName);
		this.filePath = path;
	}

	/**
	 * @return The URL to the log file.
	 * @throws MalformedURLException
	 */
	public URL getUrlToLogFile() throws MalformedURLException {
		// The URL is built once and cached, so later host or port changes are not reflected. A
		// failed attempt leaves the cache null and the next call retries.
		if (urlToLogFile == null) {
			String host = getHost();
			int port = getConnectionPort();

			try {
				urlToLogFile = new URL(HTTP, host, port, filePath);
			} catch (MalformedURLException e) {
				LOGGER.warning("Could not generate URL from supplied host:  " + host + ", and port: " + port);
				throw e;
			}
		}
		return urlToLogFile;
	}

}
