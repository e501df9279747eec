package se.elnolia.cello.spu;

import se.elnolia.cello.faultmanagement.AlarmManager;

/**
 * The alarm definitions of the Spu and Spm MOs, loaded by SpuMgr.init. No SPU alarm (id, name,
 * event type, probable cause, severity) is given anywhere in this program, so none is registered.
 */
public class GeneratedAlarmDefinitions {

    public static void init(AlarmManager.DefinitionRepository repository) {
    }
}
