/*
 * Event carrying the inputs of a supported-upgrade-types status read for one upgrade package: its
 * type, UCF path, compatibility index, number and revision, and whether it is a delta package. All
 * fields are public and mutable and are set by the constructor. toString lists them on
 * tab-indented lines after EventObject's own text.
 */
package se.elnolia.cello.upgradepackage.readsupportedupgradetypesstatus.event;

import java.util.EventObject;

/**
 * A request to read which upgrade types an upgrade package supports.
 */
public class ReadSupportedUpgradeTypesStatusRequestEvent extends EventObject
{
    public String upType = null;
    public String ucfPath = null;
    public String upCompatibilityIndex = null;
    public String upNumber = null;
    public String upRevision = null;
    public boolean isDeltaUP = false;

    public ReadSupportedUpgradeTypesStatusRequestEvent(Object aSource, String anUpType, String anUcfPath, String anUpCompatibilityIndex,
						       String anUpNumber, String anUpRevision, boolean anIsDeltaUP)
    {
	super(aSource);
	upType = anUpType;
	ucfPath = anUcfPath;
	upCompatibilityIndex = anUpCompatibilityIndex;
	upNumber = anUpNumber;
	upRevision = anUpRevision;
	isDeltaUP = anIsDeltaUP;
    }

    public String toString()
    {
	return super.toString() + "\n\tupType: " + upType + "\n\tucfPath: " + ucfPath + "\n\tupCompatibilityIndex: " + upCompatibilityIndex
	    + "\n\tupNumber: " + upNumber + "\n\tupRevision: " + upRevision + "\n\tisDeltaUP: " + isDeltaUP;
    }
}
