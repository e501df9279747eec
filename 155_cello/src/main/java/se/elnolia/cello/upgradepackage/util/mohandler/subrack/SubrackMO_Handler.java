/*
 * Reads and updates the Subrack managed objects that MoRepository returns for the type name
 * "Subrack". Every bulk operation starts from getAllSubrackMos, which builds a fresh list on each
 * call. It then walks that list either to collect per-subrack data (product numbers, revisions,
 * getLocalDistinguishedName keys, prod type references) or to change each subrack. The changing
 * methods open one Transaction, pass its Coordinator to every setter, commit once after the last
 * subrack, and roll back on any Throwable. setRelationsBetweenSubrackMosAndSubrackProdTypeMos
 * takes the map built by getAdmProductNumberAndRevisionsForAllSubracks as its fallback source, so
 * that map has to be read first.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.subrack;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SubrackMoSU_Access;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.SubrackDataContainer;
import se.elnolia.cello.upgradepackage.util.mohandler.factory.MO_HandlerFactoryInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype.SubrackProdTypeData;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 *  This class implements operations/methods associated with the Subrack MO
 */

public class SubrackMO_Handler implements SubrackMO_HandlerInterface
{

    //  The constructor for the class 
  public SubrackMO_Handler(
    MO_HandlerFactoryInterface moHandlerFactory
    )
  {

  } // SubrackMO_Handler( theMO_HandlerFactory )
    
  /**
   * Goes up one level from the slot to its parent and casts it. A parent that is not a
   * SubrackMoSU_Access throws ClassCastException here, and this method does not catch it.
   */
  public SubrackMoSU_Access getSubrackMo (SlotMoSU_Access aSlotMo)
  {     
    return (SubrackMoSU_Access)aSlotMo.getParent ();
  }

  /**
   * Finds the subrack holding the slot and returns its getSwitchModuleNumber value. Any Throwable,
   * including a failed cast in getSubrackMo, is traced and rethrown as SubrackMO_HandlerException.
   * That exception carries only the Throwable's toString text, so the stack trace is kept only in
   * the trace log.
   */
  public int getSMN (SlotMoSU_Access aSlotMo) throws SubrackMO_HandlerException
  {
    int smn = 1;
    try {
      SubrackMoSU_Access theSubrackMo = getSubrackMo(aSlotMo);
      smn = theSubrackMo.getSwitchModuleNumber(null);
    } catch (Throwable theThrowable) {
      Trace.error (this.getClass(),"getSMN(SlotMoSU_Access aSlotMo)","Throwable caught.",theThrowable);
      throw new SubrackMO_HandlerException (theThrowable.toString());
    }
    return smn;
  }


  /**
   * Set the subrackProdType for all Subrack MOs to null.
   */
  public void clearAllSubrackProdTypesReferencedBySubrack () throws SubrackMO_HandlerException  
  {
    // Trace.valid guards each debug call so the message string is built only when that level is
    // on. Level 20 is used for entry messages and 21 for returned values throughout the class.
    if (Trace.valid(this.getClass(),20)) {
      Trace.debug(this.getClass(),20,"clearAllSubrackProdTypesReferencedBySubrack()");
    }
    
    SubrackMoSU_Access theSubrackMo = null ;
    Control theTransaction = null;
    try {
      // The subrack list is read before the transaction exists. Every null-ing then goes through
      // one coordinator and a single commit after the loop, and the catch blocks below roll back
      // if any subrack fails.
      Collection theAllSubrackMos = getAllSubrackMos ();
      // Set the Subrack Product TypeMO in each Subrack MO to null.
      theTransaction = Transaction.create();
      Coordinator theCoord = Transaction.getCoordinator(theTransaction);
      Iterator iter = theAllSubrackMos.iterator(); 
      while (iter.hasNext()) {
        theSubrackMo = ((SubrackMoSU_Access)iter.next());
        // Passing null detaches the subrack from its prod type. This is the same setter that
        // setRelationsBetweenSubrackMosAndSubrackProdTypeMos later uses to attach the matched one.
        theSubrackMo.setSubrackProdTypeForSwUpgrade(null,theCoord);
      } // while (iter.hasNext())
      Transaction.commit(theTransaction);
    } catch (SubrackMO_HandlerException theHandlerException) { // a sub method throwed a SubrackMO_HandlerException
      Transaction.rollback(theTransaction);
      throw  theHandlerException;
    } catch (Throwable theThrowable) {
      Trace.error( this.getClass(),"clearAllSubrackProdTypesReferencedBySubrack()","Throwable caught.",theThrowable);
      Transaction.rollback(theTransaction);
      throw new SubrackMO_HandlerException ("Class name: " + this.getClass().getName() + 
                                            "\n\tMethod: " + "clearAllSubrackProdTypesReferencedBySubrack()" + 
                                            "\n\tThrowable caught." +
                                            "\n\tThrowable data: " + theThrowable);

    }
  } // clearAllSubrackProdTypesReferencedBySubrack


