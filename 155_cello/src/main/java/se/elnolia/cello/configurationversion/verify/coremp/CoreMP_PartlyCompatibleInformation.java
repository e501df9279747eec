/*
 * Holds a core MP comparison in which exactly one slot position agrees. It keeps the shared slot
 * and the CV's and the node's values at the other position, and turns each into text through
 * CoreMP_Verifier.asString.
 */
package se.elnolia.cello.configurationversion.verify.coremp;

/** One core MP of the CV stands where one of the node stands (slot A here), the other does not. */
public class CoreMP_PartlyCompatibleInformation extends CoreMP_CompatibilityInformation {

  /**
   * Holds whichever position matched. When only slot B agrees, the verifier passes the B value
   * here and the A values as the incompatible pair. The A and B in these names therefore give
   * roles in this object, not node positions.
   */
  private final int myCompatibleSlotA;
  private final int myIncompatibleSlotB_InCV;
  private final int myIncompatibleSlotB_InNode;

  public CoreMP_PartlyCompatibleInformation(int aCompatibleSlotA, int anIncompatibleSlotB_InCV, int anIncompatibleSlotB_InNode) {
    myCompatibleSlotA = aCompatibleSlotA;
    myIncompatibleSlotB_InCV = anIncompatibleSlotB_InCV;
    myIncompatibleSlotB_InNode = anIncompatibleSlotB_InNode;
  }

  public String getCompatibleSlotA() {
    return CoreMP_Verifier.asString(myCompatibleSlotA);
  }

  public String getIncompatibleSlotB_InCV_AsString() {
    return CoreMP_Verifier.asString(myIncompatibleSlotB_InCV);
  }

  public String getIncompatibleSlotB_InNodeAsString() {
    return CoreMP_Verifier.asString(myIncompatibleSlotB_InNode);
  }

  /**
   * Example: CV slots 2 and 5 with node slots 2 and 7 give "Core MP positions partly compatible:
   * 2; CV 5, node 7".
   */
  public String toString() {
    return "Core MP positions partly compatible: " + getCompatibleSlotA() + "; CV " + getIncompatibleSlotB_InCV_AsString() + ", node "
        + getIncompatibleSlotB_InNodeAsString();
  }
}
