/*
 * Carries a repertoire name and a one-instance flag through RunProgramsInterface. The constructor
 * sets both values, the getters return them unchanged, and toString renders them for tracing.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.rebootprogramupgrade;

import se.elnolia.cello.upgradepackage.proxy.installsequence.RunProgramsInterface;

public class RunProgramsInformation
implements RunProgramsInterface {
	//**************************************************************************
	// Member variables
	//**************************************************************************

	String myRepertoireName = null;
	/**
	 * These fields have package access, unlike the private fields of the sibling holders, so code
	 * in the same package can read or overwrite them directly without going through the
	 * constructor.
	 */
	boolean myIsOneInstance = false;

	//**************************************************************************
	// Constuctor(s)
	//**************************************************************************

	public RunProgramsInformation(String aRepertoireName, boolean anIsOneInstance) {
		// The name is stored with no null or empty check, so getRepertoireName may return null.
		myRepertoireName = aRepertoireName;
		myIsOneInstance = anIsOneInstance;
	} // RunProgramsInformation: constructor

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
	 * Method: isOneInstance
	 */
	public boolean isOneInstance() {
		return myIsOneInstance;
	}

	/**
	 * Method: toString
	 */
	public String toString() {
		// The flag is appended as the text true or false, each value on its own indented line.
		return new StringBuffer()
			.append("\n\tmyRepertoireName: ")
			.append(myRepertoireName)
			.append("\n\tmyIsOneInstance: ")
			.append(myIsOneInstance)
			.toString();
	} // toString

} // Class: RunProgramsInformation
