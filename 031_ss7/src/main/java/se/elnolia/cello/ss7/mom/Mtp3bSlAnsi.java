/*
 * Declares the managed-object contract for Mtp3bSlAnsi: attribute-name constants, typed accessors
 * and five action methods, each taking a caller-supplied Coordinator and throwing
 * MoAccessException on failure. userLabel is the only writable attribute; the states, tpId,
 * signLinkCode, autoStartLink and every pm counter are read-only through this interface. Link
 * control goes through the action methods, which return nothing, so a caller learns of failure
 * only from the exception.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp3bSlAnsi {

  /**
   * Holds the interface's simple name as text; a mismatch would separate the string from the type
   * it names.
   */
  public static final String TYPE_NAME = "Mtp3bSlAnsi";

  /***********************************************************
   * ATTRIBUTES
   ***********************************************************/

  final String MTP3B_SL_ANSI_ID         = "Mtp3bSlAnsiId";

  final String USER_LABEL               = "userLabel";
  /**
   * The length bounds are declared but not checked here, so setUserLabel implementations must
   * reject anything longer than 128 characters; the empty default meets the minimum of 0.
   */
  final int    USER_LABEL_MAX_LENGTH    = 128;
  final int    USER_LABEL_MIN_LENGTH    = 0;
  final String USER_LABEL_DEFAULT       = "";

  final String OPERATIONAL_STATE        = "operationalState";

  final String AVAILABILITY_STATUS      = "availabilityStatus";

  /**
   * tpId comes back as a ManagedObject reference, with no setter declared.
   */
  final String TP_ID                    = "tpId";

  /**
   * linkState, usageState and proceduralState are each exposed as int through getters only.
   */
  final String LINK_STATE               = "linkState";

  final String USAGE_STATE              = "usageState";

  final String SIGN_LINK_CODE           = "signLinkCode";
  /**
   * signLinkCode is bounded by 0 and 15 but has only a getter, so these constants serve for
   * checking values read back.
   */
  final int    SIGN_LINK_CODE_MIN       = 0;
  final int    SIGN_LINK_CODE_MAX       = 15;

  final String PROCEDURAL_STATE         = "proceduralState";

  final String AUTO_START_LINK          = "autoStartLink";
  /**
   * autoStartLink defaults to true, yet with only getAutoStartLink declared the default cannot be
   * changed through this interface.
   */
  final boolean AUTO_START_LINK_DEFAULT = true;
  
  /**
   * These pm attribute names match those of Mtp3bSlChina, so code keyed on the strings works for
   * both link types.
   */
  final String PM_NO_OF_AALINSERVICE_IND = "pmNoOfAALINServiceInd";

  final String PM_NO_OF_AALOUTIND       = "pmNoOfAALOUTInd";

  final String PM_NO_OF_CBDSENT         = "pmNoOfCBDSent";

  final String PM_NO_OF_COOXCOSENT      = "pmNoOfCOOXCOSent";

  final String  PM_NO_OF_LOCAL_LINK_CONGEST_CEASE_REC = "pmNoOfLocalLinkCongestCeaseRec";

  final String  PM_NO_OF_LOCAL_LINK_CONGEST_REC  = "pmNoOfLocalLinkCongestRec";

  /**
   * Every pm counter is returned as int, so no count above 2147483647 can be reported.
   */
  final String PM_NO_OF_MSUREC          = "pmNoOfMSURec";

  final String PM_NO_OF_MSUSENT         = "pmNoOfMSUSent";

  final String PM_NO_OF_REC_USER_DATA   = "pmNoOfRecUserData";

  final String PM_NO_OF_SENT_USER_DATA  = "pmNoOfSentUserData";

  /***********************************************************
   * GETTER UTILITY
   ***********************************************************/

  public String getUserLabel(Coordinator coordinator)
         throws MoAccessException;

  public void setUserLabel(String userLabel,Coordinator coordinator)
         throws MoAccessException;

  public int getOperationalState(Coordinator coordinator)
         throws MoAccessException;

  public int getAvailabilityStatus(Coordinator coordinator)
         throws MoAccessException;

  public ManagedObject getTpId(Coordinator coordinator)
         throws MoAccessException;

  public int getLinkState(Coordinator coordinator)
         throws MoAccessException;

  public int getUsageState(Coordinator coordinator)
         throws MoAccessException;

  public int getSignLinkCode(Coordinator coordinator)
         throws MoAccessException;

  public int getProceduralState(Coordinator coordinator)
         throws MoAccessException;

  public boolean getAutoStartLink(Coordinator coordinator)
         throws MoAccessException;

  public int getPmNoOfAALINServiceInd(Coordinator coordinator)
         throws MoAccessException;

  public int getPmNoOfAALOUTInd(Coordinator coordinator)
         throws MoAccessException;

  public int getPmNoOfCBDSent(Coordinator coordinator)
         throws MoAccessException;

  public int getPmNoOfCOOXCOSent(Coordinator coordinator)
         throws MoAccessException;

  public int getPmNoOfLocalLinkCongestCeaseRec(Coordinator coordinator)
         throws MoAccessException;

  public int getPmNoOfLocalLinkCongestRec(Coordinator coordinator)
         throws MoAccessException;

  public int getPmNoOfMSURec(Coordinator coordinator)
         throws MoAccessException;

  public int getPmNoOfMSUSent(Coordinator coordinator)
         throws MoAccessException;

  public int getPmNoOfRecUserData(Coordinator coordinator)
         throws MoAccessException;

  public int getPmNoOfSentUserData(Coordinator coordinator)
         throws MoAccessException;
  /**
   * Each action is void, and the interface fixes no order among them; any required sequence, such
   * as activating before inhibiting, must come from the implementation.
   */
  public void actionDeactivate(Coordinator coordinator)
         throws MoAccessException;

  public void actionActivate(Coordinator coordinator)
         throws MoAccessException;

  /**
   * Declared alongside actionActivate and takes the same Coordinator; the interface does not say
   * how the two differ.
   */
  public void actionEmergencyActivate(Coordinator coordinator)
         throws MoAccessException;  

  public void actionLocalInhibit(Coordinator coordinator)
         throws MoAccessException;

  /**
   * Pairs by name with actionLocalInhibit, but the interface itself keeps no state linking the two
   * calls.
   */
  public void actionLocalUninhibit(Coordinator coordinator)
         throws MoAccessException;

}
