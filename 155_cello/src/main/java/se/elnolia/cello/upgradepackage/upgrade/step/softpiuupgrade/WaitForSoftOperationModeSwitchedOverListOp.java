package se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.swmanagement.suaccess.ReliableProgramUniterMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;
import se.elnolia.cello.upgradepackage.util.transaction.Transaction;

/**
 * WaitForSoftOperationModeSwitchedOverListOp.
 * <br><br>
 * This command requests a switch of the RPU MOs and waits until each
 * RPU MO has the requested operational mode.
 */
public final class WaitForSoftOperationModeSwitchedOverListOp implements ExecutableOp,
                                                        UpgradePackageConst {

    /**
     * Operational mode the RPUs are waited for. RPUs already reporting it are neither switched nor
     * polled.
     */
    private static final int CELLO_RPU_OPERATIONAL_MODE_AS_CONFIGURED = 1;
    /**
     * Private list of RPU MOs not yet in the mode. It shrinks as RPUs reach the mode and is empty
     * when executeOp returns normally.
     */
    private Vector myRPU_MOs;
    
    /**
     * Constructor.<br><br>
     * <ul>
     * <li>Store the supplied list of RPU MO:s.</li>
     * </ul>
     */
    public WaitForSoftOperationModeSwitchedOverListOp (
            final Vector rpuListunSwOver) {
        super();
        
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(),
                    20,
                    "\tWaitForSoftOperationModeSwitchedOverListOp(Vector rpuListunSwOver)",
                    "\trpuListunSwOver: " + rpuListunSwOver);
        }
        
        // Shallow copy, so later removals do not touch the caller's Vector. A null list throws
        // here.
        myRPU_MOs = (Vector ) rpuListunSwOver.clone();
        printRPU_MO_Data(myRPU_MOs);
    }

    /**
     * Requests a switch of the RPU MOs that do not yet have the requested
     * operational mode and waits until each RPU MO has it.
     * Each RPU that has the requested operational mode will be
     * removed from the internal list. When all the RPU MOs listed here
     * have switched over to the requested operational mode the RPU MO
     * list will be empty.
     */
    public synchronized void executeOp(final ActionListener observer)
            throws SAXException {

        if (Trace.valid(this.getClass(),
                20)) {
            Trace.debug(this.getClass(), 20,
                    "executeOp( ActionListener observer )",
                    "\tobserver: " + observer);
        }
        try {
            Trace.log1(this.getClass(),
                    "executeOp( ActionListener observer )",
                    "Execute operation 'WaitForSoftOperationModeSwitchedOverList'.");
            
            printRPU_MO_Data(myRPU_MOs);
            // Already-switched RPUs are dropped first, so actionSwitch is requested only for RPUs
            // not yet in the mode.
            myRPU_MOs = removeRPU_WhereOperationStateHasBeenSetTo(myRPU_MOs,
                    CELLO_RPU_OPERATIONAL_MODE_AS_CONFIGURED);
            
            requestForSwitchOfRPU(myRPU_MOs);
            
            // Polls back to back with no delay. It returns only once every RPU reports the mode or
            // a SAXException propagates. An RPU whose switch request failed stays in the list and
            // keeps being polled.
            while (!myRPU_MOs.isEmpty()) {
                myRPU_MOs =
                    removeRPU_WhereOperationStateHasBeenSetTo(myRPU_MOs,
                            CELLO_RPU_OPERATIONAL_MODE_AS_CONFIGURED);
            }// End while loop

            printRPU_MO_Data(myRPU_MOs);

        } catch (SAXException e) {
            // Rethrown unchanged, so errors already wrapped by the helpers are not wrapped twice.
            throw e;
        } catch (Throwable e) {
            Trace.error(this.getClass(),
                    "executeOp( ActionListener observer )",
                    "Throwable caught when executing the OP: "
                    + "WaitForSoftOperationModeSwitchedOverList."
                    + "\n\tmyRPU_MOs: " + myRPU_MOs
                    + e);
            throw new SAXException(e.toString());
        }
        

    }

    /**
     * Removes from aRPU_MOs every RPU MO whose getOperationalMode equals anOperationalMode. It
     * returns that same Vector, changed in place, not a copy. A failure reading any mode becomes a
     * SAXException.
     */
    private Vector removeRPU_WhereOperationStateHasBeenSetTo(
            final Vector aRPU_MOs, final int anOperationalMode) 
        throws SAXException {

        if (Trace.valid(this.getClass(),
                20)) {
            Trace.debug(this.getClass(), 20,
            "removeRPU_WhereOperationStateHasBeenSetTo ( Collection aRPU_MOs, int anOperationalMode )",
            "aRPU_MOs: " + aRPU_MOs
            + "\n\tanOperationalMode: " + anOperationalMode);
        }
        try {
            // The loop iterates over a clone, so entries can be removed from aRPU_MOs inside it
            // without the iterator throwing ConcurrentModificationException.
            Vector aRPU_MOs_Clone = ( Vector ) aRPU_MOs.clone();
            String rpuOpModeData = "";

            // Iterate through all RPU MO:s in the list to find if they have
            // switched over to the requested operational mode
            Iterator rpuIterator = aRPU_MOs_Clone.iterator();

            ReliableProgramUniterMoSU_Access currentRPU_Mo = null;

            // Loop through all RPU MO:s
            while (rpuIterator.hasNext()) {

                currentRPU_Mo = (ReliableProgramUniterMoSU_Access) rpuIterator
                        .next();

                if (currentRPU_Mo.getOperationalMode(null) == anOperationalMode) {

                    rpuOpModeData = rpuDataToString(currentRPU_Mo);

                    if (Trace.valid(this.getClass(),
                            20)) {
                        Trace.debug(this.getClass(), 20,
                                "executeOp( ActionListener observer )",
                                "The RPU has been switched back to the requested operational mode: "
                                + rpuOpModeData);
                    }

                    // The RPU MO has switched over to the requested operational
                    // mode so it may be removed from the VECTOR
                    rpuOpModeData = rpuDataToString(currentRPU_Mo);
                    // Vector.remove uses equals and drops only the first match. A false result is
                    // only logged, and the loop goes on.
                    if (!aRPU_MOs.remove(currentRPU_Mo)) {
                        Trace.log1(this.getClass(),
                                "executeOp( ActionListener observer )",
                                "Failed to remove the RPU MO from the origin RPU List: "
                                + rpuOpModeData);
                    }
                }
            } // End WHILE loop
            return aRPU_MOs;
        } catch (Throwable e) {
            
            Trace.error(this.getClass(),
                    "removeRPU_WhereOperationStateHasBeenSetTo ( Vector aRPU_MOs, int anOperationalMode )",
                    "Throwable caught when checking operationa state for RPU MOs."
                    + "\n\taRPU_MOs: " + aRPU_MOs
                    + "\n\tanOperationalMode: " + anOperationalMode,
                    e);
            throw new SAXException(e.toString());
        }
    }
    
    /**
     * Requests actionSwitch on every listed RPU MO. A failing RPU is logged and rolled back, and
     * the remaining RPUs are still tried. Only a failure outside the per-RPU block becomes a
     * SAXException.
     */
    private void  requestForSwitchOfRPU(final Vector aRPU_MOs) throws SAXException{

        if (Trace.valid(this.getClass(),
                20)) {
            Trace.debug(this.getClass(), 20,
            "requestForSwitchOfRPU ( Vector aRPU_MOs )",
            "aRPU_MOs: " + aRPU_MOs);
                
        }
        try {
            
            // Iterate through all RPU MO:s in the list and request a switch
            // for each of them, each in its own transaction
            Iterator rpuIterator = aRPU_MOs.iterator();

            ReliableProgramUniterMoSU_Access currentRPU_Mo = null;

            // Loop through all RPU MO:s
            while (rpuIterator.hasNext()) {
                currentRPU_Mo = (ReliableProgramUniterMoSU_Access) rpuIterator
                .next();
                
                // A fresh transaction for each RPU means a failed switch rolls back only that RPU.
                // Earlier commits are not undone by a later failure.
                Control transactionID = Transaction.create();
                Coordinator transactionCoordinator = Transaction.getCoordinator(transactionID);
                
                try {
                    if (Trace.valid(this.getClass(),
                                22)) {
                        Trace.debug(this.getClass(), 22,
                                "requestForSwitchOfRPU ( Vector aRPU_MOs )",
                                "Requests for RPU switch on RPU MO: "
                                        + currentRPU_Mo);
                    }
                
                    /*
                     * Make sure that all trace lines are written to the file
                     * before the switch is requested.
                     */
                    Trace.flushToTraceFile();
    
                    currentRPU_Mo.actionSwitch(transactionCoordinator);
                    
                    Transaction.commit(transactionID);

                } catch (Throwable e) {
                    Trace.error(this.getClass(),
                            "requestForSwitchOfRPU ( Vector aRPU_MOs )",
                            "Throwable caught when trying to switch the RPU: " 
                            + rpuDataToString(currentRPU_Mo), e );
                    // If the rollback itself throws, the outer catch turns it into a SAXException
                    // and the remaining RPUs are not switched.
                    Transaction.rollback(transactionID);
                }
            } // End WHILE loop

        } catch (Throwable e) {
            Trace.error(this.getClass(),
                    "requestForSwitchOfRPU ( Vector aRPU_MOs )",
                    "Throwable caught when checking operationa state for RPU MOs." 
                    + "\n\taRPU_MOs: " + aRPU_MOs, 
                    e );
            throw new SAXException(e.toString());
        }
    }

    /**
     * Traces each RPU's attributes at level 20. rpuDataToString runs for every RPU even when
     * tracing is off. Any Throwable is logged at info level and swallowed, so the caller never
     * fails here.
     */
    private void printRPU_MO_Data(final Vector aRpuprogramList) {
        String rpuprogramListData = "";
        
        try {

            // Iterate through all RPU MO:s in the list and print their data
            Iterator rpuIterator = aRpuprogramList.iterator();

            ReliableProgramUniterMoSU_Access currentRPU_Mo = null;

            // Loop through all RPU MO:s
            while (rpuIterator.hasNext()) {

                // get information about the RPU
                currentRPU_Mo = (ReliableProgramUniterMoSU_Access) rpuIterator
                        .next();

                rpuprogramListData = rpuDataToString(currentRPU_Mo);

                if (Trace.valid(this.getClass(), 20)) {
                    Trace.debug(this.getClass(), 20,
                            "printRPU_MO_Data(Vector aRPU_MOs)",
                            "The RPU MO: " + rpuprogramListData );
                }
            } // End WHILE loops
        } catch (Throwable th) { // catch any Throwable
            Trace.info(this.getClass(),
                "printRPU_ProgramSwitchOH ()",
                "Throwable caught: " + th
                + "\n\trpuprogramList: " + aRpuprogramList);
        }
    }

    /**
     * Returns null for a null MO. If any getter throws, the whole text is replaced by the error
     * description.
     */
    private String rpuDataToString(
            final ReliableProgramUniterMoSU_Access anReliableProgramUniterMo) {
        String rpuDataToString = null;
        
        /*
         * Check that there is a valid RPU MO.
         * If there is a valid RPU MO return the MO data as a string
        */
        if (anReliableProgramUniterMo != null) {
            try {
                rpuDataToString =
                    "\n\tNamingAttributeValue: "
                        + anReliableProgramUniterMo.getReliableProgramUniterId(null)
                        + "\n\trpuID: "
                        + anReliableProgramUniterMo.getRpuId(null)
                        + "\n\trpLabel: "
                        + anReliableProgramUniterMo.getReliableProgramLabel(null)
                        + "\n\tAdmActiveSlot: "
                        + anReliableProgramUniterMo.getAdmActiveSlot(null)
                        + "\n\tAdmPassiveSlot: "
                        + anReliableProgramUniterMo.getAdmPassiveSlot(null)
                        + "\n\tNormalisation: "
                        + anReliableProgramUniterMo.getNormalisation(null)
                        + "\n\tReplication: "
                        + anReliableProgramUniterMo.getReplication(null)
                        + "\n\tSwitchOver: "
                        + anReliableProgramUniterMo.getSwitchOver(null)
                        + "\n\tOperationalMode: "
                        + anReliableProgramUniterMo.getOperationalMode(null);
            } catch (Throwable th) {
                rpuDataToString =
                    "\n\tClass name: "
                        + this.getClass().getName()
                        + "\n\trpuDataToString(ReliableProgramUniterMoSU_Access anReliableProgramUniterMo)"
                        + "\n\tThrowable caught: "
                        + th.toString()
                        + "\n\t"
                        + "anReliableProgramUniterMo: " + anReliableProgramUniterMo;
            }                        
        }
        return rpuDataToString; 
    }
}
