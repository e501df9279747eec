package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class is mainly used to hold onto PiuTypeRef:s and
 * LoadModuleRef:s.
 *
 */
public class PiuTypeRefAndLoadModuleRefContainer {

	/**
     * The LoadModuleRefs in this container.
     */
	private Vector myLoadModuleRefs = new Vector(1);

	/**
     * The PiuTypeRefs in this container.
     */
	private Vector myPiuTypeRefs = new Vector(1);

	/**
     * @param aPiuTypeRefs the set of PiuTypeRef:s to contain.
     * @param aLoadModuleRefs the set of LoadModuleRef:s to contain.
     */
    public PiuTypeRefAndLoadModuleRefContainer(Vector aPiuTypeRefs,
    							Vector aLoadModuleRefs)	 {

		// The debug text, which includes the contents of both Vectors, is built only when
		// Trace.valid returns true.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "PiuTypeRefAndLoadModuleRefContainer(Vector aPiuTypeRefs, Vector aLoadModuleRefs)",
				"aPiuTypeRefs: " + aPiuTypeRefs + "\n\t" + "aLoadModuleRefs: " + aLoadModuleRefs);
		}

		// Both fields are always replaced by the arguments, so the one-element starting Vectors
		// never survive. A null argument leaves the field null, and the Vectors are kept by
		// reference.
		myLoadModuleRefs = aLoadModuleRefs;
		myPiuTypeRefs = aPiuTypeRefs;
    }

	/**
	 *
	 * Used to get the LoadmoduleRefs contained.
	 *
	 *
     * @return The  LoadModuleRef:s contained.
     */
    public Vector getLoadModuleRefs() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getLoadModuleRefs ()");
		}

		return myLoadModuleRefs;
    }

	
	/**
	 *
	 * Used to get the PiuTypeRefs contained.
	 *
	 *
     * @return The  PiuTypeRef:s contained.
     */
    public Vector getPiuTypeRefs() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getPiuTypeRefs ()");
		}

		return myPiuTypeRefs;
    }



	/**
	 *
	 *
     * @return The contents of the containers.
     */
    public String toString()	{
		return ("\n\t" + "myLoadModuleRefs:" + myLoadModuleRefs +
				"\n\t" + "myPiuTypeRefs:" + myPiuTypeRefs);
	}
}
