/*
 * Declares the managed-object contract for Mtp2TpChina as a set of attribute-name constants paired
 * with typed accessors. Each accessor reads or writes one attribute under a caller-supplied
 * Coordinator and reports failure only by throwing MoAccessException. A constant and its accessor
 * share a name, so USER_LABEL keys getUserLabel and setUserLabel. Only userLabel and
 * mtp2ProfileChinaId can be written; every other attribute, including each pm counter, is
 * read-only through this interface.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp2TpChina{

  /**
   * Holds the same text as the interface's simple name, so a type lookup by this string matches
   * the Java type; renaming one without the other breaks that match.
   */
  public static final String TYPE_NAME = "Mtp2TpChina";

  /***********************************************************
   * ATTRIBUTES
   ***********************************************************/

  String     MTP2_TP_CHINA_ID          = "Mtp2TpChinaId";

  /**
   * Interface fields are implicitly public static final, so writing final here, or leaving it off
   * the id constant above, makes no difference.
   */
  final String     USER_LABEL                = "userLabel";
  /**
   * These length bounds are only declared; nothing here checks them, so an implementation of
   * setUserLabel must apply them itself. The empty default has length 0, which equals the minimum
   * and so is in range, while a 129-character label is one past the maximum.
   */
  final int        USER_LABEL_MAX_LENGTH     = 128;
  final int        USER_LABEL_MIN_LENGTH     = 0;
  final String     USER_LABEL_DEFAULT        = "";

  final String     RESERVED_BY               = "reservedBy";

  /**
   * plugInUnitId and ds0BundleId come back as ManagedObject references, and no setter is declared
   * for either.
   */
  final String     PLUG_IN_UNIT_ID           = "plugInUnitId";

  final String     DS0_BUNDLE_ID             = "ds0BundleId";

  final String     MTP2_PROFILE_CHINA_ID      = "mtp2ProfileChinaId";

  final String     OPERATIONAL_STATE         = "operationalState";

  /**
   * Each pm counter is read through an int getter, so no reported value can go above 2147483647.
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
   * Returns one ManagedObject here, but the Mtp2TpTtc variant returns an array under the same
   * attribute name, so code shared by the variants must handle the two shapes separately.
   */
  public ManagedObject getReservedBy(Coordinator coordinator) 
       throws MoAccessException;

  public ManagedObject getPlugInUnitId(Coordinator coordinator) 
       throws MoAccessException;

  public ManagedObject getDs0BundleId(Coordinator coordinator) 
       throws MoAccessException;

  public ManagedObject getMtp2ProfileChinaId(Coordinator coordinator) 
     throws MoAccessException;

  /**
   * The profile is the only writable reference, and the setter takes the ManagedObject itself
   * rather than its id string.
   */
  public void setMtp2ProfileChinaId(ManagedObject value, Coordinator coordinator) 
     throws MoAccessException;

   public int getOperationalState(Coordinator coordinator)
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
