/*
 * Event carrying what a restore of the SU software needs about one upgrade package: its document
 * number and revision, its current and original UCF paths, its MO, and its states. It also carries
 * the previous Java heap size, the Java load modules removed at pre-upgrade, and the executing
 * phase. The constructor sets all of these; only the action id is set later, through setActionId.
 * Some getters convert: the removed modules come back as a list, the heap size in kilobytes, and
 * the MO as its upgrade client interface.
 */
package se.elnolia.cello.upgradepackage.restoresu;

import java.util.Arrays;
import java.util.Collection;
import java.util.EventObject;

import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.upgrade.UpgradeClientInterface;

/**
 * A request to restore the SU (system upgrade) software of a pre upgraded upgrade package.
 */
public class RestoreSU_RequestEvent extends EventObject
{
    private String myUpgradePackageDocumentNumber = null;
    private String myUpgradePackageDocumentRevision = null;
    private String myUpgradePackageUCF_Path = null;
    private String myUpgradePackageOriginalUCF_Path = null;
    private UpgradePackageMoExtended myUpgradePackageMO = null;
    private int myPreUpgradeState = -1;
    private int myPreviousState = -1;
    private int myCurrentState = -1;
    /**
     * Held in bytes, as getPreviousJavaHeapSizeInKB divides it by 1024.
     */
    private long myPreviousJavaHeapSize = 0;
    private String[] myRemovedJavaLMsAtPreUpgrade = null;
    private int myPreUpgradeExecutingPhase = -1;
    /**
     * Not a constructor argument: it stays -1 until setActionId is called, so the id must be set
     * before anything reads it.
     */
    private int myActionId = -1;

    public RestoreSU_RequestEvent(Object aSource, String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision,
	String anUpgradePackageUCF_Path, String anUpgradePackageOriginalUCF_Path, UpgradePackageMoExtended anUpgradePackageMO,
	int aPreUpgradeState, int aPreviousState, int aCurrentState, long aPreviousJavaHeapSize,
	String[] aRemovedJavaLMsAtPreUpgrade, int aPreUpgradeExecutingPhase)
    {
	super(aSource);
	myUpgradePackageDocumentNumber = anUpgradePackageDocumentNumber;
	myUpgradePackageDocumentRevision = anUpgradePackageDocumentRevision;
	myUpgradePackageUCF_Path = anUpgradePackageUCF_Path;
	myUpgradePackageOriginalUCF_Path = anUpgradePackageOriginalUCF_Path;
	myUpgradePackageMO = anUpgradePackageMO;
	myPreUpgradeState = aPreUpgradeState;
	myPreviousState = aPreviousState;
	myCurrentState = aCurrentState;
	myPreviousJavaHeapSize = aPreviousJavaHeapSize;
	myRemovedJavaLMsAtPreUpgrade = aRemovedJavaLMsAtPreUpgrade;
	myPreUpgradeExecutingPhase = aPreUpgradeExecutingPhase;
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

    public Collection getRemovedJavaLMsAtPreUpgrade()
    {
	// Arrays.asList wraps the array without copying, so the list has a fixed size and writes
	// through to the array; a null array makes it throw NullPointerException.
	return Arrays.asList(myRemovedJavaLMsAtPreUpgrade);
    }

    public int getPreviousJavaHeapSizeInKB()
    {
	// Integer division truncates before the cast to int: 1536000 bytes give 1500, and 1500 bytes
	// give 1.
	return (int) (myPreviousJavaHeapSize / 1024);
    }

    /** The upgrade package MO, as the client of the upgrade. */
    public UpgradeClientInterface getUpgradeClientInterface()
    {
	// The cast is unchecked: an MO that does not implement UpgradeClientInterface throws
	// ClassCastException, and a null MO returns null.
	return (UpgradeClientInterface) myUpgradePackageMO;
    }

    public int getActionId()
    {
	return myActionId;
    }

    public void setActionId(int anActionId)
    {
	myActionId = anActionId;
    }

    public String toString()
    {
	// Arrays.toString prints "null" for a null array, so toString works where
	// getRemovedJavaLMsAtPreUpgrade would throw.
	return super.toString() + "\n\tmyUpgradePackageDocumentNumber: " + myUpgradePackageDocumentNumber
	    + "\n\tmyUpgradePackageDocumentRevision: " + myUpgradePackageDocumentRevision + "\n\tmyUpgradePackageUCF_Path: " + myUpgradePackageUCF_Path
	    + "\n\tmyUpgradePackageOriginalUCF_Path: " + myUpgradePackageOriginalUCF_Path + "\n\tmyPreUpgradeState: " + myPreUpgradeState
	    + "\n\tmyPreviousState: " + myPreviousState + "\n\tmyCurrentState: " + myCurrentState
	    + "\n\tmyPreviousJavaHeapSize: " + myPreviousJavaHeapSize + "\n\tmyRemovedJavaLMsAtPreUpgrade: " + Arrays.toString(myRemovedJavaLMsAtPreUpgrade)
	    + "\n\tmyPreUpgradeExecutingPhase: " + myPreUpgradeExecutingPhase + "\n\tmyActionId: " + myActionId;
    }
}
