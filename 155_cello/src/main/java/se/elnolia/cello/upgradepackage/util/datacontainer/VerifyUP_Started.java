/*
 * Event for the start of verification. It uses the ValueAVC_Property constructor of
 * VerificationInformation, so its header stays -1 and its slogan comes from translating -1, and it
 * adds a fixed event id.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 * Contains information about when after verification requested
 * process is started.
 */
public class VerifyUP_Started
        extends 
            VerificationInformation
        implements
            EventInformationInterface
{
    public VerifyUP_Started(Object aSource)
    {
        super(aSource, ValueAVC_Property.OnlyValue);
    }

    public int getEventId() {
        return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_VERIFICATION_OF_UPGRADE_PACKAGE_109;
    }
}
