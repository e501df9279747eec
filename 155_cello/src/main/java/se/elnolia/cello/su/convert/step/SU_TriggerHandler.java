/*
 * Runs the server-side steps of a software upgrade when the upgrade master signals a named
 * trigger. The master calls triggerIndicated, which puts a TriggerEvent on a queue. The worker
 * thread started by the constructor takes one event from that queue, runs the MO update work for
 * INITIATE, FINISH or a CMA_delay_ trigger, and passes the trigger on to the
 * UpgradePackageUpgrader if one was given. It then reports the outcome back through
 * triggerConfirmed. The private helpers walk every upgradeable plug-in unit type known to the
 * upgrade registry, and each returns false on the first failure so that run can fold the results
 * into one flag.
 */
package se.elnolia.cello.su.convert.step;

import java.io.File;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.FanMoSU_Access;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.thread.BlockingQueue;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.upgradepackage.control.UpgradeController;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.updatelms.UpdateLoadModuleMOsController;
import se.elnolia.cello.upgradepackage.upgrade.UpdateAttributeInPiuTypeData;
import se.elnolia.cello.upgradepackage.upgrade.UpdateAttributesInSubrackProdType;
import se.elnolia.cello.upgradepackage.upgrade.UpgradePackageUpgrader;
import se.elnolia.cello.upgradepackage.util.mohandler.jvm.JvmMO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerException;
import se.elnolia.cello.upgradepackage.util.mohandler.piu.PIU_MO_HandlerInterface;
import se.elnolia.cello.upgradepackage.util.mohandler.upgradeable.UpgradeablePIU_HandlerException;
import se.elnolia.cello.upgradepackage.util.programhandler.ProgramMO_HandlerException;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;
import se.elnolia.cello.upgradepackage.util.time.TimeHandler;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * Each instance handles its work on its own thread and keeps only constructor-supplied
 * collaborators plus the event queue, so the helpers share no other mutable state.
 */
public class SU_TriggerHandler implements Runnable {

    /**
     * Receives the triggerConfirmed call for every processed trigger, both on success and from the
     * error path in run.
     */
    private UpgradeMaster myUpgradeMaster = null;
    /**
     * Upgrade Control File; its absolute path is handed to the LoadModule, PiuType and
     * SubrackProdType updaters.
     */
    private File myUCF = null;

    /**
     * May be null, in which case run skips forwarding the trigger and confirms with its own result
     * only.
     */
    private UpgradePackageUpgrader myUpgradePackageUpgrader = null;
    /**
     * Identifies this participant to the master when the trigger is confirmed.
     */
    private UpgradeParticipator myUpgradeParticipator = null;

    /**
     * Used only by doDeleteOldPrograms to bracket each per-type removal loop.
     */
    private UpgradePackageMoExtended myUpgradePackageMo = null;
    /**
     * Hands TriggerEvents from the thread calling triggerIndicated to the worker thread running
     * run.
     */
    private BlockingQueue myQueue = new BlockingQueue();

    /**
     * Prefix of the delay trigger; the rest of the trigger name is read as a number of seconds.
     */
    private static final String CMA_DELAY_TRIGGER = "CMA_delay_";

    /**
     * All fields are assigned before the thread is started, so the new thread sees them; starting
     * the thread first could let run read null collaborators.
     */
    public SU_TriggerHandler(final UpgradeMaster anUpgradeMaster,
                             File anUCF,
                             final UpgradeParticipator anUpgradeParticipator,
                             final UpgradePackageMoExtended anUpgradePackageMo,
                             UpgradePackageUpgrader myUpgradePackageUpgrader) {
        myUpgradeMaster = anUpgradeMaster;
        myUCF = anUCF;
        myUpgradeParticipator = anUpgradeParticipator;
        myUpgradePackageMo = anUpgradePackageMo;
        this.myUpgradePackageUpgrader = myUpgradePackageUpgrader;

        new Thread(this, "SU_TriggerHandler").start();
    }

