/*
 * Carries everything needed to shrink one upgrade package: its document number and revision, its
 * actual type, the path of its UCF, and two state codes. Every field is set once by the
 * constructor and only read through getters afterwards. The event source passed to EventObject
 * must not be null.
 */
package se.elnolia.cello.upgradepackage.shrink;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.util.enumer.ActualTypeOfUP;

/**
 * A request to shrink an upgrade package: to delete the load module files that the node does not need.
 */
public class ShrinkRequestEvent extends EventObject
{
    private String myUpgradePackageDocumentNumber = null;
    private String myUpgradePackageDocumentRevision = null;
    private ActualTypeOfUP myActualTypeOfUP = null;
    private String myUpgradePackageUCF_Path = null;
    /**
     * The -1 start values never show, because the constructor assigns every field, including these
     * two.
     */
    private int myPreUpgradeState = -1;
    private int myState = -1;

    /**
     * Arguments are positional and three neighbours are Strings, so swapping them compiles but
     * stores the number, revision or UCF path in the wrong field.
     */
    public ShrinkRequestEvent(Object aSource, String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision,
			      ActualTypeOfUP anActualTypeOfUP, String anUpgradePackageUCF_Path, int aPreUpgradeState, int aState)
    {
	super(aSource);
	myUpgradePackageDocumentNumber = anUpgradePackageDocumentNumber;
	myUpgradePackageDocumentRevision = anUpgradePackageDocumentRevision;
	myActualTypeOfUP = anActualTypeOfUP;
	myUpgradePackageUCF_Path = anUpgradePackageUCF_Path;
	myPreUpgradeState = aPreUpgradeState;
	myState = aState;
    }

    public String getUpgradePackageDocumentNumber()
    {
	return myUpgradePackageDocumentNumber;
    }

    public String getUpgradePackageDocumentRevision()
    {
	return myUpgradePackageDocumentRevision;
    }

    public ActualTypeOfUP getActualTypeOfUP()
    {
	return myActualTypeOfUP;
    }

    public String getUpgradePackageUCF_Path()
    {
	return myUpgradePackageUCF_Path;
    }

    public int getPreUpgradeState()
    {
	return myPreUpgradeState;
    }

    public int getState()
    {
	return myState;
    }

    public String toString()
    {
	// Prints the EventObject text and then each field on its own tab-indented line, in declaration
	// order.
	return super.toString() + "\n\tmyUpgradePackageDocumentNumber: " + myUpgradePackageDocumentNumber
	    + "\n\tmyUpgradePackageDocumentRevision: " + myUpgradePackageDocumentRevision + "\n\tmyActualTypeOfUP: " + myActualTypeOfUP
	    + "\n\tmyUpgradePackageUCF_Path: " + myUpgradePackageUCF_Path + "\n\tmyPreUpgradeState: " + myPreUpgradeState + "\n\tmyState: " + myState;
    }
}
