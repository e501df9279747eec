/*
 * Converts an Alarm object from NEAL into the same RecordContent keys that LogFileParser fills
 * from log text. Values come from the alarm's getters instead of positional fields. There are no
 * acknowledgement or correlated-notification entries, and the user label is read directly instead
 * of from the additional information pairs.
 */
package se.elnolia.cello.em.fm.common.model.impl;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.em.fm.common.utils.impl.LogPart;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.fm.Alarm;

/**
 * A parser for NEAL alarms.
 */
public class NealAlarmParser extends AbstractParser {

    /**
     * Parses a NEAL {@link Alarm} and returns a {@link RecordContent}
     * 
     * @param alarm
     *            The NEAL alarm
     * @return The record content
     */
    public RecordContent parse(final Alarm alarm) {
        final RecordContent recordContent = new RecordContent();

        // Any exception, such as a null nested value or a cause code outside the short range, is
        // caught below and leaves a partial record flagged not ok.
        try {
            recordContent.put(LogPart.DOMAIN_NAME, alarm.getDomainNameAbbrev());
            recordContent.put(LogPart.EVENT_TYPE, EventType.getEventType(alarm.getEventTypeDef()));
            // The extended event type is looked up by its tag string and falls back to the unknown
            // entry with a warning.
            recordContent.put(LogPart.EXTENDED_EVENT_TYPE, ExtendedEventType.getExtendedEventType(alarm.getExtendedEventType().getTag()));
            recordContent.put(LogPart.MANAGED_OBJECT_CLASS, alarm.getManagedObjectClass());
            recordContent.put(LogPart.MANAGED_OBJECT_INSTANCE, alarm.getManagedObjectInstance());
            // The notification id is stored as an Integer here, whereas log file records store it
            // as text.
            recordContent.put(LogPart.NOTIFICATION_ID, Integer.valueOf(alarm.getNotificationId()));
            // The event time is a UtcT; its time field is formatted here, and its tdf field
            // becomes TIME_ZONE below.
            recordContent.put(LogPart.EVENT_TIME, getFormatedUtcTime(Long.valueOf(alarm.getEventTime().time)));
            recordContent.put(LogPart.SYSTEM_DN, alarm.getSystemDN());
            // The cause code passes through a string so that an unrecognised code can be stored as
            // that text, the same as in the log file parser.
            final String probableCauseValue = Integer.toString(alarm.getProbableCauseDef());
            final ProbableCause probableCause = ProbableCause.getProbableCause(Short.valueOf(probableCauseValue));
            recordContent.put(LogPart.PROBABLE_CAUSE, probableCause == ProbableCause.UNKNOWN_PROBABLE_CAUSE ? probableCauseValue : probableCause);
            // shortValue narrows the severity code by wrapping out-of-range ints instead of
            // failing.
            recordContent.put(LogPart.PERCEIVED_SEVERITY, Severity.getSeverity(Short.valueOf(Integer.valueOf(alarm.getPerceivedSeverityDef()).shortValue())));

            recordContent.put(LogPart.SPECIFIC_PROBLEM, alarm.getSpecificProblem());
            recordContent.put(LogPart.ADDITIONAL_TEXT, alarm.getAdditionalText());
            recordContent.put(LogPart.ALARM_ID, alarm.getAlarmId());
            // The time zone is stored as a Short, whereas the log file parser stores the raw text.
            recordContent.put(LogPart.TIME_ZONE, Short.valueOf(alarm.getEventTime().tdf));

            final List<AdditionalInformation> additionalInformations = new ArrayList<AdditionalInformation>();
            final NameValue[] nameValuePairs = alarm.getAdditionalInfo();
            for (final NameValue nameValue : nameValuePairs) {
                final AdditionalInformation additionalInformation = new AdditionalInformation();
                additionalInformation.setType(nameValue.getName());
                additionalInformation.setValue(nameValue.getStringValue());
                additionalInformations.add(additionalInformation);
            }
            recordContent.put(LogPart.ADDITIONAL_INFORMATION, additionalInformations);
            // The user label comes from its own getter and is set after the list is built, apart
            // from any userLabel pair in it.
            recordContent.put(LogPart.USER_LABEL, alarm.getUserLabel());

        } catch (final Exception e) {
            logger.warning("Wrong format on the log file: " + e.getMessage());
            // The stack trace goes to standard error rather than through the logger.
            e.printStackTrace();
            recordContent.setOk(false);
        }

        return recordContent;
    }

}
