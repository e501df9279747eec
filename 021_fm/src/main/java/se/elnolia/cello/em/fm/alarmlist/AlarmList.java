package se.elnolia.cello.em.fm.alarmlist;

import se.elnolia.cello.em.fm.common.AbstractTool;

/**
 * The FM tool that the launcher starts: its LOG_NAME (ALARM_LIST, ALARM_LOG, EVENT, AVAILABILITY)
 * picks the tool; the alarm list sends ALARM_SELECTED notifications through it.
 */
public class AlarmList extends AbstractTool {
}
