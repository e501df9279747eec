package se.elnolia.cello.emas.sm.services;

import se.elnolia.cello.support.mgr.AttributeBuffer;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * Names a Slot MO by the positions of its subrack and its own id.
 */
public class SlotNameFactory {

  /**
   * @param aSlot a Slot MO, child of a Subrack
   * @return cabinetPosition-subrackPosition-slotId
   */
  public static String getSlotName(MOProxy aSlot) throws CSException
  {
    String[] attributes = {"cabinetPosition", "subrackPosition"};
    Object[] values = aSlot.getParent().getAttributes(attributes);
    AttributeBuffer buffer = new AttributeBuffer(attributes, values);
    return buffer.getAttribute("cabinetPosition") + "-"
      + buffer.getAttribute("subrackPosition") + "-" + aSlot.getId();
  }
}
