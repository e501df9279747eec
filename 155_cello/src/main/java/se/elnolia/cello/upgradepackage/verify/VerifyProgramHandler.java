package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.equipment.GenericProgramBase;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.upgradepackage.control.UpgradeController;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProgramsContainer;

/**
 * Finds the Program MOs of the plug-in units that the verification reports: programs whose
 * LoadModule MO has been removed ("MoRemovedException"), programs with start state disabled
 * ("disabled") and programs that should run but whose operational state is disabled or cannot be
 * read ("other").
 */
public class VerifyProgramHandler {

    private static final int START_STATE_DISABLED = 0;

    private static final int OPERATIONAL_STATE_DISABLED = 0;

    /**
     * @param aTryCount one-element array; its element is raised by one per program examined
     * @return the reported programs, by kind
     */
    public ProgramsContainer getReportingPgms(int[] aTryCount) {
        ProgramsContainer thePrograms = new ProgramsContainer();
        String[] thePiuMoTypeNames = UpgradeController.upgradeRegistry().getPlugInUnitMoTypeNames();
        for (int i = 0; thePiuMoTypeNames != null && i < thePiuMoTypeNames.length; i++) {
            MoIterator thePius = MoRepository.instance().lookupType(thePiuMoTypeNames[i]);
            while (thePius != null && thePius.hasMoreElements()) {
                collectPrograms(thePius.nextMo(), thePrograms, aTryCount);
            }
        }
        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "getReportingPgms(int[] aTryCount)", "RETURNS - " + thePrograms);
        }
        return thePrograms;
    }

    /** Examines the programs among the descendants of aParent (programs sit under the PIU or a sub-parent). */
    private void collectPrograms(ManagedObject aParent, ProgramsContainer aPrograms, int[] aTryCount) {
        MoIterator theChildren = aParent.getChildren();
        while (theChildren != null && theChildren.hasMoreElements()) {
            ManagedObject theChild = theChildren.nextMo();
            if (theChild instanceof GenericProgramBase) {
                aTryCount[0]++;
                examineProgram((GenericProgramBase) theChild, aPrograms);
            } else {
                collectPrograms(theChild, aPrograms, aTryCount);
            }
        }
    }

    private void examineProgram(GenericProgramBase aProgram, ProgramsContainer aPrograms) {
        try {
            aProgram.getLoadModule(null);
        } catch (MoRemovedException e) {
            aPrograms.addProgram("MoRemovedException", aProgram, e.getVariablesAsString());
            return;
        } catch (Throwable t) {
            aPrograms.addProgram("other", aProgram, "LoadModule not readable: " + t);
            return;
        }
        try {
            if (aProgram.getStartState(null) == START_STATE_DISABLED) {
                aPrograms.addProgram("disabled", aProgram, "startState disabled");
            } else if (aProgram.getOperationalState(null) == OPERATIONAL_STATE_DISABLED) {
                aPrograms.addProgram("other", aProgram, "startState enabled, operationalState disabled");
            }
        } catch (Throwable t) {
            aPrograms.addProgram("other", aProgram, "state not readable: " + t);
        }
    }
}
