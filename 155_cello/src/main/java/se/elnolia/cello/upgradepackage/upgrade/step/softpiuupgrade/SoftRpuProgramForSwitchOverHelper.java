package se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade;

import se.elnolia.cello.equipment.suaccess.ProgramMoSU_Access;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;

/**
 * A reliable program of a soft PIU upgrade with its RPU and the FRO id of the program instance
 * that is replaced; asConfigurate tells whether the RPU is to end as configured.
 */
public class SoftRpuProgramForSwitchOverHelper
{
    private final ReliableProgramUniterMoSU_Access myRPU;

    private final ProgramMoSU_Access myProgram;

    private final int myOldFroId;

    private final boolean myAsConfigurate;

    public SoftRpuProgramForSwitchOverHelper(ReliableProgramUniterMoSU_Access anRPU, ProgramMoSU_Access aProgram, int anOldFroId,
        boolean anAsConfigurate)
    {
        myRPU = anRPU;
        myProgram = aProgram;
        myOldFroId = anOldFroId;
        myAsConfigurate = anAsConfigurate;
    }

    public ReliableProgramUniterMoSU_Access getRPU()
    {
        return myRPU;
    }

    public ProgramMoSU_Access getProgram()
    {
        return myProgram;
    }

    public int getOldFroId()
    {
        return myOldFroId;
    }

    public boolean asConfigurate()
    {
        return myAsConfigurate;
    }

    public String toString()
    {
        return "SoftRpuProgramForSwitchOverHelper[RPU: " + myRPU + ", program: " + myProgram + ", old FRO id: " + myOldFroId
            + ", as configured: " + myAsConfigurate + "]";
    }
}
