package se.elnolia.cello.sctp.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SctpAssociation {
  /**
   * <p>
   * The long form name: SctpAssociation
   * </p>
   */
  public static final String TYPE_NAME = "SctpAssociation";

  /**
   * <p>
   * The long form name: SctpAssociation.clientRef
   * </p>
   */
  public static final String CLIENT_REF = "clientRef";

  /**
   * <p>
   * The long form name: SctpAssociation.creationTimeStamp
   * </p>
   */
  public static final String CREATION_TIME_STAMP = "creationTimeStamp";

  /**
   * <p>
   * The long form name: SctpAssociation.lastCommLostOrigin
   * </p>
   */
  public static final String LAST_COMM_LOST_ORIGIN = "lastCommLostOrigin";

  /**
   * <p>
   * The long form name: SctpAssociation.lastCommLostReason
   * </p>
   */
  public static final String LAST_COMM_LOST_REASON = "lastCommLostReason";

  /**
   * <p>
   * The long form name: SctpAssociation.lastCommLostTimeStamp
   * </p>
   */
  public static final String LAST_COMM_LOST_TIME_STAMP = "lastCommLostTimeStamp";

  /**
   * <p>
   * The long form name: SctpAssociation.localIpAddress1
   * </p>
   */
  public static final String LOCAL_IP_ADDRESS1 = "localIpAddress1";

  /**
   * <p>
   * The long form name: SctpAssociation.localIpAddress2
   * </p>
   */
  public static final String LOCAL_IP_ADDRESS2 = "localIpAddress2";

  /**
   * <p>
   * The long form name: SctpAssociation.localPortNumber
   * </p>
   */
  public static final String LOCAL_PORT_NUMBER = "localPortNumber";

  /**
   * <p>
   * The long form name: SctpAssociation.localPrimaryIpAddress
   * </p>
   */
  public static final String LOCAL_PRIMARY_IP_ADDRESS = "localPrimaryIpAddress";

  /**
   * <p>
   * The long form name: SctpAssociation.operationalState
   * </p>
   */
  public static final String OPERATIONAL_STATE = "operationalState";

  /**
   * <p>
   * The long form name: SctpAssociation.remoteIpAddress1
   * </p>
   */
  public static final String REMOTE_IP_ADDRESS1 = "remoteIpAddress1";

  /**
   * <p>
   * The long form name: SctpAssociation.remoteIpAddress2
   * </p>
   */
  public static final String REMOTE_IP_ADDRESS2 = "remoteIpAddress2";

  /**
   * <p>
   * The long form name: SctpAssociation.remotePortNumber
   * </p>
   */
  public static final String REMOTE_PORT_NUMBER = "remotePortNumber";

  /**
   * <p>
   * The long form name: SctpAssociation.remotePrimaryIpAddress
   * </p>
   */
  public static final String REMOTE_PRIMARY_IP_ADDRESS = "remotePrimaryIpAddress";

  /**
   * <p>
   * The member Id: SctpAssociationId
   * </p>
   */
  public static final String SCTP_ASSOCIATION_ID = "SctpAssociationId";

  /**
   * <p>
   * The long form name: SctpAssociation.sctpProfileRef
   * </p>
   */
  public static final String SCTP_PROFILE_REF = "sctpProfileRef";

  /**
   * <p>
   * The long form name: SctpAssociation.pmInControlChunks
   * </p>
   */
  public static final String PM_IN_CONTROL_CHUNKS = "pmInControlChunks";

  /**
   * <p>
   * The long form name: SctpAssociation.pmInDataChunks
   * </p>
   */
  public static final String PM_IN_DATA_CHUNKS = "pmInDataChunks";

  /**
   * <p>
   * The long form name: SctpAssociation.pmInPacks
   * </p>
   */
  public static final String PM_IN_PACKS = "pmInPacks";

  /**
   * <p>
   * The long form name: SctpAssociation.pmOutControlChunks
   * </p>
   */
  public static final String PM_OUT_CONTROL_CHUNKS = "pmOutControlChunks";

  /**
   * <p>
   * The long form name: SctpAssociation.pmOutDataChunks
   * </p>
   */
  public static final String PM_OUT_DATA_CHUNKS = "pmOutDataChunks";

  /**
   * <p>
   * The long form name: SctpAssociation.pmOutPacks
   * </p>
   */
  public static final String PM_OUT_PACKS = "pmOutPacks";

  /**
   * <p>
   * The long form name: SctpAssociation.pmOutUserMsgDiscards
   * </p>
   */
  public static final String PM_OUT_USER_MSG_DISCARDS = "pmOutUserMsgDiscards";

  /**
   * <p>
   * The long form name: SctpAssociation.pmRtxChunks
   * </p>
   */
  public static final String PM_RTX_CHUNKS = "pmRtxChunks";

  /**
   * <p>
   * The long form name: SctpAssociation.pmTimeUnavail
   * </p>
   */
  public static final String PM_TIME_UNAVAIL = "pmTimeUnavail";

  /**
   * <p>
   * The long form name: SctpAssociation.pmInControlChunkAbnormal
   * </p>
   */
  public static final String PM_IN_CONTROL_CHUNK_ABNORMAL = "pmInControlChunkAbnormal";

  /**
   * <p>
   * The long form name: SctpAssociation.pmInControlChunkDiscards
   * </p>
   */
  public static final String PM_IN_CONTROL_CHUNK_DISCARDS = "pmInControlChunkDiscards";

  /**
   * <p>
   * The long form name: SctpAssociation.pmInDataChunkAbnormal
   * </p>
   */
  public static final String PM_IN_DATA_CHUNK_ABNORMAL = "pmInDataChunkAbnormal";

  /**
   * <p>
   * The long form name: SctpAssociation.pmInDataChunkDiscards
   * </p>
   */
  public static final String PM_IN_DATA_CHUNK_DISCARDS = "pmInDataChunkDiscards";

  /**
   * <p>
   * The long form name: SctpAssociation.pmInOctets
   * </p>
   */
  public static final String PM_IN_OCTETS = "pmInOctets";

  /**
   * <p>
   * The long form name: SctpAssociation.pmOutDataChunkDiscards
   * </p>
   */
  public static final String PM_OUT_DATA_CHUNK_DISCARDS = "pmOutDataChunkDiscards";

  /**
   * <p>
   * The long form name: SctpAssociation.pmOutOctets
   * </p>
   */
  public static final String PM_OUT_OCTETS = "pmOutOctets";

  /**
 * clientRef
 */
  public ManagedObject getClientRef(Coordinator txContext)
      throws MoAccessException;

  /**
 * creationTimeStamp
 */
  public String getCreationTimeStamp(Coordinator txContext)
      throws MoAccessException;

  /**
 * lastCommLostOrigin
 */
  public int getLastCommLostOrigin(Coordinator txContext)
      throws MoAccessException;

  /**
 * lastCommLostReason
 */
  public int getLastCommLostReason(Coordinator txContext)
      throws MoAccessException;

  /**
 * lastCommLostTimeStamp
 */
  public String getLastCommLostTimeStamp(Coordinator txContext)
      throws MoAccessException;

  /**
 * localIpAddress1
 */
  public String getLocalIpAddress1(Coordinator txContext)
      throws MoAccessException;

  /**
 * localIpAddress2
 */
  public String getLocalIpAddress2(Coordinator txContext)
      throws MoAccessException;

  /**
 * localPortNumber
 */
  public int getLocalPortNumber(Coordinator txContext) throws MoAccessException;

  /**
 * localPrimaryIpAddress
 */
  public String getLocalPrimaryIpAddress(Coordinator txContext)
      throws MoAccessException;

  /**
 * operationalState
 */
  public int getOperationalState(Coordinator txContext)
      throws MoAccessException;

  /**
 * remoteIpAddress1
 */
  public String getRemoteIpAddress1(Coordinator txContext)
      throws MoAccessException;

  /**
 * remoteIpAddress2
 */
  public String getRemoteIpAddress2(Coordinator txContext)
      throws MoAccessException;

  /**
 * remotePortNumber
 */
  public int getRemotePortNumber(Coordinator txContext) throws MoAccessException;

  /**
 * remotePrimaryIpAddress
 */
  public String getRemotePrimaryIpAddress(Coordinator txContext)
      throws MoAccessException;

  /**
 * sctpProfileRef
 */
  public ManagedObject getSctpProfileRef(Coordinator txContext)
      throws MoAccessException;

  /**
 * pmInControlChunks
 */
  public int getPmInControlChunks(Coordinator txContext) throws MoAccessException;

  /**
 * pmInDataChunks
 */
  public int getPmInDataChunks(Coordinator txContext) throws MoAccessException;

  /**
 * pmInPacks
 */
  public int getPmInPacks(Coordinator txContext) throws MoAccessException;

  /**
 * pmOutControlChunks
 */
  public int getPmOutControlChunks(Coordinator txContext)
      throws MoAccessException;

  /**
 * pmOutDataChunks
 */
  public int getPmOutDataChunks(Coordinator txContext) throws MoAccessException;

  /**
 * pmOutPacks
 */
  public int getPmOutPacks(Coordinator txContext) throws MoAccessException;

  /**
 * pmOutUserMsgDiscards
 */
  public int getPmOutUserMsgDiscards(Coordinator txContext)
      throws MoAccessException;

  /**
 * pmRtxChunks
 */
  public int getPmRtxChunks(Coordinator txContext) throws MoAccessException;

  /**
 * pmTimeUnavail
 */
  public int getPmTimeUnavail(Coordinator txContext) throws MoAccessException;

  /**
 * pmInControlChunkAbnormal
 */
  public int getPmInControlChunkAbnormal(Coordinator txContext)
      throws MoAccessException;

  /**
 * pmInControlChunkDiscards
 */
  public int getPmInControlChunkDiscards(Coordinator txContext)
      throws MoAccessException;

  /**
 * pmInDataChunkAbnormal
 */
  public int getPmInDataChunkAbnormal(Coordinator txContext)
      throws MoAccessException;

  /**
 * pmInDataChunkDiscards
 */
  public int getPmInDataChunkDiscards(Coordinator txContext)
      throws MoAccessException;

  /**
 * pmInOctets
 */
  public long getPmInOctets(Coordinator txContext) throws MoAccessException;

  /**
 * pmOutDataChunkDiscards
 */
  public int getPmOutDataChunkDiscards(Coordinator txContext)
      throws MoAccessException;

  /**
 * pmOutOctets
 */
  public long getPmOutOctets(Coordinator txContext) throws MoAccessException;

}
