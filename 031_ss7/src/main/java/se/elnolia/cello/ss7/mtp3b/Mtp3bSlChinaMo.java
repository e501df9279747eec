/*
 * Defines the Mtp3bSlChina managed-object type: its model interface plus ManagedObject, the names
 * of its performance counters, and a getter for pmNoOfAALINServiceInd read under a Coordinator.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.ss7.mom.Mtp3bSlChina;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp3bSlChinaMo extends ManagedObject, Mtp3bSlChina {

  /**
   * Registration key used by Mtp3bSlChinaMoFactory.
   */
  public static final String TYPE = "Mtp3bSlChina";

  /**
   * These counter names are the same strings as in Mtp3bSlAnsiMo.
   */
  String PM_NO_OF_AALINSERVICEIND = "pmNoOfAALINServiceInd";
  String PM_NO_OF_LOCALLINKCONGESTREC = "pmNoOfLocalLinkCongestRec";
  String PM_NO_OF_LOCALLINKCONGESTCEASEREC = "pmNoOfLocalLinkCongestCeaseRec";
  String PM_NO_OF_RECUSERDATA = "pmNoOfRecUserData";
  String PM_NO_OF_SENTUSERDATA = "pmNoOfSentUserData";

  int getPmNoOfAALINServiceInd(Coordinator coordinator) throws MoAccessException;

}
