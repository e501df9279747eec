/*
 * Builds the SyncProviderInfo structure from a node name, a priority and a state, with values
 * listed in the same order as ELEMENT_NAMES.
 */
package se.elnolia.cello.sync.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructSyncProviderInfo{

    public static final String SP_NODE_NAME = "spNodeName";
    public static final String SP_NODE_NAME_DEFAULT = "";
    public static final String SP_NODE_PRIORITY = "spNodePriority";
    public static final String SP_STATE = "spState";
    public static final String TYPE_NAME = "SyncProviderInfo";

    public static String[] ELEMENT_NAMES = new String[] { SP_NODE_NAME, SP_NODE_PRIORITY, SP_STATE };
    public static Struct createStruct(String spNodeName, int spNodePriority, int spState){
         // The ints are boxed as Integer, spNodeName is passed as given (including null), and no
         // ranges are checked.
         Object[] values = new Object[] { spNodeName, new Integer(spNodePriority), new Integer(spState) };
         return new StructImpl(ELEMENT_NAMES, values);
    }
}
