package se.elnolia.cello.em.fm.common.utils.impl;

/**
 * The parts of an alarm or event record, in the order of the log file fields, each with its
 * column title.
 */
public enum LogPart {
    DOMAIN_NAME("Domain Name"),
    EVENT_TYPE("Event Type"),
    EXTENDED_EVENT_TYPE("Extended Event Type"),
    MANAGED_OBJECT_CLASS("MO Class"),
    MANAGED_OBJECT_INSTANCE("MO Instance"),
    NOTIFICATION_ID("Notification Id"),
    EVENT_TIME("Event Time"),
    SYSTEM_DN("System DN"),
    PROBABLE_CAUSE("Probable Cause"),
    PERCEIVED_SEVERITY("Perceived Severity"),
    SPECIFIC_PROBLEM("Specific Problem"),
    CORRELATED_NOTIFICATIONS("Correlated Notifications"),
    SPECIFIC_EVENT("Specific Event"),
    ADDITIONAL_TEXT("Additional Text"),
    ALARM_ID("Alarm Id"),
    ACKNOWLEDGEMENT_USER("Acknowledgement User"),
    ACKNOWLEDGEMENT_TIME("Acknowledgement Time"),
    ACKNOWLEDGEMENT_STATE("Acknowledgement State"),
    TIME_ZONE("Time Zone"),
    ADDITIONAL_INFORMATION("Additional Information"),
    USER_LABEL("User Label");

    public final String COLUMN_TITLE;

    LogPart(final String columnTitle) {
        COLUMN_TITLE = columnTitle;
    }
}
