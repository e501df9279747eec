package se.elnolia.cello.sctp.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Profile of SCTP retransmission limits that associations refer to. userLabel, associationMaxRtx,
 * pathMaxRtx and potentiallyFailedMaxRtx have setters; reservedBy and sctpAssociationRef are
 * read-only and return arrays. The constants give each settable value its bounds and default:
 * userLabel 0 to 128 characters; associationMaxRtx 1 to 20, default 8; pathMaxRtx 1 to 20, default
 * 4; potentiallyFailedMaxRtx 0 to 20, default 4, the only limit where zero is in range. The
 * setters take a plain int or String, and the interface declares no check against these bounds, so
 * the MIN, MAX and MAX_LENGTH constants are where the allowed ranges are stated.
 */
public interface SctpProfile {
  /**
   * <p>
   * The long form name: SctpProfile
   * </p>
   */
  public static final String TYPE_NAME = "SctpProfile";

  /**
   * <p>
   * The member Id: SctpProfileId
   * </p>
   */
  public static final String SCTP_PROFILE_ID = "SctpProfileId";

  /**
   * <p>
   * The long form name: SctpProfile.reservedBy
   * </p>
   */
  public static final String RESERVED_BY = "reservedBy";

  /**
   * <p>
   * The long form name: SctpProfile.userLabel
   * </p>
   */
  public static final String USER_LABEL = "userLabel";

  /** <p>The maximum length of userLabel</p> */
  public static final int USER_LABEL_MAX_LENGTH = 128;
  /** <p>The minimum length of userLabel</p> */
  public static final int USER_LABEL_MIN_LENGTH = 0;
  /** <p>The default value of userLabel</p> */
  public static final String USER_LABEL_DEFAULT = "";

  /**
   * <p>
   * The long form name: SctpProfile.associationMaxRtx
   * </p>
   */
  public static final String ASSOCIATION_MAX_RTX = "associationMaxRtx";

  /** <p>The minimum value of associationMaxRtx</p> */
  public static final int ASSOCIATION_MAX_RTX_MIN = 1;
  /** <p>The maxmimum value of associationMaxRtx</p> */
  public static final int ASSOCIATION_MAX_RTX_MAX = 20;
  /** <p>The default value of associationMaxRtx</p> */
  public static final int ASSOCIATION_MAX_RTX_DEFAULT = 8;

  /**
   * <p>
   * The long form name: SctpProfile.pathMaxRtx
   * </p>
   */
  public static final String PATH_MAX_RTX = "pathMaxRtx";

  /** <p>The minimum value of pathMaxRtx</p> */
  public static final int PATH_MAX_RTX_MIN = 1;
  /** <p>The maxmimum value of pathMaxRtx</p> */
  public static final int PATH_MAX_RTX_MAX = 20;
  /** <p>The default value of pathMaxRtx</p> */
  public static final int PATH_MAX_RTX_DEFAULT = 4;

  /**
   * <p>
   * The long form name: SctpProfile.sctpAssociationRef
   * </p>
   */
  public static final String SCTP_ASSOCIATION_REF = "sctpAssociationRef";

  /**
   * <p>
   * The long form name: SctpProfile.potentiallyFailedMaxRtx
   * </p>
   */
  public static final String POTENTIALLY_FAILED_MAX_RTX = "potentiallyFailedMaxRtx";

  /** <p>The minimum value of potentiallyFailedMaxRtx</p> */
  public static final int POTENTIALLY_FAILED_MAX_RTX_MIN = 0;
  /** <p>The maxmimum value of potentiallyFailedMaxRtx</p> */
  public static final int POTENTIALLY_FAILED_MAX_RTX_MAX = 20;
  /** <p>The default value of potentiallyFailedMaxRtx</p> */
  public static final int POTENTIALLY_FAILED_MAX_RTX_DEFAULT = 4;

  /**
 * reservedBy
 */
  public ManagedObject[] getReservedBy(Coordinator txContext)
      throws MoAccessException;

  /**
 * userLabel
 */
  public String getUserLabel(Coordinator txContext) throws MoAccessException;

  /**
 * userLabel
 */
  public void setUserLabel(String attributeValue, Coordinator txContext)
      throws MoAccessException;

  /**
 * associationMaxRtx
 */
  public int getAssociationMaxRtx(Coordinator txContext)
      throws MoAccessException;

  /**
 * associationMaxRtx
 */
  public void setAssociationMaxRtx(int attributeValue, Coordinator txContext)
      throws MoAccessException;

  /**
 * pathMaxRtx
 */
  public int getPathMaxRtx(Coordinator txContext) throws MoAccessException;

  /**
 * pathMaxRtx
 */
  public void setPathMaxRtx(int attributeValue, Coordinator txContext)
      throws MoAccessException;

  /**
 * sctpAssociationRef
 */
  public ManagedObject[] getSctpAssociationRef(Coordinator txContext)
      throws MoAccessException;

  /**
 * potentiallyFailedMaxRtx
 */
  public int getPotentiallyFailedMaxRtx(Coordinator txContext)
      throws MoAccessException;

  /**
 * potentiallyFailedMaxRtx
 */
  public void setPotentiallyFailedMaxRtx(int attributeValue,
      Coordinator txContext) throws MoAccessException;
}
