/*
 * Holds the core MP slot numbers of a CV and of the node when neither of the CV's slots equals the
 * node's slot at the same position. Each slot is turned into text through
 * CoreMP_Verifier.asString, so a negative slot reads "none". The getters expose each slot on its
 * own, and toString joins all four.
 */
package se.elnolia.cello.configurationversion.verify.coremp;

/** No core MP of the CV stands where one of the node stands. */
public class CoreMP_NotCompatibleInformation extends CoreMP_CompatibilityInformation {

  /**
   * Stored as passed by the verifier; a negative value means no core MP and is shown as "none".
   */
  private final int mySlotA_InCV;
  private final int mySlotB_InCV;
  private final int mySlotA_InNode;
  private final int mySlotB_InNode;

  public CoreMP_NotCompatibleInformation(int aSlotA_InCV, int aSlotB_InCV, int aSlotA_InNode, int aSlotB_InNode) {
    mySlotA_InCV = aSlotA_InCV;
    mySlotB_InCV = aSlotB_InCV;
    mySlotA_InNode = aSlotA_InNode;
    mySlotB_InNode = aSlotB_InNode;
  }

  public String getIncompatibleSlotA_InCV_AsString() {
    return CoreMP_Verifier.asString(mySlotA_InCV);
  }

  public String getIncompatibleSlotB_InCV_AsString() {
    return CoreMP_Verifier.asString(mySlotB_InCV);
  }

  public String getIncompatibleSlotA_InNode_AsString() {
    return CoreMP_Verifier.asString(mySlotA_InNode);
  }

  public String getIncompatibleSlotB_InNode_AsString() {
    return CoreMP_Verifier.asString(mySlotB_InNode);
  }

  /**
   * Example: CV slots 1 and -1 with node slots 3 and 4 give "Core MP positions not compatible: CV
   * 1, none; node 3, 4".
   */
  public String toString() {
    return "Core MP positions not compatible: CV " + getIncompatibleSlotA_InCV_AsString() + ", " + getIncompatibleSlotB_InCV_AsString() + "; node "
        + getIncompatibleSlotA_InNode_AsString() + ", " + getIncompatibleSlotB_InNode_AsString();
  }
}
