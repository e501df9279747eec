package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.equipment.eqaccess.PIU_OperStateListenerAccessInterface;

/**
 * Subscription of software upgrade for the operational state changes of a PlugInUnit MO.
 */
public interface PlugInUnitMoSU_Access2 {

    public void subscribeForOperStateAVCs(PIU_OperStateListenerAccessInterface aListener);

    public void unSubscribeForOperStateAVCs(PIU_OperStateListenerAccessInterface aListener);
}
