/*
 * Defines the Mtp3bSlAnsi managed-object type: its model interface plus ManagedObject, the names
 * of its performance counters, and one extra counter getter read under a Coordinator.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.ss7.mom.Mtp3bSlAnsi;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp3bSlAnsiMo extends ManagedObject, Mtp3bSlAnsi {

  /**
   * Registration key used by Mtp3bSlAnsiMoFactory.
   */
  public static final String TYPE = "Mtp3bSlAnsi";

  String PM_NO_OF_AALINSERVICEIND = "pmNoOfAALINServiceInd";
  String PM_NO_OF_LOCALLINKCONGESTREC = "pmNoOfLocalLinkCongestRec";
  String PM_NO_OF_LOCALLINKCONGESTCEASEREC = "pmNoOfLocalLinkCongestCeaseRec";
  String PM_NO_OF_RECUSERDATA = "pmNoOfRecUserData";
  String PM_NO_OF_SENTUSERDATA = "pmNoOfSentUserData";

  int getPmNoOfAALOutInd(Coordinator coordinator) throws MoAccessException;
}
