package se.elnolia.cello.equipment;

import se.elnolia.cello.equipment.mom.PiuDevice;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PiuDevice managed object as its factory, its peers and the framework see it; the channel
 * terminations that run on the device reserve it and make their FROs on its FRO.
 */
public interface PiuDeviceMo extends ManagedObject, PiuDevice, Reservable {

    int getFroId(Coordinator coordinator) throws MoAccessException;
}
