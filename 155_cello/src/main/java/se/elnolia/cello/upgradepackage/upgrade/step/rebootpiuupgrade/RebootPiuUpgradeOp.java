/*
 * Applies a JVM update as one upgrade step. The constructor stores a base classpath, a heap size,
 * an add list, a remove list and the upgrade package MO. executeOp hands these values to a new
 * JvmUpdateHandler, which first builds and sets the classpath and then sets the heap size.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import java.util.Vector;

import org.xml.sax.SAXException;

import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.step.ExecutableOp;
import se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade.JvmUpdateHandler;

/**
 * This class updates the JVM classpath and heap size -for a PIU upgrade- using
 * the JvmUpdateHandler.
 */

public final class RebootPiuUpgradeOp implements ExecutableOp {
    private String myBaseClassPath; 
    private Integer myJavaHeapSize;
    /**
     * Both lists are kept by reference, so changes the caller makes before executeOp runs are seen
     * by it.
     */
    private Vector myAddLmList;
    private Vector myRemoveLmList;
    private UpgradePackageMoImpl myUpgradePackageMO = null;

    /**
     * Nothing is checked or copied here; any problem with the arguments shows up only inside
     * executeOp.
     */
    public RebootPiuUpgradeOp(String aBaseClassPath, Integer aJavaHeapSize, Vector anAddLmList,
            Vector aRemoveLmList, UpgradePackageMoImpl anUpgradePackageMO) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "RebootPiuUpgradeOp(String aBaseClassPath, Integer aJavaHeapSize, Vector anAddLmList, Vector aRemoveLmList, UpgradePackageMoImpl anUpgradePackageMO)",
                    "aBaseClassPath: " + aBaseClassPath + "\n\taJavaHeapSizer: " + aJavaHeapSize
                            + "\n\tanAddLmList: " + anAddLmList + "\n\taRemoveLmList: "
                            + aRemoveLmList + "\n\tanUpgradePackageMO: " + anUpgradePackageMO);
        }
        myBaseClassPath = aBaseClassPath;
        myJavaHeapSize = aJavaHeapSize;
        myAddLmList = anAddLmList;
        myRemoveLmList = aRemoveLmList;
        myUpgradePackageMO = anUpgradePackageMO;
    }

    /**
     * synchronized keeps two calls on the same instance from running the update at the same time.
     */
    public synchronized void executeOp(ActionListener anObserver) throws SAXException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "executeOp ( ActionListener anObserver )",
                    "anObserver: " + anObserver);
        }
        Trace.log1(getClass(), "executeOp( ActionListener anObserver )", "Execute operation 'RebootPiuUpgrade'.");

        try {
            // A new handler per call, so no handler state carries over between executions.
            JvmUpdateHandler temporaryHandler = new JvmUpdateHandler();
            // The classpath step runs first; if it throws, setJavaHeapSize is never reached and
            // this call sets no heap size.
            temporaryHandler.generateAndSetJvmClasspath(myBaseClassPath, myAddLmList,
                    myRemoveLmList, myUpgradePackageMO);
            temporaryHandler.setJavaHeapSize(myJavaHeapSize);

        } catch (Exception anyExceptionCaught) {
            // Every exception, checked or unchecked, ends here; the trace keeps the full exception
            // while the SAXException below carries only its toString text.
            Trace.error(getClass(), "executeOp( ActionListener anObserver )", "Exception caught, myBaseClassPath: "
                            + myBaseClassPath + ", myAddLmList: " + myAddLmList
                            + ", myRemoveLmList: " + myRemoveLmList + ",myJavaHeapSize: "
                            + myJavaHeapSize, anyExceptionCaught);
            throw new SAXException(anyExceptionCaught.toString());
        }
    }

    public String toString() {
        return "\n\n\tClass: " + getClass().getName() + "\n\tmyBaseClassPath: " + myBaseClassPath
                + "\n\tmyJavaHeapSize: " + myJavaHeapSize + "\n\tmyAddLmList: " + myAddLmList
                + "\n\tmyRemoveLmList: " + myRemoveLmList + "\n\tmyUpgradePackageMO: "
                + myUpgradePackageMO;

    }
}
