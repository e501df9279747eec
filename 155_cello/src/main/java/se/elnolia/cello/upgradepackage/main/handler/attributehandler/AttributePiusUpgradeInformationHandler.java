/*
 * Collects per-PIU upgrade information from reports that arrive through ProgressInformationHandler
 * while the handler is active. Each ProgramInformationForConfiguredUpgradeablePIU report is
 * reduced to its three flags, wrapped in a PiuUpgradeInformation and stored under its PIU. Readers
 * look the information up by PIU through the interface method. The map is held only in memory.
 */
package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.property.PropertyChangeEvent;
import se.elnolia.cello.property.PropertyChangeListener;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramInformationForConfiguredUpgradeablePIU;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * Keeps the upgrade information of each upgradeable PIU (restart required/executed, programs in the
 * to-version) as the upgrade reports it through the PiuUpgradeInformation property, while active.
 */
public class AttributePiusUpgradeInformationHandler
    implements AttributePiusUpgradeInformationHandlerInterface, AttributeHandlerActivationInterface, PropertyChangeListener
{
    /**
     * Keyed by the PIU object, so lookups depend on that class's equals and hashCode; each PIU has
     * at most one entry.
     */
    private final Map myPiuUpgradeInformations = new HashMap();

    public AttributePiusUpgradeInformationHandler(MoData aData, boolean anIsRecovered)
    {
    }

    /**
     * Returns null for a PIU that has not been reported yet. It is synchronized with
     * propertyChange, so a lookup never runs during a put.
     */
    public synchronized PiuUpgradeInformation getPiuUpgradeInformation(GenericUpgradeablePlugInUnit anUpgradeablePlugInUnit)
    {
        return (PiuUpgradeInformation) myPiuUpgradeInformations.get(anUpgradeablePlugInUnit);
    }

    public void activate()
    {
        // Checks whether the handler is already a listener, so reactivating does not subscribe it
        // twice.
        if (!ProgressInformationHandler.instance().isListener(NotifyingSystemUpgradePropertyName.PiuUpgradeInformation, this)) {
            ProgressInformationHandler.instance().addPropertyChangeListener(NotifyingSystemUpgradePropertyName.PiuUpgradeInformation, this);
        }
    }

    public void deactivate()
    {
        ProgressInformationHandler.instance().removePropertyChangeListener(NotifyingSystemUpgradePropertyName.PiuUpgradeInformation, this);
    }

    public synchronized void propertyChange(PropertyChangeEvent anEvent)
    {
        if (anEvent.getNewValue() instanceof ProgramInformationForConfiguredUpgradeablePIU) {
            ProgramInformationForConfiguredUpgradeablePIU info = (ProgramInformationForConfiguredUpgradeablePIU) anEvent.getNewValue();
            // A later report for the same PIU replaces the earlier entry completely, because all
            // three flags are copied from the new report.
            myPiuUpgradeInformations.put(info.getUpgradeablePIU(), new PiuUpgradeInformation(info.isRestartRequired(),
                info.isRestartExecuted(), info.isAnyProgramPresentInToVersion()));
        }
    }
}
