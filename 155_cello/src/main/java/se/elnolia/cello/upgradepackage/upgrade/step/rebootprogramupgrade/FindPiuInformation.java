/*
 * Holds a match repertoire name and an upgrade group type name, both fixed at construction, and
 * serves them through the FindPiuInterface getters. toString renders both values for tracing.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.rebootprogramupgrade;

import se.elnolia.cello.upgradepackage.proxy.installsequence.FindPiuInterface;

public class FindPiuInformation
implements FindPiuInterface {
	//**************************************************************************
	// Member variables
	//**************************************************************************

	private String myMatchRepertoireName = null;
	private String myUpgradeGroupTypeName = null;

	//**************************************************************************
	// Constuctor(s)
	//**************************************************************************

	public FindPiuInformation(String aMatchRepertoireName, String aUpgradeGroupTypeName) {
	    // Both arguments are stored as given, with no null or empty check, so either getter may
	    // return null.
	    myMatchRepertoireName = aMatchRepertoireName;
	    myUpgradeGroupTypeName = aUpgradeGroupTypeName;
	} // FindPiuInformation: constructor

	//**************************************************************************
	// Public method(s)
	//**************************************************************************

	/**
	 * Method: getMatchRepertoireName
	 */
	public String getMatchRepertoireName() {
		return myMatchRepertoireName;
	}

	/**
	 * Method: getUpgradeGroupTypeName
	 */
	public String getUpgradeGroupTypeName() {
		return myUpgradeGroupTypeName;
	}

	/**
	 * Method: toString
	 */
	public String toString() {
		// Each field is written on its own line after a newline and a tab, so the text reads as an
		// indented block when appended to a trace message. A null field prints as the word null.
		return new StringBuffer()
		    .append("\n\tmyMatchRepertoireName: ")
			.append(myMatchRepertoireName)
			.append("\n\tmyUpgradeGroupTypeName: ")
			.append(myUpgradeGroupTypeName)
			.toString();
	} // toString

} // Class: FindPiuInformation
