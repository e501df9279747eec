/*
 * Declares the contract for a managed object that describes one member of a node group for
 * synchronization. It defines string keys that name each attribute, the length and value bounds
 * for those attributes, and accessors that read or write each attribute through a Coordinator.
 * Local node information, sync provider information and port status have only getters, and every
 * method can throw MoAccessException.
 */
package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface NodeGroupSyncMember {

    String NODE_GROUP_SYNC_MEMBER_ID = "NodeGroupSyncMemberId";
    String USER_LABEL = "userLabel";
    int USER_LABEL_MIN_LENGTH = 0;
    /**
     * The maximum is derived from the minimum, so a label holds 0 to 128 characters.
     */
    int USER_LABEL_MAX_LENGTH = USER_LABEL_MIN_LENGTH + 128;
    String USER_LABEL_DEFAULT = "";
    String ADMINISTRATIVE_STATE = "administrativeState";
    int ADMINISTRATIVE_STATE_DEFAULT = 0;
    String SYNC_NODE_PRIORITY = "syncNodePriority";
    int SYNC_NODE_PRIORITY_MIN = 1;
    /**
     * The priority bounds are 1 and 1 + 14 = 15.
     */
    int SYNC_NODE_PRIORITY_MAX = SYNC_NODE_PRIORITY_MIN + 14;
    String LOCAL_NODE_INFORMATION = "localNodeInformation";
    String SYNC_PROVIDER_INFORMATION = "syncProviderInformation";
    String SYNC_RI_PORT_STATUS = "syncRiPortStatus";
    int SYNC_RI_PORT_STATUS_SEQ_MIN_LENGTH = 1;
    /**
     * The status sequence length bounds are 1 and 1 + 8 = 9.
     */
    int SYNC_RI_PORT_STATUS_SEQ_MAX_LENGTH = SYNC_RI_PORT_STATUS_SEQ_MIN_LENGTH + 8;
    String SYNC_RI_PORT_CANDIDATE = "syncRiPortCandidate";
    int SYNC_RI_PORT_CANDIDATE_SEQ_MIN_LENGTH = 1;
    /**
     * The candidate sequence length bounds are 1 and 1 + 15 = 16.
     */
    int SYNC_RI_PORT_CANDIDATE_SEQ_MAX_LENGTH = SYNC_RI_PORT_CANDIDATE_SEQ_MIN_LENGTH + 15;

    String TYPE_NAME = "NodeGroupSyncMember";

    /**
     * Every accessor takes the Coordinator as its last argument.
     */
    String getUserLabel(final Coordinator coordinator) throws MoAccessException;

    void setUserLabel(final String userLabel, final Coordinator coordinator) throws MoAccessException;

    int getAdministrativeState(final Coordinator coordinator) throws MoAccessException;

    void setAdministrativeState(final int administrativeState, final Coordinator coordinator) throws MoAccessException;

    int getSyncNodePriority(final Coordinator coordinator) throws MoAccessException;

    void setSyncNodePriority(final int syncNodePriority, final Coordinator coordinator) throws MoAccessException;

    Struct getLocalNodeInformation(final Coordinator coordinator) throws MoAccessException;

    Struct getSyncProviderInformation(final Coordinator coordinator) throws MoAccessException;

    int[] getSyncRiPortStatus(final Coordinator coordinator) throws MoAccessException;

    Struct[] getSyncRiPortCandidate(final Coordinator coordinator) throws MoAccessException;

    void setSyncRiPortCandidate(final Struct[] syncRiPortCandidate, final Coordinator coordinator)
            throws MoAccessException;

    /**
     * The action takes only the Coordinator and returns nothing.
     */
    void actionRetryEntranceToNodeGroup(final Coordinator coordinator) throws MoAccessException;
}
