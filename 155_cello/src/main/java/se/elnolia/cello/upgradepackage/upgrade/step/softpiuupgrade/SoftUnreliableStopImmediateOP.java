package se.elnolia.cello.upgradepackage.upgrade.step.softpiuupgrade;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.equipment.suaccess.ProgramMoSU_Access;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.swmanagement.suaccess.LoadModuleMoSU_Access;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.util.constants.UpgradePackageConst;

/**
 * SoftUnreliableStopImmediateOP.
 * <br><br>
 * This command stops the programs that should be stopped.
 */
public final class SoftUnreliableStopImmediateOP implements ExecutableOp,
                                         UpgradePackageConst {

    /**
     * Private copy of the programs to stop. executeOp empties it as each stop action returns.
     */
    private Vector programList;

    /**
     * Constructor.<br><br>
     * <ul>
     * <li>Store the supplied list containing the programs that need to be
     * stopped.</li>
     * </ul>
     */
    public SoftUnreliableStopImmediateOP(final Vector aProgramList) {
        super();

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(),
                  20,
                  "SoftUnreliableStopImmediateOP(Vector proglist)",
                  "proglist: " + aProgramList);
        }

        // Shallow copy, so the caller's Vector is not changed by the removals in executeOp, while
        // the MO objects stay shared. A null list throws here.
        programList = (Vector) aProgramList.clone();

        printInformation();
    }

    /**
     * Executes the operation. This method stops all Program MO:s that are
     * included in programList.
     * 
     * @throws SAXException
     *             if some problem occurs
     */
    public synchronized void executeOp(final ActionListener observer)
        throws SAXException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(),
                  20,
                  "executeOp( ActionListener observer )",
                  "\tobserver: " + observer);
        }

        Trace.log1(this.getClass(),
             "executeOp( ActionListener observer )",
             "Execute operation 'SoftUnreliableStopImmediate'."
                     + "\n\tPrograms: " + programList);

        // Traces the program states as they are when execution starts.
        printInformation();

        ProgramMoSU_Access currentProgramMo;
        boolean batchCompleted = false;

        // After removeElementAt(i), the next program sits at slot i and the for loop skips it.
        // This outer loop repeats passes until nothing is left. Example: [A, B, C] stops A and C
        // in pass one and B in pass two. An empty list finishes after one pass.
        while (batchCompleted == false) {

            for (int i = 0; i < programList.size(); i++) {
                try {
                    currentProgramMo = (ProgramMoSU_Access) programList.elementAt(i);

                    // With level 22 on, a failure reading the FRO ID aborts the op before
                    // actionStopImmediate is called.
                    if (Trace.valid(this.getClass(), 22)) {
                        Trace.debug(this.getClass(),
                              22,
                              "executeOp( ActionListener observer )",
                              "Invokes action stopImmediate on program MO."
                                      + "\n\ti: " + i
                                      + "\n\tProgramMo: " + currentProgramMo
                                      + "\n\tProgram FRO ID: " + currentProgramMo.getProgramFroId(null));
                    }

                    currentProgramMo.actionStopImmediate(null);

                    // A program is dropped only after the stop action returned, so after an
                    // exception the list holds just the programs not yet stopped.
                    programList.removeElementAt(i);
                } catch (Throwable th) {
                    // The first failure ends the op with the remaining programs still running.
                    // Only th.toString() reaches the SAXException.
                    Trace.error(this.getClass(),
                          "executeOp( ActionListener observer )",
                          "Throwable caught. Message: " + th.toString());
                    throw new SAXException(th.toString());
                }

            }

            // Finished with the loop when there are no programs left to be handled
            if (programList.size() == 0) {
                batchCompleted = true;

                if (Trace.valid(this.getClass(), 20)) {
                    Trace.debug(this.getClass(),
                          20,
                          "executeOp( ActionListener observer )",
                          "No more programs need to be stoped immediate.");
                }
            }
        } // End while loop
    }

    /**
     * This method prints out the current state for the programs. This is
     * only done if info tracing is enabled. Along with the states a
     * listing of the current program MO to be used are printed along with
     * the LoadModule MO that is used by the current program MO.
     */
    private void printInformation() {
        if (Trace.valid(this.getClass(),
                  20)) {
            Trace.debug(this.getClass(), 20,
                  "printInformation()"); // Indicates that method is entered
        }
        // Every Throwable is logged at info level and swallowed, so tracing never fails the
        // constructor or executeOp.
        try {

            if (Trace.valid(this.getClass(),
                      20)) {

                Trace.debug(this.getClass(),
                      20,
                      "printInformation()",
                      "programList: " + programList + "programList size: " + programList.size());
            }

            Iterator programMoIter = programList.iterator();
            ProgramMoSU_Access theProgramMo = null;
            String loadModule;

            // loop through all programs and print information
            while (programMoIter.hasNext()) {
                // getLoadModule and the LoadModule getters are called even when level 20 is off;
                // only the output is gated.
                theProgramMo = (ProgramMoSU_Access) programMoIter.next();

                // Print Program MO related data
                if (Trace.valid(this.getClass(),
                          20)) {
                    Trace.debug(this.getClass(),
                          20,
                          "printInformation()",
                          "theProgramMo: " + theProgramMo
                                  + "\n\tOperationalState: " + theProgramMo.getOperationalState(null)
                                  + "\n\tStartState: " + theProgramMo.getStartState(null)
                                  + "\n\tProgram FRO ID: " + theProgramMo.getProgramFroId(null)
                                  + "\n\tLoadModule MO: " + theProgramMo.getLoadModule(null));
                }

                // Print LoadModule MO related data
                loadModule = getLoadModuleData((LoadModuleMoSU_Access) theProgramMo.getLoadModule(null));

                if (Trace.valid(this.getClass(),
                          20)) {
                    Trace.debug(this.getClass(),
                          20,
                          "printInformation()",
                          "LoadModule data for the program: " + loadModule);
                }
            } // end while loop
        } catch (Throwable th) { // catch any Throwable
            Trace.info(this.getClass(),
                 "printInformation ()",
                 "Throwable caught: " + th);
        }
    }

    /**
     * This method takes a LoadModule MO an returns a string containing some
     * of the data stored in the LoadModule MO. This data is used to print
     * some data regarding the LoadModule MO.
     */
    private String getLoadModuleData(LoadModuleMoSU_Access aLoadModuleMo) {
        String loadModuleData = "";

        // For a null MO, getProductNumber fails and the catch replaces all text with the error
        // description rather than returning partial data.
        try {

            loadModuleData += "\n\tLoadModule MO: " + aLoadModuleMo;
            loadModuleData += "\n\tProduct no: " + aLoadModuleMo.getProductNumber(null);
            loadModuleData += "\n\ttProduct rev: " + aLoadModuleMo.getProductRevision(null);
            loadModuleData += "\n\tRPU Label: " + aLoadModuleMo.getReliableProgramLabel(null);
        } catch (Throwable th) {
            loadModuleData = "Class name: " + this.getClass().getName()
                    + "\n\tgetLoadModuleData ( LoadModuleMoSU_Access aLoadModuleMo )"
                    + "\n\tThrowable data: " + th.toString()
                    + "\n\taLoadModuleMoImpl: " + aLoadModuleMo;

        }
        return loadModuleData;
    }
}
