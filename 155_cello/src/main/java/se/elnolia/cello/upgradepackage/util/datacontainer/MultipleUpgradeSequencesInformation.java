package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The purpose of this class is to
 * find out if there is more than one upgrade sequence in the sequence titles,
 * by collecting the first two distinct labels of the sequence information.
 */
public class MultipleUpgradeSequencesInformation {

	/**
	 * These fields are set once by the constructor and have no setters. myFirstLabel is null when
	 * the collection has no non-null entries.
	 */
	String myFirstLabel = null;
	String mySecondLabel = null;

	/**
	 * The constructor determines the first and the second distinct
	 * upgrade sequence labels.
	 * @param aSequenceInformations is a multivalued parameter
	 * containing the steps and targets of the upgrade.
	 */
	public MultipleUpgradeSequencesInformation(final Collection aSequenceInformations){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "MultipleUpgradeSequencesInformation(Collection aSequenceInformations)", 
					new StringBuffer().append("aSequenceInformations: ").append(aSequenceInformations).toString());
		}
		findLabelsForMultipleUpgradeSequences(aSequenceInformations);
	}

	/**
	 * @return true if there is more than one upgrade
	 * sequence title in a Upgrade Package
	 */
	public boolean hasMultipleUpgradeSequences(){
		// A null second label means zero or one distinct label was found.
		if(mySecondLabel == null){
			return false;
		}
		return true;
	}//end method

	/**
	 * @return the first label of a upgrade step
	 */
	public String getFirstLabelForMultipleUpgradeSequences(){
		return myFirstLabel;
	}//end method

	/**
	 * @return the second label of a upgrade step. In case
	 * of only one sequence title the return value will be null
	 */
	public String getSecondLabelForMultipleUpgradeSequences(){
		return mySecondLabel;
	}//end method

	/**
	 * The collection must be non-null and hold only SequenceInformation or null elements,
	 * otherwise the cast throws. Which labels count as first and second follows the collection's
	 * iteration order.
	 */
	private void findLabelsForMultipleUpgradeSequences(final Collection aSequenceInformations){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "findLabelsForMultipleUpgradeSequences(Collection aSequenceInformations)", 
					new StringBuffer().append("aSequenceInformations: ").append(aSequenceInformations).toString());
		}
		// The set is used only to tell whether a label was already seen.
		HashSet labelSet = new HashSet();
		String currentLabel = null;

		for(Iterator iter = aSequenceInformations.iterator(); iter.hasNext();){
			SequenceInformation si = (SequenceInformation) iter.next();
			// Null entries are skipped and do not count toward either label.
			if(si == null){
				//Do nothing for this invalid sequence.
				continue;
			}

			// A null label is stored in the HashSet like any other value, so it counts as a
			// distinct label.
			currentLabel = si.label;

			// The first non-null entry always sets the first label, even if that label is itself
			// null.
			if(labelSet.isEmpty()){
				myFirstLabel = currentLabel;
				labelSet.add(currentLabel);
				continue;
			}

			// add returns true only for a label not seen before. For labels A, A, B, C the first
			// label is A, the second is B, and C is never read.
			if(labelSet.add(currentLabel)){
				mySecondLabel = currentLabel;
				break;//Second distinct label found so break loop
			}
		}
	}//end method findLabelsForMultipleUpgradeSequences
}//end class
