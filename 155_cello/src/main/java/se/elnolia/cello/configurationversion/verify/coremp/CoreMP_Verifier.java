package se.elnolia.cello.configurationversion.verify.coremp;

import se.elnolia.cello.su.froproxy.cv.interfaces.CV_ArmamentInformation;

/**
 * Compares the core MP positions of a CV with those of the node: both slots alike is compatible,
 * one alike (taken as slot A of the result) partly compatible, none not compatible.
 */
public class CoreMP_Verifier {

  public CoreMP_CompatibilityInformation getCoreMP_Compatibility(CV_ArmamentInformation aCV_Armament, CV_ArmamentInformation aNodeArmament) {
    int theCV_A = aCV_Armament.coreMP_SlotA;
    int theCV_B = aCV_Armament.coreMP_SlotB;
    int theNodeA = aNodeArmament.coreMP_SlotA;
    int theNodeB = aNodeArmament.coreMP_SlotB;
    if (theCV_A == theNodeA && theCV_B == theNodeB) {
      return new CoreMP_CompatibleInformation(theCV_A, theCV_B);
    }
    if (theCV_A == theNodeA) {
      return new CoreMP_PartlyCompatibleInformation(theCV_A, theCV_B, theNodeB);
    }
    if (theCV_B == theNodeB) {
      return new CoreMP_PartlyCompatibleInformation(theCV_B, theCV_A, theNodeA);
    }
    return new CoreMP_NotCompatibleInformation(theCV_A, theCV_B, theNodeA, theNodeB);
  }

  static String asString(int aSlot) {
    return aSlot < 0 ? "none" : Integer.toString(aSlot);
  }
}
