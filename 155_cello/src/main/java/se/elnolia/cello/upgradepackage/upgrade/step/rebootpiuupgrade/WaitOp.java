package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.swmanagement.mom.EnumRPUOperationalMode;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.rpu.RPU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * This class implements the wait operation used for suspending execution for a
 * specified number of seconds.
 */
public final class WaitOp implements ExecutableOp, UpgradePackageConst
{
    /**
     * The number of milliseconds.
     */
    int myTimeout=0;

    /**
     * No reliable program unit move.
     */
    boolean myNoRpMove      = false;

    /**
     * Whether a switch of the JVM RPU is required.
     */
    boolean myIsJVM_RPU_SwitchRequired = true;

    /**
     * The number of milliseconds in a minute.
     */
    private static final long ONE_MINUTE = 60L * 1000L;

    /**
     * Constructor.
     *
     * @param timeout [IN] : The specified number of seconds.
     * @param noRpuMove [IN] : No switchover of reliable program units will be performed.
     */
    public WaitOp (final int timeout, final boolean noRpuMove)
    {
        // This constructor leaves myIsJVM_RPU_SwitchRequired at its default of true, which this
        // trace reports.
        if (Trace.valid (this.getClass (), 20))
        {
            Trace.debug (this.getClass(),
                         20,
                         "WaitOp ( int timeout, boolean noRpMove )",
                         "timeout: "  + timeout                   +
                         "\n\tnoRpMove: " + noRpuMove +
                         "\n\tmyIsJVM_RPU_SwitchRequired: " + myIsJVM_RPU_SwitchRequired
                        );
        }

        // This is int arithmetic. Example: 30 s becomes 30000 ms. Any timeout above 2147483 s
        // overflows and wraps around.
        myTimeout    = timeout * 1000; // Convert from seconds to milliseconds.
        myNoRpMove   = noRpuMove;
    }

    /**
     * Constructor.
     *
     * @param timeout [IN] : The specified number of seconds.
     * @param noRpuMove [IN] : No switchover of reliable program units will be performed.
     * @param anIsJVM_RPU_SwitchRequired : Whether a switch of the JVM RPU is required.
     */
    public WaitOp ( final int timeout, final boolean noRpuMove,
            final boolean anIsJVM_RPU_SwitchRequired )
    {
        if (Trace.valid (this.getClass (), 20))
        {
            Trace.debug (this.getClass(),
                         20,
                         "WaitOp ( int timeout, boolean noRpMove )",
                         "timeout: "  + timeout                   +
                         "\n\tnoRpMove: " + noRpuMove +
                         "\n\tanIsJVM_RPU_SwitchRequired: " + anIsJVM_RPU_SwitchRequired
            );
        }

        myTimeout    = timeout * 1000; // Convert from seconds to milliseconds.
        myNoRpMove   = noRpuMove;
        myIsJVM_RPU_SwitchRequired = anIsJVM_RPU_SwitchRequired;

    }

