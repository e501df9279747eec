package se.elnolia.cello.configurationversion.verify.swintegrity;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/**
 * LM_Data.java<br>
 * This class holds the data for one load module.
 */

public class LM_Data {
	
    /**
     * Holder with public, mutable fields. The constructor makes no null check, so
     * productNumberAndRevision may be null.
     */
    public ProductNumberAndRevision productNumberAndRevision = null;
    //Critical for restore - if this is a corrupted or missing load module 
    //which are essential part of a UP used for restore 
    public boolean isCriticalForRestore = false; 
    
    
	public LM_Data( ProductNumberAndRevision aProductNumberAndRevision,
			        boolean aIsCriticalForRestore ){
		productNumberAndRevision = aProductNumberAndRevision;
		isCriticalForRestore = aIsCriticalForRestore; 
	}
	
	
	public String toString(){
		return new StringBuffer().append("\n\tproductNumberAndRevision: ").append(productNumberAndRevision).
					              append("\n\tisCriticalForRestore: ").append(isCriticalForRestore).toString();		
	}
}
