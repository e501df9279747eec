package se.elnolia.cello.emas.sm.services;

import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * Names a Fan MO the way Slot MOs are named: by the positions of its
 * subrack and its own id.
 */
public class FanNameFactory {

  /**
   * @param aFan a Fan MO, child of a Subrack
   * @return cabinetPosition-subrackPosition-fanId
   */
  public static String getFanName(MOProxy aFan) throws CSException
  {
    return SlotNameFactory.getSlotName(aFan);
  }
}
