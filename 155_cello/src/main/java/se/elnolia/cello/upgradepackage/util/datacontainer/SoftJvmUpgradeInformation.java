/*
 * Progress and event information for dynamic loading or unloading of Java AUEs. Unlike the sibling
 * classes, its header and slogan are public static constants instead of per-instance fields. Every
 * instance therefore reports the same values, and other code can read them without an instance.
 * toString also appends the event ID.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.upgradepackage.util.event.EventInformationInterface;

public class SoftJvmUpgradeInformation extends UpgradeProgressInformation
 implements ProgressHeaderInformationInterface, EventInformationInterface {

    public static final int ProgressHeader = 58;

    public static final String ProgressSlogan = "Dynamic load or unload of Java AUEs";

    public SoftJvmUpgradeInformation(Object source) {
        super(source);
    }

    @Override
    public int getProgressHeader() {
        return ProgressHeader;
    }

    @Override
    public String getProgressSlogan() {
        return ProgressSlogan;
    }

    public int getEventId() {
        return GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_LOAD_OR_UNLOAD_OF_JAVA_AUE_S_111;
    }

    public String toString() {
        return new StringBuffer().append(super.toString()).append("\n\tProgressHeader: ").append(ProgressHeader)
                .append("\n\tProgressSlogan: ").append(ProgressSlogan).append("\n\tgetEventId: ").append(getEventId())
                .toString();
    }
}
