/*
 * Records one slot of the master armament whose PIU has no counterpart in the compared armament,
 * with that PIU's product data and role. HW_ConfigurationVerifier adds it to a subrack's list of
 * slots with no PIU.
 */
package se.elnolia.cello.configurationversion.verify.hwconfiguration;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/** A slot that holds a PIU in the master armament only. */
public class MasterSlotInformation {

  public final int slotNumber;
  public final ProductNumberAndRevision piuProductDataInMaster;
  public final String piuRoleInMaster;

  public MasterSlotInformation(int aSlotNumber, ProductNumberAndRevision aPIU_ProductDataInMaster, String aPIU_RoleInMaster) {
    slotNumber = aSlotNumber;
    piuProductDataInMaster = aPIU_ProductDataInMaster;
    piuRoleInMaster = aPIU_RoleInMaster;
  }

  public String toString() {
    // piuProductDataInMaster must be non-null, because its number and revision are read directly.
    return "slot " + slotNumber + ": " + piuProductDataInMaster.productNumber + " " + piuProductDataInMaster.revision + " (" + piuRoleInMaster + ")";
  }
}
