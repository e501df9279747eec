/*
 * Validates a new signalling link against the links already under a link set by comparing it with
 * the set's first child only. Each check reads the child's tpId attribute, a referenced managed
 * object, and compares type, sequence numbering type or changeover type. A mismatch throws
 * InvalidReferenceException carrying the manager name, while an empty or null child iterator
 * passes without checks.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.transaction.Coordinator;

public class CheckMtp3bSlTp {

    public static final String TP_ID =	"tpId";

    /**
     * Compares the MO type of the given tp with the type of the tpId object of the first child;
     * getAttributes returns an array whose element 0 is the value of the single requested name.
     */
    static void checkLinkType( String mgr, ManagedObject tp, ManagedObject ls,
			       Coordinator tim)
        throws InvalidReferenceException, MoAccessException {

	// Check bearer type 
	MoIterator mi = ls.getChildren();
        if ( mi != null) {
	    if ( mi.hasMoreElements() ) {
		ManagedObject child = mi.nextMo();
                ManagedObject alreadyTp = (ManagedObject)
		    child.getAttributes( new String[] { TP_ID }, tim )[ 0 ];
		if ( !alreadyTp.getType().equals( tp.getType() ) ) 
		    throw new InvalidReferenceException( mgr,
			 "SignalLink bearer type (tpId) diverge from others in link set" );
	    }
	} 
    }

    /**
     * Only acts when the first child is of type "Mtp3bSlItu"; for other types, or an empty set, it
     * returns silently. The attribute read and the getter run with a null coordinator.
     */
    static void checkSequenceNumberingType( String mgr,
		   ManagedObject ls, int sequenceNumberingType ) 
	throws InvalidReferenceException, MoAccessException {
	// Check for signaling link of same type as new link to be created
	
        MoIterator mi = ls.getChildren();
        if ( mi != null) {
	    if ( mi.hasMoreElements() ) {
		ManagedObject child = mi.nextMo();
		if ( child.getType().equals( "Mtp3bSlItu" ) ) {
		    Mtp2HslTpItuMo lsType = 
                        (Mtp2HslTpItuMo) ( child.getAttributes( new 
			     String[] {
				 "tpId" }, null 
			     ) [ 0 ] );

		    if ( sequenceNumberingType != 
                         lsType.getSequenceNumberingType( null ) ) {
			throw new InvalidReferenceException( mgr,
                             "SequenceNumberingType "
			     + "diverge from other Mtp2HslTpItu in link set" );
		    }
		}
	    }
	}
    }

    /**
     * Same shape as checkSequenceNumberingType, but triggered by a first child of type
     * "Mtp3bSlChina" and comparing the changeover type of its Mtp2HslTpChina.
     */
    static void checkChangeoverType( String mgr, ManagedObject ls,
				     int changeoverType ) 
	throws InvalidReferenceException, MoAccessException {
	// Check for signaling link of same type as new link to be created
	
        MoIterator mi = ls.getChildren();
        if ( mi != null) {
	    ManagedObject child ;
	    if ( mi.hasMoreElements() ) {
		child = mi.nextMo();
		if ( child.getType().equals( "Mtp3bSlChina" ) ) {
		    Mtp2HslTpChinaMo lsType = 
                        (Mtp2HslTpChinaMo) ( child.getAttributes( new 
			     String[] {
				 "tpId" }, null 
			     ) [ 0 ] );
		    if ( changeoverType != lsType.getChangeoverType(null) ) {
			throw new InvalidReferenceException( mgr,
			     "ChangeoverType diverge from other "
			     + "Mtp2HslTpChina in link set" );
		    }
		}
	    }
	}
    }
}
