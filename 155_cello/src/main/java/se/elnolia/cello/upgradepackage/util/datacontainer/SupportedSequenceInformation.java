package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;

/**
 * This class is used for indicating if a UP is supported or not
 * 
 * 
 */
public class SupportedSequenceInformation {

	/**
	 * A collection that contains all found sequence informations.
	 */
	private Collection mySequenceInformations = null;

	/**
	 * Constructor
	 */
	public SupportedSequenceInformation() {
		super();
		// Starts from a fresh empty HashSet, so an instance made this way reports not supported
		// and returns null as its first element.
		mySequenceInformations = new HashSet();
	}

	/**
	 * Constructor
	 * 
	 * @param someSequenceInformations
	 *            All found SequenceInformations
	 */
	public SupportedSequenceInformation( Collection someSequenceInformations) {
		super();
		// Kept as passed, without copying. A null collection makes isSupported,
		// isSupportedToString and getFirstSequenceInformation throw NullPointerException.
		mySequenceInformations = someSequenceInformations;
	}

	/**
	 * Returns true if there is at least one SequenceInformation, otherwise false.
	 * 
	 * @return boolean
	 */
	public boolean isSupported() {

		// If it's empty, then return false
		if ( mySequenceInformations.isEmpty()) {
			// isSupported and isSupportedToString both test isEmpty, so "Yes" always matches true
			// and "No" matches false.
			return false;
		}

		// Return true
		return true;
	}

	/**
	 * Returns "Yes" if supported, otherwise "No".
	 * 
	 * @return String
	 */
	public String isSupportedToString() {

		// Not supported!
		if ( mySequenceInformations.isEmpty()) {
			return "No";
		} else {
			// Supported
			return "Yes";
		}
	}

	/**
	 * Return the first SequenceInformation.
	 * 
	 * @return SequenceInformation
	 */
	public SequenceInformation getFirstSequenceInformation() {

		// Prepare the return data
		SequenceInformation result = null;

		// The first element is whatever the collection's iterator yields first, and a HashSet
		// gives no defined order. An empty collection yields null.
		Iterator iterator = mySequenceInformations.iterator();

		// Pick the first
		if ( iterator.hasNext()) {
			result = (SequenceInformation) iterator.next();
		}

		return result;
	}

	/**
	 * Returns all SequenceInformations.
	 * 
	 * @return Collection of SequenceInformation(s)
	 */
	public Collection getAllSequenceInformations() {
		return mySequenceInformations;
	}

	/**
	 * Returns a container that contains all duplicated upgrade sequences
	 * SequenceInformation(s)
	 * 
	 * @return DuplicadedUpgradeSequencesInformation
	 */
	public DuplicadedUpgradeSequencesInformation getDuplicatedUpgradeSequences() {
		// Both derived containers are built from the same underlying collection, not from a copy.
		return new DuplicadedUpgradeSequencesInformation(
				mySequenceInformations);
	}

	/**
	 * Returns a container that contains all multiple upgrade sequences
	 * SequenceInformation(s)
	 * 
	 * @return MultipleUpgradeSequencesInformation
	 */
	public MultipleUpgradeSequencesInformation getMultipleUpgradeSequences() {
		return new MultipleUpgradeSequencesInformation(mySequenceInformations);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

		StringBuffer finalResult = new StringBuffer();

		finalResult.append("\n\tsequenceInformations: ");
		finalResult.append(mySequenceInformations);

		return finalResult.toString();
	}
}
