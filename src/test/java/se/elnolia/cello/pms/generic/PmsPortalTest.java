/*
 * Registers a test MO type with two counters and a counter-based scanner factory, and makes one MO
 * of it, once for the class with the database and disk root set. The tests create, list and delete
 * monitorings, fire the 15-second scanner timer by hand and read the result file, and check
 * refusals: unknown counters, an unusable period, a factory that throws, and the limit on active
 * counters. A rollback of a monitoring's transaction leaves it out of the listing.
 */
package se.elnolia.cello.pms.generic;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The PMS measures counters of MOs with its counter based scanner.
 */
class PmsPortalTest {
    /**
     * One type name shared by the registration, the MO and every ObservationClass.
     */
    private static final String TYPE = "PmsTestLink";

    /**
     * Directory where the PMS writes result files, c/pm_data below the disk root.
     */
    private static File pmDir;

    /** An MO whose counters are read as its attributes. */
    public static class CountingMo extends ManagedObjectBase {
        private int frames;

        CountingMo(ManagedObject parent, String identity, Coordinator coordinator) throws MoNameAlreadyTakenException {
            super(parent, TYPE, identity, coordinator);
        }

        public Integer getPmFrames(Coordinator coordinator) {
            // Each read adds 10 before returning, so the first scan sees 10 and a second would see
            // 20.
            return Integer.valueOf(frames += 10);
        }

        public Integer getPmErrors(Coordinator coordinator) {
            return Integer.valueOf(3);
        }
    }

    @BeforeAll
    static void nodeWithOneMo() throws Exception {
        File db = Files.createTempFile("cellodb", ".db").toFile();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        File disks = Files.createTempDirectory("disks").toFile();
        System.setProperty("cello.cv.disk.root", disks.getPath());
        pmDir = new File(disks, "c/pm_data");
        // The counter types are registered before the MO is made; new scanners come from
        // CounterBasedScanner.Factory.
        PmsPortalImpl.getPortal().registerCounterTypes(TYPE, new String[] {"pmFrames", "pmErrors"},
                new int[] {1, 1}, new CounterBasedScanner.Factory());
        Control tx = begin();
        // Null parent; the MO exists for the monitorings only after the commit.
        new CountingMo(null, "1", tx.getCoordinator());
        tx.getTerminator().commit();
    }

    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    private static ObservationClass[] counters(String... names) {
        return new ObservationClass[] {new ObservationClass(TYPE, names)};
    }

    /** The result file that the PMS wrote for a monitoring. */
    static File resultFile(File pmDir, String name) {
        // Picks the first file ending in _name.txt; when none matches the index fails, and when
        // the directory is missing listFiles returns null.
        return pmDir.listFiles((dir, file) -> file.endsWith("_" + name + ".txt"))[0];
    }

    @Test
    void aScannerWritesTheCountersOfEachPeriod() throws Exception {
        PmsPortal portal = PmsPortalImpl.getPortal();
        Control tx = begin();
        // 15 for both periods, no explicit objects, active from the start; it is listed only after
        // the commit.
        ScannerId id = portal.createPerformanceMonitoring("linkStats", counters("pmFrames", "pmErrors"),
                new ObservationObject[0], 15, 15, PerformanceMonitoringState.ACTIVE, tx.getCoordinator());
        tx.getTerminator().commit();
        assertTrue(Arrays.stream(portal.listPerformanceMonitorings()).anyMatch(info -> info.getId().equals(id)));

        assertTrue(ScannerTimer.create(GranularityPeriod.SECONDS_15).triggerTimeout());
        String results = new String(Files.readAllBytes(resultFile(pmDir, "linkStats").toPath()));
        // pmFrames=10 holds only if this scan is the first read of the MO's frames.
        assertTrue(results.contains(TYPE + "=1 pmFrames=10 pmErrors=3"), results);

        // Deletion is by int id and takes no transaction; a second deletion of the same id throws
        // NoSuchIdException.
        portal.deletePerformanceMonitoring(id.intValue());
        assertFalse(Arrays.stream(portal.listPerformanceMonitorings()).anyMatch(info -> info.getId().equals(id)));
        assertThrows(NoSuchIdException.class, () -> portal.deletePerformanceMonitoring(id.intValue()));
    }

    @Test
    void badMonitoringsAreRefusedAndRolledBackOnesLeaveNothing() throws Exception {
        PmsPortal portal = PmsPortalImpl.getPortal();
        Control tx = begin();
        Coordinator coordinator = tx.getCoordinator();
        // An unknown counter name and a period of 7 are refused without ending the transaction,
        // since a valid creation on the same coordinator follows.
        assertThrows(ParameterNotAcceptedException.class, () -> portal.createPerformanceMonitoring("x",
                counters("pmUnknown"), new ObservationObject[0], 15, 15, PerformanceMonitoringState.ACTIVE, coordinator));
        assertThrows(InvalidGranularityPeriodException.class, () -> portal.createPerformanceMonitoring("x",
                counters("pmFrames"), new ObservationObject[0], 7, 7, PerformanceMonitoringState.ACTIVE, coordinator));
        portal.createPerformanceMonitoring("rolledBack", counters("pmFrames"), new ObservationObject[0], 15, 15,
                PerformanceMonitoringState.ACTIVE, coordinator);
        // Rolling back removes the monitoring that was created.
        tx.getTerminator().rollback();
        assertFalse(Arrays.stream(portal.listPerformanceMonitorings()).anyMatch(info -> info.getName().equals("rolledBack")));
    }

    @Test
    void aMonitoringWhoseScannerCannotBeMadeLeavesTheCounterLoadAsItWas() throws Exception {
        PmsPortal portal = PmsPortalImpl.getPortal();
        portal.registerCounterTypes("PmsTestRefused", new String[] {"pmDrops"}, new int[] {1},
                (taskInfo, destination, coordinator) -> { throw new OverloadException(); });
        Control tx = begin();
        new ManagedObjectBase(null, "PmsTestRefused", "1", tx.getCoordinator()) {};
        tx.getTerminator().commit();
        Control refused = begin();
        assertThrows(OverloadException.class, () -> portal.createPerformanceMonitoring("refused",
                new ObservationClass[] {new ObservationClass("PmsTestRefused", new String[] {"pmDrops"})},
                new ObservationObject[0], 15, 15, PerformanceMonitoringState.ACTIVE, refused.getCoordinator()));
        refused.getTerminator().rollback();

        // The limit is saved here and restored in the finally so later tests see the old value.
        int max = ObjectRepository.instance().getMaxActiveCounters();
        // With a limit of 1, frames takes the only slot, which it can do only if the refused
        // monitoring above gave back its counter.
        ObjectRepository.instance().setMaxActiveCounters(1);
        Control next = begin();
        try {
            portal.createPerformanceMonitoring("frames", counters("pmFrames"), new ObservationObject[0], 15, 15,
                    PerformanceMonitoringState.ACTIVE, next.getCoordinator());
            assertThrows(NumberOfCountersExceededException.class, () -> portal.createPerformanceMonitoring("errors",
                    counters("pmErrors"), new ObservationObject[0], 15, 15, PerformanceMonitoringState.ACTIVE,
                    next.getCoordinator()));
        } finally {
            // The rollback drops the frames monitoring and the counter it holds.
            next.getTerminator().rollback();
            ObjectRepository.instance().setMaxActiveCounters(max);
        }
    }
}
