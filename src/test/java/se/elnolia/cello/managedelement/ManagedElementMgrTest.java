/*
 * Brings up one node for the whole class: a temporary database, a disk root holding an empty c
 * directory, simulation properties, the resource layer and a MIB rooted at the ManagedElement
 * singleton. ManagedElementMgr is then run once through init, start and finish, and every test
 * shares the resulting MO. Writes go through inTransaction, while reads pass a null coordinator.
 * The time zone test puts the JVM's default zone back in a finally block, because the other tests
 * run in the same process.
 */
package se.elnolia.cello.managedelement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.managedelement.mom.EnumHealthCheckActionResult;
import se.elnolia.cello.managedelement.mom.EnumHealthCheckResultCode;
import se.elnolia.cello.managedelement.mom.StructHealthCheckResult;
import se.elnolia.cello.managedelement.mom.StructScheduleEntry;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * ManagedElementMgr as the node starts it (init, start, finish) against the resource layer
 * stand-in: the ManagedElement tree is registered, read and set in transactions, stored and
 * recovered, and the health check is answered by the ME FRO (run with -Djava.library.path
 * pointing at libcellodb.so).
 */
class ManagedElementMgrTest {

    /**
     * Set once after the manager has finished starting. A value that one test writes, such as
     * userLabel, is still there for the tests that run after it.
     */
    private static ManagedElementMoImpl me;

