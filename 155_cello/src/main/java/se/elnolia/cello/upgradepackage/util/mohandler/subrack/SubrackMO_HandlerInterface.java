package se.elnolia.cello.upgradepackage.util.mohandler.subrack;

import java.util.Collection;
import java.util.HashMap;

import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SubrackMoSU_Access;

/**
 * Operations on Subrack MOs, and on their links to SubrackProdType MOs, that are used during a
 * software upgrade.
 */
public interface SubrackMO_HandlerInterface
{

  /**
   *  Method providing direct access to the Subrack MO, from a slot MO
   *
   *  @param aSlotMo
   *         reference to a slot MO
   *
   *  @return SubrackMoSU_Access
   *         reference to the subrack MO containing the slot MO
   */
  SubrackMoSU_Access getSubrackMo(
    SlotMoSU_Access aSlotMo);

  /**
   *  This method returns the switch module number for the subrack containing the slot MO
   *
   *  @return int
   *         the switch module number for the subrack
   */
  int getSMN (SlotMoSU_Access  aSlotMo) 
    throws SubrackMO_HandlerException;


  /**
   * Set the subrackProdType for all Subrack MOs to null.
   */
  void clearAllSubrackProdTypesReferencedBySubrack () 
    throws SubrackMO_HandlerException ;


  /**
   * Map from Subrack LDN to that subrack's administrative product number and revision, meant to be
   * passed to setRelationsBetweenSubrackMosAndSubrackProdTypeMos.
   */
  public  HashMap getAdmProductNumberAndRevisionsForAllSubracks () 
    throws  SubrackMO_HandlerException;

  
  /**
   * Returns an empty collection, not an exception, when no Subrack MOs exist or they are not of
   * the expected access type.
   */
  public  Collection getAllSubrackMos () 
    throws  SubrackMO_HandlerException;

  
  public  Collection getSubrackMoDataForAllSubrackMos () 
    throws  SubrackMO_HandlerException;

  
  /**
   * Get all Subrack Product Type Mos that are referenced by
   * at least one Subrack MO. That is, the referenced Subrack Product Type Mos
   * are used in the system.
   */
  public Collection getAllSubrackProdTypesReferencedBySubrack () 
    throws SubrackMO_HandlerException ;


  /**
   * Match Subrack MOs to the Subrack Product Type MOs that have persistent values that are equal to
   * one or more Subrack MOs.
   */
  public void  setRelationsBetweenSubrackMosAndSubrackProdTypeMos (Collection aTempSubrackProdTypeMos,
                                                                   HashMap    anAdmProductNumberAndRevisionsForAllSubracks
                                                                  ) 
    throws SubrackMO_HandlerException ;


  // The method iterates over all Subrack MOs and stores the vital information in a SubrackDataContainer
  public Collection getAllSubrackDataContainers ()
    throws SubrackMO_HandlerException;

    /**
     * Returns false instead of throwing when the update fails; all subracks are then rolled back.
     */
    public boolean updateSubrackWithSubrackProdTypeData ()
      throws SubrackMO_HandlerException ;

} // public interface SubrackMO_HandlerInterface
