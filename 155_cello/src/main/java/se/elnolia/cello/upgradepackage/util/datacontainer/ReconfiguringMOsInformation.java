package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

/**
 * Progress event for the Managed Object reconfiguration step; header and slogan are fixed in the
 * constructor, so the -1 and null initial values are never returned.
 */
public class ReconfiguringMOsInformation extends UpgradeProgressInformation
    implements EventInformationInterface, ProgressHeaderInformationInterface {
    
    private int myProgressHeader = -1;
    
    private String myProgressSlogan = null;
    
    public ReconfiguringMOsInformation(Object source) {
        super(source);
        
        myProgressHeader = EnumUpgradeProgressInformation.RECONFIGURE_MOS;
        myProgressSlogan = "Reconfiguration of Managed Objects according to the Upgrade Control File";
    }

     /**
     * Returns the progress header for the Reconfiguring Managed Objects step.
     * @return int the progress header for this step.
     */
    public int getProgressHeader() {
        return myProgressHeader;
    }
    
    /**
     * Returns the progress slogan for the Reconfiguring Managed Objects step.
     * @return String the progress slogan for this step.
     */
    public String getProgressSlogan() {
        return myProgressSlogan;
    }
    
    /**
     * Fixed event id, distinct from the ids of the sibling progress events.
     */
    public int getEventId() {
        return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_RECONFIGURING_MOS_65;
    }
    
    public String toString() {
        return new StringBuffer().append(super.toString())
        .append("\n\tmyProgressHeader: ").append(myProgressHeader)
        .append("\n\tmyProgressSlogan: ").append(myProgressSlogan)
        .toString();
    }
}
