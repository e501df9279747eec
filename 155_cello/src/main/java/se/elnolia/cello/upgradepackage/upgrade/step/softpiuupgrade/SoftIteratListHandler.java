package se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade;

import java.util.Vector;

/**
 * The lists of one iteration of a soft PIU upgrade, filled while the iteration's PIUs are
 * examined and handed to the iteration's operations; softcreatelist() starts new lists for the
 * next iteration (the operations keep the lists they were given).
 */
public class SoftIteratListHandler
{
    private Vector myActionSwitchList;

    private Vector myUnSwitchList;

    private Vector myStopImmediateList;

    private Vector myStartImmediateList;

    private Vector myStopUnrelImmediateList;

    private Vector myStartUnrelImmediateList;

    private Vector mySoftRpuListSwitchOver;

    private Vector mySoftprogramList;

    private Vector mySoftAsConfiuredList;

    public SoftIteratListHandler()
    {
        softcreatelist();
    }

    public void softcreatelist()
    {
        myActionSwitchList = new Vector();
        myUnSwitchList = new Vector();
        myStopImmediateList = new Vector();
        myStartImmediateList = new Vector();
        myStopUnrelImmediateList = new Vector();
        myStartUnrelImmediateList = new Vector();
        mySoftRpuListSwitchOver = new Vector();
        mySoftprogramList = new Vector();
        mySoftAsConfiuredList = new Vector();
    }

    /** RPUs (ReliableProgramUniterMoSU_Access) to switch over. */
    public Vector getActionSwitchList()
    {
        return myActionSwitchList;
    }

    /** SoftRpuProgramForSwitchOverHelper of programs upgraded without a switch of their RPU. */
    public Vector getUnSwitchList()
    {
        return myUnSwitchList;
    }

    /** Programs (ProgramMoSU_Access) to stop immediately. */
    public Vector getStopImmediateList()
    {
        return myStopImmediateList;
    }

    /** Programs (ProgramMoSU_Access) to start immediately. */
    public Vector getStartImmediateList()
    {
        return myStartImmediateList;
    }

    /** Unreliable programs (ProgramMoSU_Access) to stop immediately. */
    public Vector getStopUnrelImmediateList()
    {
        return myStopUnrelImmediateList;
    }

    /** Unreliable programs (ProgramMoSU_Access) to start immediately. */
    public Vector getStartUnrelImmediateList()
    {
        return myStartUnrelImmediateList;
    }

    /** SoftRpuProgramForSwitchOverHelper of the programs whose RPU is switched over. */
    public Vector getSoftRpuListSwitchOver()
    {
        return mySoftRpuListSwitchOver;
    }

    /** Programs (ProgramMoSU_Access) whose operational state is waited for. */
    public Vector getSoftprogramList()
    {
        return mySoftprogramList;
    }

    /** RPUs (ReliableProgramUniterMoSU_Access) that are to end as configured. */
    public Vector getSoftAsConfiuredList()
    {
        return mySoftAsConfiuredList;
    }
}
