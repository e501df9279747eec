/*
 * Declares the managed-object contract for Mtp3bSlChina: attribute-name constants, typed accessors
 * and five link actions, each run under a caller-supplied Coordinator and throwing
 * MoAccessException on failure. It carries the same attribute strings as Mtp3bSlAnsi and adds
 * prioBeforeSio, which can be read and written, so it has two writable attributes, userLabel and
 * prioBeforeSio. States, tpId, signLinkCode, autoStartLink and all pm counters are read-only here,
 * and the void actions report failure only by exception.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp3bSlChina { 

  /**
   * Holds the interface's simple name as text, so the two must stay equal.
   */
  public static final String TYPE_NAME = "Mtp3bSlChina";

  /***********************************************************
   * ATTRIBUTES
   ***********************************************************/

  String     MTP3B_SL_CHINA_ID         = "Mtp3bSlChinaId";

  final String     USER_LABEL                = "userLabel";
  /**
   * Only declared here; setUserLabel implementations must enforce the 0 to 128 range themselves.
   * The empty default sits at the minimum and is valid.
   */
  final int        USER_LABEL_MAX_LENGTH     = 128;
  final int        USER_LABEL_MIN_LENGTH     = 0;
  final String     USER_LABEL_DEFAULT        = "";

  final String     OPERATIONAL_STATE         = "operationalState";

  final String     AVAILABILITY_STATUS       = "availabilityStatus";

  final String     AUTO_START_LINK           = "autoStartLink";
  /**
   * Defaults to true but is read-only here, since only getAutoStartLink is declared.
   */
  final boolean    AUTO_START_LINK_DEFAULT = true;

  final String     LINK_STATE                = "linkState";

  final String     PRIO_BEFORE_SIO           = "prioBeforeSio";
  /**
   * Defaults to false and, unlike autoStartLink, can be changed through setPrioBeforeSio.
   */
  final boolean    PRIO_BEFORE_SIO_DEFAULT = false;

  /**
   * proceduralState, linkState and usageState are each returned as int through getters only.
   */
  final String     PROCEDURAL_STATE          ="proceduralState";

  final String     SIGN_LINK_CODE            = "signLinkCode";
  /**
   * signLinkCode has bounds 0 and 15 but no setter, so the bounds can only be checked against
   * values read back.
   */
  final int        SIGN_LINK_CODE_MIN        = 0;
  final int        SIGN_LINK_CODE_MAX        = 15;

  /**
   * tpId is returned as a ManagedObject reference and cannot be set through this interface.
   */
  final String     TP_ID                     = "tpId";

  final String     USAGE_STATE               = "usageState";

  /**
   * These pm attribute strings equal those in Mtp3bSlAnsi, so a class implementing both interfaces
   * must qualify them to avoid ambiguous field references.
   */
  final String     PM_NO_OF_AALINSERVICE_IND  = "pmNoOfAALINServiceInd";

  final String     PM_NO_OF_AALOUTIND         = "pmNoOfAALOUTInd";

  final String     PM_NO_OF_CBDSENT           = "pmNoOfCBDSent";

  final String     PM_NO_OF_COOXCOSENT        = "pmNoOfCOOXCOSent";

  final String     PM_NO_OF_LOCAL_LINK_CONGEST_CEASE_REC = "pmNoOfLocalLinkCongestCeaseRec";

  final String     PM_NO_OF_LOCAL_LINK_CONGEST_REC  = "pmNoOfLocalLinkCongestRec";

  /**
   * Every pm counter is read as int, which caps any reported count at 2147483647.
   */
  final String     PM_NO_OF_MSUREC            = "pmNoOfMSURec";

  final String     PM_NO_OF_MSUSENT           = "pmNoOfMSUSent";

  final String     PM_NO_OF_REC_USER_DATA     = "pmNoOfRecUserData";

  final String     PM_NO_OF_SENT_USER_DATA    = "pmNoOfSentUserData";   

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

  public boolean getAutoStartLink(Coordinator coordinator)
         throws MoAccessException;

  public int getLinkState(Coordinator coordinator)
         throws MoAccessException;

  public boolean getPrioBeforeSio(Coordinator coordinator)
         throws MoAccessException;

  /**
   * The new value arrives in the parameter signContr; whether it is accepted is reported only
   * through MoAccessException, since the method returns nothing.
   */
  public void setPrioBeforeSio(boolean signContr,Coordinator coordinator)
         throws MoAccessException;

 public int getProceduralState(Coordinator coordinator)
        throws MoAccessException;

  public int getSignLinkCode(Coordinator coordinator)
         throws MoAccessException;

  public ManagedObject getTpId(Coordinator coordinator)
         throws MoAccessException;

  public int getUsageState(Coordinator coordinator)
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
   * The actions are void and the interface fixes no order among them, so any needed sequence must
   * be enforced by the implementation.
   */
  public void actionActivate(Coordinator coordinator)
         throws MoAccessException;

  public void actionDeactivate(Coordinator coordinator)
         throws MoAccessException;

  /**
   * Declared alongside actionActivate with the same signature; the interface does not say how the
   * two differ.
   */
  public void actionEmergencyActivate(Coordinator coordinator)
         throws MoAccessException;

  public void actionLocalInhibit(Coordinator coordinator)
         throws MoAccessException;
  /**
   * Pairs by name with actionLocalInhibit, but the interface keeps no state tying the two calls
   * together.
   */
  public void actionLocalUninhibit(Coordinator coordinator)
         throws MoAccessException;

}
