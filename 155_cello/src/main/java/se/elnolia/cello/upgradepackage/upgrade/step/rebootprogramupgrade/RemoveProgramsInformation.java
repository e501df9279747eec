/*
 * Carries the name of one repertoire through RemoveProgramsInterface. The value is set once in the
 * constructor, and no setter exists to change it.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.rebootprogramupgrade;

import se.elnolia.cello.upgradepackage.proxy.installsequence.RemoveProgramsInterface;

public class RemoveProgramsInformation
implements RemoveProgramsInterface {
	//**************************************************************************
	// Member variables
	//**************************************************************************

	private String myRepertoireName = null;

	//**************************************************************************
	// Constuctor(s)
	//**************************************************************************

	public RemoveProgramsInformation(String aRepertoireName) {
		// The name is stored as given, with no null or empty check, so getRepertoireName may
		// return null.
		myRepertoireName = aRepertoireName;
	} // RemoveProgramsInformation: constructor

	//**************************************************************************
	// Public method(s)
	//**************************************************************************

	/**
	 * Method: getRepertoireName
	 */
	public String getRepertoireName() {
		return myRepertoireName;
	}

	/**
	 * Method: toString
	 */
	public String toString() {
		// The name is written after a newline and a tab so it lines up under a caller's trace
		// heading.
		return new StringBuffer()
			.append("\n\tmyRepertoireName: ")
			.append(myRepertoireName)
			.toString();
	} // toString

} // Class: RemoveProgramsInformation
