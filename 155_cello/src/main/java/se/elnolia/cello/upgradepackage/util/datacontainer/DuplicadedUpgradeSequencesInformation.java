package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * 
 * Check if UP has duplicated Labels in Upgrade Sequence 
 * 
 *
 */
public class DuplicadedUpgradeSequencesInformation {
	
	/**
	 * Stays null when no duplicate was found, which is what hasDuplicatedUpgradeSequences tests.
	 */
	String myDuplicatedLabel = null; 

	/**
	 * Check labels in Upgrade Sequences Label 
	 * 
	 * @param aSequenceInformations  SequenceInformations from UP
	 */
	public DuplicadedUpgradeSequencesInformation(final Collection aSequenceInformations) {
		if (Trace.valid(getClass(), 20)) {		
			Trace.debug(getClass(),20,"DuplicadedUpgradeSequencesInformation(Collection aSequenceInformations)",
					"aSequenceInformations: "+aSequenceInformations);
		}
			
		// The search runs once, here, so the result is fixed for the life of the object.
		findDuplicatedUpgradeSequenceLabel(aSequenceInformations);
	}
	
	
	public boolean hasDuplicatedUpgradeSequences(){
		if (myDuplicatedLabel==null) return false;
		else return true;
	}
	
	public String getLabelForDuplicatedUpgradeSequence(){
		return myDuplicatedLabel;
	}
	
	/**
	 * Find Duplicated Upgrade Sequence(label)
	 * 
	 * @param aSequenceInformations
	 */
	private void findDuplicatedUpgradeSequenceLabel(final Collection aSequenceInformations){		
		
		if (Trace.valid(getClass(), 20)) {		
			Trace.debug(getClass(),20,"findDuplicatedUpgradeSequenceLabel(Collection aSequenceInformations)",
					"aSequenceInformations: "+aSequenceInformations);
		}
		
		// HashSet.add returns false for a label already present, which is how a repeat is
		// detected.
		HashSet theSeenLabels = new HashSet();
		SequenceInformation mySequenceInformation = null;

		// aSequenceInformations must be non-null and hold only SequenceInformation elements.
		// Otherwise NullPointerException or ClassCastException is thrown.
		Iterator iter = aSequenceInformations.iterator();
		while (iter.hasNext()) {
			// Null entries are skipped and take no part in the comparison.
			mySequenceInformation = (SequenceInformation) iter.next();

			// check if the label has already been seen
			if (mySequenceInformation!=null){

				if (!theSeenLabels.add(mySequenceInformation.label)) {
					// found a duplicated label, save it
					// and break the search.
					myDuplicatedLabel = mySequenceInformation.label;
					// Only the first repeat is recorded. For example, labels A, B, A, B give A.
					break;
				}
			}
		}
	}	
}