    /**
     * Perform the wait operation.
     * After sleeping, a switch of the JVM RPU is requested if it is switched over.
     *
     * @param anObserver [IN] : The observer informing about that the operation have been completed.
     */
    public synchronized void executeOp (final ActionListener anObserver)
    throws SAXException
    {
        if (Trace.valid (this.getClass(), 20))
        {
            Trace.debug (this.getClass(),
                         20 ,
                         "executeOp ( ActionListener observer )",
                         "observer: " + anObserver
            );
        }

        Trace.log1 (this.getClass(), "Execute private operation 'Wait'.", 
           "executeOp()" +
           "\n\ttimeout: "  + myTimeout   +
           "\n\tnoRpMove: " + myNoRpMove +
           "\n\tmyIsJVM_RPU_SwitchRequired: " + myIsJVM_RPU_SwitchRequired);

        Trace.log1 (this.getClass(), "executeOp( ActionListener observer )",
                    "Start sleeping for " + myTimeout + "ms.");

        // The full sleep always runs first, whatever the flags. The JVM RPU check happens only
        // afterwards.
        TimeHandler.sleep (myTimeout);

        Control control = null; // Local transaction scheme.
        try{
            // The switch is considered only when RPU moves are allowed and a JVM switch is
            // required; otherwise executeOp ends right after the sleep. If no JVM RPU is found
            // (null), the switch is also skipped.
            if( (!myNoRpMove) && (myIsJVM_RPU_SwitchRequired) ){
                final JvmMO_HandlerInterface jvmMO_HandlerInterface =
                                                    ServiceFinder.getJvmMO_HandlerInterface();
                final RPU_MO_HandlerInterface rpuMO_HandlerInterface =
                                                    ServiceFinder.getRPU_MO_HandlerInterface();
                final ReliableProgramUniterMoSU_Access jvmRpu =
                                          jvmMO_HandlerInterface.getReliableProgramUniter(null);

                if (jvmRpu != null){
                   final int operationalMode =
                      rpuMO_HandlerInterface.getOperationalMode (jvmRpu, null);
                   // Only mode 2 starts the switch. Any other mode is traced as 'as configured',
                   // and nothing is requested.
                   if (operationalMode == EnumRPUOperationalMode.SWITCHED_OVER){
                      Trace.log1 (this.getClass(), "executeOp(ActionListener observer)",
                         "The JVM RPU operational mode is 'SwitchedOver'. requests for switch...");

                      // Create a local transaction scheme.
                      control    = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
                      // The switch request is committed before the long wait, so it has already
                      // been issued when waitForJVM_ToBeSwitched starts blocking for about 30
                      // minutes.
                      final Coordinator coordinator = control.getCoordinator();
                      // Request the RPU to be switched.
                      rpuMO_HandlerInterface.switchRPU(jvmRpu, coordinator);

                      // Prepare for commit and execute the actual commit.
                      control.getTerminator().commit();

                      // Indicates that the WaitOp will take a long time.
                      waitForJVM_ToBeSwitched();
                   }
                   else if (Trace.valid (this.getClass(), 22))
                   {
                      Trace.debug (this.getClass(),
                         22,
                         "executeOp(ActionListener observer)",
                         "The JVM RPU operational mode is 'as configured'.");
                   }
                }
            }
        }
        catch (final Exception anException){
           // This is reached for failures in the service lookups, the mode query, the switch
           // request or the commit. control is still null if the failure came before the
           // transaction was created.
           Trace.error  (this.getClass(), "executeOp( ActionListener observer )",
                         "Exception caught, " +
                         "\n\ttimeout (in milliseconds): " + myTimeout +
                         "\n\tnoRpMove: " + myNoRpMove, anException);

           // Rollback all performed changes up to this point of time in case
           // this method is part of a local transaction scheme.
           Transaction.rollback (control);

           // The SAXException used by the public methods of this ExecutableOp.
           throw new SAXException (anException.toString ());
        }
    }

    /**
     * The flag is read only after the sleep in executeOp, and it matters only when myNoRpMove is
     * false.
     */
    public void setRPU_SwitchForJVM(final boolean aIsJVM_RPU_SwitchRequired) {

        myIsJVM_RPU_SwitchRequired = aIsJVM_RPU_SwitchRequired;
 
    }


    /**
     *
     * This function will wait a very long time for the JVM to be switched by its RPU.
     */
    private void waitForJVM_ToBeSwitched ()
    {
        if (Trace.valid (this.getClass(), 20))
        {
            Trace.debug (this.getClass(),
                         20 ,
                         "waitForJVM_ToBeSwitched ()"
            );
        }

        // 30 passes of ONE_MINUTE (60000 ms) make a fixed 30-minute wait. There is no early exit
        // and no check that the switch actually happened.
        for (int i=0; i < 30; i++)
        {
            Trace.log1  (this.getClass(), "waitForJVM_ToBeSwitched()",
                         "Waits for the JVM to be switched by its RPU");

            TimeHandler.sleep (ONE_MINUTE); // Sleep for one minute
        }
    }

    //---------------------------------------------------------------------------------------------
    // Functionality commonly available in all classes.
    //---------------------------------------------------------------------------------------------

    public String toString ()
    {
        return ("\n\tmyTimeout: " + myTimeout + "\n\tmyNoRpMove: " + myNoRpMove + 
                  "\n\tmyIsJVM_RPU_SwitchRequired: " + myIsJVM_RPU_SwitchRequired);
    }
}