  /**
   * Returns a HashMap on the following format:
   *
   *   adm. product number and revision data
   *              ^
   *              |
   *         LDN  |
   */
  public HashMap getAdmProductNumberAndRevisionsForAllSubracks () throws SubrackMO_HandlerException
  {
    if (Trace.valid(this.getClass(),20)) {
      Trace.debug(this.getClass(),20,"getAdmProductNumberAndRevisionsForAllSubracks( )");
    }

    // Keys are getLocalDistinguishedName values; values are ProductNumberAndRevision objects built
    // from the administrative (not operational) number and revision. If two subracks returned the
    // same name, the later put would replace the earlier entry. With no subracks the map is empty.
    HashMap theMapOfAdmprodDataForAllSubrackMos = new HashMap ();
    ProductNumberAndRevision theProductNumberAndRevision = null;
    SubrackMoSU_Access theSubrackMo = null;
    try {
      Collection theSubrackMos = getAllSubrackMos ();
      Iterator iter = theSubrackMos.iterator();
      while (iter.hasNext()) {
        theSubrackMo = (SubrackMoSU_Access)iter.next();
        theProductNumberAndRevision = new ProductNumberAndRevision(theSubrackMo.getAdministrativeProductNumber(null),
                                                                   theSubrackMo.getAdministrativeProductRevision(null)
                                                                  );
        theMapOfAdmprodDataForAllSubrackMos.put (theSubrackMo.getLocalDistinguishedName(),
                                                 theProductNumberAndRevision
                                                );
      } // while (iter.hasNext())
      if (Trace.valid(this.getClass(),21)) {
        Trace.debug(this.getClass(),21,"getSubrackMoDataForAllSubrackMos( )","RETURNS - theMapOfAdmprodDataForAllSubrackMos: " + theMapOfAdmprodDataForAllSubrackMos);
      }
      return theMapOfAdmprodDataForAllSubrackMos;
    } catch (Throwable theThrowable) {
      Trace.error( this.getClass(),"getSubrackMoDataForAllSubrackMos( )","Throwable caught.",theThrowable);
      throw new SubrackMO_HandlerException ("Class name: " + this.getClass().getName() + 
                                            "\n\tMethod: " + "getSubrackMoDataForAllSubrackMos( )" + 
                                            "\n\tThrowable caught." +
                                            "\n\tThrowable data: " + theThrowable);
    }
  } // getAdmProductNumberAndRevisionsForAllSubracks

  
  /**
   * Returns a list rather than a map, so it keeps one entry per subrack even when two share a
   * name, unlike getAdmProductNumberAndRevisionsForAllSubracks.
   */
  public Collection getSubrackMoDataForAllSubrackMos () throws SubrackMO_HandlerException
  {
    if (Trace.valid(this.getClass(),20)) {
      Trace.debug(this.getClass(),20,"getSubrackMoDataForAllSubrackMos( )");
    }

    SubrackMoData theSubrackMoData = null;
    SubrackMoSU_Access theSubrackMo = null;
    // A collection with the product data, LDN and SubrackProdType reference of each Subrack MO.
    Collection theListOfSubrackMoDataForAllSubrackMos = new LinkedList ();

    try {
      Collection theSubrackMos = getAllSubrackMos ();
      Iterator iter = theSubrackMos.iterator();
      while (iter.hasNext()) {
        theSubrackMo = (SubrackMoSU_Access)iter.next();

        // Each entry is a SubrackMoData snapshot of six values read one getter at a time. Entries
        // keep the order given by getAllSubrackMos, and the prod type reference is null for a
        // subrack that has none set.
        theListOfSubrackMoDataForAllSubrackMos.add (new SubrackMoData(theSubrackMo.getOperationalProductNumber(null),
                                                                      theSubrackMo.getOperationalProductRevision(null),
                                                                      theSubrackMo.getAdministrativeProductNumber(null),
                                                                      theSubrackMo.getAdministrativeProductRevision(null),
                                                                      theSubrackMo.getLocalDistinguishedName(),
                                                                      theSubrackMo.getSubrackProdTypeRef(null)
                                                                     )
                                                   );

      } // while (iter.hasNext())
      if (Trace.valid(this.getClass(),21)) {
        Trace.debug(this.getClass(),21,"getSubrackMoDataForAllSubrackMos( )","RETURNS - theListOfSubrackMoDataForAllSubrackMos: " + theListOfSubrackMoDataForAllSubrackMos);
      }
      return theListOfSubrackMoDataForAllSubrackMos;
    } catch (Throwable theThrowable) {
      Trace.error( this.getClass(),"getSubrackMoDataForAllSubrackMos( )","Throwable caught.",theThrowable);
      throw new SubrackMO_HandlerException ("Class name: " + this.getClass().getName() + 
                                            "\n\tMethod: " + "getSubrackMoDataForAllSubrackMos( )" + 
                                            "\n\tThrowable caught." +
                                            "\n\tThrowable data: " + theThrowable);

    }
  } // getSubrackMoDataForAllSubrackMos
  

