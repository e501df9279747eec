/*
 * Bundles a repertoire name, a key PiuTypeRef and a Vector of load lists into one mutable holder.
 * The constructor and setters store the given references directly, so a caller that keeps the
 * Vector shares it with this container.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;

/**
 * Holds a repertoire name, a key PiuTypeRef and the
 * PiuTypeLoadLists belonging to them.
 */
public class PiuTypeLoadListsAdditionContainer {

	private String myRepertoireName = "";
	private PiuTypeRef myKeyPiuTypeRef = null;
	private Vector myPiuTypeLoadLists = null;


	public PiuTypeLoadListsAdditionContainer(String aRepertoireName,
		PiuTypeRef aKeyPiuTypeRef,
		Vector aPiuTypeLoadLists) {

		// A null name leaves the field at its empty-string initialiser.
		if (aRepertoireName != null) {
			myRepertoireName = aRepertoireName;
		}
		myKeyPiuTypeRef = aKeyPiuTypeRef;

		// The key and the load lists may be null; no check is made on either.
		myPiuTypeLoadLists = aPiuTypeLoadLists;
	}


	// get-methods
	public String getRepertoireName() {
		return myRepertoireName;
	}
	public PiuTypeRef getKeyPiuTypeRef() {
		return myKeyPiuTypeRef;
	}
	public Vector getPiuTypeLoadLists() {
		return myPiuTypeLoadLists;
	}


		// set- methods
	public void setRepertoireName(String aRepertoireName) {
		// Null resets the name to the empty string, matching the constructor, so getRepertoireName
		// never returns null.
		if (aRepertoireName != null) {
			myRepertoireName = aRepertoireName;
		}
		else {
			myRepertoireName = "";
		}
	}
	public void setKeyPiuTypeRef(PiuTypeRef aKeyPiuTypeRef) {
		myKeyPiuTypeRef = aKeyPiuTypeRef;
	}
	public void setPiuTypeLoadLists(Vector aPiuTypeLoadLists) {
		myPiuTypeLoadLists = aPiuTypeLoadLists;
	}


	public String toString()	{
		return ( "\n\t" + "myRepertoireName = " + myRepertoireName + "\n\t" +
		          "myKeyPiuTypeRef = " + myKeyPiuTypeRef + "\n\t" +
		          "myPiuTypeLoadLists = " + myPiuTypeLoadLists);
	}
}
