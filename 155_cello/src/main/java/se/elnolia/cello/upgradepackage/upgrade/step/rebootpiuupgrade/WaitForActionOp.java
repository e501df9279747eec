/*
 * Running this operation does not block: executeOp publishes a WaitingForConfirmUpgrade progress
 * event that wraps this operation, through the ProgressInformationHandler singleton, and then
 * returns at once. The optional sub-specification is kept only so that toString can show it. The
 * observer passed to executeOp is traced but never called.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.datacontainer.WaitingForConfirmUpgrade;
import se.elnolia.cello.upgradepackage.util.progresshandler.NotifyingSystemUpgradePropertyName;
import se.elnolia.cello.upgradepackage.util.progresshandler.ProgressInformationHandler;

/**
 * This class implements the WaitForConfirm operation.
 */
public final class WaitForActionOp implements ExecutableOp, UpgradePackageConst
{
    /**
     * The WaitForAction ID.
     */
    static final int WAIT_FOR_ACTION_ID = 99;

    /**
     * The sub-specification ID (null if none was given).
     */
    String subSpec     = null;

    /**
     * Constructor.
     */
    public WaitForActionOp (final String aSubSpec)
    {
        // The level check keeps the trace string from being built when level 20 tracing is off.
        if (Trace.valid (this.getClass(), 20))
        {
            Trace.debug ( this.getClass(),
                          20 ,
                          "WaitForActionOp ( String subSpec )",
                          "subSpec: " + aSubSpec
            );
        }

        // aSubSpec may be null, and toString then prints "null".
        subSpec = aSubSpec;
    }

    /**
     * Constructor.
     */
    public WaitForActionOp ()
    {
        if (Trace.valid (this.getClass(), 20))
        {
            Trace.debug ( this.getClass(),
                          20 ,
                          "WaitForActionOp ( )"
            );
        }

        // Leaves subSpec null, which is the state for "no sub-specification given".
        subSpec     = null;
    }

    /**
     * Perform the wait operation.
     * This operation will generate a notification.
     *
     * @param anObserver [IN] : The observer informing about that the operation have been completed.
     */
    public synchronized void executeOp (final ActionListener anObserver)
    throws SAXException
    {
        // Because executeOp is synchronized, concurrent calls on one instance publish their events
        // one after another.
        if (Trace.valid (this.getClass(), 20))
        {
            Trace.debug ( this.getClass(),
                          20 ,
                          "executeOp ( ActionListener observer )",
                          "observer: " + anObserver
            );
        }

        // This log1 entry is written every time, unlike the debug trace above it, which depends on
        // the level check.
        Trace.log1  ( this.getClass(),
                      "executeOp( ActionListener observer )",
                      "Execute operation 'WaitForConfirm'."
        );

        //-------------------------------------------------------------------
        // Notify the upgrade software about what to do.
        //-------------------------------------------------------------------
        ProgressInformationHandler.instance().firePropertyChange
        (
            NotifyingSystemUpgradePropertyName.ProgressInformation,
            new WaitingForConfirmUpgrade (this)
        );
    }

    //---------------------------------------------------------------------------------------------
    // Functionality commonly available in all classes.
    //---------------------------------------------------------------------------------------------

    public String toString ()
    {
        // Only subSpec is printed; the WAIT_FOR_ACTION_ID constant is not part of the output.
        return ("\n\tsubSpec: " + subSpec);
    }
}
