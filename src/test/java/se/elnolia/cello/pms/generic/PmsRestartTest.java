/*
 * Checks that a performance monitoring created and committed in one JVM is recovered by a second
 * JVM opened on the same database file. The test starts the node, creates a suspended monitoring
 * on PmsTestLink=1, commits it, then runs this class's main in a child JVM. The child starts the
 * node the same way, recovers the monitorings and prints one line for each, which the test looks
 * for in the child's output.
 */
package se.elnolia.cello.pms.generic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * A performance monitoring is stored and comes back after a restart, here a second JVM on the
 * same database file.
 */
class PmsRestartTest {
    /** The node as it starts: the counter type and the MO are there, then the PMS recovers. */
    static void startNode() throws Exception {
        // Called in both JVMs, so the child has the counter type registered before it recovers.
        PmsPortalImpl.getPortal().registerCounterTypes("PmsTestLink", new String[] {"pmFrames", "pmErrors"},
                new int[] {1, 1}, new CounterBasedScanner.Factory());
        // The MO is created only when the repository lacks it, so a second startNode in one JVM
        // does not create it again.
        if (MoRepository.instance().lookup("PmsTestLink=1") == null) {
            Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
            new PmsPortalTest.CountingMo(null, "1", tx.getCoordinator());
            tx.getTerminator().commit();
        }
    }

    public static void main(String[] args) throws Exception {
        startNode();
        PmsPortalImpl.getPortal().recoverPerformanceMonitorings();
        MonitoringTaskInfo[] infos = PmsPortalImpl.getPortal().listPerformanceMonitorings();
        for (int i = 0; i < infos.length; i++) {
            System.out.println("recovered " + infos[i].getName() + " " + infos[i].getState().value());
        }
        System.exit(0);
    }

    /** This JVM's class path, with what a launcher's class loader adds to it. */
    private static String classPath() throws Exception {
        StringBuilder path = new StringBuilder(System.getProperty("java.class.path"));
        ClassLoader loader = PmsRestartTest.class.getClassLoader();
        // Only a URLClassLoader exposes its URLs; with any other loader the child gets
        // java.class.path alone.
        if (loader instanceof URLClassLoader) {
            for (URL url : ((URLClassLoader) loader).getURLs()) {
                path.append(File.pathSeparator).append(new File(url.toURI()).getPath());
            }
        }
        return path.toString();
    }

    @Test
    void aStoredMonitoringIsRecoveredAfterARestart() throws Exception {
        File db = Files.createTempFile("cellodb", ".db").toFile();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        startNode();
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        PmsPortalImpl.getPortal().createPerformanceMonitoring("linkObjects", new ObservationClass[0],
                new ObservationObject[] {new ObservationObject(new String[] {"PmsTestLink=1"}, new String[] {"pmErrors"})},
                900, 900, PerformanceMonitoringState.SUSPENDED, tx.getCoordinator());
        tx.getTerminator().commit();

        Process restarted = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", classPath(),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Dcello.db.file=" + db.getPath(), PmsRestartTest.class.getName()).redirectErrorStream(true).start();
        // Standard error is merged into standard output and read to its end before waitFor, so the
        // child cannot block on a full pipe and a failing assertion shows everything it printed.
        String output = new String(restarted.getInputStream().readAllBytes());
        assertEquals(0, restarted.waitFor(), output);
        // Each line holds the name and the state's value(); the monitoring was created SUSPENDED,
        // which the assertion expects to print as 1.
        assertTrue(output.contains("recovered linkObjects 1"), output);
    }
}
