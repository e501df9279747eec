/*
 * Maps each FmType to its tool controller. ALARM_LOG and EVENT each get a configuration built from
 * the launch properties plus an FmToolService that wraps the tool, the launcher and that same
 * configuration; AVAILABILITY's controller receives the raw properties and launcher; ALARM_LIST,
 * the only remaining kind, falls to the default branch. The factory holds no state, so the single
 * INSTANCE can be shared.
 */
package se.elnolia.cello.em.fm.common.factory.impl;

import java.util.Properties;

import se.elnolia.cello.em.fm.alarmlist.controller.impl.AlarmListController;
import se.elnolia.cello.em.fm.alarmlog.config.impl.AlarmLogConfiguration;
import se.elnolia.cello.em.fm.alarmlog.controller.impl.AlarmLogController;
import se.elnolia.cello.em.fm.availability.view.impl.AvailLogToolController;
import se.elnolia.cello.em.fm.common.AbstractTool;
import se.elnolia.cello.em.fm.common.config.impl.AbstractConfiguration;
import se.elnolia.cello.em.fm.common.controller.ifc.ToolController;
import se.elnolia.cello.em.fm.common.utils.impl.FmToolService;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.em.fm.eventlog.config.impl.EventLogConfiguration;
import se.elnolia.cello.em.fm.eventlog.controller.impl.EventLogController;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * Creates the controller of the FM tool kind that the tool's LOG_NAME names, with its
 * configuration and tool service.
 */
public enum ToolFactory {
    /**
     * A one-constant enum serves as the singleton.
     */
    INSTANCE;

    public ToolController createToolController(FmType type, Properties properties,
            LauncherInterface launcher, AbstractTool tool) {
        // A null type makes this switch throw NullPointerException.
        switch (type) {
        case ALARM_LOG:
            AlarmLogConfiguration alarmLogConfiguration = new AlarmLogConfiguration(properties);
            return new AlarmLogController(tool, new FmToolService(tool, launcher, alarmLogConfiguration),
                    alarmLogConfiguration);
        case EVENT:
            EventLogConfiguration eventLogConfiguration = new EventLogConfiguration(properties);
            return new EventLogController(tool, new FmToolService(tool, launcher, eventLogConfiguration),
                    eventLogConfiguration);
        case AVAILABILITY:
            return new AvailLogToolController(properties, launcher, tool);
        default:
            // An anonymous AbstractConfiguration subclass, with "Alarm List" passed to its
            // constructor, whose getFmType reports ALARM_LIST.
            AbstractConfiguration configuration = new AbstractConfiguration(properties, "Alarm List") {
                public FmType getFmType() {
                    return FmType.ALARM_LIST;
                }
            };
            return new AlarmListController(tool, new FmToolService(tool, launcher, configuration));
        }
    }
}