    @BeforeAll
    static void startTheMopplet() throws Exception {
        // As in the other node tests, only a unique path is kept, with no file behind it.
        File db = Files.createTempFile("managedelement", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        // cello.cv.disk.root points at a fresh directory whose only content is an empty
        // subdirectory c.
        File disks = Files.createTempDirectory("disks").toFile();
        new File(disks, "c").mkdir();
        System.setProperty("cello.cv.disk.root", disks.getPath());
        System.setProperty("SIM", "true");
        System.setProperty("se.elnolia.cello.support.corba.javasim", Files.createTempDirectory("javasim").toString());
        ResourceLayer.start();
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        // init, start and finish run in the node's order before any test reads the tree.
        ManagedElementMgr mgr = new ManagedElementMgr();
        mgr.init();
        mgr.start();
        mgr.finish();
        me = ManagedElementMoImpl.instance();
    }

    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    /** Runs the body in a transaction, committed when the body returns, else rolled back. */
    private static void inTransaction(Body body) throws Exception {
        Control tx = begin();
        try {
            // An exception from the body rolls the transaction back and is rethrown unchanged;
            // commit runs only after the body returns normally.
            body.run(tx);
        } catch (Exception e) {
            tx.getTerminator().rollback();
            throw e;
        }
        tx.getTerminator().commit();
    }

    private interface Body {
        void run(Control tx) throws Exception;
    }

    @Test
    void startRegistersTheManagedElementTree() throws Exception {
        // The repository returns the same singleton for ManagedElement=1, and the singleton
        // factory registered for type ManagedElement holds that same object.
        assertSame(me, MoRepository.instance().lookup("ManagedElement=1"));
        String[] children = { "ManagedElement=1,ManagedElementData=1", "ManagedElement=1,SystemFunctions=1",
                "ManagedElement=1,TransportNetwork=1", "ManagedElement=1,SystemFunctions=1,PmService=1",
                "ManagedElement=1,SystemFunctions=1,WebServer=1", "ManagedElement=1,SystemFunctions=1,TimeSetting=1" };
        for (int i = 0; i < children.length; i++) {
            ManagedObject child = MoRepository.instance().lookup(children[i]);
            assertNotNull(child, children[i]);
            // Each child's parent must enumerate at least one child, which checks that the child
            // is linked into the tree and not only registered by name.
            assertTrue(child.getParent().getChildren().hasMoreElements());
        }
        assertSame(me, ((SingletonMoFactory) MoFactoryMgr.instance().lookup("ManagedElement")).getMo());
        assertEquals("Node", me.getAttribute("productType", null));
        assertEquals("1", me.getAttribute("ManagedElementId", null));
    }

    @Test
    void userLabelIsSetInATransactionStoredAndRecovered() throws Exception {
        // The label is set by attribute name and committed; the read with a null coordinator then
        // sees the committed value.
        inTransaction(tx -> me.setAttribute("userLabel", "RBS 7 north", tx.getCoordinator()));
        assertEquals("RBS 7 north", me.getAttribute("userLabel", null));

        MoData stored = null;
        // The stored copy is found by LDN among all recovered MoData; if there are several
        // matches, the last one wins.
        Vector all = MoRecoveryHandler.instance().retrieveAllMoData();
        for (Iterator i = all.iterator(); i.hasNext();) {
            MoData data = (MoData) i.next();
            if (data.getLocalDistinguishedName().equals("ManagedElement=1")) {
                stored = data;
            }
        }
        assertNotNull(stored);
        inTransaction(tx -> me.setAttribute("userLabel", "changed", tx.getCoordinator()));
        // The snapshot was taken before "changed" was set, so recovering from it restores the
        // earlier label onto the existing singleton.
        MoFactoryMgr.instance().lookup("ManagedElement").recoverMo(stored);
        assertEquals("RBS 7 north", me.getUserLabel(null));
    }

    @Test
    void settersCheckTheirValuesBeforeStoring() throws Exception {
        StringBuffer tooLong = new StringBuffer();
        // The loop uses <=, so it runs USER_LABEL_MAX_LENGTH + 1 times and builds a label one
        // character over the limit; a limit of 128, for example, gives 129 x's.
        for (int i = 0; i <= ManagedElementMo.USER_LABEL_MAX_LENGTH; i++) {
            tooLong.append('x');
        }
        inTransaction(tx -> {
            assertThrows(MoAccessException.class, () -> me.setUserLabel(tooLong.toString(), tx.getCoordinator()));
            // 24:00 is rejected as a schedule time, while 03:30 with 7 is then accepted in the
            // same transaction; the two rejected calls do not stop the later setter from
            // succeeding.
            assertThrows(MoAccessException.class, () -> me.setHealthCheckSchedule(
                    new Struct[] { StructScheduleEntry.createStruct("24:00", 1) }, tx.getCoordinator()));
            me.setHealthCheckSchedule(new Struct[] { StructScheduleEntry.createStruct("03:30", 7) }, tx.getCoordinator());
        });
        assertEquals("03:30", me.getHealthCheckSchedule(null)[0].getValue(StructScheduleEntry.TIME));
    }

    @Test
    void nextOccurrenceOfAScheduleEntry() throws Exception {
        // The format stops at minutes, so nextOccurrence results are compared to the minute.
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 2026-12-14 is a Monday.
        assertEquals("2026-12-20 03:30", f.format(ManagedElementMoImpl.nextOccurrence("03:30", 7, f.parse("2026-12-14 10:00"))));
        // From a Monday at 10:00, day 0 with 03:30 gives the next day at 03:30, while day 7 in the
        // line above gives the following Sunday.
        assertEquals("2026-12-15 03:30", f.format(ManagedElementMoImpl.nextOccurrence("03:30", 0, f.parse("2026-12-14 10:00"))));
        // Day 1 at 10:00, counted from Monday 10:00, gives the Monday a week later, so a time
        // equal to the start is not taken as the next occurrence.
        assertEquals("2026-12-21 10:00", f.format(ManagedElementMoImpl.nextOccurrence("10:00", 1, f.parse("2026-12-14 10:00"))));
    }

    @Test
    void healthCheckRunsToTheOutcomeOfTheMeFrosDiskCheck() throws Exception {
        // Holding the MO keeps the outcome from being set until both starts are in.
        inTransaction(tx -> {
            // The first call, made through the generic action dispatcher, reports STARTED. The
            // second is made while the check is still pending and reports HEALTH_CHECK_ONGOING
            // instead of starting another check.
            synchronized (me) {
                assertEquals(EnumHealthCheckActionResult.STARTED, me.action("startHealthCheck", null, tx.getCoordinator()));
                assertEquals(EnumHealthCheckActionResult.HEALTH_CHECK_ONGOING, me.actionStartHealthCheck(tx.getCoordinator()));
            }
        });
        // Polls every 50 ms for at most 5 s while the code reads ONGOING; on time-out, the
        // assertion below reports whatever code is left.
        long end = System.currentTimeMillis() + 5000;
        while (code() == EnumHealthCheckResultCode.HEALTH_CHECK_ONGOING && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(EnumHealthCheckResultCode.OK, code());
    }

    @Test
    void ntpServersAreCreatedOnTheNtpFroReadAndDeleted() throws Exception {
        ManagedObject data = MoRepository.instance().lookup("ManagedElement=1,ManagedElementData=1");
        // createNtpSecondary takes five arguments in order, and the third, 1024, is read back as
        // ntpMaxPollSecondary.
        inTransaction(tx -> data.action("createNtpSecondary", new Object[] { "127.0.0.1", Integer.valueOf(64),
                Integer.valueOf(1024), Boolean.TRUE, Boolean.FALSE }, tx.getCoordinator()));
        assertEquals("127.0.0.1", data.getAttribute("ntpServerAddressSecondary", null));
        assertEquals(Integer.valueOf(1024), data.getAttribute("ntpMaxPollSecondary", null));
        inTransaction(tx -> data.action("deleteNtpSecondary", null, tx.getCoordinator()));
        // After deletion, the secondary address reads as the all-zero address.
        assertEquals("0.0.0.0", data.getAttribute("ntpServerAddressSecondary", null));
        // nodeUTCTime on ManagedElementData must be positive.
        assertTrue(((Long) data.getAttribute("nodeUTCTime", null)).longValue() > 0);
    }

    @Test
    void timeSettingIsSetAndReadOnThePlatformsFro() throws Exception {
        ManagedObject time = MoRepository.instance().lookup("ManagedElement=1,SystemFunctions=1,TimeSetting=1");
        inTransaction(tx -> time.setAttribute("timeOffset", "-02:30", tx.getCoordinator()));
        assertEquals("-02:30", time.getAttribute("timeOffset", null));
        // setNodeUTCTime takes a Long; the value read back must be no lower than the one set and
        // less than 60000 above it, which allows for the time that passes between the set and the
        // read.
        inTransaction(tx -> time.action("setNodeUTCTime", new Object[] { Long.valueOf(1500000000000L) }, tx.getCoordinator()));
        long read = ((Long) time.getAttribute("nodeUTCTime", null)).longValue();
        assertTrue(read >= 1500000000000L && read < 1500000060000L, String.valueOf(read));
    }

    /**
     * Reads the code field of the result struct with a null coordinator; the value comes back as
     * an Integer.
     */
    private static int code() throws Exception {
        return ((Integer) me.getHealthCheckResult(null).getValue(StructHealthCheckResult.HEALTH_CHECK_RESULT_CODE)).intValue();
    }

    @Test
    void manualRestartIsOrderedFromTheMeFro() throws Exception {
        // manualRestart takes three arguments; the test passes if the action returns without an
        // exception and the transaction commits.
        inTransaction(tx -> me.action("manualRestart",
                new Object[] { Integer.valueOf(4711), Integer.valueOf(1), "operator restart" }, tx.getCoordinator()));
    }

    @Test
    void aNodeLocalTimeZoneIdSetsTheZonesOffsetAndABadOffsetIsOutOfRange() throws Exception {
        ManagedObject data = MoRepository.instance().lookup("ManagedElement=1,ManagedElementData=1");
        // Setting nodeLocalTimeZone changes the JVM-wide default zone, so the old default is saved
        // and restored in the finally block for the later tests.
        java.util.TimeZone before = java.util.TimeZone.getDefault();
        try {
            inTransaction(tx -> data.setAttribute("nodeLocalTimeZone", "EST", tx.getCoordinator()));
            assertEquals("EST", java.util.TimeZone.getDefault().getID());
            // EST has a raw offset of minus five hours, which is -18000000 ms.
            assertEquals(-5 * 3600000, java.util.TimeZone.getDefault().getRawOffset());
        } finally {
            java.util.TimeZone.setDefault(before);
        }
        // "+1a:00" is not a valid offset, so setAttribute throws MoAccessException. assertThrows
        // catches it inside the body, so inTransaction still commits.
        inTransaction(tx -> assertThrows(MoAccessException.class,
                () -> data.setAttribute("nodeLocalTimeZone", "+1a:00", tx.getCoordinator())));
    }
}
