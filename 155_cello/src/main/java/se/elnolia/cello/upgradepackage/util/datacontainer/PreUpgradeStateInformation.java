package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 *  Class whose instances holds information about the
 *  Pre Upgrade Functions State.
 *
 *  The data contained is:
 *
 *  Pre Upgrade Functions State
 *  (not pre upgraded,  pre upgrade executing, 
 *  pre upgrade completed, down grade executing)
 *
 *  A convenient method  (toString) is also supported.
 */
public class PreUpgradeStateInformation extends SystemUpgradeEvent implements UpgradePackageProperty, EventInformationInterface {

	/**
	 * Not pre upgraded (fallback not necessary)
	 */
	public final static int NOT_PRE_UPGRADED = 0;	

	/**
	 * Pre upgrade functions are running
	 */
	public final static int PRE_UPGRADE_EXECUTING = 1;	
	
	/**
	 * Pre upgrade functions have successfully completed, node is ready for 
	 * a fallback in case of failed upgrade
	 */
	public final static int PRE_UPGRADE_COMPLETED = 2;	
	
        /**
         * The upgrade has failed, downgrade functions
         * are executing.       
         */
	public final static int DOWNGRADE_EXECUTING = 3;
		
    /**
     * Meant to hold one of the four state constants above, but both constructors store any int
     * unchecked.
     */
    private int myPreUpgradeState = 0;


    /**
     *  Used to set the information.
     *
     *
     */
    public PreUpgradeStateInformation(final Object theObjectToSendTo, int thePreUpgradeState) {
        // This constructor always uses ValueAndAVC. Use the three-argument constructor to choose
        // another property.
        super(theObjectToSendTo, ValueAVC_Property.ValueAndAVC);
        myPreUpgradeState = thePreUpgradeState;
        
    }

    /**
     *  Used to set the information.
     *
     *
     */
    public PreUpgradeStateInformation(final Object theObjectToSendTo, int thePreUpgradeState, ValueAVC_Property theValueAVC_Property) {
        super(theObjectToSendTo, theValueAVC_Property);
        myPreUpgradeState = thePreUpgradeState;
        
    }


    public int getPreUpgradeState() {
		return myPreUpgradeState; 		
	}

	/**
	 * Unknown values fall through to a marker that shows the number. For example, 7 gives "XXX
	 * (7)".
	 */
	public static String getPreUpgradeStateAsString(int thePreUpgradeState) {
		if (thePreUpgradeState == NOT_PRE_UPGRADED) 
			return "NotPreUpgraded";
		if (thePreUpgradeState == PRE_UPGRADE_EXECUTING) {
			return "PreUpgradeExecuting";
		}
		if (thePreUpgradeState == PRE_UPGRADE_COMPLETED) {
			return "PreUpgradeCompleted";
		}
		if (thePreUpgradeState == DOWNGRADE_EXECUTING) {
			return "DowngradeExecuting";
		}
		return "XXX (" + thePreUpgradeState + ")";
	}



	
	/**
	 * Only the downgrade-executing and not-pre-upgraded states have event ids. The executing and
	 * completed states, and any unknown state, return -1.
	 */
	public int getEventId () {
		if (myPreUpgradeState == DOWNGRADE_EXECUTING) {
			return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_SU_DOWNGRADE_REQUESTED_105;
		}

		if (myPreUpgradeState == NOT_PRE_UPGRADED) {
			return 107;
		}

		return -1;
	}
	
    public String toString() {
        return (
            "\n" +
            "\tmyPreUpgradeState: " + myPreUpgradeState
        );

    }
}
