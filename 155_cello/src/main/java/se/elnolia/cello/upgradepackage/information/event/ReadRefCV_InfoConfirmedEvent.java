/*
 * Success answer holding the handler's collection of ReferringConfigurationVersionInfo, kept as
 * given rather than copied.
 */
package se.elnolia.cello.upgradepackage.information.event;

import java.util.Collection;

/**
 * The referring configuration versions were read; each is a ReferringConfigurationVersionInfo.
 */
public class ReadRefCV_InfoConfirmedEvent extends ReadRefCV_InfoResponseEvent
{
    private Collection myReferringConfigurationVersionInfos = null;

    public ReadRefCV_InfoConfirmedEvent(Object aSource, Collection aReferringConfigurationVersionInfos)
    {
	super(aSource);
	myReferringConfigurationVersionInfos = aReferringConfigurationVersionInfos;
    }

    public Collection getReferringConfigurationVersionInfos()
    {
	// Returns the held collection itself; it is empty when no CV refers to the UP.
	return myReferringConfigurationVersionInfos;
    }

    public String toString()
    {
	return super.toString() + "\n\tmyReferringConfigurationVersionInfos: " + myReferringConfigurationVersionInfos;
    }
}
