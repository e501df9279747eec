package se.elnolia.cello.configurationversion.verify.hwconfiguration;

import java.util.Iterator;

import se.elnolia.cello.su.froproxy.cv.interfaces.CV_ArmamentInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/**
 * Compares the hardware of one armament (the master) with another, subrack by subrack: a subrack
 * of the master that the other has no PIU in is not matching, with all its PIUs as slots with no
 * PIU; in a matching subrack each PIU of the master is compared with the PIU in the same slot of
 * the other (like when product number and role are equal).
 */
public class HW_ConfigurationVerifier {

  public HW_ConfigurationDiffInformation getHardwareCompatibilityInfo(CV_ArmamentInformation aMaster, CV_ArmamentInformation aCompared) {
    HW_ConfigurationDiffInformation theDiff = new HW_ConfigurationDiffInformation();
    for (Iterator s = aMaster.getSubrackNumbers().iterator(); s.hasNext();) {
      int theSMN = ((Integer) s.next()).intValue();
      SubrackInformation theSubrack = new SubrackInformation(theSMN);
      boolean theIsMatching = aCompared.getSubrackNumbers().contains(Integer.valueOf(theSMN));
      for (Iterator p = aMaster.getPIUs(theSMN).iterator(); p.hasNext();) {
        CV_ArmamentInformation.PIU thePIU = (CV_ArmamentInformation.PIU) p.next();
        CV_ArmamentInformation.PIU theOther = theIsMatching ? find(aCompared, theSMN, thePIU.slot) : null;
        ProductNumberAndRevision theProductData = new ProductNumberAndRevision(thePIU.productNumber, thePIU.revision);
        if (theOther == null) {
          theSubrack.getSlotsWithNoPIUs().add(new MasterSlotInformation(thePIU.slot, theProductData, thePIU.role));
        } else {
          ComparedSlotInformation theSlot = new ComparedSlotInformation(thePIU.slot, theProductData, thePIU.role,
              new ProductNumberAndRevision(theOther.productNumber, theOther.revision), theOther.role);
          if (thePIU.productNumber.equals(theOther.productNumber) && thePIU.role.equals(theOther.role)) {
            theSubrack.getSlotsWithCompatiblePIUs().add(theSlot);
          } else {
            theSubrack.getSlotsWithIncompatiblePIUs().add(theSlot);
          }
        }
      }
      (theIsMatching ? theDiff.matchingSubracks : theDiff.notMatchingSubracks).add(theSubrack);
    }
    return theDiff;
  }

  private static CV_ArmamentInformation.PIU find(CV_ArmamentInformation anArmament, int anSMN, int aSlot) {
    for (Iterator it = anArmament.getPIUs(anSMN).iterator(); it.hasNext();) {
      CV_ArmamentInformation.PIU thePIU = (CV_ArmamentInformation.PIU) it.next();
      if (thePIU.slot == aSlot) {
        return thePIU;
      }
    }
    return null;
  }
}
