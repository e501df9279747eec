/*
 * Declares the managed-object contract for Mtp2TpItu: string constants name each attribute, and
 * matching accessors read or write them under a caller-supplied Coordinator, throwing
 * MoAccessException on failure. The attribute strings equal those in Mtp2TpChina except for the
 * profile name, so code keyed on these names can serve both variants. Writes are possible only for
 * userLabel and mtp2ProfileItuId; the plug-in unit, bundle, reservation, state and pm counters are
 * exposed read-only.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp2TpItu{

  /**
   * Carries the interface's own simple name as text, so this string and the Java type name must
   * change together.
   */
  public static final String TYPE_NAME = "Mtp2TpItu";

  /***********************************************************
   * ATTRIBUTES
   ***********************************************************/

  String     MTP2_TP_ITU_ID            = "Mtp2TpItuId";

  /**
   * The userLabel constants repeat the China variant's values, so a class implementing both
   * interfaces gets ambiguous field names and must qualify them, as in Mtp2TpItu.USER_LABEL.
   */
  final String     USER_LABEL                = "userLabel";
  /**
   * Declared bounds only: the interface enforces nothing, so setUserLabel implementations must
   * reject, say, a 129-character label themselves. The empty default meets the minimum of 0.
   */
  final int        USER_LABEL_MAX_LENGTH     = 128;
  final int        USER_LABEL_MIN_LENGTH     = 0;
  final String     USER_LABEL_DEFAULT        = "";

  final String     RESERVED_BY               = "reservedBy";

  final String     DS0_BUNDLE_ID             = "ds0BundleId";

  final String     PLUG_IN_UNIT_ID           = "plugInUnitId";

  final String     OPERATIONAL_STATE         = "operationalState";

  /**
   * The profile attribute name differs per variant, and it is the one name a shared reader cannot
   * reuse across Mtp2Tp types.
   */
  final String     MTP2_PROFILE_ITU_ID       = "mtp2ProfileItuId";

  /**
   * Every pm counter returns int, which caps any reported count at 2147483647.
   */
  final String     PM_NO_OF_RE_TRANSMITTED_OCTETS = "pmNoOfReTransmittedOctets";

  final String     PM_NO_OF_NACKS            = "pmNoOfNacks";

  final String     PM_NO_OF_SU_RECEIVED_IN_ERROR = "pmNoOfSuReceivedInError";

  final String     PM_NO_OF_STARTED_RBCONGESTION  = "pmNoOfStartedRBCongestion";

  final String     PM_NO_OF_SEND_BUFFER_OCTETS  = "pmNoOfSendBufferOctets";

  final String     PM_LOCAL_SIBTIME  = "pmLocalSIBTime";

  final String     PM_REMOTE_SIBTIME  = "pmRemoteSIBTime";

  final String     PM_NO_OF_SIOSIFTRANSMITTED  = "pmNoOfSIOSIFTransmitted";

  final String     PM_NO_OF_MSURECEIVED      = "pmNoOfMSUReceived";

  final String     PM_NO_OF_MSUTRANSMITTED   = "pmNoOfMSUTransmitted";

  final String     PM_NO_OF_SIOSIFRECEIVED   = "pmNoOfSIOSIFReceived";

  /***********************************************************
   * GETTER UTILITY
   ***********************************************************/

  public String getUserLabel(Coordinator coordinator)  
       throws MoAccessException;

  public void setUserLabel(String value, Coordinator coordinator)  
       throws MoAccessException;

  /**
   * A single reference is returned for reservedBy here, whereas Mtp2TpTtc returns an array for the
   * same attribute.
   */
  public ManagedObject getReservedBy(Coordinator coordinator)  
       throws MoAccessException;

  public ManagedObject getDs0BundleId(Coordinator coordinator)  
       throws MoAccessException;

  public ManagedObject getPlugInUnitId(Coordinator coordinator)  
       throws MoAccessException;

  public int getOperationalState(Coordinator coordinator)  
       throws MoAccessException;

  public ManagedObject getMtp2ProfileItuId(Coordinator coordinator)  
       throws MoAccessException;

   /**
    * Takes the profile as a ManagedObject; it is the only reference attribute with a setter.
    */
   public void setMtp2ProfileItuId(ManagedObject value, Coordinator coordinator)  
       throws MoAccessException;

   public int getPmNoOfReTransmittedOctets(Coordinator coordinator)  
          throws MoAccessException;

   public int getPmNoOfNacks(Coordinator coordinator)  
          throws MoAccessException;

   public int getPmNoOfSuReceivedInError(Coordinator coordinator)  
          throws MoAccessException;

   public int getPmNoOfStartedRBCongestion(Coordinator coordinator)  
          throws MoAccessException;

   public int getPmNoOfSendBufferOctets(Coordinator coordinator)  
          throws MoAccessException;

  public int getPmLocalSIBTime(Coordinator coordinator)  
         throws MoAccessException;

  public int getPmRemoteSIBTime(Coordinator coordinator)  
         throws MoAccessException;

  public int getPmNoOfSIOSIFTransmitted(Coordinator coordinator)  
         throws MoAccessException;

  public int getPmNoOfMSUReceived(Coordinator coordinator)  
         throws MoAccessException;

  public int getPmNoOfMSUTransmitted(Coordinator coordinator)  
         throws MoAccessException;

  public int getPmNoOfSIOSIFReceived(Coordinator coordinator)  
         throws MoAccessException;


}
