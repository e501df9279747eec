/*
 * Reports a PiuType key that one repertoire's load lists mention more than once, with the count
 * MultipleSwaVerifier computed, which there is always at least 2.
 */
package se.elnolia.cello.upgradepackage.verify;

/**
 * A PiuType that more than one PiuTypeLoadList of the same repertoire refers to.
 */
public class PiuTypeLoadListInformation
{
    private final String myRepertoireName;

    private final String myPiuType;

    private final int myNumberOfLoadLists;

    public PiuTypeLoadListInformation(String aRepertoireName, String aPiuType, int aNumberOfLoadLists)
    {
        myRepertoireName = aRepertoireName;
        myPiuType = aPiuType;
        myNumberOfLoadLists = aNumberOfLoadLists;
    }

    public String toString()
    {
        return "PiuType " + myPiuType + " is referred to by " + myNumberOfLoadLists + " load lists in repertoire " + myRepertoireName;
    }
}
