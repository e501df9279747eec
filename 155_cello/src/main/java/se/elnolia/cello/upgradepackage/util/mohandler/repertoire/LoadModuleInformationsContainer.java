/*
 * An ordered list of LoadModuleInformation objects that is created with its first entry.
 * getLoadModuleInformationIndex and setLoadModuleInformation let the entry of a loader type be
 * replaced in place, while addLoadModuleInformation appends without any check on loader type.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import java.util.Iterator;
import java.util.Vector;

/**
 * The load module informations of one LoadModule MO (one LDN), at most one per loader type.
 */
public class LoadModuleInformationsContainer {

	private final Vector myLoadModuleInformations = new Vector();

	public LoadModuleInformationsContainer(LoadModuleInformation aLoadModuleInformation) {
		myLoadModuleInformations.addElement(aLoadModuleInformation);
	}

	public void addLoadModuleInformation(LoadModuleInformation aLoadModuleInformation) {
		myLoadModuleInformations.addElement(aLoadModuleInformation);
	}

	/**
	 * Returns the index of the information with the given loader type, or -1 when there is none.
	 */
	public int getLoadModuleInformationIndex(String aLoaderType) {
		// Linear scan in which the first entry with an equal loader type wins, so after two adds
		// of the same type only the earlier one is found.
		for (int i = 0; i < myLoadModuleInformations.size(); i++) {
			if (getLoadModuleInformation(i).getLoaderType().equals(aLoaderType)) {
				return i;
			}
		}
		return -1;
	}

	public LoadModuleInformation getLoadModuleInformation(int anIndex) {
		return (LoadModuleInformation) myLoadModuleInformations.elementAt(anIndex);
	}

	public void setLoadModuleInformation(int anIndex, LoadModuleInformation aLoadModuleInformation) {
		myLoadModuleInformations.setElementAt(aLoadModuleInformation, anIndex);
	}

	public boolean containsOnlyOneLoadModuleInformation() {
		return myLoadModuleInformations.size() == 1;
	}

	public LoadModuleInformation getFirstLoadModuleInformation() {
		return getLoadModuleInformation(0);
	}

	public Iterator getAllLoadModuleInformationIter() {
		return myLoadModuleInformations.iterator();
	}

	/**
	 * Concatenates the entries' own toNiceString texts in insertion order, with no separator added
	 * between them.
	 */
	public String toNiceString() {
		String theString = "";
		for (int i = 0; i < myLoadModuleInformations.size(); i++) {
			theString += getLoadModuleInformation(i).toNiceString();
		}
		return theString;
	}

	public String toString() {
		return "LoadModuleInformationsContainer: " + myLoadModuleInformations;
	}
}
