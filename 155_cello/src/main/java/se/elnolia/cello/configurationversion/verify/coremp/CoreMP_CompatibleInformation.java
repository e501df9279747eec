package se.elnolia.cello.configurationversion.verify.coremp;

/** The core MPs of the CV stand where those of the node stand. */
public class CoreMP_CompatibleInformation extends CoreMP_CompatibilityInformation {

  private final int mySlotA;
  private final int mySlotB;

  public CoreMP_CompatibleInformation(int aSlotA, int aSlotB) {
    mySlotA = aSlotA;
    mySlotB = aSlotB;
  }

  public String toString() {
    return "Core MP positions compatible: " + CoreMP_Verifier.asString(mySlotA) + ", " + CoreMP_Verifier.asString(mySlotB);
  }
}
