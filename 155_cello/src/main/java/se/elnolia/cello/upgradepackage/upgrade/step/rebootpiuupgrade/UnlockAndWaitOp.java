package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * Operation object for UnlockAndWait.
 */
public final class UnlockAndWaitOp implements ExecutableOp, UpgradeablePIU_AdmStateListenerInterface
{
    /**
     * The list of PIUs to unlock.
     */
    private Vector myPIUsToUnlock= null;

    /**
     * No reliable program unit move.
     */
    private boolean myNoRpMove   = false;

    /**
     * Constructor.
     *
     * @param suggestedPIUsToUnlock         [IN]  : The PIUs that is suggested to be unlocked.
     * @param faultyPIUsLockedBeforeUpgrade [IN]  : The PIUs that were locked before the upgrade started
     *                                               and is considered faulty.
     * @param nonSupportedPIUsLockedBeforeUpgrade [IN]  : The PIUs that was locked before the upgrade started
     *                                               but which is located in parts of the system that is not
     *                                               supported which for example is an extension.
     * @param noRpuMove       [IN]  : True -> If no RPU shall be moved over to the new program level.
     *                                 False -> The RPUs that are empty shall be moved over to the new program
     *                                 level.
     */
    public UnlockAndWaitOp (
    final Vector suggestedPIUsToUnlock   , final Vector faultyPIUsLockedBeforeUpgrade,
    final Vector nonSupportedPIUsLockedBeforeUpgrade, final boolean noRpuMove)
    {
        if (Trace.valid (this.getClass (), 20))
        {
            Trace.debug (this.getClass (),
                20,
                "UnlockAndWaitOp(" +
                "Vector aSuggestedPIUsToUnlock, Vector aFaultyPIUsLockedBeforeUpgrade, " +
                "Vector aNonSupportedPIUsLockedBeforeUpgrade, boolean aNoRpuMove)",
                "aSuggestedPIUsToUnlock: "                                + suggestedPIUsToUnlock +
                "\n\taFaultyPIUsLockedBeforeUpgrade: "                     + faultyPIUsLockedBeforeUpgrade +
                "\n\taNonSupportedPIUsLockedBeforeUpgrade: " + nonSupportedPIUsLockedBeforeUpgrade +
                "\n\taNoRpuMove: "                                          + noRpuMove
            );
        }

        // The list is filtered once, here, and executeOp acts on the result. selectPIUsToUnlock
        // edits the caller's suggestedPIUsToUnlock Vector in place and keeps that same object. The
        // caller therefore sees the removals, and any later change the caller makes to that Vector
        // is seen here too.
        myPIUsToUnlock = selectPIUsToUnlock (suggestedPIUsToUnlock, faultyPIUsLockedBeforeUpgrade,
                                             nonSupportedPIUsLockedBeforeUpgrade);
        // Decides in requestPIUsToUnlock whether the switch-at-lock variant of the unlock request
        // is sent.
        myNoRpMove     = noRpuMove;
    }

    /**
     * This function will perform a private operation for UnlockAndWait.
     * The following private operations must be executed (in the given order).
     * - Request the PIUs to be unlocked.
     * - The indication from the FRO about that the switching have been completed will be received and handled.
     *
     * @param anObserver [IN] : The observer informing about that the operation have been completed.
     */
    public synchronized void executeOp (final ActionListener anObserver)
    throws SAXException
    {
        if (Trace.valid (this.getClass (), 20))
        {
            Trace.debug (this.getClass (),
                         20 ,
                         "executeOp(ActionListener observer)" ,
                         "observer: " + anObserver
            );
        }

        Trace.log1  (this.getClass (), "executeOp(ActionListener observer)",
                     "Execute private operation 'UnlockAndWait'.");

        // When nothing is left after filtering, neither a transaction nor a wait is started, and
        // the operation still completes normally. If suggestedPIUsToUnlock was null and both
        // exclusion lists were empty, myPIUsToUnlock is null and this call throws
        // NullPointerException.
        if (!myPIUsToUnlock.isEmpty ())
        {
            // The order matters. All unlock requests are committed before the wait starts, and the
            // wait looks up its handler by this same list. If the request step fails it throws, so
            // the wait is never entered.
            requestPIUsToUnlock        (myPIUsToUnlock);
            waitForPIUsUnlockIndication();

            Trace.log1  (this.getClass (), "executeOp(ActionListener observer)",
                         "UnlockAndWait executed, all expected PIUs have been unlocked.");
        }
        else
        {
            Trace.log1  (this.getClass (), "executeOp(ActionListener observer)",
                         "UnlockAndWait executed, no PIUs to unlock.");
        }
    }

