/*
 * Sorts a soft upgrade iteration's programs into the vectors of a shared SoftIteratListHandler,
 * and writes results there instead of returning them. checkProgramStatus keeps a program whose
 * load-module label is selected, finds the RPU that reserves its slot under that label, and
 * records both for switch-over. The two unreliable variants put programs without a label on the
 * stop list or the start list.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade;

import java.util.Vector;

import se.elnolia.cello.equipment.mom.Slot;
import se.elnolia.cello.equipment.suaccess.ProgramMoSU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.swmanagement.mom.LoadModule;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;

/**
 * Sorts the programs of the PIUs of a soft upgrade iteration into the iteration's lists: a
 * reliable program whose label the step selects is upgraded by switching over its RPU (the RPU
 * reserving the PIU's slot with that label); unreliable programs (no reliable program label)
 * are stopped and started when the step selects unreliable programs.
 */
public class UpgradeCreateRealOperationSoft
{
    /**
     * Selected labels; Vector.contains matches them with equals on the label string.
     */
    private final Vector myReliableProgramSelectList;

    private final String myUnreliableProgramSelect;

    /**
     * Shared with the iteration's operations; every check method appends to its vectors.
     */
    private final SoftIteratListHandler myListHandler;

    public UpgradeCreateRealOperationSoft(Vector aReliableProgramSelectList, String anUnreliableProgramSelect,
        SoftIteratListHandler aListHandler)
    {
        myReliableProgramSelectList = aReliableProgramSelectList;
        myUnreliableProgramSelect = anUnreliableProgramSelect;
        myListHandler = aListHandler;
    }

    public void checkProgramStatus(ProgramMoSU_Access aProgram) throws MoAccessException
    {
        String label = getReliableProgramLabel(aProgram);
        // A missing or unselected label leaves every list unchanged.
        if (label == null || !myReliableProgramSelectList.contains(label)) {
            return;
        }
        ReliableProgramUniterMoSU_Access rpu = findRPU(aProgram, label);
        if (rpu == null) {
            return;
        }
        // Programs that share an RPU add it here only once but each adds its own helper: two
        // programs of one RPU give one RPU entry and two helpers.
        if (!myListHandler.getActionSwitchList().contains(rpu)) {
            myListHandler.getActionSwitchList().addElement(rpu);
            myListHandler.getSoftAsConfiuredList().addElement(rpu);
        }
        // The program's current FRO id is stored as the old id, and asConfigurate is false.
        myListHandler.getSoftRpuListSwitchOver().addElement(
            new SoftRpuProgramForSwitchOverHelper(rpu, aProgram, aProgram.getProgramFroId(null), false));
        myListHandler.getSoftprogramList().addElement(aProgram);
    }

    public void checkProgramStatusUnReliableRemove(ProgramMoSU_Access aProgram) throws MoAccessException
    {
        // A null or empty label makes a program unreliable.
        if (getReliableProgramLabel(aProgram) == null) {
            myListHandler.getStopUnrelImmediateList().addElement(aProgram);
        }
    }

    public void checkProgramStatusUnReliableStart(ProgramMoSU_Access aProgram) throws MoAccessException
    {
        if (getReliableProgramLabel(aProgram) == null) {
            myListHandler.getStartUnrelImmediateList().addElement(aProgram);
        }
    }

    /**
     * Returns null when the load module is not a LoadModule or its label is null or empty, so
     * callers only need to test for null.
     */
    private static String getReliableProgramLabel(ProgramMoSU_Access aProgram) throws MoAccessException
    {
        ManagedObject loadModule = aProgram.getLoadModule(null);
        String label = loadModule instanceof LoadModule ? ((LoadModule) loadModule).getReliableProgramLabel(null) : null;
        return label == null || label.length() == 0 ? null : label;
    }

    private static ReliableProgramUniterMoSU_Access findRPU(ProgramMoSU_Access aProgram, String aLabel) throws MoAccessException
    {
        // Walks up from program to PIU to slot; a missing level or a parent that is not a Slot
        // gives null.
        ManagedObject piu = aProgram.getParent();
        ManagedObject slot = piu == null ? null : piu.getParent();
        if (!(slot instanceof Slot)) {
            return null;
        }
        // Returns the first reserving RPU whose label is equal; a null array finds none.
        ManagedObject[] reservedBy = ((Slot) slot).getReservedBy(null);
        for (int i = 0; reservedBy != null && i < reservedBy.length; i++) {
            if (reservedBy[i] instanceof ReliableProgramUniterMoSU_Access
                && aLabel.equals(((ReliableProgramUniterMoSU_Access) reservedBy[i]).getReliableProgramLabel(null))) {
                return (ReliableProgramUniterMoSU_Access) reservedBy[i];
            }
        }
        return null;
    }
}
