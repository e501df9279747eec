package se.elnolia.cello.upgradepackage.util.programhandler;

import java.util.Vector;

/**
 * The PiuTypes that need the same load module references; the key of one entry of the sorted
 * PiuType-to-LM-references map.
 */
public class PiuTypeInformations {

    private final Vector myPiuTypeInformations = new Vector();

    public void add(PiuTypeInformation aPiuTypeInformation) {
        myPiuTypeInformations.addElement(aPiuTypeInformation);
    }

    public String toString() {
        return "PiuTypeInformations: " + myPiuTypeInformations;
    }
}