    //---------------------------------------------------------------------------------------------
    // Private functionality.
    //---------------------------------------------------------------------------------------------

    /**
     * This function will select which PIUs that should be set to unlocked.
     * Only PIUs that should be unlocked at this point of time in the
     * application upgrade procedure will be selected.
     *
     * @param suggestedPIUsToUnlock         [IN]  : The PIUs that is suggested to be unlocked.
     * @param faultyPIUsLockedBeforeUpgrade [IN]  : The PIUs that were locked before the upgrade started
     *                                               and is considered faulty.
     * @param nonSupportedPIUsLockedBeforeUpgrade [IN]  : The PIUs that was locked before the upgrade started
     *                                               but which is located in parts of the system that is not
     *                                               supported which for example is an extension.
     *
     * @return Vector : The PIUs that matches specified criterias.
     */
    private Vector selectPIUsToUnlock (final Vector suggestedPIUsToUnlock   , final Vector faultyPIUsLockedBeforeUpgrade,
                                       final Vector nonSupportedPIUsLockedBeforeUpgrade)
    {
        if (Trace.valid (this.getClass (), 20))
        {
            Trace.debug (this.getClass (),
                20,
                "selectPIUsToUnlock("                     +

                "Vector aSuggestedPIUsToUnlock, "          +
                "Vector aFaultyPIUsLockedBeforeUpgrade, "  +
                "Vector aNonSupportedPIUsLockedBeforeUpgrade)",

                "aSuggestedPIUsToUnlock: "                + suggestedPIUsToUnlock   + "\n\t" +
                "aFaultyPIUsLockedBeforeUpgrade: "        + faultyPIUsLockedBeforeUpgrade + "\n\t" +
                "aNonSupportedPIUsLockedBeforeUpgrade: "  + nonSupportedPIUsLockedBeforeUpgrade
            );
        }

        // Not possible to unlock PIUs that was locked before the upgrade started.
        for (final Object obj: faultyPIUsLockedBeforeUpgrade)
        {
            // Vector.removeElement drops only the first element equal to obj. A PIU listed twice
            // among the suggestions therefore keeps one copy, and an entry that is not among the
            // suggestions is ignored. A null exclusion list throws NullPointerException.
            suggestedPIUsToUnlock.removeElement (obj);
        }

        // Not possible to unlock PIUs that was locked before the upgrade started
        // but which is located in parts of the system that is not
        // supported which for example is an extension.
        for (final Object obj: nonSupportedPIUsLockedBeforeUpgrade)
        {
            suggestedPIUsToUnlock.removeElement (obj);
        }

        if (Trace.valid (this.getClass (), 20))
        {
            Trace.debug (this.getClass (),
                20,
                "selectPIUsToUnlock(" +
                "Vector aSuggestedPIUsToUnlock, " +
                "Vector aFaultyPIUsLockedBeforeUpgrade, " +
                "Vector aNonSupportedPIUsLockedBeforeUpgrade)",
                "The PIUs To Be Unlocked are: " + suggestedPIUsToUnlock
            );
        }

        // This is the argument object itself, not a copy, shortened by the removals above.
        // Example: suggested [A, B, C] with faulty [B] and non-supported [C, D] returns [A].
        return suggestedPIUsToUnlock;
    }

