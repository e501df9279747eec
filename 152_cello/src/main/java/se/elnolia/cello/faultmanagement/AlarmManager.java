package se.elnolia.cello.faultmanagement;

import java.util.Hashtable;
import java.util.Vector;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Entry point of fault management. Applications register their alarm and event definitions in
 * the definition repository and raise, cease and report through the reporter, which keeps the
 * alarm list that the Alarm IRP serves.
 */
public final class AlarmManager {

    private static DefinitionRepository definitionRepository = new DefinitionRepository();

    private static Reporter reporter = new Reporter();

    private AlarmManager() {
    }

    public static DefinitionRepository getDefinitionRepository() {
        return definitionRepository;
    }

    public static Reporter getReporter() {
        return reporter;
    }

    /**
     * Called last by AlarmService.init.
     */
    public static void initialize() {
        MessageLog.info(AlarmManager.class, "Alarm manager started with "
                + definitionRepository.alarmDefinitions.size() + " alarm and "
                + definitionRepository.eventDefinitions.size() + " event definitions");
    }

    /**
     * Alarm and event definitions by their numbers.
     */
    public static final class DefinitionRepository {

        /**
         * Value = specific problem, event type, probable cause and perceived severity.
         */
        private Hashtable alarmDefinitions = new Hashtable();

        /**
         * Value = the event's name.
         */
        private Hashtable eventDefinitions = new Hashtable();

        private DefinitionRepository() {
        }

        public void registerAlarmDef(int alarmNumber, String specificProblem,
                String eventType, String probableCause, String perceivedSeverity) {
            alarmDefinitions.put(new Integer(alarmNumber), new String[] { specificProblem,
                    eventType, probableCause, perceivedSeverity });
        }

        public void registerEventDef(int eventNumber, String name) {
            eventDefinitions.put(new Integer(eventNumber), name);
        }

        String[] getAlarmDef(int alarmNumber) {
            return (String[]) alarmDefinitions.get(new Integer(alarmNumber));
        }

        String getEventDef(int eventNumber) {
            return (String) eventDefinitions.get(new Integer(eventNumber));
        }
    }

    /**
     * Keeps the active alarms: one per alarm number and managed object. Each change of the list
     * is sent to the Alarm IRP subscribers (not during the filter period) and written to the
     * alarm log.
     */
    public static final class Reporter {

        private Vector activeAlarms = new Vector();

        private Reporter() {
        }

        /**
         * Raises the alarm, or changes it when it is already active. eventTime is yyyyMMddHHmmss
         * or empty for now; a null perceivedSeverity takes the registered one. Alarms
         * supervised for toggling pass TogglingController, which may suppress them.
         */
        public synchronized void raiseAlarm(int alarmNumber, ManagedObject mo, String eventTime,
                String additionalText, AdditionalInfo[] additionalInfo, String perceivedSeverity,
                boolean supervisedForToggling, String serviceId) {
            String[] definition = definitionRepository.getAlarmDef(alarmNumber);
            if (definition == null) {
                MessageLog.traceError(getClass(), "Raise of undefined alarm " + alarmNumber
                        + " on " + mo.getFullDistinguishedName());
                return;
            }
            Alarm alarm = new Alarm(alarmNumber, definition, mo, eventTime, additionalText,
                    additionalInfo, perceivedSeverity, supervisedForToggling, serviceId);
            Alarm active = getActiveAlarm(alarmNumber, mo);
            TogglingController toggling = TogglingController.getInstance();
            if (active == null) {
                if (supervisedForToggling && toggling.isAlarmSuppressedAtCreate(alarm)) {
                    return;
                }
                activeAlarms.addElement(alarm);
                send(alarm, Alarm.NEW_ALARM);
            } else if (supervisedForToggling && toggling.isAlarmSuppressedAtChange(active)) {
                // A toggling alarm stays in the list; the controller notes the new raise.
                toggling.isAlarmSuppressedAtCreate(alarm);
            } else {
                active.update(eventTime, alarm.getAdditionalText(), additionalInfo,
                        perceivedSeverity == null ? definition[3] : perceivedSeverity);
                send(active, Alarm.CHANGED_ALARM);
            }
        }

