/*
 * Tallies, for one upgradeable plug-in unit, how its programs are treated in the target version,
 * and turns those tallies into two flags: whether any program is present there and whether the
 * unit needs a restart. Callers increment the four counters once per affected block or program,
 * then call updateFinished, which recomputes both flags from the counters; until then the flags
 * keep whatever the constructor set. The restart-executed flag is separate and only moves from
 * false to true through setRestartHasBeenExecuted. As an EventObject it also carries a source
 * object, which the superclass requires to be non-null.
 */
package se.elnolia.cello.upgradepackage.util.programhandler;

import java.util.EventObject;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Class for program information to be used for setting a 'PU' configured PIU as upgradeable
 * BEFORE an upgrade is executed for that PIU.
 *
 */
public class ProgramInformationForConfiguredUpgradeablePIU extends EventObject
{
    /**
     * Counters start at zero and are only ever incremented; nothing resets them, so a second pass
     * over the same instance adds to the counts of the first.
     */
    private	int		mySetStartStateToDisabledCounter = 0;
    private int		mySetStartStateToEnabledCounter  = 0;
    private int 		myCreatedProgramsCounter         = 0;
    /**
     * Counts toward program presence but plays no part in the restart decision.
     */
    private int		myUpgradePersistentCounter       = 0;

    /**
     * The unit this information describes; neither constructor checks it for null.
     */
    private GenericUpgradeablePlugInUnit
                                myUpgradeablePIU  	          = null;
    private boolean			   myIsRestartRequired	          = false;
    private boolean		       myIsRestartExecuted	          = false;

    private boolean 		      myIsAnyProgramPresentInToVersion = false;


