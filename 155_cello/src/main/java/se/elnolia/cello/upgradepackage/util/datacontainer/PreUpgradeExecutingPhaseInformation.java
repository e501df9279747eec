package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.main.event.UpgradePackageProperty;
import se.elnolia.cello.upgradepackage.util.progresshandler.SystemUpgradeEvent;
import se.elnolia.cello.upgradepackage.util.progresshandler.ValueAVC_Property;

/**
 *  Class whose instances holds information about what
 *  phase the execution of the Pre-Upgrade-Functions
 *  has come is in.
 *
 *  The data contained is:
 *
 *  Executing Phase
 * 	of the Pre-Upgrade-Functions
 *
 *
 *  A convenient method  (toString) is also supported.
 */
public class PreUpgradeExecutingPhaseInformation extends SystemUpgradeEvent implements UpgradePackageProperty {

    /**
     * These are the phase values meant for the constructor. Nothing checks that an argument falls
     * in the range 0 to 3.
     */
    public final static int INSTALL = 0;
    public final static int VERIFY = 1;	
    public final static int UPGRADE = 2;
    public final static int VERIFY_UPGRADE = 3;
    
    
    private int myPreUpgradeExecutingPhase = -1;


    /**
     *  Used to set the information.
     *
     *
     */
    public PreUpgradeExecutingPhaseInformation(final Object theObjectToSendTo, int thePreUpgradeExecutingPhase) {
        // Every instance of this event is sent as OnlyValue.
        super(theObjectToSendTo, ValueAVC_Property.OnlyValue);
        myPreUpgradeExecutingPhase = thePreUpgradeExecutingPhase;
        
    }
    public int getPreUpgradeExecutingPhase() {
		return myPreUpgradeExecutingPhase; 		
	}

    public String toString() {
        // Prints only the phase number, without the superclass fields.
        return (
            "\n" +
            "\tmyPreUpgradeExecutingPhase: " + myPreUpgradeExecutingPhase
        );

    }
}
