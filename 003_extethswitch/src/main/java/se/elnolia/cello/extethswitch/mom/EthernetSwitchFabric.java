/*
 * Names the EthernetSwitchFabric managed object type, its ID attribute and a user label, and
 * declares a Coordinator-scoped getter and setter for the label, both able to throw
 * MoAccessException.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface EthernetSwitchFabric {

    // ------------- Field Names

    static final String TYPE_NAME = "EthernetSwitchFabric";

    static final String ETHERNET_SWITCH_FABRIC_ID = "EthernetSwitchFabricId";

    /**
     * The label length ranges from 0 to 128 characters, and the default is empty.
     */
    static final String USER_LABEL = "userLabel";
    static final int USER_LABEL_MAX_LENGTH = 128; // length Character String
    static final int USER_LABEL_MIN_LENGTH = 0; // length Character String
    static final String USER_LABEL_DEFAULT = "";

    // ------------- Accessors

    public abstract String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public abstract void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

}