  /**
   * Get all Subrack Product Type Mos that are referenced by
   * at least one Subrack MO. That is, the referenced Subrack Product Type Mos
   * are used in the system.
   */
  public Collection getAllSubrackProdTypesReferencedBySubrack () throws SubrackMO_HandlerException  
  {
    if (Trace.valid(this.getClass(),20)) {
      Trace.debug(this.getClass(),20,"getAllSubrackProdTypesReferencedBySubrack ()");
    }
    
    SubrackMoSU_Access theSubrackMo = null;
    Collection theReferencedSubrackProdTypeMos = null;

    try {
      Collection theAllSubrackMos = getAllSubrackMos ();
      Iterator iter = theAllSubrackMos.iterator();
      theReferencedSubrackProdTypeMos = new LinkedList ();
      while (iter.hasNext()) {
        theSubrackMo = (SubrackMoSU_Access)iter.next();
        // Only non-null references are kept, but nothing removes repeats. Two subracks pointing at
        // the same prod type add it twice, so the result can hold duplicates. The getter is called
        // twice: once for the test and once for the value.
        if (theSubrackMo.getSubrackProdTypeRef(null) != null) {
          theReferencedSubrackProdTypeMos.add (theSubrackMo.getSubrackProdTypeRef(null));
        }
      } // while (iter.hasNext())
      if (Trace.valid(this.getClass(),21)) {
        Trace.debug(this.getClass(),21,"getAllSubrackProdTypesReferencedBySubrack ()","RETURNS - theReferencedSubrackProdTypeMos: " + theReferencedSubrackProdTypeMos);
      }
      return theReferencedSubrackProdTypeMos;
    } catch (Throwable theThrowable) {
      Trace.error( this.getClass(),"getAllSubrackProdTypesReferencedBySubrack()","Throwable caught.",theThrowable);
      throw new SubrackMO_HandlerException ("Class name: " + this.getClass().getName() + 
                                            "\n\tMethod: " + "getAllSubrackProdTypesReferencedBySubrack()" + 
                                            "\n\tThrowable caught." +
                                            "\n\tThrowable data: " + theThrowable);
    }
  } // getAllSubrackProdTypesReferencedBySubrack


