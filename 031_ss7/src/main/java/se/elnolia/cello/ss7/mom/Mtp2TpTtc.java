/*
 * Declares the managed-object contract for Mtp2TpTtc: attribute-name constants plus accessors that
 * each take a Coordinator and throw MoAccessException when access fails. It matches the Itu
 * variant's attribute strings except for the profile name and the shape of reservedBy, which here
 * is an array of references. Only userLabel and mtp2ProfileTtcId have setters, so the plug-in
 * unit, bundle, operational state and pm counters can only be read through this interface.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp2TpTtc{

  /**
   * Must stay equal to the interface's simple name, since the two are meant to identify the same
   * type.
   */
  public static final String TYPE_NAME = "Mtp2TpTtc";

  /***********************************************************
   * ATTRIBUTES
   ***********************************************************/

  String     MTP2_TP_TTC_ID            = "Mtp2TpTtcId";

  /**
   * Interface constants are implicitly public static final, so these behave exactly like the
   * unmodified id constant.
   */
  final String     USER_LABEL                = "userLabel";
  /**
   * Bounds are only declared here, so an implementation of setUserLabel has to check them itself.
   * The empty default has length 0, the minimum, so it is accepted; 128 characters is the longest
   * allowed.
   */
  final int        USER_LABEL_MAX_LENGTH     = 128;
  final int        USER_LABEL_MIN_LENGTH     = 0;
  final String     USER_LABEL_DEFAULT        = "";

  /**
   * Read through getReservedBy, which returns an array here, so several reserving objects can be
   * reported where the China and Itu variants return one.
   */
  final String     RESERVED_BY               = "reservedBy";

  final String     DS0_BUNDLE_ID             = "ds0BundleId";
  
  final String     PLUG_IN_UNIT_ID           = "plugInUnitId";

  final String     OPERATIONAL_STATE         = "operationalState";

  final String     MTP2_PROFILE_TTC_ID       = "mtp2ProfileTtcId";

  /**
   * The pm counters share their attribute strings with the other Mtp2Tp variants and are each
   * returned as int, so no value above 2147483647 can be reported.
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
   * An array return means callers must cope with any length; the interface does not say whether no
   * reservation yields null or an empty array.
   */
  public ManagedObject[] getReservedBy(Coordinator coordinator)  
       throws MoAccessException;

  public ManagedObject getDs0BundleId(Coordinator coordinator)  
       throws MoAccessException;

  public ManagedObject getPlugInUnitId(Coordinator coordinator)  
       throws MoAccessException;

  public int getOperationalState(Coordinator coordinator)  
       throws MoAccessException;

  public ManagedObject getMtp2ProfileTtcId(Coordinator coordinator)  
       throws MoAccessException;

   /**
    * The profile reference is the only writable reference attribute, set by passing the
    * ManagedObject itself.
    */
   public void setMtp2ProfileTtcId(ManagedObject value, Coordinator coordinator)  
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
