package se.elnolia.cello.configurationversion.verify.hwconfiguration;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The slots of one subrack (SMN) of the master armament, by how they compare with the other
 * armament: PIUs with no PIU in that slot there (MasterSlotInformation), PIUs unlike and PIUs like
 * the one there (ComparedSlotInformation: same product number and role).
 */
public class SubrackInformation {

  public final int smn;

  private final Collection mySlotsWithNoPIUs = new LinkedList();
  private final Collection mySlotsWithIncompatiblePIUs = new LinkedList();
  private final Collection mySlotsWithCompatiblePIUs = new LinkedList();

  public SubrackInformation(int anSMN) {
    smn = anSMN;
  }

  public Collection getSlotsWithNoPIUs() {
    return mySlotsWithNoPIUs;
  }

  public Collection getSlotsWithIncompatiblePIUs() {
    return mySlotsWithIncompatiblePIUs;
  }

  public Collection getSlotsWithCompatiblePIUs() {
    return mySlotsWithCompatiblePIUs;
  }

  public String toString() {
    return "SMN " + smn + ": no PIU " + mySlotsWithNoPIUs + ", incompatible " + mySlotsWithIncompatiblePIUs + ", compatible " + mySlotsWithCompatiblePIUs;
  }
}
