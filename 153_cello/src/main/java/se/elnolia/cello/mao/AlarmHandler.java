package se.elnolia.cello.mao;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.common.fropxy.FroFaultInd;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Raises and ceases the alarms of FRO faults. Generic faults (the MAO-FRO fault indications) map
 * FRO type and specific problem to an alarm; non-generic faults (the hand-written FRO proxies'
 * indications) map the indication's signal number, specific problem and the MO type. The mappings
 * are registered by each load module at start.
 */
public class AlarmHandler {

    private static Map genericMappings = new HashMap();

    private static Map nonGenericMappings = new HashMap();

    private static String genericKey(int specificProblem, int froType) {
        return froType + "/" + specificProblem;
    }

    private static String nonGenericKey(int specificProblem, int signalNumber, String moType) {
        return moType + "/" + signalNumber + "/" + specificProblem;
    }

    /**
     * Maps the specific problem of the FRO type's generic fault indications to the alarm.
     */
    public static synchronized void registerGenericAlarmMapping(int alarmId, int specificProblem,
            int froType) {
        genericMappings.put(genericKey(specificProblem, froType), Integer.valueOf(alarmId));
    }

    /**
     * Maps the specific problem of the fault and fault ceased indications with the given signal
     * numbers, received for an MO of the type, to the alarm.
     */
    public static synchronized void registerAlarmMapping(int alarmId, int specificProblem,
            int faultSignalNumber, int faultCeasedSignalNumber, String moType) {
        nonGenericMappings.put(nonGenericKey(specificProblem, faultSignalNumber, moType),
                Integer.valueOf(alarmId));
        nonGenericMappings.put(nonGenericKey(specificProblem, faultCeasedSignalNumber, moType),
                Integer.valueOf(alarmId));
    }

    /**
     * Raises the alarm mapped to the fault; an unmapped fault is only logged. The parameter
     * additionalText, if the FRO sent it, becomes the alarm's additional text.
     */
    public static void addGenericAlarm(Map parameters, int specificProblem, int froId,
            int froType, boolean secondary, ManagedObject mo, String serviceId) {
        Integer alarmId = lookup(genericMappings, genericKey(specificProblem, froType));
        if (alarmId == null) {
            MessageLog.traceError(AlarmHandler.class, "No alarm mapped to specific problem "
                    + specificProblem + " of FRO type " + froType + ", FRO " + froId + ", mo " + mo);
            return;
        }
        raise(alarmId.intValue(), parameters, secondary, mo, serviceId);
    }

    /**
     * Raises the alarm the FRO named.
     */
    public static void addGenericAlarmNoMapping(Map parameters, int alarmId, int froId,
            boolean secondary, ManagedObject mo, String serviceId) {
        raise(alarmId, parameters, secondary, mo, serviceId);
    }

    /**
     * Ceases the alarm mapped to the fault; an unmapped fault is only logged.
     */
    public static void clearGenericAlarm(int specificProblem, int froType, ManagedObject mo) {
        Integer alarmId = lookup(genericMappings, genericKey(specificProblem, froType));
        if (alarmId == null) {
            MessageLog.traceError(AlarmHandler.class, "No alarm mapped to specific problem "
                    + specificProblem + " of FRO type " + froType + ", mo " + mo);
            return;
        }
        AlarmManager.getReporter().ceaseAlarm(alarmId.intValue(), mo);
    }

    public static void clearGenericAlarmNoMapping(int alarmId, ManagedObject mo) {
        AlarmManager.getReporter().ceaseAlarm(alarmId, mo);
    }

    /**
     * Raises the alarm mapped to a hand-written proxy's fault indication for the MO; an unmapped
     * fault is only logged.
     */
    public static void addNonGenericAlarm(FroFaultInd signal, String serviceId, ManagedObject mo) {
        Integer alarmId = lookup(nonGenericMappings, nonGenericKey(signal.getSpecificProblem(),
                signal.getSignalNumber(), mo.getType()));
        if (alarmId == null) {
            MessageLog.traceError(AlarmHandler.class, "No alarm mapped to specific problem "
                    + signal.getSpecificProblem() + " of " + signal + ", mo " + mo);
            return;
        }
        raise(alarmId.intValue(), null, false, mo, serviceId);
    }

    /**
     * Ceases the alarm mapped to the specific problem of a fault ceased indication with the signal
     * number, for the MO.
     */
    public static void clearNonGenericAlarm(int specificProblem, int faultCeasedSignalNumber,
            ManagedObject mo) {
        Integer alarmId = lookup(nonGenericMappings, nonGenericKey(specificProblem,
                faultCeasedSignalNumber, mo.getType()));
        if (alarmId == null) {
            MessageLog.traceError(AlarmHandler.class, "No alarm mapped to specific problem "
                    + specificProblem + " of signal " + faultCeasedSignalNumber + ", mo " + mo);
            return;
        }
        AlarmManager.getReporter().ceaseAlarm(alarmId.intValue(), mo);
    }

    private static synchronized Integer lookup(Map mappings, String key) {
        return (Integer) mappings.get(key);
    }

    private static void raise(int alarmId, Map parameters, boolean secondary, ManagedObject mo,
            String serviceId) {
        String additionalText = "";
        if (parameters != null && parameters.get("additionalText") instanceof StringParameter) {
            additionalText = ((StringParameter) parameters.get("additionalText")).getValue();
        }
        MessageLog.trace(5, AlarmHandler.class, "Raising alarm " + alarmId + (secondary
                ? " (secondary fault)" : "") + " on " + mo);
        AlarmManager.getReporter().raiseAlarm(alarmId, mo, "", additionalText, null, null, false,
                serviceId);
    }
}
