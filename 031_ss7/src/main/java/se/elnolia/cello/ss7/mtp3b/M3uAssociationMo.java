/*
 * Managed-object interface combining the framework ManagedObject with the M3uAssociation model
 * type, adding two attribute-name constants.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.M3uAssociation;

public interface M3uAssociationMo extends ManagedObject, M3uAssociation {

    public static final String RESERVED_BY = "reservedBy";
    
    static final String ASSOCIATIONSTATE = "associationState";
    
     
}
