/*
 * Mutable holder pairing a repertoire name and a key PiuTypeRef with two Vectors, one of
 * PiuTypeRefs and one of LoadModuleRefs. Every argument is stored by reference, and toString
 * prints all four fields on tab-indented lines.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;

public class PiuTypeLoadListsContentsAdditionContainer {

	private String myRepertoireName = "";
	private PiuTypeRef myKeyPiuTypeRef = null;
	private Vector myPiuTypeRefs = null;
	private Vector myLoadModuleRefs = null;


	public PiuTypeLoadListsContentsAdditionContainer(String aRepertoireName,
		PiuTypeRef aKeyPiuTypeRef,
		Vector aPiuTypeRefs, Vector aLoadModuleRefs) {

		// A null name keeps the empty-string default; the setter does the same, so
		// getRepertoireName never yields null.
		if (aRepertoireName != null) {
			myRepertoireName = aRepertoireName;
		}
		myKeyPiuTypeRef = aKeyPiuTypeRef;

		// Both Vectors are kept as given, null included, and nothing ties their lengths or
		// contents together.
		myPiuTypeRefs = aPiuTypeRefs;
		myLoadModuleRefs = aLoadModuleRefs;
	}


	// get-methods
	public String getRepertoireName() {
		return myRepertoireName;
	}
	public PiuTypeRef getKeyPiuTypeRef() {
		return myKeyPiuTypeRef;
	}
	public Vector getPiuTypeRefs() {
		return myPiuTypeRefs;
	}
	public Vector getLoadModuleRefs() {
		return myLoadModuleRefs;
	}


		// set- methods
	public void setRepertoireName(String aRepertoireName) {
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
	public void setPiuTypeRefs(Vector aPiuTypeRefs) {
		myPiuTypeRefs = aPiuTypeRefs;
	}
	public void setLoadModuleRefs(Vector aLoadModuleRefs) {
		myLoadModuleRefs = aLoadModuleRefs;
	}


	/**
	 * A null Vector or key prints as "null" through string concatenation.
	 */
	public String toString()	{
		return ( "\n\t" + "myRepertoireName = " + myRepertoireName + "\n\t" +
		          "myKeyPiuTypeRef = " + myKeyPiuTypeRef + "\n\t" +
		          "myPiuTypeRefs = " + myPiuTypeRefs + "\n\t" +
		          "myLoadModuleRefs = " + myLoadModuleRefs);
	}
}
