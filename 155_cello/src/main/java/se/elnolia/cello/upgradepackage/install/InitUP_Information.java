package se.elnolia.cello.upgradepackage.install;

import se.elnolia.cello.upgradepackage.install.event.UP_InstallRequestEvent;

/**
 * An install request and, once the Upgrade Control File is prepared for it, the upgrade package
 * and load module information taken from the file.
 */
public class InitUP_Information
{
    private UP_InstallRequestEvent myUP_InstallRequestEvent = null;
    private UP_AndLM_Information myUP_AndLM_Information = null;

    /** The Upgrade Control File is not prepared yet. */
    public InitUP_Information(UP_InstallRequestEvent anUP_InstallRequestEvent)
    {
	myUP_InstallRequestEvent = anUP_InstallRequestEvent;
    }

    public InitUP_Information(UP_InstallRequestEvent anUP_InstallRequestEvent, UP_AndLM_Information anUP_AndLM_Information)
    {
	myUP_InstallRequestEvent = anUP_InstallRequestEvent;
	myUP_AndLM_Information = anUP_AndLM_Information;
    }

    public UP_InstallRequestEvent getUP_InstallRequestEvent()
    {
	return myUP_InstallRequestEvent;
    }

    public UP_AndLM_Information getUP_AndLM_Information()
    {
	return myUP_AndLM_Information;
    }

    public void setUP_AndLM_Information(UP_AndLM_Information anUP_AndLM_Information)
    {
	myUP_AndLM_Information = anUP_AndLM_Information;
    }

    public boolean isUCF_Prepared()
    {
	return myUP_AndLM_Information != null;
    }

    public String toString()
    {
	return "\n\tmyUP_InstallRequestEvent: " + myUP_InstallRequestEvent + "\n\tmyUP_AndLM_Information: " + myUP_AndLM_Information;
    }
}
