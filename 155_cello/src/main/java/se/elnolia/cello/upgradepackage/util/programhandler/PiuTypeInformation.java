/*
 * Holds one PiuType MO together with its product number, revision, role and whether it is the
 * PiuType in use. All fields are final, set once in the constructor and read through getters.
 */
package se.elnolia.cello.upgradepackage.util.programhandler;

import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;

/**
 * A PiuType MO of a repertoire with its product data and role, and whether it is the PiuType in
 * use in the slot.
 */
public class PiuTypeInformation {

    private final PiuTypeMoSU_Access myPiuTypeMo;
    private final String myProductNumber;
    private final String myProductRevision;
    private final int myRole;
    private final boolean myIsPiuTypeInUse;

    public PiuTypeInformation(PiuTypeMoSU_Access aPiuTypeMo, String aProductNumber, String aProductRevision,
                              int aRole, boolean anIsPiuTypeInUse) {
        myPiuTypeMo = aPiuTypeMo;
        myProductNumber = aProductNumber;
        myProductRevision = aProductRevision;
        myRole = aRole;
        myIsPiuTypeInUse = anIsPiuTypeInUse;
    }

    public PiuTypeMoSU_Access getPiuTypeMo() {
        return myPiuTypeMo;
    }

    public String getProductNumber() {
        return myProductNumber;
    }

    public String getProductRevision() {
        return myProductRevision;
    }

    public int getRole() {
        return myRole;
    }

    public boolean isPiuTypeInUse() {
        return myIsPiuTypeInUse;
    }

    /**
     * The MO itself is left out of the text. Example: "PiuTypeInformation: N R, role: 1, in use:
     * true".
     */
    public String toString() {
        return "PiuTypeInformation: " + myProductNumber + " " + myProductRevision + ", role: " + myRole
            + ", in use: " + myIsPiuTypeInUse;
    }
}
