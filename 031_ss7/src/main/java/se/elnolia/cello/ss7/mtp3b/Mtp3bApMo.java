/*
 * Joins the Mtp3bAp model interface, the ManagedObject contract and external reservation into one
 * type, and names its attributes.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.Mtp3bAp;

public interface Mtp3bApMo extends ManagedObject, Mtp3bAp, Mtp3bApMaoi {
  /**
   * Key under which Mtp3bApMoFactory registers itself with MoFactoryMgr.
   */
  String TYPE = "Mtp3bAp";
  // Attributes
  String MTP3BAPID = "Mtp3bApId";
  String M3UA_LOCAL_AS_REF = "m3uaLocalAsRef";
  String ROUTESETID = "routeSetId";
  String SERVICEIND = "serviceInd";
  String PMNOOFADJACENTSPNOTACCESSIBLE = "pmNoOfAdjacentSPNotAccessible";
  String PMNOOFUSERPARTUNAVAILREC = "pmNoOfUserPartUnavailRec";

}
