/*
 * Carries in one event what deleting an upgrade package needs from its MO: the LDN and document
 * id, the document number and revision, the current and original control file paths, and the MO
 * itself. It also carries three state values, the previous Java heap size, the Java load modules
 * removed at pre-upgrade and the pre-upgrade executing phase. Every value is set in the
 * constructor and only read back through getters; there are no setters.
 */
package se.elnolia.cello.upgradepackage.delete;

import java.util.Arrays;
import java.util.EventObject;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;

/**
 * A request to delete an upgrade package, with the data of its MO that the deletion needs.
 */
public class DeleteRequestEvent extends EventObject
{
    private String myUP_MoLdn = null;
    private String myUpDocumentID = null;
    private String myUpgradePackageDocumentNumber = null;
    private String myUpgradePackageDocumentRevision = null;
    private String myUpgradePackageUCF_Path = null;
    private String myUpgradePackageOriginalUCF_Path = null;
    private UpgradePackageMoExtended myUpgradePackageMO = null;
    /**
     * The -1, 0 and null initializers are always overwritten by the constructor, so a -1 read
     * later came from the caller.
     */
    private int myPreUpgradeState = -1;
    private int myPreviousState = -1;
    private int myCurrentState = -1;
    private long myPreviousJavaHeapSize = 0;
    private String[] myRemovedJavaLMsAtPreUpgrade = null;
    private int myPreUpgradeExecutingPhase = -1;

    public DeleteRequestEvent(Object aSource, String anUP_MoLdn, String anUpDocumentID, String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision,
	String anUpgradePackageUCF_Path, String anUpgradePackageOriginalUCF_Path, UpgradePackageMoExtended anUpgradePackageMO,
	int aPreUpgradeState, int aPreviousState, int aCurrentState, long aPreviousJavaHeapSize,
	String[] aRemovedJavaLMsAtPreUpgrade, int aPreUpgradeExecutingPhase)
    {
	// EventObject throws IllegalArgumentException for a null source.
	super(aSource);
	myUP_MoLdn = anUP_MoLdn;
	myUpDocumentID = anUpDocumentID;
	myUpgradePackageDocumentNumber = anUpgradePackageDocumentNumber;
	myUpgradePackageDocumentRevision = anUpgradePackageDocumentRevision;
	myUpgradePackageUCF_Path = anUpgradePackageUCF_Path;
	myUpgradePackageOriginalUCF_Path = anUpgradePackageOriginalUCF_Path;
	myUpgradePackageMO = anUpgradePackageMO;
	myPreUpgradeState = aPreUpgradeState;
	myPreviousState = aPreviousState;
	myCurrentState = aCurrentState;
	myPreviousJavaHeapSize = aPreviousJavaHeapSize;
	// The array reference is stored as given, not copied.
	myRemovedJavaLMsAtPreUpgrade = aRemovedJavaLMsAtPreUpgrade;
	myPreUpgradeExecutingPhase = aPreUpgradeExecutingPhase;
    }

    public String getUP_MoLdn()
    {
	return myUP_MoLdn;
    }

    public String getUpDocumentID()
    {
	return myUpDocumentID;
    }

    public String getUpgradePackageDocumentNumber()
    {
	return myUpgradePackageDocumentNumber;
    }

    public String getUpgradePackageDocumentRevision()
    {
	return myUpgradePackageDocumentRevision;
    }

    public String getUpgradePackageUCF_Path()
    {
	return myUpgradePackageUCF_Path;
    }

    public String getUpgradePackageOriginalUCF_Path()
    {
	return myUpgradePackageOriginalUCF_Path;
    }

    public UpgradePackageMoExtended getUpgradePackageMO()
    {
	return myUpgradePackageMO;
    }

    public int getPreUpgradeState()
    {
	return myPreUpgradeState;
    }

    public int getPreviousState()
    {
	return myPreviousState;
    }

    public int getCurrentState()
    {
	return myCurrentState;
    }

    public int getPreUpgradeExecutingPhase()
    {
	return myPreUpgradeExecutingPhase;
    }

    public long getPreviousJavaHeapSize()
    {
	return myPreviousJavaHeapSize;
    }

    /**
     * Returns the stored array itself, possibly null; changes made through it show in this event.
     */
    public String[] getRemovedJavaLMsAtPreUpgradeAsArray()
    {
	return myRemovedJavaLMsAtPreUpgrade;
    }

    public String toString()
    {
	// Arrays.toString lists the load module names and prints "null" for a null array; the MO
	// itself is left out of the text.
	return super.toString() + "\n\tmyUP_MoLdn: " + myUP_MoLdn + "\n\tmyUpDocumentID: " + myUpDocumentID + "\n\tmyUpgradePackageDocumentNumber: " + myUpgradePackageDocumentNumber
	    + "\n\tmyUpgradePackageDocumentRevision: " + myUpgradePackageDocumentRevision + "\n\tmyUpgradePackageUCF_Path: " + myUpgradePackageUCF_Path
	    + "\n\tmyUpgradePackageOriginalUCF_Path: " + myUpgradePackageOriginalUCF_Path + "\n\tmyPreUpgradeState: " + myPreUpgradeState
	    + "\n\tmyPreviousState: " + myPreviousState + "\n\tmyCurrentState: " + myCurrentState
	    + "\n\tmyPreviousJavaHeapSize: " + myPreviousJavaHeapSize + "\n\tmyRemovedJavaLMsAtPreUpgrade: " + Arrays.toString(myRemovedJavaLMsAtPreUpgrade)
	    + "\n\tmyPreUpgradeExecutingPhase: " + myPreUpgradeExecutingPhase;
    }
}
