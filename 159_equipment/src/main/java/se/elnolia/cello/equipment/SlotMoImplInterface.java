package se.elnolia.cello.equipment;

import se.elnolia.cello.common.fropxy.MoEventable;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.productinventory.HardwareProductData;

/**
 * The Slot MO as SlotMoImpl implements it: the internal view, the SW upgrade's view, reservable
 * by the MOs that use the slot, the receiver of the slot FRO's notifications, and the hardware of the product inventory.
 */
public interface SlotMoImplInterface extends SlotMoInternal, SlotMoSU_Access, Reservable, MoEventable,
        HardwareProductData {
}