        public synchronized void ceaseAlarm(int alarmNumber, ManagedObject mo) {
            Alarm active = getActiveAlarm(alarmNumber, mo);
            if (active != null && !(active.isSupervisedForToggling()
                    && TogglingController.getInstance().isAlarmSuppressedAtClear(active))) {
                remove(active);
            }
        }

        public synchronized Alarm getActiveAlarm(int alarmNumber, ManagedObject mo) {
            String moi = mo.getFullDistinguishedName();
            for (int i = 0; i < activeAlarms.size(); i++) {
                Alarm alarm = (Alarm) activeAlarms.elementAt(i);
                if (alarm.getAlarmNumber() == alarmNumber
                        && alarm.getManagedObjectInstance().equals(moi)) {
                    return alarm;
                }
            }
            return null;
        }

        /**
         * Ceases every active alarm raised with this service id, toggling or not.
         */
        public synchronized void ceaseAlarmsForService(String serviceId) {
            Alarm[] alarms = getActiveAlarms();
            for (int i = 0; i < alarms.length; i++) {
                if (serviceId != null && serviceId.equals(alarms[i].getServiceId())) {
                    remove(alarms[i]);
                }
            }
        }

        /**
         * Sends the event to the subscribers and writes it to the event log. Its event type is the
         * FM event type "0" (as the alarm's is x1 to x5), the event's name the specific problem.
         */
        public void reportEvent(int eventNumber, ManagedObject mo, String eventTime,
                String additionalText, AdditionalInfo[] additionalInfo) {
            String name = definitionRepository.getEventDef(eventNumber);
            if (name == null) {
                MessageLog.traceError(getClass(), "Report of undefined event " + eventNumber
                        + " on " + mo.getFullDistinguishedName());
                return;
            }
            new Event(MibMgr.instance().getMib().getRootMo().getFullDistinguishedName(),
                    mo.getFullDistinguishedName(), "0", eventTime, name,
                    additionalText, additionalInfo);
        }

        synchronized Alarm[] getActiveAlarms() {
            Alarm[] alarms = new Alarm[activeAlarms.size()];
            activeAlarms.copyInto(alarms);
            return alarms;
        }

        /**
         * Returns false when no active alarm has the id.
         */
        synchronized boolean setAckState(String alarmId, boolean acknowledged, String ackUserId,
                String ackSystemId) {
            for (int i = 0; i < activeAlarms.size(); i++) {
                Alarm alarm = (Alarm) activeAlarms.elementAt(i);
                if (alarm.getAlarmId().equals(alarmId)) {
                    alarm.setAckState(acknowledged, ackUserId, ackSystemId);
                    send(alarm, Alarm.ACK_STATE_CHANGED);
                    return true;
                }
            }
            return false;
        }

        /**
         * Called by TogglingTimer when the quiet time has passed: the alarm stops toggling. If
         * its fault was last cleared it is ceased, else its own additional text comes back.
         */
        synchronized void togglingEnded(Alarm alarm) {
            TogglingController toggling = TogglingController.getInstance();
            String togglingId = toggling.getTogglingIdForAlarm(alarm);
            toggling.getActiveTogglingAlarms().remove(togglingId);
            TogglingInfo info = (TogglingInfo) toggling.getTogglingCheckedAlarms().remove(
                    togglingId);
            if (info == null || !activeAlarms.contains(alarm)) {
                return;
            }
            if (info.isAlarmCleared()) {
                remove(alarm);
            } else {
                alarm.setAdditionalTextByTogglingController(info.getAdditionalText());
                send(alarm, Alarm.CHANGED_ALARM);
            }
        }

        private void remove(Alarm alarm) {
            activeAlarms.removeElement(alarm);
            send(alarm, Alarm.CLEARED_ALARM);
        }

        private void send(Alarm alarm, String notificationType) {
            org.omg.CosNotification.StructuredEvent event = alarm.notification(notificationType);
            if (!Alarm.filterPeriod) {
                AlarmIRP_1Impl.instance().notifyAlarm(event);
            }
        }
    }
}
