package se.elnolia.cello.iptransport;

import se.elnolia.cello.faultmanagement.AlarmManager;

/**
 * The alarm definitions of the IP transport MOs, loaded by IpTransportMgr.init. No alarm of
 * these MOs (id, name, event type, probable cause, severity) is given anywhere in this program,
 * so none is registered.
 */
public class GeneratedAlarmDefinitions {

    public static void init(AlarmManager.DefinitionRepository repository) {
    }
}
