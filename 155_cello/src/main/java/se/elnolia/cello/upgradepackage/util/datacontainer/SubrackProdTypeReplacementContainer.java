/*
 * Bundles two collections of SubrackProdTypes, the old ones and the new ones that replace them,
 * for passing on as one value. Both are set in the constructor and read back through getters. Each
 * getter writes a level-20 trace entry when that level is enabled.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 *	This is the Container that will contain all information regarding old and new SubrackProdTypes
 * 
 * 
 */
public class SubrackProdTypeReplacementContainer { 
											
	// 	The Old and New collections. 
	private Collection myOldSubrackProdTypes = null; 
	/**
	 * Raw collection, so nothing here checks the type of its elements.
	 */
	private Collection myNewSubrackProdTypes = null;
	

	/**
	 * 	Constructor. 
	 * 
	 * 
	 * @param anOldSubrackProdTypes 
	 * @param aNewSubrackProdTypes
	 */
	public SubrackProdTypeReplacementContainer( Collection anOldSubrackProdTypes, Collection aNewSubrackProdTypes) {
		super();
		
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20,"SubrackProdTypeReplacementContainer(Collection anOldPiuTypes, Collection aNewPiuTypes)", "anOldSubrackProdTypes: " + anOldSubrackProdTypes + "\n\taNewSubrackProdTypes: " + aNewSubrackProdTypes);
		}
		
		// Both references are stored as given, not copied, so the caller and this container share
		// the same collections.
		myOldSubrackProdTypes = anOldSubrackProdTypes;
		myNewSubrackProdTypes = aNewSubrackProdTypes;
	}		
	
	
	/**
	 * 	The getNewSubrackProdTypes ()
	 * 
	 *  
	 * @return Collection
	 */
	public Collection getNewSubrackProdTypes () {
		// The trace entry records only that the getter was called, not the contents.
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "getNewSubrackProdTypes ()");
		}		
		return myNewSubrackProdTypes;
	}		
	
	
	/**
	 * 	The getOldSubrackProdTypes ()
	 * 
	 * 
	 * @return Collection
	 */
	public Collection getOldSubrackProdTypes () {
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "getOldSubrackProdTypes ()");
		}		
		
		return myOldSubrackProdTypes;
	}
	
	

	/**
	 * @see java.lang.Object#toString ()
	 */
	public String toString () {
		
		StringBuffer finalResult = new StringBuffer();

		finalResult.append( "\n\tmyOldPiuTypes: ");
		// Prints the collection's own toString, or null if none was given.
		finalResult.append( myOldSubrackProdTypes);

		finalResult.append( "\n\tmyNewPiuTypes: ");
		finalResult.append( myNewSubrackProdTypes);
		
		return finalResult.toString ();		
	}	
	

}