  /**
   * Asks every subrack to refresh its prod type information through one coordinator, committing
   * once after all succeed. Unlike the other bulk methods, it reports failure by returning false
   * after tracing and rolling back. Callers must check the result rather than rely on an
   * exception.
   */
  public boolean updateSubrackWithSubrackProdTypeData ()
    throws SubrackMO_HandlerException
  {
    if (Trace.valid(this.getClass(),20)) {
      Trace.debug(this.getClass(),20,"updateSubrackWithSubrackProdTypeData ()");
    }
    Control theTransaction = null;
    SubrackMoSU_Access theSubrackMo = null;

    try {
      // Create a transaction
      theTransaction = Transaction.create();
      Coordinator theCoordinator = Transaction.getCoordinator(theTransaction);
      // The subrack list is read after the transaction is created, so a failure here is also
      // rolled back and reported as false.
      Collection theSubrackMoList = getAllSubrackMos ();
      Iterator iter2 = theSubrackMoList.iterator();
      while (iter2.hasNext()) {
        theSubrackMo = (SubrackMoSU_Access)iter2.next();
        theSubrackMo.updateSubrackProdTypeInfoSU(theCoordinator);
      } // while (iter2.hasNext())
      Transaction.commit(theTransaction);
      return true;
    } catch (Throwable theThrowable) {
      Trace.error( this.getClass(),"updateSubrackWithSubrackProdTypeData()",
                   "\n\tThrowable caught." +
                   "\n\tThrowable data: " + theThrowable);
      Transaction.rollback(theTransaction);
      return false;
    }
  } // updateSubrackWithSubrackProdTypeData ( )


