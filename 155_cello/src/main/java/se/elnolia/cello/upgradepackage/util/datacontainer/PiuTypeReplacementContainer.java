package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class holds the old PiuTypes that are to be replaced.
 * and the new PiuTypes that are going to replace them.
 *
 */
public class PiuTypeReplacementContainer {

	/**
     * The old PiuTypes.
     */
	private Vector myOldPiuTypes = null;

	/**
     * The new PiuTypes.
     */
	private Vector myNewPiuTypes = null;


	/**
     * @param anOldPiuTypes - the old PiuTypes.
     * @param aNewPiuTypes - the new PiuTypes.
     */
	public PiuTypeReplacementContainer(Vector anOldPiuTypes, Vector aNewPiuTypes)	 {

		// The argument text is only concatenated when Trace.valid returns true for level 20.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "PiuTypeReplacementContainer(Vector anOldPiuTypes, Vector aNewPiuTypes)",
				"anOldPiuTypes: " + anOldPiuTypes + "\n\t" + "aNewPiuTypes: " + aNewPiuTypes);
		}

		// The Vectors are kept by reference, so the add methods below also change the caller's
		// Vectors. A null argument stays null.
		myOldPiuTypes = anOldPiuTypes;
		myNewPiuTypes = aNewPiuTypes;
		
    }

	/**
	 *
	 * Used to add a new PiuType
	 *
     * @param aProductNumberAndRevision The PiuType to add.
     */
	public void addNewPiuType(ProductNumberAndRevision aProductNumberAndRevision) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "addNewPiuType(ProductNumberAndRevision aProductNumberAndRevision)",
				"aProductNumberAndRevision: " + aProductNumberAndRevision);
		}

		// This needs the new-types Vector from the constructor to be non-null, or it throws
		// NullPointerException. Duplicates are appended, not merged.
		myNewPiuTypes.addElement(aProductNumberAndRevision);
	}


	/**
	 *
	 * Used to add an old PiuType
	 *
     * @param aProductNumberAndRevision The old PiuType to add.
     */
	public void addOldPiuType(ProductNumberAndRevision aProductNumberAndRevision) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "addOldPiuType ()");
		}

		// Same precondition as addNewPiuType, but for the old-types Vector. The added element is
		// not written to the trace here.
		myOldPiuTypes.addElement(aProductNumberAndRevision);
	}

	/**
	 *
	 * Used to get the new PiuTypes.
	 *
	 *
	 *
     * @return The the new PiuTypes.
     */
	public Vector getNewPiuTypes() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getNewPiuTypes ()");
		}

		return myNewPiuTypes;
	}

	/**
	 *
	 * Used to get the old PiuTypes.
	 *
	 *
	 *
     * @return The old PiuTypes
     */
	public Vector getOldPiuTypes() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getOldPiuTypes ()");
		}

		return myOldPiuTypes;
	}


	/**
	 *
	 *
     * @return The contents of the replacement container.
     */
    public String toString()	{
		return ("\n\t" + "myOldPiuTypes: " + myOldPiuTypes +
				"\n\t" + "myNewPiuTypes: " + myNewPiuTypes);
	}
}
