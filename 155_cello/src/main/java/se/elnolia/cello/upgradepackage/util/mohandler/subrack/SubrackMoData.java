/*
 * Holds a snapshot of one subrack: its operational and administrative product numbers and
 * revisions, its getLocalDistinguishedName value and its prod type reference.
 * SubrackMO_Handler.getSubrackMoDataForAllSubrackMos builds one per subrack. The constructor
 * copies its six arguments into public fields in the same order.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.subrack;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * This class stores data for a Subrack MO:
 * - operationalProductNumber
 * - operationalProductRevision
 * - administrativeProductNumber
 * - administrativeProductRevision
 * - LDN value
 * - reference to the SubrackProdType MO that is related to the Subrack MO
 */
public class SubrackMoData {
  
  public String         operationalProductNumber     = null;
  public String         operationalProductRevision   = null;
  public String         administrativeProductNumber   = null;
  public String         administrativeProductRevision = null;
  public String         ldnValue                      = null;
  /**
   * Holds whatever getSubrackProdTypeRef returned, so it is null for a subrack with no reference.
   */
  public ManagedObject  subrackProdTypeMO             = null;

  public SubrackMoData(String         anOperationalProductNumber,
                       String         anOperationalProductRevision,
                       String         anAdministrativeProductNumber,
                       String         anAdministrativeProductRevision,
                       String         aLdnValue,
                       ManagedObject  aSubrackProdTypeMO
             ) {
    operationalProductNumber     = anOperationalProductNumber;
    operationalProductRevision   = anOperationalProductRevision;
    administrativeProductNumber  = anAdministrativeProductNumber;
    administrativeProductRevision = anAdministrativeProductRevision;
    ldnValue                     = aLdnValue;
    subrackProdTypeMO            = aSubrackProdTypeMO;
  }

  /**
   * Starts each field on its own tab-indented line, including the first, so a list of these prints
   * as readable blocks in the handler's return-value trace.
   */
  public String toString() {
    return "\n\toperationalProductNumber: "     + operationalProductNumber      +
           "\n\toperationalProductRevision: "  + operationalProductRevision    +           
           "\n\tadministrativeProductNumber: " + administrativeProductNumber   +
           "\n\tadministrativeProductRevision: " + administrativeProductRevision   +
           "\n\tLDN value: " + ldnValue +
           "\n\tsubrackProdTypeMO: " + subrackProdTypeMO;
  }
  
} // SubrackMoData
