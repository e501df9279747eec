package se.elnolia.cello.em.fm.common.config.ifc;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The configuration of a log tool: also where its log file is on the node.
 */
public interface LogConfiguration extends Configuration {

	URL getUrlToLogFile() throws MalformedURLException;
}
