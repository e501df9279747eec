/*
 * Request for the configuration versions referring to one UP, named by document number and
 * revision; the controller builds its handler from exactly these two values.
 */
package se.elnolia.cello.upgradepackage.information.event;

import java.util.EventObject;

/**
 * A request to read the configuration versions that refer to an upgrade package.
 */
public class ReadRefCV_InfoRequestEvent extends EventObject
{
    private String myUpgradePackageDocumentNumber = null;
    private String myUpgradePackageDocumentRevision = null;

    public ReadRefCV_InfoRequestEvent(Object aSource, String anUpgradePackageDocumentNumber, String anUpgradePackageDocumentRevision)
    {
	// EventObject throws IllegalArgumentException for a null source.
	super(aSource);
	myUpgradePackageDocumentNumber = anUpgradePackageDocumentNumber;
	myUpgradePackageDocumentRevision = anUpgradePackageDocumentRevision;
    }

    /**
     * Together with the revision, forms the UP document id and finds the UP MO.
     */
    public String getUpgradePackageDocumentNumber()
    {
	return myUpgradePackageDocumentNumber;
    }

    public String getUpgradePackageDocumentRevision()
    {
	return myUpgradePackageDocumentRevision;
    }

    public String toString()
    {
	return super.toString() + "\n\tmyUpgradePackageDocumentNumber: " + myUpgradePackageDocumentNumber
	    + "\n\tmyUpgradePackageDocumentRevision: " + myUpgradePackageDocumentRevision;
    }
}