    /**
     * ProgramInformationForConfiguredUpgradeablePIU Constructor
     * @param aSource
     * @param anUpgradeablePIU
     * @param anIsRestartRequired
     * @param anIsRestartExecuted
     * @param anIsAnyProgramPresentInToVersion
     */
    public ProgramInformationForConfiguredUpgradeablePIU( Object    aSource,
                                                          GenericUpgradeablePlugInUnit anUpgradeablePIU,
                                                          boolean anIsRestartRequired,
                                                          boolean anIsRestartExecuted,
                                                          boolean anIsAnyProgramPresentInToVersion )
    {
        // EventObject rejects a null source with IllegalArgumentException, so construction fails
        // before any field here is set.
        super(aSource);

        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                20,
                "ProgramInformationForConfiguredUpgradeablePIU (Object aSource, GenericUpgradeablePlugInUnit anUpgradeablePIU, boolean anIsRestartRequired, boolean anIsRestartExecuted, boolean anIsAnyProgramPresentInToVersion )",
                new StringBuffer()
                    .append("anUpgradeablePIU: ")
                    .append(anUpgradeablePIU)
                    .append("\n\tanIsRestartRequired: ")
                    .append(anIsRestartRequired)
                    .append("\n\tanIsRestartExecuted: ")
                    .append(anIsRestartExecuted)
                    .append("\n\tanIsAnyProgramPresentInToVersion: ")
                    .append(anIsAnyProgramPresentInToVersion)
                    .toString()
                );
        }

        myUpgradeablePIU                = anUpgradeablePIU;
        myIsRestartRequired            = anIsRestartRequired;
        myIsRestartExecuted            = anIsRestartExecuted;
        myIsAnyProgramPresentInToVersion = anIsAnyProgramPresentInToVersion;
    }

    /**
     * Leaves the restart flags and the presence flag false and all counters at zero; the flags
     * only reflect real counts after updateFinished has run.
     */
    public ProgramInformationForConfiguredUpgradeablePIU(Object    aSource,
                                                         GenericUpgradeablePlugInUnit anUpgradeablePIU )
    {
        super(aSource);

        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                20,
                "ProgramInformationForConfiguredUpgradeablePIU (Object aSource, GenericUpgradeablePlugInUnit anUpgradeablePIU)",
                new StringBuffer()
                    .append("anUpgradeablePIU: ")
                    .append(anUpgradeablePIU)
                    .toString()
                );
        }

        myUpgradeablePIU = anUpgradeablePIU;
    }

    /**
     * Increments the counter of "Blocks" for which the start state is set to "disabled".
     */
    public void incrementSetStartStateToDisabledCounter()
    {
        mySetStartStateToDisabledCounter++;
    }

    /**
     * Increments the counter of "Blocks" for which the start state is set to "enabled".
     */
    public void incrementSetStartStateToEnabledCounter()
    {
        mySetStartStateToEnabledCounter++;
    }

    /**
     * Increments the counter of created (not booted/restored) programs.
     */
    public void incrementCreatedProgramsCounter()
    {
        myCreatedProgramsCounter++;
    }

    /**
     * Increments the counter of upgrade persistent programs.
     */
    public void incrementUpgradePersistentCounter()
    {
        myUpgradePersistentCounter++;
    }

    public boolean isRestartRequired()
    {
        return myIsRestartRequired;
    }

    public boolean isRestartExecuted()
    {
        return myIsRestartExecuted;
    }

    /**
     * Returns the value last set by the constructor or by updateFinished, not one computed from
     * the current counters.
     */
    public boolean isAnyProgramPresentInToVersion()
    {
        return myIsAnyProgramPresentInToVersion;
    }

    public GenericUpgradeablePlugInUnit getUpgradeablePIU()
    {
        return myUpgradeablePIU;
    }

    /**
     * Set the flag 'myIsRestartExecuted' to 'true'
     */
    public void setRestartHasBeenExecuted()
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                20,
                "setRestartHasBeenExecuted ()"
                );
        }
        // No method sets this back to false, and updateFinished leaves it untouched.
        myIsRestartExecuted = true;
    }

    /**
     * When all calls to increment...Counter has been done the myIsAnyProgramPresentInToVersion
     * and isRestartRequired can be calculated.
     */
    public void updateFinished()
    {
        // The order of these two calls does not matter: each reads only the counters and writes
        // its own flag.
        defineIsAnyProgramPresentInToVersion();
        defineIsRestartRequired();
    }

    /**
     * Calculate the myIsAnyProgramPresentInToVersion
     */
    private void defineIsAnyProgramPresentInToVersion()
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                20,
                "defineIsAnyProgramPresentInToVersion()"
                );
        }

        // Disabled blocks do not count as presence. Example: 3 disabled and nothing else gives
        // false; 1 upgrade persistent program alone gives true.
        if (   ( mySetStartStateToEnabledCounter   > 0 )
            || ( myCreatedProgramsCounter          > 0 )
            || ( myUpgradePersistentCounter        > 0 )
           )
        {
            myIsAnyProgramPresentInToVersion = true;
        }
        else
        {
            myIsAnyProgramPresentInToVersion = false;
        }
    }

    /**
     * Calculate the isRestartRequired for the PIU
     */
    private void defineIsRestartRequired()
    {
        if (Trace.valid(this.getClass(), 20))
        {
            Trace.debug(this.getClass(),
                20,
                "defineIsRestartRequired()"
                );
        }

        // A restart is avoided only when the number of blocks disabled equals the number enabled
        // and no program was created. Example: 2 disabled, 2 enabled, 0 created gives false; 1
        // disabled, 0 enabled gives true, as does any created program. Only the totals are
        // compared, so 1 disabled and 1 enabled for different blocks also gives false.
        if (   ( mySetStartStateToDisabledCounter == mySetStartStateToEnabledCounter )
            && ( myCreatedProgramsCounter         == 0 )
           )
        {   // The PIU does not need a "restart"
            myIsRestartRequired = false;
        }
        else
        {
            myIsRestartRequired = true;
        }
    }

    /**
     * Lists counters and flags for trace output; the flags shown do not match the counters if
     * updateFinished has not run since the last increment.
     */
    public String toString()
    {
        return new StringBuffer()
            .append("\n\tmySetStartStateToDisabledCounter: ")
            .append(mySetStartStateToDisabledCounter)
            .append("\n\tmySetStartStateToEnabledCounter: ")
            .append(mySetStartStateToEnabledCounter)
            .append("\n\tmyCreatedProgramsCounter: ")
            .append(myCreatedProgramsCounter)
            .append("\n\tmyUpgradePersistentCounter: ")
            .append(myUpgradePersistentCounter)
            .append("\n\tmyUpgradeablePIU: ")
            .append(myUpgradeablePIU)
            .append("\n\tmyIsRestartRequired: ")
            .append(myIsRestartRequired)
            .append("\n\tmyIsRestartExecuted: ")
            .append(myIsRestartExecuted)
            .append("\n\tmyIsAnyProgramPresentInToVersion: ")
            .append(myIsAnyProgramPresentInToVersion)
            .toString();
    }
}
