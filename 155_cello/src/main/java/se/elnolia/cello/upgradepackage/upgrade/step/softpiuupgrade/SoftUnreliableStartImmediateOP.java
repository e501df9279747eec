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
 * SoftUnreliableStartImmediateOP.
 * <br><br>
 * This command starts the programs requested to be started.
 */
public final class SoftUnreliableStartImmediateOP implements ExecutableOp,
                                         UpgradePackageConst {

    /**
     * Private copy of the caller's list, holding ProgramMoSU_Access entries. executeOp removes
     * each program once its start action has returned, so after a full run the list is empty.
     */
    private Vector programList;

    /**
     * Constructor.<br><br>
     * <ul>
     * <li>Store the list of programs that need to be started.</li>
     * </ul>
     */
    public SoftUnreliableStartImmediateOP(final Vector aProgramList) {
        super();

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(),
                  20,
                  "SoftUnreliableStartImmediateOP(Vector proglist)",
                  "proglist: " + aProgramList);
        }

        // Vector.clone is a shallow copy. Removals during executeOp leave the caller's Vector
        // unchanged, but the MO objects are still shared with it. A null list throws a
        // NullPointerException here.
        programList = (Vector) aProgramList.clone();

        printInformation();
    }

    /**
     * Start immediate the programs be given in the programList.
     * <br><br>
     * <ul>
     * <li>Make sure that all programs are started immediate.</li>
     * <li>Print out the current state for all programs to be started
     * immediate.</li>
     * <li>Invoke action StartImmediate on the program MOs and remove them
     * from the list, looping until the list is empty.</li>
     * </ul>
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
                  "observer: " + observer);
        }

        Trace.log1(this.getClass(),
             "executeOp( ActionListener observer )",
             "Execute operation 'SoftUnreliableStartImmediate'."
                     + "\n\tPrograms: " + programList);

        // Traces the states as they are when execution begins, not as they were at construction.
        printInformation();

        ProgramMoSU_Access currentProgramMo;
        boolean batchCompleted = false;

        // Removing element i moves the next program into slot i, and the for loop then steps past
        // it, so one pass can leave programs unstarted. Example: with [A, B, C], the first pass
        // starts A and C and the second pass starts B. The loop ends only on an empty list or an
        // exception. An empty list ends it after one pass.
        while (batchCompleted == false) {

            for (int i = 0; i < programList.size(); i++) {
                try {
                    currentProgramMo = (ProgramMoSU_Access) programList.elementAt(i);

                    // With level 22 tracing on, a failure reading the FRO ID aborts the op before
                    // the action is invoked.
                    if (Trace.valid(this.getClass(), 22)) {
                        Trace.debug(this.getClass(),
                              22,
                              "executeOp( ActionListener observer )",
                              "Invokes action startImmediate on program MO."
                                      + "\n\ti: " + i
                                      + "\n\tProgramMo: " + currentProgramMo
                                      + "\n\tProgram FRO ID: " + currentProgramMo.getProgramFroId(null));
                    }

                    // start the program immediate
                    currentProgramMo.actionStartImmediate(null);

                    // A program is removed only after its action returns, so after a later
                    // exception the list holds just the programs not yet started.
                    programList.removeElementAt(i);

                } catch (Throwable th) {
                    // Any failure stops the whole op and leaves the remaining programs unstarted.
                    // The SAXException carries only th.toString(), not the cause.
                    Trace.error(this.getClass(),
                          "executeOp( ActionListener observer )",
                          "Throwable caught. Message: " + th.toString());
                    throw new SAXException(th.toString());
                }
            }

            // All programs are started
            if (programList.size() == 0) {
                batchCompleted = true;
                if (Trace.valid(this.getClass(), 20)) {
                    Trace.debug(this.getClass(),
                          20,
                          "executeOp( ActionListener observer )",
                          "No more programs need to be started immediate.");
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

        // Every Throwable is caught, so tracing can never fail the constructor or executeOp.
        try {
            if (Trace.valid(this.getClass(),
                      20)) {

                Trace.debug(this.getClass(),
                      20,
                      "printInformation()",
                      "programList: " + programList
                              + "programList size: " + programList.size());
            }

            Iterator programMoIter = programList.iterator();
            ProgramMoSU_Access theProgramMo = null;
            String loadModule;

            // loop through all programs and print information
            while (programMoIter.hasNext()) {
                // The LoadModule lookup for each program runs whether or not level 20 is on; only
                // the trace output depends on it.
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

        // A null MO prints as "null" on the first line and then fails on getProductNumber. The
        // catch then replaces the whole text with the error description, so partial data is never
        // returned.
        try {
            loadModuleData += "\n\tLoadModule MO: " + aLoadModuleMo;
            loadModuleData += "\n\tProduct no: " + aLoadModuleMo.getProductNumber(null);
            loadModuleData += "\n\ttProduct rev: " + aLoadModuleMo.getProductRevision(null);
            loadModuleData += "\n\tRPU Label: " + aLoadModuleMo.getReliableProgramLabel(null);
        } catch (Throwable th) {
            loadModuleData = "Class name: " + this.getClass().getName()
                    + "\n\tgetLoadModuleData ( LoadModuleMoSU_Access aLoadModuleMo )"
                    + "\n\tThrowable data: " + th.toString()
                    + "\n\taLoadModuleMo: " + aLoadModuleMo;

        }
        return loadModuleData;
    }
}
