/*
 * Builds the LocalNodeInfo structure from a priority, a status, a node name and a hop count, each
 * matched to one of the element names declared here.
 */
package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructLocalNodeInfo{

    public static final String NEIGHBOR_NODE_PRIORITY = "neighborNodePriority";
    public static final int NEIGHBOR_NODE_PRIORITY_MIN = 1;
    public static final int NEIGHBOR_NODE_PRIORITY_MAX = 15;
    public static final String LOCAL_STATUS = "localStatus";
    public static final String SYNC_TO_NODE_NAME = "syncToNodeName";
    public static final String SYNC_TO_NODE_NAME_DEFAULT = "";

    public static final String HOPS_FROM_SYNC_PROVIDER = "hopsFromSyncProvider";
    public static final int HOPS_FROM_SYNC_PROVIDER_MIN = 0;
    public static final int HOPS_FROM_SYNC_PROVIDER_MAX = 7;
    public static final String TYPE_NAME = "LocalNodeInfo";

    /**
     * The values array in createStruct lists its entries in this same order, so reordering one
     * array requires reordering the other.
     */
    public static String[] ELEMENT_NAMES = new String[] { NEIGHBOR_NODE_PRIORITY,
                                                         LOCAL_STATUS,
                                                         SYNC_TO_NODE_NAME,
                                                         HOPS_FROM_SYNC_PROVIDER };

    /**
     * Arguments are passed on without any check against the MIN and MAX constants above; for
     * example, a hopsFromSyncProvider of 9 goes through unchanged.
     */
    public static Struct createStruct(int neighborNodePriority,
                 int localStatus,
                 String syncToNodeName,
                 int hopsFromSyncProvider){

         // The int arguments are boxed as Integer, while syncToNodeName is passed as given,
         // including null.
         Object[] values = new Object[]{
             new Integer(neighborNodePriority),
             new Integer(localStatus),
             syncToNodeName,
             new Integer(hopsFromSyncProvider)
         };
         return new StructImpl(ELEMENT_NAMES, values);
    }
}
