package se.elnolia.cello.em.fm.common.utils.ifc;

/**
 * All static constants for FM project.
 */
public interface FmConstants {
    /**
     * Each value is a plain string, so changing one changes every place that shows it or compares
     * against it.
     */
    public static final String SYSTEM_LIBRARY = "System Library";

    public static final String EM_DOCUMENT = "Element Manager";
    public static final String EM_ALARM_LOG = "AlarmLog";
    public static final String EM_ALARM_LIST = "AlarmList";
    public static final String EM_EVENT_LOG = "EventLog";
    public static final String EM_ALARM_AND_EVENT_DETAILS = "AlarmAndEventDetails";
    public static final String EM_MAIN_WINDOW_HELP = "MainWindowHelp";

    public static final String COPYRIGHT_YEAR = "2008-2012";

    // Labels shown in GUI
    public static final String ADDINFOEVENTLABEL = "Additional details";
    public static final String ALARMS = "Alarms:";
    public static final String ALARM_SUMMARY = "Alarm summary:";
    public static final String CHANGED = "Changed:";
    public static final String COUNTER_TOOLTIP_VT = "Visible/Total";
    public static final String ID_TITLE_LABEL = "User ID:";
    public static final String TOTAL = "Total:";
}