  /**
   * Links each subrack to a SubrackProdTypeData entry from aSubrackProdTypeMosData by product
   * number and revision, all inside one transaction. Operational values are preferred. When either
   * is missing, the administrative pair from anAdmProductNumberAndRevisionsForAllSubracks, looked
   * up by getLocalDistinguishedName, replaces them. A subrack with no match makes
   * getMatchingSubrackProdTypeData throw. That rolls back the links already staged for earlier
   * subracks in this call and reaches the caller as SubrackMO_HandlerException.
   */
  public void setRelationsBetweenSubrackMosAndSubrackProdTypeMos (Collection aSubrackProdTypeMosData,
                                                                  HashMap    anAdmProductNumberAndRevisionsForAllSubracks
                                                                 ) 
    throws SubrackMO_HandlerException
  {
    if (Trace.valid(this.getClass(),20)) {
      Trace.debug(this.getClass(),20,"setRelationsBetweenSubrackMosAndSubrackProdTypeMos(Collection aSubrackProdTypeMosData, HashMap anAdmProductNumberAndRevisionsForAllSubracks)",
                  "\n\taSubrackProdTypeMosData: " + aSubrackProdTypeMosData +
                  "\n\tanAdmProductNumberAndRevisionsForAllSubracks: " + anAdmProductNumberAndRevisionsForAllSubracks);
    }
    
    Control theTransaction = null;

    String theSubrackProductNumber = null;
    String theSubrackRevision = null;
    SubrackProdTypeData theSubrackProdTypeData = null;
    SubrackMoSU_Access theSubrackMo = null;
    try {
      theTransaction = Transaction.create();
      Coordinator theCoordinator = Transaction.getCoordinator(theTransaction);

      // For each Subrack get the corresponding subrackProdTypeMo and relate the subrack and the matching subrackProdType
      Collection theAllSubrackMos = getAllSubrackMos ();
      Iterator iter = theAllSubrackMos.iterator();
      while (iter.hasNext()) {
        theSubrackMo = (SubrackMoSU_Access)iter.next();

        theSubrackProductNumber = theSubrackMo.getOperationalProductNumber(null);
        theSubrackRevision = theSubrackMo.getOperationalProductRevision(null);

        if (Trace.valid(this.getClass(),20)) {
          Trace.debug(this.getClass(),20,"setRelationsBetweenSubrackMosAndSubrackProdTypeMos(Collection aSubrackProdTypeMosData)",
                      "\n\ttheSubrackProductNumber: " + theSubrackProductNumber +
                      "\n\ttheSubrackRevision: " + theSubrackRevision);
        }
        
        // Null and empty are treated alike, and the fallback replaces both values together even if
        // only one is missing. For example, a subrack with an operational number but an empty
        // revision still switches to the administrative number and revision.
        if (    theSubrackProductNumber == null         
             || theSubrackProductNumber.equals("")
             || theSubrackRevision == null
             || theSubrackRevision.equals("")
           )  {
          // The lookup relies on the key being the same getLocalDistinguishedName value the map
          // was built with. A null map here throws NullPointerException, which the catch turns
          // into rollback and SubrackMO_HandlerException.
          ProductNumberAndRevision theAdmProductNumberAndRevision = (ProductNumberAndRevision)anAdmProductNumberAndRevisionsForAllSubracks.get(theSubrackMo.getLocalDistinguishedName());
          if (theAdmProductNumberAndRevision != null) {
            theSubrackProductNumber = theAdmProductNumberAndRevision.productNumber;
            theSubrackRevision = theAdmProductNumberAndRevision.revision;
          } else {
            // With no administrative entry, both values become empty strings and matching still
            // runs with them.
            Trace.info(this.getClass(),"setRelationsBetweenSubrackMosAndSubrackProdTypeMos(Collection aSubrackProdTypeMosData, HashMap anAdmProductNumberAndRevisionsForAllSubracks)",
                       "No administrative product data found for the subrack (setting adm prod no and rev to empty strings).\n\ttheSubrackMO: " + theSubrackMo);
            theSubrackProductNumber = "";
            theSubrackRevision = "";
          }
          // This info trace is written whenever the fallback path is taken, including after the
          // empty-string case.
          Trace.info(this.getClass(),"setRelationsBetweenSubrackMosAndSubrackProdTypeMos(Collection aSubrackProdTypeMosData, HashMap anAdmProductNumberAndRevisionsForAllSubracks)",
                     "No operational product number and/or revision is available in resource layer (OSA) i.e. the\n"    +
                     "\tadministrative product number and revision for the subrack will be used.\n"     +
                     "\tThe Subrack MO: " + theSubrackMo + "\n"     +
                     "\tThe adm product no: '" + theSubrackProductNumber + "'" + 
                     "\n" +
                     "\tThe adm product revision: '" + theSubrackRevision + "'");
        }

        // Find the matching subrackProdType mo and set the reference in the subrack mo
        theSubrackProdTypeData = getMatchingSubrackProdTypeData (new ProductNumberAndRevision(theSubrackProductNumber,
                                                                                              theSubrackRevision),
                                                                 aSubrackProdTypeMosData
                                                                );

        if (Trace.valid(this.getClass(),20)) {
          Trace.debug(this.getClass(),20,"setRelationsBetweenSubrackMosAndSubrackProdTypeMos(Collection aSubrackProdTypeMosData)",
                      "\n\tBefore setting srpt relation to: " +
                      theSubrackProdTypeData.subrackProdTypeMO);
        }
        // getMatchingSubrackProdTypeData either returns an entry or throws, so subrackProdTypeMO
        // is read without a null check. The link is staged on the coordinator and takes effect
        // only with the commit after the loop.
        theSubrackMo.setSubrackProdTypeForSwUpgrade(theSubrackProdTypeData.subrackProdTypeMO, theCoordinator);
        
        if (Trace.valid(this.getClass(),20)) {
          Trace.debug(this.getClass(),20,"setRelationsBetweenSubrackMosAndSubrackProdTypeMos(Collection aSubrackProdTypeMosData)",
                      "\n\taSubrackProdTypeMosData: " + aSubrackProdTypeMosData);
        }
      } // while (iter.hasNext())
      // Reached only after every subrack has been matched and linked.
      Transaction.commit(theTransaction);
    } catch (Throwable theThrowable) {
      Trace.error( this.getClass(),"setRelationsBetweenSubrackMosAndSubrackProdTypeMos(Collection aSubrackProdTypeMosData)","\n\taSubrackProdTypeMosData: "     + aSubrackProdTypeMosData     + 
                                                                                                                           "\n\tThrowable caught.",
                   theThrowable);
      Transaction.rollback(theTransaction);
      throw new SubrackMO_HandlerException ("Class name: " + this.getClass().getName() + 
                                            "\n\tMethod: " + "setRelationsBetweenSubrackMosAndSubrackProdTypeMos(Collection aSubrackProdTypeMosData)" + 
                                            "\n\taSubrackProdTypeMosData: "     + aSubrackProdTypeMosData     + 
                                            "\n\tThrowable caught." +
                                            "\n\tThrowable data: " + theThrowable);
    }
  } // setRelationsBetweenSubrackMosAndSubrackProdTypeMos (Collection aSubrackProdTypeMosData, HashMap anAdmProductNumberAndRevisionsForAllSubracks) 

  
  /**
   * Searches in three passes over the whole collection, strictest first: exact equals, then
   * equalsShortRevision, then equalsWildcardRevision. Within a pass, the first entry in iteration
   * order wins. For example, with entries [X, Y], where X matches only by short revision and Y
   * matches exactly, Y is returned because pass 1 scans both entries before pass 2 starts.
   */
  private SubrackProdTypeData getMatchingSubrackProdTypeData (ProductNumberAndRevision  aProductNumberAndRevisionOfSubrack,
                                                              Collection                aSubrackProdTypeMosData
                                                             )
    throws SubrackMO_HandlerException 
  {
    if (Trace.valid(this.getClass(),20)) {
      Trace.debug(this.getClass(),20,"getMatchingSubrackProdTypeData (ProductNumberAndRevision aProductNumberAndRevisionOfSubrack, Collection aSubrackProdTypeMosData)",
                  "aProductNumberAndRevisionOfSubrack: " + aProductNumberAndRevisionOfSubrack +
                  "\n\taSubrackProdTypeMosData: " + aSubrackProdTypeMosData);
    }
    
    SubrackProdTypeData theSubrackProdTypeData = null;
    try {
      // 1. Try and find a SubrackProdType MO that matches the subrack with specific revision and exactly the same product number
      Iterator iter = aSubrackProdTypeMosData.iterator();
      while (iter.hasNext()) {
        theSubrackProdTypeData = (SubrackProdTypeData)iter.next();
        // ProductNumberAndRevision.equals compares against the entry's whole stored pair. Passes 2
        // and 3 instead hand over the entry's product number and revision as separate strings.
        if (aProductNumberAndRevisionOfSubrack.equals(theSubrackProdTypeData.productNumberAndRevision)) {
          if (Trace.valid(this.getClass(),21)) {
            Trace.debug(this.getClass(),21,"getMatchingSubrackProdTypeData (ProductNumberAndRevision aProductNumberAndRevisionOfSubrack, Collection aSubrackProdTypeMosData)",
                        "Matches specific revision.\n\tRETURNS - theSubrackProdTypeData: " + theSubrackProdTypeData);
          }
          return theSubrackProdTypeData;
        } // if (aProductNumberAndRevisionOfSubrack.equals(theSubrackProdTypeData.productNumberAndRevision))
      } // while (iter.hasNext()) 
      
      // 2. Try and find a SubrackProdType MO that matches the subrack with short revision and exactly the same product number
      iter = aSubrackProdTypeMosData.iterator();
      while (iter.hasNext()) {
        theSubrackProdTypeData = (SubrackProdTypeData)iter.next();
        if (aProductNumberAndRevisionOfSubrack.equalsShortRevision(theSubrackProdTypeData.productNumberAndRevision.productNumber,
                                                                   theSubrackProdTypeData.productNumberAndRevision.revision)) {
          if (Trace.valid(this.getClass(),21)) {
            Trace.debug(this.getClass(),21,"getMatchingSubrackProdTypeData (ProductNumberAndRevision aProductNumberAndRevisionOfSubrack, Collection aSubrackProdTypeMosData)",
                        "Matches short revision.\n\tRETURNS - theSubrackProdTypeData: " + theSubrackProdTypeData);
          }
          return theSubrackProdTypeData;
        } // if (aProductNumberAndRevisionOfSubrack.equalsShortRevision(theSubrackProdTypeData.productNumberAndRevision,...))
      } // while (iter.hasNext())


      // 3. Try and find a SubrackProdType MO that matches the subrack with wildcard revision and exactly the same product number.
      iter = aSubrackProdTypeMosData.iterator();
      while (iter.hasNext()) {
        theSubrackProdTypeData = (SubrackProdTypeData)iter.next();
        if (aProductNumberAndRevisionOfSubrack.equalsWildcardRevision(theSubrackProdTypeData.productNumberAndRevision.productNumber,
                                                                      theSubrackProdTypeData.productNumberAndRevision.revision)) {
          if (Trace.valid(this.getClass(),21)) {
            Trace.debug(this.getClass(),21,"getMatchingSubrackProdTypeData (ProductNumberAndRevision aProductNumberAndRevisionOfSubrack, Collection aSubrackProdTypeMosData)",
                        "Matches short revision.\n\tRETURNS - theSubrackProdTypeData: " + theSubrackProdTypeData);
          }
          return theSubrackProdTypeData;
        } // if (aProductNumberAndRevisionOfSubrack.equalsWildcardRevision(theSubrackProdTypeData.productNumberAndRevision))
      } // while (iter.hasNext()) 

      // No matching SubrackProdType MO was found, therefore throw an exception 
      // (the upgrade operation will be aborted due to the exception).
      throw new SubrackMO_HandlerException ("Class name: " + this.getClass().getName() + 
                                            "\n\tMethod: " + "getMatchingSubrackProdTypeData (ProductNumberAndRevision aProductNumberAndRevisionOfSubrack, Collection aSubrackProdTypeMosData)" + 
                                            "\n\tNo SubrackProdTypeMo was found that matches the Subrack MO (aborting the upgrade)." + 
                                            "\n\taProductNumberAndRevisionOfSubrack: " + aProductNumberAndRevisionOfSubrack + 
                                            "\n\taSubrackProdTypeMosData: " + aSubrackProdTypeMosData);
    } catch (Throwable theThrowable) {
      Trace.error( this.getClass(),"getMatchingSubrackProdTypeData (ProductNumberAndRevision aProductNumberAndRevisionOfSubrack, Collection aSubrackProdTypeMosData)",
                  "aProductNumberAndRevisionOfSubrack: " + aProductNumberAndRevisionOfSubrack +
                  "\n\taSubrackProdTypeMosData: " + aSubrackProdTypeMosData +
                  "\n\tThrowable caught.",
                   theThrowable);
      throw new SubrackMO_HandlerException ("Class name: " + this.getClass().getName() + 
                                            "\n\tMethod: " + "getMatchingSubrackProdTypeData (ProductNumberAndRevision aProductNumberAndRevisionOfSubrack, Collection aSubrackProdTypeMosData)" + 
                                            "\n\taProductNumberAndRevisionOfSubrack: " + aProductNumberAndRevisionOfSubrack + 
                                            "\n\taSubrackProdTypeMosData: "     + aSubrackProdTypeMosData     + 
                                            "\n\tThrowable caught." +
                                            "\n\tThrowable data: " + theThrowable);
    }
  } // private SubrackProdTypeData getMatchingSubrackProdTypeData ( ... )

