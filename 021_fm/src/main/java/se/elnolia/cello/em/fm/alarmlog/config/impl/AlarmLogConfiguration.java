package se.elnolia.cello.em.fm.alarmlog.config.impl;

import java.util.Properties;

import se.elnolia.cello.em.fm.common.config.impl.AbstractLogConfiguration;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;

/**
 * Reads and stores the configurations specific to the Alarm Log tool
 */
public class AlarmLogConfiguration extends AbstractLogConfiguration {

    /**
     * Fixed name and log path passed to AbstractLogConfiguration; only the properties differ
     * between instances.
     */
    private static final String CUSTOM_APP_NAME = "Alarm Log";
    private static final String LOG_FILE_PATH = "/logfiles/alarm_log.xml";

    /**
     * Creates an alarm log configurations object with fixed values.
     * 
     * @param properties
     *            configuration
     */
    public AlarmLogConfiguration(final Properties properties) {
        super(properties, CUSTOM_APP_NAME, LOG_FILE_PATH);
    }

    /**
     * Get the fm type.
     * 
     * @return FmType.ALARM_LOG
     */
    public FmType getFmType() {
        return FmType.ALARM_LOG;
    }

}
