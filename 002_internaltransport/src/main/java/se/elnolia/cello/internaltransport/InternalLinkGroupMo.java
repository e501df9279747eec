package se.elnolia.cello.internaltransport;

import se.elnolia.cello.internaltransport.mom.InternalLinkGroup;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * The InternalLinkGroup managed object as its factory, its peers and the framework see it, with
 * the names its implementation uses for the MOM's type, attribute and length constants.
 */
public interface InternalLinkGroupMo extends ManagedObject, InternalLinkGroup {
    String MO_TYPE_NAME = TYPE_NAME;
    int USER_LABEL_LENGTH = USER_LABEL_MAX_LENGTH;
    String SWITCHMODULENUMBER1 = SWITCH_MODULE_NUMBER1;
    String SWITCHMODULENUMBER2 = SWITCH_MODULE_NUMBER2;
    String PM_PEAKBW_LEVEL = PM_PEAK_BW_LEVEL;

    int ADMINISTRATIVE_STATE_LOCKED = 0;
    int ADMINISTRATIVE_STATE_UNLOCKED = 1;
    int ADMINISTRATIVE_STATE_SHUTTING_DOWN = 2;
}
