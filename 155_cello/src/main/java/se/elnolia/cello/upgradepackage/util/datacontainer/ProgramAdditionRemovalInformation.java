/*
 * Progress and event information for a step in which programs are added or removed. The
 * constructor fixes the progress header to EnumUpgradeProgressInformation.PROGRAM_ADD_REMOVE and
 * sets a fixed slogan. getEventId returns a constant from GeneratedAlarmDefinitions, and toString
 * extends the superclass text with both fields.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

public class ProgramAdditionRemovalInformation extends UpgradeProgressInformation
    implements EventInformationInterface, ProgressHeaderInformationInterface {

    /**
     * Holds -1 only until the single constructor sets it.
     */
    private int myProgressHeader = -1;

    private String myProgressSlogan = null;

    public ProgramAdditionRemovalInformation(Object source) {
        super(source);

        myProgressHeader = EnumUpgradeProgressInformation.PROGRAM_ADD_REMOVE;
        myProgressSlogan = "One or several program are added and/ or removed";
    }

    @Override
    public int getProgressHeader() {
        return myProgressHeader;
    }

    @Override
    public String getProgressSlogan() {
        return myProgressSlogan;
    }

    public int getEventId() {
        return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_START_OR_STOP_OF_PROGRAM_S_REQUESTED_67;
    }

    public String toString() {
        return new StringBuffer().append(super.toString()).append("\n\tmyProgressHeader: ").append(myProgressHeader)
            .append("\n\tmyProgressSlogan: ").append(myProgressSlogan).toString();
    }
}
