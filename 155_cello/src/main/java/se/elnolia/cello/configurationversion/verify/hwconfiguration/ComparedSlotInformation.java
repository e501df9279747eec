/*
 * Records one slot number together with the product data and role of the PIU found there in both
 * the master and the compared armament. HW_ConfigurationVerifier files each instance as compatible
 * or incompatible, depending on whether the product number and role agree.
 */
package se.elnolia.cello.configurationversion.verify.hwconfiguration;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/** A slot that holds a PIU in both armaments. */
public class ComparedSlotInformation {

  public final int slotNumber;
  public final ProductNumberAndRevision piuProductDataInMaster;
  public final ProductNumberAndRevision piuProductDataInCompared;
  public final String piuRoleInMaster;
  public final String piuRoleInCompared;

  /**
   * The parameters put each role directly after its product data, while the fields are declared
   * with both product data first; arguments must follow the parameter order.
   */
  public ComparedSlotInformation(int aSlotNumber, ProductNumberAndRevision aPIU_ProductDataInMaster, String aPIU_RoleInMaster,
      ProductNumberAndRevision aPIU_ProductDataInCompared, String aPIU_RoleInCompared) {
    slotNumber = aSlotNumber;
    piuProductDataInMaster = aPIU_ProductDataInMaster;
    piuRoleInMaster = aPIU_RoleInMaster;
    piuProductDataInCompared = aPIU_ProductDataInCompared;
    piuRoleInCompared = aPIU_RoleInCompared;
  }

  public String toString() {
    // Reads productNumber and revision of both product data objects directly, so neither may be
    // null. The text has the form "slot 3: <master number> <revision> (<role>) / <compared number>
    // <revision> (<role>)".
    return "slot " + slotNumber + ": " + piuProductDataInMaster.productNumber + " " + piuProductDataInMaster.revision + " (" + piuRoleInMaster
        + ") / " + piuProductDataInCompared.productNumber + " " + piuProductDataInCompared.revision + " (" + piuRoleInCompared + ")";
  }
}
