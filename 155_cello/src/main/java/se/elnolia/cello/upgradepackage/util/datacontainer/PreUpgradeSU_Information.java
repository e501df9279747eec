package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 *  Class whose instances holds information about the
 *  progress header for the pre upgrade of the SU function.
 *
 *  The following data is contained:
 *
 * 	ProgressID,
 * 	ProgressSlogan
 *
 *  A convenient method  (toString) is also supported.
 */
public class PreUpgradeSU_Information extends UpgradeProgressInformation
		implements ProgressHeaderInformationInterface, EventInformationInterface {

	
	/**
	 * Public constants let callers read the header and slogan without an instance. The getters
	 * return them unchanged.
	 */
	public static final int ProgressHeader = 56;
    public static final String ProgressSlogan = "Pre upgrade of SU function";
    

        
	/**
	 *  Used to set the information.
	 *
	 *
	 */
    public PreUpgradeSU_Information(final Object theObjectToSendTo) {
        super(theObjectToSendTo);        
    }

	public int getProgressHeader() {
    	return ProgressHeader;
    }

    public String getProgressSlogan() {
        return ProgressSlogan; 
    }
	public int getEventId () {
        // The event id is the same for every instance.
        return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_CHECKING_IF_PRE_UPGRADE_IS_REQUIRED_102;
    }

    public String toString() {

        // Adds the header, slogan and event id below the superclass text.
        return (super.toString() + "\n" +
        	    "\tProgressHeader: " + ProgressHeader + "\n" +
                "\tProgressSlogan: " + ProgressSlogan + "\n" +
                "\tgetEventId: " + getEventId()
            );
    }
}
