package se.elnolia.cello.iptransport;

import se.elnolia.cello.iptransport.mom.AccessControlList;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The AccessControlList class represents a set of IP packet filters. The
 * filters specify whether packets are to be passed or dropped.
 * 
 */
public interface AccessControlListMo extends ManagedObject, AccessControlList {
    public static final String ACL_ENTRY = "aclEntry";
    public static final String ACL_INDEX = "aclIndex";

    /**
     * Bounds on the length of the aclEntries array, checked both when the MO is created and when
     * aclEntries is set.
     */
    public static final int MAX_NUMBER_OF_ACL_ENTRIES = 20;
    public static final int MIN_NUMBER_OF_ACL_ENTRIES = 0;

    /**
     * Range accepted by the add and remove entry actions.
     */
    public static final int MIN_VALUE_FOR_ACL_INDEX = 0;
    public static final int MAX_VALUE_FOR_ACL_INDEX = 19;
}
