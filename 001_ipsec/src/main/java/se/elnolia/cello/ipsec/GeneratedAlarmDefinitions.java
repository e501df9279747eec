/*
 * Registers the IPsec alarm and event definitions with the fault-management repository so that
 * alarms can later be raised by number. IpSecMgr.init calls init once at startup with
 * AlarmManager's repository. Each definition is keyed by one of the int constants declared at the
 * bottom, whose values equal the numbers in their names.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.faultmanagement.AlarmManager;

public class GeneratedAlarmDefinitions {

    public static void init(AlarmManager.DefinitionRepository repository) {
        // Each alarm registration pairs a constant with a display name and three more string
        // values, which are passed through as written. The constants are static final, so they
        // already hold their values when init runs.
        repository.registerAlarmDef(
                ALARM_IKE_PEER_NOT_REACHABLE_204,
                "IKE Peer Not Reachable",
                "x1",
                "14",
                "3"
        );
        repository.registerAlarmDef(
                ALARM_IPSEC_CERTIFICATE_EXPIRY_206,
                "IPsec Certificate Expiry",
                "x1",
                "307",
                "5"
        );
        repository.registerAlarmDef(
                ALARM_IPSEC_CERTIFICATE_FAULT_207,
                "IPsec Certificate Fault",
                "x1",
                "307",
                "3"
        );
        repository.registerAlarmDef(
                ALARM_LICENSE_KEY_FOR_FEATURE_MISSING_235,
                "License Key for Feature Missing",
                "x4",
                "307",
                "3"
        );
        // Events register with only a number and a name, unlike the alarms above.
        repository.registerEventDef(EVENT_IKE_SA_NEGOTIATION_88, "IKE SA negotiation");
    }

    /**
     * Alarm: IKE Peer Not Reachable (204).
     */
    public static final int ALARM_IKE_PEER_NOT_REACHABLE_204 = 204;

    /**
     * Alarm: IPsec Certificate Expiry (206).
     */
    public static final int ALARM_IPSEC_CERTIFICATE_EXPIRY_206 = 206;

    /**
     * Alarm: IPsec Certificate Fault (207).
     */
    public static final int ALARM_IPSEC_CERTIFICATE_FAULT_207 = 207;

    /**
     * Alarm: License Key for Feature Missing (235).
     */
    public static final int ALARM_LICENSE_KEY_FOR_FEATURE_MISSING_235 = 235;

    /**
     * Event: IKE SA negotiation (88).
     */
    public static final int EVENT_IKE_SA_NEGOTIATION_88 = 88;
}
