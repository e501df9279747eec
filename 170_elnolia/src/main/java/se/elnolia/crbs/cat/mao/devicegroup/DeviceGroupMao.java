package se.elnolia.crbs.cat.mao.devicegroup;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * The DeviceGroup MO: whether it follows its parent's positionRef by attribute value changes.
 */
public interface DeviceGroupMao extends ManagedObject {

    void setSubscribingAvc(boolean subscribingAvc);

    boolean getSubscribingAvc();
}
