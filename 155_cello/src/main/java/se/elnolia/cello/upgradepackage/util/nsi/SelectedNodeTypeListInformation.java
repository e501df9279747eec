/*
 * Records the outcome of choosing a node-type-specific PIU type list. It holds the chosen list
 * name, or null when none matched, and two maps from a list name to the configured or actual PIU
 * product number and revision that the list lacks. isMatchingNodeTypeListFound reports a match
 * from the name alone. toStringWhenNoNodeListMatching turns both maps into a readable report of
 * the mismatches.
 */
package se.elnolia.cello.upgradepackage.util.nsi;

import java.util.HashMap;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class SelectedNodeTypeListInformation {

	private String myName = null;

	/**
	 * Each map holds at most one PIU per list name, because a later put for the same key replaces
	 * the earlier one. The constructor replaces these initial empty maps with the caller's maps.
	 */
	private HashMap myNotMatchingConfiguredUPIUS = new HashMap();

	private HashMap myNotMatchingActualUPIUS = new HashMap();

	public SelectedNodeTypeListInformation(String aName,
			HashMap theNotMatchingConfiguredUPIUS,
			HashMap theNotMatchingActualUPIUS) {
		myName = aName;
		// The maps are stored and later returned by reference, so changes the caller makes
		// afterwards show up here; they must be non-null for toStringWhenNoNodeListMatching.
		myNotMatchingConfiguredUPIUS = theNotMatchingConfiguredUPIUS;
		myNotMatchingActualUPIUS = theNotMatchingActualUPIUS;
	}

	public String getName() {
		return (myName);
	}

	public HashMap getNotMatchingConfiguredUPIUS() {
		return (myNotMatchingConfiguredUPIUS);
	}

	public HashMap getNotMatchingActualUPIUS() {
		return (myNotMatchingActualUPIUS);
	}

	public String toStringWhenNoNodeListMatching() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"toStringWhenNoNodeListMatching()");
		}

		String theNotMatchingText = "";
		HashMap theNotMatchingConfiguredUPIUS = getNotMatchingConfiguredUPIUS();
		HashMap theNotMatchingActualUPIUS = getNotMatchingActualUPIUS();
		String theNodeListName = null;
		ProductNumberAndRevisionInterface thePnar = null;
		String theLinebreak = "\n\t";
		// Shared by both loops, so the separator goes before every entry except the very first,
		// whether that entry is configured or actual. Example: configured {L1: A/R1} and actual
		// {L2: B/R2} give the configured line for A, R1 and L1, then a newline and tab, then the
		// actual line for B, R2 and L2. Two empty maps give an empty string.
		boolean addLinebreak = false;

		// Configured UPIUs
		Iterator theIter = theNotMatchingConfiguredUPIUS.keySet().iterator();
		// HashMap key order is unspecified, so the order of lines within each group can vary
		// between runs.
		while (theIter.hasNext()) {
			theNodeListName = (String) theIter.next();
			thePnar = (ProductNumberAndRevisionInterface) theNotMatchingConfiguredUPIUS
					.get(theNodeListName);
			if (addLinebreak == false) {
				theNotMatchingText = new StringBuffer(theNotMatchingText)
						.append(
								"Configured PIU with product number: ").append(
								thePnar.getProductNumber()).append(
								", revision: ").append(thePnar.getRevision())
						.append(
								" does not exist in the node type specific PIU type list: ")
						.append(theNodeListName).toString();
				addLinebreak = true;
			} else {
				theNotMatchingText = new StringBuffer(theNotMatchingText)
						.append(theLinebreak).append(
								"Configured PIU with product number: ").append(
								thePnar.getProductNumber()).append(
								", revision: ").append(thePnar.getRevision())
						.append(
								" does not exist in the node type specific PIU type list: ")
						.append(theNodeListName).toString();
			}
		} // eof while

		// Actual UPIUs
		theIter = theNotMatchingActualUPIUS.keySet().iterator();
		while (theIter.hasNext()) {
			theNodeListName = (String) theIter.next();
			thePnar = (ProductNumberAndRevisionInterface) theNotMatchingActualUPIUS
					.get(theNodeListName);
			if (addLinebreak == false) {
				theNotMatchingText = new StringBuffer(theNotMatchingText)
						.append("Actual PIU with product number: ").append(
								thePnar.getProductNumber()).append(
								", revision: ").append(thePnar.getRevision())
						.append(
								" does not exist in the node type specific PIU type list: ")
						.append(theNodeListName).toString();
				addLinebreak = true;
			} else {
				theNotMatchingText = new StringBuffer(theNotMatchingText)
						.append(theLinebreak).append(
								"Actual PIU with product number: ").append(
								thePnar.getProductNumber()).append(
								", revision: ").append(thePnar.getRevision())
						.append(
								" does not exist in the node type specific PIU type list: ")
						.append(theNodeListName).toString();
			}
		} // eof while

		return (theNotMatchingText);
	}

	public boolean isMatchingNodeTypeListFound() {
		if (myName != null) {
			return true;
		}

		return false;
	}

	public String toString() {
		return new StringBuffer("\n\tmyName: ").append(myName).append(
				"\n\tmyNotMatchingConfiguredUPIUS: ").append(
				myNotMatchingConfiguredUPIUS).append(
				"\n\tmyNotMatchingActualUPIUS: ").append(myNotMatchingActualUPIUS).toString();
	}
}