    /**
     * This function will request the PIUs set in the specified list
     * to be set to unlocked.
     *
     * @param aPIUsToUnlock [IN] : The requested PIUs.
     */
    private void requestPIUsToUnlock (final Vector aPIUsToUnlock)
    throws SAXException
    {
        if (Trace.valid (this.getClass (), 20))
        {
            Trace.debug (this.getClass (),
                         20,
                         "requestPIUsToUnlock(Vector aPIUsToUnlock)",
                         "aPIUsToUnlock: "                             +
                         aPIUsToUnlock
            );
        }

        // Both are declared outside the try so the catch can roll back control and name the PIU
        // that was being handled. currentPIU is still null if the failure came before the first
        // PIU.
        Control control        = null;
        GenericUpgradeablePlugInUnit currentPIU = null;

        try
        {
            // Use a local transaction scheme to ensure that all changes are done as an atomic operation.
            control         = Transaction.create ();  // Create a control instance.
            // Every request in the loop below joins this one coordinator, so the unlocks are
            // committed together or rolled back together.
            final Coordinator coordinator = Transaction.getCoordinator (control);

            //--------------------------------------------------------------
            // Request each PIU to be unlocked.
            //--------------------------------------------------------------
            final Iterator iterator = aPIUsToUnlock.iterator();
            while (iterator.hasNext())
            {
                // An element that is not a GenericUpgradeablePlugInUnit fails this cast and goes
                // to the catch, which rolls back the requests already made in this call.
                currentPIU = (GenericUpgradeablePlugInUnit)iterator.next();

                //-----------------------------------------------------------
                // Request PIU.
                //-----------------------------------------------------------
                final PIU_AdmStateHandler piuAdmStateHandler =
                            PIU_AdmStateHandlerFactory.instance().createPIU_AdmStateHandler();

                // Only the request kind differs. With myNoRpMove set, the switch variant is sent
                // with the extra switch-at-lock argument; otherwise the plain unlock request is
                // sent. A new handler is created for each PIU.
                if (myNoRpMove)
                {
                    final int newAdmState = 1; // 1 : UNLOCKED. Request unlock i.e. set to unlocked
                    final int swithAtLock = 2; // 2 : No RPU switch.
                    piuAdmStateHandler.setAdministrativeStateSwitchReq (currentPIU, newAdmState, swithAtLock,
                                                                        coordinator);

                    if (Trace.valid (this.getClass (), 22))
                    {
                        Trace.debug (this.getClass (),
                            22,
                            "requestPIUsToUnlock(Vector aPIUsToUnlock)",
                            "The setting of the administrative state (no switch at lock) to 'UNLOCKED' for" +
                            "\n\tPIU '"         + currentPIU  +
                            "' has been requested.\n\tmyNoRpMove: " + myNoRpMove
                        );
                    }
                }
                else
                {
                    final int newAdmState = 1; // 1 : UNLOCKED. Request unlock i.e. set to unlocked
                    piuAdmStateHandler.setAdministrativeStateReq (currentPIU, newAdmState, coordinator);

                    if (Trace.valid (this.getClass (), 22))
                    {
                        Trace.debug (this.getClass (),
                            22,
                            "requestPIUsToUnlock(Vector aPIUsToUnlock)",
                            "The setting of the administrative state to 'UNLOCKED' for" +
                            "\n\tPIU '"         + currentPIU  +
                            "' has been requested.\n\tmyNoRpMove: " + myNoRpMove
                        );
                    }
                }
            }

            //--------------------------------------------------------------
            // Prepare for commit and execute the actual commit.
            //--------------------------------------------------------------
            Transaction.commit (control);
        }
        catch (final Exception anException)
        {
            // Any failure here, including one from commit, rolls back all requests of this call.
            // It is then rethrown as a SAXException carrying only the exception's text, so the
            // stack trace survives only in this error trace.
            Trace.error (this.getClass (), "requestPIUsToUnlock(Vector aPIUsToUnlock)",
                         "Exception caught when trying to set the administrative state of PIUs to unlocked.\n\t" +
                         "current PIU: " + currentPIU, anException);

            //------------------------------------------------------------------------------
            // In case of internal error, any set requests shall be rolled back.
            //------------------------------------------------------------------------------
            Transaction.rollback (control);
            throw new SAXException (anException.toString ());
        }
    }

