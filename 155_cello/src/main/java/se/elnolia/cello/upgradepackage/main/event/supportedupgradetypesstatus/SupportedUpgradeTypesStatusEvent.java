/*
 * Passes the ValidSequencesInformation, which holds the upgrade types the package supports, to
 * listeners as a plain EventObject rather than a SystemUpgradeEvent, so it carries no
 * ValueAVC_Property.
 */
package se.elnolia.cello.upgradepackage.main.event.supportedupgradetypesstatus;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;

/**
 * The upgrade types that the upgrade package supports, read from its sequences.
 */
public class SupportedUpgradeTypesStatusEvent extends EventObject
{
    public ValidSequencesInformation validSequencesInformation = null;

    public SupportedUpgradeTypesStatusEvent(Object aSource, ValidSequencesInformation aValidSequencesInformation)
    {
	super(aSource);
	validSequencesInformation = aValidSequencesInformation;
    }

    public String toString()
    {
	return super.toString() + "\n\tvalidSequencesInformation: " + validSequencesInformation;
    }
}
