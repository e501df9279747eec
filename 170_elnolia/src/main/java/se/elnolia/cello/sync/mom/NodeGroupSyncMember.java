package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * MO Class NodeGroupSyncMember
 */
public interface NodeGroupSyncMember {

    /**
     * NodeGroupSyncMember naming attribute.
     */
    public static final String NODE_GROUP_SYNC_MEMBER_ID = "NodeGroupSyncMemberId";

    /**
     * userLabel may be 0 to 128 characters long and defaults to the empty string.
     */
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";

    public static final String ADMINISTRATIVE_STATE = "administrativeState";

    /**
     * Used when administrativeState has not been set.
     */
    public static final int ADMINISTRATIVE_STATE_DEFAULT = 0;



    /**
     * syncNodePriority must lie in 1 to 15 inclusive, the same range as neighborNodePriority in
     * StructLocalNodeInfo.
     */
    public static final String SYNC_NODE_PRIORITY = "syncNodePriority";
    public static final int SYNC_NODE_PRIORITY_MIN = 1;
    public static final int SYNC_NODE_PRIORITY_MAX = 15;

    /**
     * Both attributes have getters only in this interface and are returned as Struct.
     */
    public static final String LOCAL_NODE_INFORMATION = "localNodeInformation";
    public static final String SYNC_PROVIDER_INFORMATION = "syncProviderInformation";

    /**
     * The syncRiPortStatus sequence holds between 1 and 9 entries. It is read-only here.
     */
    public static final String SYNC_RI_PORT_STATUS = "syncRiPortStatus";
    public static final int SYNC_RI_PORT_STATUS_SEQ_MIN_LENGTH = 1;
    public static final int SYNC_RI_PORT_STATUS_SEQ_MAX_LENGTH = 9;

    /**
     * syncRiPortCandidate uses the same 1 to 9 entry bounds, but its elements are Struct, and it
     * has a setter.
     */
    public static final String SYNC_RI_PORT_CANDIDATE = "syncRiPortCandidate";
    public static final int SYNC_RI_PORT_CANDIDATE_SEQ_MIN_LENGTH = 1;
    public static final int SYNC_RI_PORT_CANDIDATE_SEQ_MAX_LENGTH = 9;

    /**
     * MO type name.
     */
    public static final String TYPE_NAME = "NodeGroupSyncMember";

    /**
     * Gets value of userLabel.
     *
     * @param tx
     *         the transaction requesting this operation
     *
     * @return current value
     *
     * @throws MoAccessException
     *         return error from operation
     */
    public String getUserLabel(final Coordinator tx) throws MoAccessException;

    /**
     * Sets value of userLabel.
     *
     * @param val
     *         the new value
     * @param tx
     *         the transaction requesting this operation
     *
     * @throws MoAccessException
     *         return error from operation
     */

    public void setUserLabel(final String val, final Coordinator tx) throws MoAccessException;

    /**
     * Like the other accessors, these run inside the given transaction and report failures as
     * MoAccessException.
     */
    public int getAdministrativeState(final Coordinator tx) throws MoAccessException;
    public void setAdministrativeState(final int val, final Coordinator tx) throws MoAccessException;

    /**
     * Gets value of syncNodePriority.
     *
     * @param tx
     *         the transaction requesting this operation
     *
     * @return current value
     *
     * @throws MoAccessException
     *         return error from operation
     */

    public int getSyncNodePriority(final Coordinator tx) throws MoAccessException;

    /**
     * Sets value of syncNodePriority.
     *
     * @param val
     *         the new value
     * @param tx
     *         the transaction requesting this operation
     *
     * @throws MoAccessException
     *         return error from operation
     */

    public void setSyncNodePriority(final int val, final Coordinator tx)
            throws MoAccessException;

    /**
     * Reads the localNodeInformation attribute.
     *
     * @param tx
     *         the transaction requesting this operation
     *
     * @return current value
     *
     * @throws MoAccessException
     *         return error from operation
     */

    public Struct getLocalNodeInformation(final Coordinator tx)
            throws MoAccessException;

    /**
     * Reads the syncProviderInformation attribute.
     *
     * @param tx
     *         the transaction requesting this operation
     *
     * @return current value
     *
     * @throws MoAccessException
     *         return error from operation
     */

    public Struct getSyncProviderInformation(final Coordinator tx)
            throws MoAccessException;

    /**
     * Reads the syncRiPortStatus attribute.
     *
     * @param tx
     *         the transaction requesting this operation
     *
     * @return current value
     *
     * @throws MoAccessException
     *         return error from operation
     */

    public int[] getSyncRiPortStatus(final Coordinator tx)
            throws MoAccessException;

    /**
     * Gets syncRiPortCandidate value.
     *
     * @param tx
     *         the transaction requesting this operation
     *
     * @return current value
     *
     * @throws MoAccessException
     *         return error from operation
     */

    public Struct[] getSyncRiPortCandidate(final Coordinator tx)
            throws MoAccessException;

    /**
     * Sets new value of syncRiPortCandidate.
     *
     * @param value
     *         the new value
     * @param tx
     *         the transaction requesting this operation
     *
     * @throws MoAccessException
     *         return error from operation
     */

    public void setSyncRiPortCandidate(final Struct[] value, final Coordinator tx)
            throws MoAccessException;

    /**
     * Retries entrance to the node group.
     *
     * @param tx
     *         the transaction requesting this operation
     *
     * @throws MoAccessException
     *         return error from operation
     */

    public void actionRetryEntranceToNodeGroup(final Coordinator tx)
            throws MoAccessException;

}
