/*
 * Supplies the Event Log tool's configuration by passing the given properties, the display name
 * "Event Log" and the event log file path to the shared log configuration base, and reports the
 * event FM type.
 */
package se.elnolia.cello.em.fm.eventlog.config.impl;

import java.util.Properties;

import se.elnolia.cello.em.fm.common.config.impl.AbstractLogConfiguration;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;

/**
 * Implementation of the configuration for Event Log
 */
public class EventLogConfiguration extends AbstractLogConfiguration {

	private static final String CUSTOM_APP_NAME = "Event Log";
	private static final String LOG_FILE_PATH = "/logfiles/event_log.xml";

	public EventLogConfiguration(Properties props) {
		super(props, CUSTOM_APP_NAME, LOG_FILE_PATH);
	}

	public FmType getFmType() {
		return FmType.EVENT;
	}

}
