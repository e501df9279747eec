/*
 * Collects product number and revision pairs without duplicates in a HashMap keyed by the number,
 * an underscore and the revision. A second add with the same exact strings is ignored, and the
 * first stored instance is kept. Keys compare exactly, unlike ProductNumberAndRevision.equals, so
 * pairs differing only in case or whitespace are both stored.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class ProductNumbersAndRevisionsOpt {

	private HashMap myProductNumberAndRevisions;

	public static final String UNDERSCORE = "_";

	public ProductNumbersAndRevisionsOpt() {
		myProductNumberAndRevisions = new HashMap();
	}
	
	public void addIfNotExist(ProductNumberAndRevision aProductNumberAndRevision) {
	    // Example: number "X" and revision "R1" give the key "X_R1".
	    String productNumberAndRevisionString = new StringBuffer().append(aProductNumberAndRevision.productNumber).append(UNDERSCORE).append(aProductNumberAndRevision.revision).toString();
	    if (!myProductNumberAndRevisions.containsKey(productNumberAndRevisionString)) {
	        myProductNumberAndRevisions.put(productNumberAndRevisionString, aProductNumberAndRevision);
	    }
	}
	
	public void addIfNotExist(String productNumber, String revision) {
	    String productNumberAndRevisionString = new StringBuffer().append(productNumber).append(UNDERSCORE).append(revision).toString();
        if (!myProductNumberAndRevisions.containsKey(productNumberAndRevisionString)) {
            myProductNumberAndRevisions.put(productNumberAndRevisionString, new ProductNumberAndRevision(productNumber, revision));
        }
	}
		
	/**
	 * Returns a live view of the map values, in no defined order, since it comes from a HashMap.
	 */
	public Collection getProductNumberAndRevisions() {
        return myProductNumberAndRevisions.values();
    }
	
	public Iterator getProductNumberAndRevisionsIterator() {
        return myProductNumberAndRevisions.values().iterator();
    }
	
	public String toString() {
        return getProductNumberAndRevisions().toString();
    }
}
