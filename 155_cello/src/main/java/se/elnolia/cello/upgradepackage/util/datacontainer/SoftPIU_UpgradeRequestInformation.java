/*
 * Progress and event information for a soft PIU upgrade request. The constructor sets the header
 * to EnumUpgradeProgressInformation.SOFT_PIU_UPGRADE_REQ and a fixed slogan. getEventId returns a
 * GeneratedAlarmDefinitions constant, and toString adds header and slogan to the superclass text.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

public class SoftPIU_UpgradeRequestInformation extends UpgradeProgressInformation
    implements EventInformationInterface, ProgressHeaderInformationInterface {
    
    /**
     * -1 is only the field default; the single constructor always overwrites it.
     */
    private int myProgressHeader = -1;
    
    private String myProgressSlogan = null;
    
    public SoftPIU_UpgradeRequestInformation(Object source) {
        super(source);
        
        myProgressHeader = EnumUpgradeProgressInformation.SOFT_PIU_UPGRADE_REQ;
        myProgressSlogan = "Soft PIU upgrade requested (a number of load mdoules are started, stopped or upgraded)";
    }

    public int getProgressHeader() {
        return myProgressHeader;
    }
    
    public String getProgressSlogan() {
        return myProgressSlogan;
    }
    
    public int getEventId() {
        return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_SOFT_PIU_UPGRADE_REQUESTED_66;
    }

    public String toString() {
        return new StringBuffer().append(super.toString()).append("\n\tmyProgressHeader: ").append(myProgressHeader)
                .append("\n\tmyProgressSlogan: ").append(myProgressSlogan).toString();
    }
}
