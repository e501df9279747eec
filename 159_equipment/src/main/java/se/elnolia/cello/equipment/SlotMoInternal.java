package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Slot MO as the MOs on its boards see it (SlotMoImpl): the ASCI port of the slot.
 */
public interface SlotMoInternal extends SlotMo {

    int getAsciPortNumber(Coordinator context) throws MoAccessException;
}