    /**
     * This function will wait for administrative state indications for PIUs that has
     * had their states set to unlocked.
     */
    private void waitForPIUsUnlockIndication ()
    throws SAXException
    {
        if (Trace.valid (this.getClass (), 20))
        {
            Trace.debug (this.getClass (),
                         20,
                         "waitForPIUsUnlockIndication()"
            );
        }

        try
        {
            //-----------------------------------------------------------------------------------------
            // Wait for the administrative indications to be received from the FRO indicating
            // that the necessary PIUs has been unlocked.
            //-----------------------------------------------------------------------------------------
            final PIU_AdmStateHandlerFactory piuAdmStateHandlerFactory  = PIU_AdmStateHandlerFactory.instance();
            // The handler is looked up by the whole myPIUsToUnlock list, the same list the
            // requests were made for.
            final PIU_AdmStateHandler piuAdmStateHandler =
                            piuAdmStateHandlerFactory.getPIU_AdmStateHandler(myPIUsToUnlock);

            // A null handler means nothing matches this list. Execution then goes on without
            // waiting, and executeOp still logs that all expected PIUs have been unlocked.
            if (piuAdmStateHandler != null)
            {
                // Blocks until the handler reports the states as set, with this object passed as
                // the admin-state listener. The handler is removed from the factory once the
                // wait ends, whether it returns normally or throws.
                try
                {
                    piuAdmStateHandler.waitingForAdminStateToBeSet (this);
                }
                finally
                {
                    piuAdmStateHandlerFactory.removePIU_AdmStateHandlers (piuAdmStateHandler);
                }
            }
            else
            {
                //----------------------------------------------------------------------------
                // If no adm state handler is available then the executions shall proceed.
                //----------------------------------------------------------------------------
                Trace.log1  (this.getClass (), "waitForPIUsUnlockIndication()",
                             "No PIU admStateHandler was available. proceed the execution anyway." +
                             "\n\tmyPIUsToUnlock size :" + myPIUsToUnlock.size () +
                             "\n\tmyPIUsToUnlock :" + myPIUsToUnlock
                );
            }
        }
        catch (final PIU_AdmStateHandlerException anException)
        {
            // A PIU_AdmStateHandlerException is reported only at debug level, while any other
            // exception gets an error trace. Both end as a SAXException, so executeOp fails either
            // way.
            if (Trace.valid (this.getClass (), 20))
            {
                Trace.debug (this.getClass (),
                             20,
                             "waitForPIUsUnlockIndication()",
                             "PIU_AdmStateHandlerException caught while waiting for adm state to be set for all requested PIUs." +
                             "\n\tmyPIUsToUnlock: " + myPIUsToUnlock + "\n\tException data: " + anException.toString ()
                );
            }

            throw new SAXException ("PIU_AdmStateHandlerException caught while waiting for adm state to be set for all requested PIUs." +
                                    "\n\tmyPIUsToUnlock: " + myPIUsToUnlock + anException.toString ());
        }
        catch (final Exception anException)
        {
            Trace.error (this.getClass()    , "waitForPIUsUnlockIndication()",
                         "Exception caught while waiting for adm state to be set for all requested PIUs.\n\t"   +
                         "myPIUsToUnlock: " + myPIUsToUnlock, anException
                        );

            throw new SAXException ("Exception caught while waiting for adm state to be set for all requested PIUs." +
                                    "\n\tmyPIUsToUnlock: " + myPIUsToUnlock + anException.toString ());
        }
    }

    //---------------------------------------------------------------------------------------------
    // Functionality commonly available in all classes.
    //---------------------------------------------------------------------------------------------

    public String toString ()
    {
        return ("\n\n"                                                       +
                "\tClass: "          + this.getClass ().getName()  +
                "\n\tmyPIUsToUnlock: " + myPIUsToUnlock             +
                "\n\tmyNoRpMove: "     + myNoRpMove
        );
    }
}