    /**
     * Only queues the event and returns at once; the work and the confirmation happen later on the
     * worker thread.
     */
    public void triggerIndicated(final String aTriggerName) {
        TriggerEvent aTriggerEvent = new TriggerEvent(this, aTriggerName);
        myQueue.enqueue(aTriggerEvent);
    }

    /**
     * Takes a single event from the queue, acts on it and returns, so the thread started in the
     * constructor handles one trigger per instance.
     */
    public void run() {
        // Starts true so that a trigger name matching none of the branches below is simply
        // forwarded and confirmed as successful.
        boolean isOK = true;
        TriggerEvent getTrigger = null;
        try {
            getTrigger = (TriggerEvent) myQueue.dequeue();
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "run ()", "Received event: " + getTrigger);
            }

            // INITIATE steps are chained: each runs only while isOK is still true, so the first
            // failing step skips all later ones.
            if (getTrigger.getTriggerName().equalsIgnoreCase("INITIATE")) {

                // Memory information is logged before and after the INITIATE work so the two
                // entries can be compared.
                JvmMO_HandlerInterface aJvmMO_HandlerInterface_tmp = ServiceFinder.getJvmMO_HandlerInterface();
                aJvmMO_HandlerInterface_tmp.logMemoryInformation();

                Trace.log1(getClass(), "run()", "Following tasks will be performed:\n\t- Update of Load Module MO's\n\t- Re-configuration of programs\n\t- "
                                + "Update upgradeable PIUs with wildcard product revision\n\t- Update Subracks with SubrackProdType information.\n\t- " + "Updating other loader name information");
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "run()", "All existing MO's of type LoadModule are updated with data from the Upgrade Control File (UCF).");
                }

                // LoadModule MOs are updated first because the program reconfiguration that
                // follows works with the new load modules.
                isOK = updateLoadModuleMOs();
                if (isOK) {
                    if (Trace.valid(getClass(), 22)) {
                        Trace.debug(getClass(), 22, "run()", "Re-configuration of programs for the TO version.");
                    }
                    isOK = doReconfigurePrograms();
                }

                if (isOK) {
                    if (Trace.valid(getClass(), 22)) {
                        Trace.debug(getClass(), 22, "run()", "Update upgradeable PIUs with wildcard product revision.");
                    }
                    isOK = ServiceFinder.getUpgradeablePIU_HandlerInterface().updateUpgradeablePIUSWithProductData();

                }

                if (isOK) {
                    // This step reports success without changing anything when the node supports
                    // SU_2.
                    isOK = configureJVM_PIUsWithWildcards();
                }

                if (isOK) {
                    if (Trace.valid(getClass(), 22)) {
                        Trace.debug(getClass(), 22, "run()", "Update Subracks with SubrackProdType information.");
                    }
                    isOK = ServiceFinder.getSubrackMO_HandlerInterface().updateSubrackWithSubrackProdTypeData();

                }

                // Runs whatever isOK ended up as, since it sits outside the chained steps.
                aJvmMO_HandlerInterface_tmp.logMemoryInformation();

            } else if (getTrigger.getTriggerName().equalsIgnoreCase("FINISH")) {
                // Unlike INITIATE, every FINISH step runs even after a failure; each failing step
                // only sets isOK to false, so the trigger is confirmed as failed while the later
                // steps still run.
                Trace.log1(getClass(), "run()", "Following tasks will be performed:\n\t- Update of Load Module MO's\n\t- Update of PiuType MO's\n\t- Update upgradeable PIUs "
                                + "with wildcard product revision\n\t- Update of SubrackProdType MO's\n\t- Update Subracks with SubrackProdType information.\n\t" + "- Un-used RPUs are deleted.");
                JvmMO_HandlerInterface aJvmMO_HandlerInterface_tmp = ServiceFinder.getJvmMO_HandlerInterface();
                aJvmMO_HandlerInterface_tmp.logMemoryInformation();
                // Old disabled programs are removed before the LoadModule update, and a failure
                // here does not stop the remaining steps.
                if (doDeleteOldPrograms() == false) {
                    isOK = false;
                }
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "run()", "All existing MO's of type LoadModule are updated with data from the Upgrade Control File (UCF).");
                }
                if (updateLoadModuleMOs() == false) {
                    isOK = false;
                }

                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "run()", "Update PiuType MO's with data according to UCF.");
                }

                // The updater is given the UCF as an absolute path string rather than the File
                // object.
                String getUcfUrl = myUCF.getAbsolutePath();
                UpdateAttributeInPiuTypeData aUpdateAttributeInPiuTypeData = new UpdateAttributeInPiuTypeData(getUcfUrl);
                if (aUpdateAttributeInPiuTypeData.doUpdateAttributes() == false) {
                    isOK = false;
                }
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "run()", "Configure JVM PIU RO's with wildcard product number and revision (valid when JVM != Core MP).");
                }
                if (configureJVM_PIUsWithWildcards() == false) {
                    isOK = false;
                }

                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "run()", "Update upgradeable PIU RO's with wildcard product revision.");
                }
                // Runs after configureJVM_PIUsWithWildcards here, which is the reverse of the
                // INITIATE order.
                if (ServiceFinder.getUpgradeablePIU_HandlerInterface().updateUpgradeablePIUSWithProductData() == false) {
                    isOK = false;
                }

                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "run()", "Update SubrackProdType MO's with data from the Upgrade Control File (UCF).");
                }
                UpdateAttributesInSubrackProdType anUpdateAttributesInSubrackProdType = new UpdateAttributesInSubrackProdType(myUCF.getAbsolutePath());
                if (anUpdateAttributesInSubrackProdType.doUpdateAttributes() == false) {
                    isOK = false;
                }

                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "run()", "Update Subracks RO's with SubrackProdType information.");
                }
                if (ServiceFinder.getSubrackMO_HandlerInterface().updateSubrackWithSubrackProdTypeData() == false) {
                    isOK = false;
                }

                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "run()", "Un-used RPUs are deleted.");
                }
                // Its outcome does not affect isOK, so the FINISH trigger can still be confirmed
                // as successful.
                ServiceFinder.getRPU_MO_HandlerInterface().deleteNotUsedRPUs();

                aJvmMO_HandlerInterface_tmp.logMemoryInformation();
            } else if (getTrigger.getTriggerName().startsWith(CMA_DELAY_TRIGGER)) {
                // Keeps everything after the prefix, for example "CMA_delay_30" gives "30".
                String myDelay = getTrigger.getTriggerName().substring(CMA_DELAY_TRIGGER.length(), getTrigger.getTriggerName().length());
                try {
                    // "30" parses to 30, while "30s" or an empty suffix throws
                    // NumberFormatException and leads to the catch below.
                    long myDelayTime = Long.valueOf(myDelay).longValue();
                    Trace.log1(getClass(), "run()", "Starts to wait " + myDelayTime + " seconds as specified in the UCF.");
                    // Seconds are converted to milliseconds, so 30 becomes a sleep of 30000 ms on
                    // the worker thread before the trigger is forwarded.
                    TimeHandler.sleep(myDelayTime * 1000); //Milliseconds

                } catch (NumberFormatException aNumberFormatException) {
                    // A malformed delay does not set isOK to false, so the trigger is still
                    // forwarded and confirmed as successful.
                    Trace.log1(getClass(), "run()", "No delay was done due to the trigger didn't match completely with the delay format.");
                }
            }

            // Forwarding happens only after local success, so a failed step keeps the upgrader
            // from seeing the trigger at all.
            if (isOK) {
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "run()", "Sending trigger further on to UpgradePackageUpgrader.");
                }

                if (myUpgradePackageUpgrader != null) {
                    // The upgrader's result replaces isOK, so the confirmation reflects both the
                    // local work and the forwarded handling.
                    isOK = myUpgradePackageUpgrader.triggerIndication(myUpgradeMaster, getTrigger.getTriggerName());
                }

            }
            // Confirmation is sent here on success. If anything above throws, the catch below
            // logs the error and confirms the trigger as failed.
            myUpgradeMaster.triggerConfirmed(myUpgradeParticipator, getTrigger.getTriggerName(), isOK);
        } catch (Throwable t) {
            // Any throwable from the branches or the forwarding, including runtime errors, ends up
            // here so the master still receives a failed confirmation.
            Trace.error(getClass(), "run()", "Error during execution of the received trigger type.\n\t" + "Throwable message: " + t.getMessage() + "\n\t" + "master instance class name: "
                            + myUpgradeMaster + "\n\t" + "Trigger name: " + getTrigger.getTriggerName(), t);
            // The second confirmation is wrapped separately because a throwable escaping here
            // would end the thread without any confirmation being logged.
            try {
                myUpgradeMaster.triggerConfirmed(myUpgradeParticipator, getTrigger.getTriggerName(), false);
            } catch (Throwable aConfirmThrowable) {
                Trace.error(getClass(), "run()", "Failed to confirm the trigger.", aConfirmThrowable);
            }
        }
    }

    /**
     * Visits every MO of every registered PlugInUnit type and asks each to prepare its programs
     * for the new version; returns false and stops at the first unit that fails.
     */
    private boolean doReconfigurePrograms() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "doReconfigurePrograms( )");
        }
        Trace.log1(getClass(), "doReconfigurePrograms( )", "Reconfiguration of programs is executed for each upgradeable PlugInUnit i.e.\n\t\t"
                        + "programs that will not be valid after the upgrade are set to 'disabled' while new programs are " + "created and set to 'enabled'.");
        try {
            String[] moTypeNameArr = UpgradeController.upgradeRegistry().getPlugInUnitMoTypeNames();
            // With no registered types the loop does nothing and the method reports success.
            if (moTypeNameArr == null) {
                moTypeNameArr = new String[0];
            }
            MoIterator aMoIterator = null;
            GenericUpgradeablePlugInUnit aUpgradeablePlugInUnit = null;
            Control aControl = null;

            for (int i = 0; i < moTypeNameArr.length; i++) {
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "doReconfigurePrograms( )", "PlugInUnit type name: " + moTypeNameArr[i]);
                }
                // A null iterator means no MOs of that type exist, and the type is skipped.
                aMoIterator = MoRepository.instance().lookupType(moTypeNameArr[i]);
                if (aMoIterator != null) {
                    while (aMoIterator.hasMoreElements()) {
                        try {
                            // An MO that is not a GenericUpgradeablePlugInUnit throws
                            // ClassCastException here and is handled by the Throwable catch below.
                            aUpgradeablePlugInUnit = (GenericUpgradeablePlugInUnit) aMoIterator.nextMo();
                            // Units matched by isCppPiuOrCppFan are prepared without a transaction
                            // coordinator, and aControl is reset so a later rollback does not
                            // reuse an earlier unit's control.
                            if (isCppPiuOrCppFan(aUpgradeablePlugInUnit)) {
                                //Special handling of CPP_Piu and CPPFan
                                aControl = null;
                                aUpgradeablePlugInUnit.actionReconfigureProgramPrepare(null);
                            } else {
                                //Normal handing to be used for NON_CPP_PIU
                                aControl = Transaction.create();
                                // Each other unit gets its own transaction, so units already
                                // committed stay changed if a later unit fails.
                                aUpgradeablePlugInUnit.actionReconfigureProgramPrepare(Transaction.getCoordinator(aControl));
                                Transaction.commit(aControl);

                            }
                        } catch (ProgramMO_HandlerException aProgramMO_HandlerException) {
                            // This exception type is not logged here; the remaining MOs and types
                            // are left unprocessed.
                            Transaction.rollback(aControl);
                            return false;
                        } catch (Throwable t) {
                            Trace.error(getClass(), "doReconfigurePrograms()", "Throwable caught when calling method 'actionReconfigureProgramPrepare(..)' "
                                            + "in upgradeable PlugInUnit,\n\tupgradeable PlugInUnit type name: " + moTypeNameArr[i], t);
                            Transaction.rollback(aControl);
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Trace.error(getClass(), "doReconfigurePrograms()", "Exception caught when reconfiguring Programs", e);
            return false;
        }
        return true;
    }

    /**
     * Updates upgradeable PIUs whose product number is a wildcard and then configures the JVM
     * PIUs; any handler exception is turned into a false result.
     */
    private boolean configureJVM_PIUsWithWildcards() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "configureJVM_PIUsWithWildcards()");
        }

        try {
            PIU_MO_HandlerInterface aPIU_MO_HandlerInterface = ServiceFinder.getPIU_MO_HandlerInterface();

            // When SU_2 is supported, both wildcard updates are skipped and success is reported.
            if (aPIU_MO_HandlerInterface.isSU_VersionSupported("SU_2")) {
                return true;
            }

            if (Trace.valid(getClass(), 20)) {
                Trace.debug(getClass(), 20, "Configure JVM MP with wildcard's (reset any old not relevant wildcard PIU(s) and update new wildcard PIU(s)).");
            }
            // The upgradeable PIUs with wildcard product numbers are updated before the JVM PIUs
            // are configured, so the second call works on the updated units.
            ServiceFinder.getUpgradeablePIU_HandlerInterface().updateUpgradeablePIUsWhereProductNumberIsWildcard();
            aPIU_MO_HandlerInterface.configureJVM_PIUsWithWildcards();
            return true;
        } catch (PIU_MO_HandlerException aPIU_MO_HandlerException) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "configureJVM_PIUsWithWildcards()", "PIU_MO_HandlerException: " + aPIU_MO_HandlerException);
            }
            return false;
        } catch (UpgradeablePIU_HandlerException aUpgradeablePIU_HandlerException) {
            if (Trace.valid(getClass(), 22)) {
                Trace.debug(getClass(), 22, "configureJVM_PIUsWithWildcards()", "UpgradeablePIU_HandlerException: " + aUpgradeablePIU_HandlerException);
            }
            return false;
        } catch (Throwable t) {
            Trace.error(getClass(), "configureJVM_PIUsWithWildcards()", "Throwable caught at ...", t);
            return false;
        }
    }

    /**
     * Removes disabled programs from every upgradeable plug-in unit, type by type, with each
     * type's pass opened by oneLoopToRemoveBegin and closed by oneLoopToRemoveFinished.
     */
    private boolean doDeleteOldPrograms() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "doDeleteOldPrograms( )");
        }
        Trace.log1(getClass(), "doDeleteOldPrograms()", "Programs that are not valid anymore after the upgrade are deleted i.e.\n\t\t"
                        + "all programs with startstate set to 'disabled'.");

        try {
            String[] moTypeNameArr = UpgradeController.upgradeRegistry().getPlugInUnitMoTypeNames();
            if (moTypeNameArr == null) {
                moTypeNameArr = new String[0];
            }
            MoIterator aMoIterator = null;
            GenericUpgradeablePlugInUnit aUpgradeablePlugInUnit = null;
            Control aControl = null;

            for (int i = 0; i < moTypeNameArr.length; i++) {
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(getClass(), 22, "doDeleteOldPrograms( )", "PlugInUnit type name: " + moTypeNameArr[i]);
                }
                aMoIterator = MoRepository.instance().lookupType(moTypeNameArr[i]);

                if (aMoIterator != null) {
                    // Opens a removal pass on the upgrade package MO for this type; it is only
                    // called when the type has an iterator.
                    myUpgradePackageMo.oneLoopToRemoveBegin();
                    while (aMoIterator.hasMoreElements()) {
                        try {
                            aUpgradeablePlugInUnit = (GenericUpgradeablePlugInUnit) aMoIterator.nextMo();
                            if (isCppPiuOrCppFan(aUpgradeablePlugInUnit)) {
                                //Special handling of CPP_Piu and CPPFan
                                aControl = null;
                                aUpgradeablePlugInUnit.actionRemoveDisabledPrograms(null);
                            } else {
                                //Normal handing to be used for NON_CPP_PIU
                                aControl = Transaction.create();
                                // Each non-CPP unit removes its disabled programs in its own
                                // committed transaction, as in doReconfigurePrograms.
                                aUpgradeablePlugInUnit.actionRemoveDisabledPrograms(Transaction.getCoordinator(aControl));
                                Transaction.commit(aControl);

                            }
                        } catch (Exception e) {
                            // Logging is wrapped so that a failure while building the message,
                            // such as reading the distinguished name, cannot skip the rollback and
                            // the false return.
                            try {
                                // Stays "null" only if no unit has been read yet; if nextMo or the
                                // cast fails later, the variable still holds the previous unit and
                                // that one is logged.
                                String myLocalDN = "null";
                                if (aUpgradeablePlugInUnit != null) {
                                    myLocalDN = aUpgradeablePlugInUnit.getLocalDistinguishedName();
                                }
                                Trace.error(getClass(), "doDeleteOldPrograms( )", "Failed to delete an old programs for an upgradeable plug in unit.\n\t" + "theUpgradeablePlugInUnit: "
                                                + aUpgradeablePlugInUnit + "\n\t" + "Local Distinguished Name of the plugInUnit: " + myLocalDN, e);
                            } catch (Exception af) {
                            }
                            Transaction.rollback(aControl);
                            // Returning here leaves the current type's removal pass without its
                            // oneLoopToRemoveFinished call.
                            return false;
                        }
                    }
                    // The pass for this type is closed in a separate transaction of its own, after
                    // all units of the type have been handled.
                    aControl = Transaction.create();
                    try {
                        myUpgradePackageMo.oneLoopToRemoveFinished(Transaction.getCoordinator(aControl));
                        Transaction.commit(aControl);
                    } catch (Exception e) {
                        Trace.error(getClass(), "doDeleteOldPrograms()", "Error when finishing the removal loop", e);
                        Transaction.rollback(aControl);
                        return false;
                    }
                }
            }
            // Reached only when every type's units and its closing call succeeded.
            return true;
        } catch (Exception e) {
            Trace.error(getClass(), "doDeleteOldPrograms()", "Error when trying to delete old programs on plug in unit's", e);
            return false;
        }
    }

    /**
     * Uses a new controller for each call, so nothing is kept between the INITIATE and FINISH runs
     * except the UCF file.
     */
    private boolean updateLoadModuleMOs() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "updateLoadModuleMOs()");
        }

        return new UpdateLoadModuleMOsController().updateLoadModuleMOs(myUCF);

    }

    /**
     * Selects the units that get the special handling with no transaction coordinator; a unit
     * matching either access interface counts, and all others use the normal transactional path.
     */
    private boolean isCppPiuOrCppFan(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isCppPiuOrCppFan(GenericUpgradeablePlugInUnit aGenericUpgradeablePlugInUnit)",
                            "aGenericUpgradeablePlugInUnit: " + aGenericUpgradeablePlugInUnit);
        }
        if (aGenericUpgradeablePlugInUnit instanceof PlugInUnitMoSU_Access) {
            return true;
        }
        if (aGenericUpgradeablePlugInUnit instanceof FanMoSU_Access) {
            return true;
        }
        return false;
    }

}