  // The method iterates over all Subrack MOs and stores the vital information in a SubrackDataContainer
  public Collection getAllSubrackDataContainers ()
    throws SubrackMO_HandlerException 
  {
    if (Trace.valid(this.getClass(),20)) {
      Trace.debug(this.getClass(),20,"getAllSubrackDataContainers ()");
    }

    // Get the subrackMOs
    Collection theSubrackMos = getAllSubrackMos ();
    Collection theSubrackDataContainers = new LinkedList();

    // There is no try in this method. An exception from the SubrackDataContainer constructor
    // reaches the caller unwrapped, while getAllSubrackMos failures already arrive as
    // SubrackMO_HandlerException.
    Iterator iter = theSubrackMos.iterator();
    SubrackMoSU_Access theSubrackMo = null;
    while (iter.hasNext()) {
      theSubrackMo = (SubrackMoSU_Access)iter.next();
      // One container is built from each live subrack object, in list order.
      theSubrackDataContainers.add( new SubrackDataContainer(theSubrackMo));
    } // while (iter.hasNext()) 
    return theSubrackDataContainers;
  } // getAllSubrackDataContainers ()


  /**
   * Get all subrack Mos.
   */
  public Collection getAllSubrackMos () throws SubrackMO_HandlerException
  {
    if (Trace.valid(this.getClass(),20)) {
      Trace.debug(this.getClass(),20,"getAllSubrackMos ()");
    }
    
    MoIterator  theMoIter = null;
    Collection  theSubrackMOs = null;
    try {
      // Every call queries the repository again and builds a new LinkedList, so each caller gets
      // its own list. A null iterator is treated as no subracks.
      theMoIter = MoRepository.instance().lookupType("Subrack");
      theSubrackMOs = new LinkedList ();
      if (theMoIter != null) {
        while (theMoIter.hasMoreElements()) {
          // Each element is cast as it is added. One object of another class raises
          // ClassCastException, and the catch below then returns an empty list, dropping any
          // subracks already collected.
          theSubrackMOs.add ((SubrackMoSU_Access)theMoIter.nextMo());
        } // while (theMoIter.hasMoreElements())
      } // if (theMoIter != null)
      if (Trace.valid(this.getClass(),21)) {
        Trace.debug(this.getClass(),21,"getAllSubrackMos ()","RETURNS - theSubrackMOs: " + theSubrackMOs);
      }
      return theSubrackMOs;
    } catch (NoClassDefFoundError theNoClassDefFoundError) {
      if (Trace.valid(this.getClass(),21)) {
        Trace.debug(this.getClass(),21,"getAllSubrackMos ()","The Subrack MO(s) are not of type SubrackMoSU_Access2\n\tRETURNS - theSubrackMOs: []");
      }
      return new LinkedList();
    } catch (ClassCastException theClassCastException) {
      if (Trace.valid(this.getClass(),21)) {
        Trace.debug(this.getClass(),21,"getAllSubrackMos ()","The Subrack MO(s) are not of type SubrackMoSU_Access2 (class cast...)\n\tRETURNS - theSubrackMOs: []");
      }
      return new LinkedList();
    } catch (Throwable theThrowable) {
      // Any other Throwable is traced and wrapped, so callers see only SubrackMO_HandlerException.
      Trace.error( this.getClass(),"getAllSubrackMos()","Throwable caught.",theThrowable);
      throw new SubrackMO_HandlerException ("Class name: " + this.getClass().getName() + 
                                            "\n\tMethod: " + "getAllSubrackMos()" + 
                                            "\n\tThrowable caught." +
                                            "\n\tThrowable data: " + theThrowable);
    }
  } // getAllSubrackMos

}
