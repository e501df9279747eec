/*
 * Records, for one upgrade package, its corrupted and missing load modules as LM_Data entries in
 * two separate lists, and reports whether either list holds an entry flagged critical for restore.
 * The package data, activation type and executing flag are fixed in the constructor, and entries
 * are added afterwards. All fields are public, so callers may also read or replace them directly.
 */
package se.elnolia.cello.configurationversion.verify.swintegrity;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;

/**
 * UP_LM_Relation.java<br>
 * This class holds the relation between an ACTIVATED upgrade package
 * and its corrupted or missing load modules. 
 */

public class UP_LM_Relation {
    
	public ProductDataContainer upProductData = null; 	
	public ActivatedTypeOfUP activatedTypeOfUP = null;
	public boolean isExecutingUP = false;
	
	/**
	 * Both lists start empty, so both critical checks return false until an entry is added.
	 * Duplicates are kept.
	 */
	public Collection corruptedLoadModules = new LinkedList();
	public Collection missingLoadModules = new LinkedList();
	
	public UP_LM_Relation( ProductDataContainer aUpProductData,
			               ActivatedTypeOfUP aActivatedTypeOfUP,
                           boolean aIsExecutingUP) {
		upProductData = aUpProductData;
		activatedTypeOfUP = aActivatedTypeOfUP;
		isExecutingUP = aIsExecutingUP;
	}
	
	public void addCorruptedLM( LM_Data aCorruptedLoadModule ) {
		corruptedLoadModules.add(aCorruptedLoadModule);
	}
	
	public void addMissingLM( LM_Data aMissingLoadModule ) {
		missingLoadModules.add(aMissingLoadModule);
	}
	
	/**
	 * Scans in insertion order and returns at the first entry flagged critical. For example,
	 * entries flagged false, then true, then false return true after two checks; an empty list
	 * returns false.
	 */
	public boolean isAnyCorruptedLM_Critical() {
		Iterator iterator = corruptedLoadModules.iterator();
	    LM_Data loadModuleData = null;
		while ( iterator.hasNext() ) {
			loadModuleData = (LM_Data)iterator.next();
			if ( loadModuleData.isCriticalForRestore == true ) {
				return true;
			}
		}
		return false; 		
	}
		
	/**
	 * Same scan as isAnyCorruptedLM_Critical, applied to the missing list; the two lists are never
	 * combined.
	 */
	public boolean isAnyMissingLM_Critical() {
		Iterator iterator = missingLoadModules.iterator();
        LM_Data loadModuleData = null;
		while ( iterator.hasNext() ) {
			loadModuleData = (LM_Data)iterator.next();
			if ( loadModuleData.isCriticalForRestore == true ) {
				return true;
			}
		}
		return false; 
	}
	
	
	/**
	 * Relies on the lists' own toString, which prints each LM_Data through its toString.
	 */
	public String toString(){
		return new StringBuffer().append("\n\tupProductData: ").append(upProductData).
                                  append("\n\tactivatedTypeOfUP: ").append(activatedTypeOfUP).
                                  append("\n\tisExecutingUP: ").append(isExecutingUP).
                                  append("\n\tCorrupted LoadModules: ").append(corruptedLoadModules).
                                  append("\n\tMissing Load Modules: ").append(missingLoadModules).toString();
	}
	

}
