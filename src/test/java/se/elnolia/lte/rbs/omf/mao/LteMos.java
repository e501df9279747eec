/*
 * Builds a node for the tests out of process-wide singletons: MoRepository, MoFactoryMgr, MibMgr,
 * and the system property cello.db.file that names the database file. freshDatabase must run
 * before anything opens the database, and startOmf before create or createCell, because those look
 * up factories the OMF application registers. createCell for TDD reads its EARFCN off a frequency,
 * so frequency comes first. restarted reruns a main class in a child JVM on the same database
 * file, so it reads what this JVM committed.
 */
package se.elnolia.lte.rbs.omf.mao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.crbs.omf.mao.commonmo.StructImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;
import se.elnolia.lte.rbs.omf.omfapplication.OmfApplication;

/**
 * LTE MOs for the tests: the OMF application started on a node with ManagedElement=1, and cells,
 * frequencies and relations created through its factories, each in a transaction of its own.
 */
public final class LteMos {

    /**
     * Only static helpers, no instances.
     */
    private LteMos() {
    }

    /**
     * Parent of every EUtranFrequency made by frequency.
     */
    public static final String NETWORK = "ManagedElement=1,ENodeBFunction=1,EUtraNetwork=1";

    /** A node database of the test's own, empty. */
    public static void freshDatabase() throws Exception {
        // createTempFile only reserves a unique name; the file is deleted at once, so the database
        // starts with no file at that path. deleteOnExit removes whatever the node writes there
        // when the JVM ends.
        final File db = Files.createTempFile("lte", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        // The path goes through a system property so restarted can pass the same one to the child
        // JVM.
        System.setProperty("cello.db.file", db.getPath());
    }

    public static void startOmf() throws Exception {
        // A new database path is set only when ManagedElement=1 is absent, so a JVM that already
        // built the node keeps its MOs.
        if (MoRepository.instance().lookup("ManagedElement=1") == null) {
            freshDatabase();
        }
        // A registered EUtranCellTDD factory is taken as the sign that the OMF already ran in this
        // JVM, so it runs once.
        if (MoFactoryMgr.instance().lookup("EUtranCellTDD") == null) {
            runOmf();
        }
    }

    /**
     * The OMF application run as the node runs it on its root MO (which the node itself keeps, with
     * its Mib): init, the recovery of the stored MOs, start.
     */
    public static void runOmf() throws Exception {
        if (MoRepository.instance().lookup("ManagedElement=1") == null) {
            // The root is created with null for the transaction arguments, only when it is
            // missing, such as in a freshly started child JVM.
            new GenericMao(null, new AttrList(), "1", "ManagedElement",
                    new GenericMaoContext(new MoRepositoryWrapper(), null), null, null, null);
        }
        // The Mib is registered once. Its root is the MO looked up at that moment, and its prefix
        // is "SubNetwork=1".
        if (MibMgr.instance().getMib() == null) {
            final ManagedObject root = MoRepository.instance().lookup("ManagedElement=1");
            MibMgr.instance().registerMib(new Mib() {
                public ManagedObject getRootMo() {
                    return root;
                }

                public String getMibPrefix() {
                    return "SubNetwork=1";
                }
            });
        }
        // UNIT_TEST is set only for init, recovery and start, and is cleared in the finally block
        // even when one of them throws.
        System.setProperty("UNIT_TEST", "true");
        try {
            final OmfApplication application = new OmfApplication();
            application.init();
            final MoRecoveryHandler recovery = MoRecoveryHandler.instance();
            // The repository is in recovery phase while stored MOs are restored, and leaves it
            // before start.
            MoRepository.instance().setRecoveryPhase(true);
            recovery.recoverMos(recovery.retrieveAllMoData());
            MoRepository.instance().setRecoveryPhase(false);
            application.start();
        } finally {
            System.clearProperty("UNIT_TEST");
        }
    }

    /**
     * Runs the main of the class in a second JVM on this one's database, as the node restarted on
     * the stored MOs.
     *
     * @return what it printed; it must end with 0.
     */
    public static String restarted(final Class<?> main, final String... args) throws Exception {
        // The child gets this JVM's class path plus the URLs of main's class loader when that is a
        // URLClassLoader. toURI turns escaped URL characters back into a file path.
        final StringBuilder path = new StringBuilder(System.getProperty("java.class.path"));
        if (main.getClassLoader() instanceof URLClassLoader) {
            for (final URL url : ((URLClassLoader) main.getClassLoader()).getURLs()) {
                path.append(File.pathSeparator).append(new File(url.toURI()).getPath());
            }
        }
        // The child runs the java binary under java.home, with the same library path and database
        // file, and the main class's name followed by args.
        final List<String> command = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", path.toString(),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Dcello.db.file=" + System.getProperty("cello.db.file"), main.getName()));
        command.addAll(Arrays.asList(args));
        // stderr is merged into stdout, so stack traces end up in the returned text.
        final Process restarted = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The whole output is read before waitFor, so the child cannot block on a full pipe.
        final String output = new String(restarted.getInputStream().readAllBytes());
        // A nonzero exit fails the test, with the child's output as the message.
        assertEquals(0, restarted.waitFor(), output);
        return output;
    }

    public static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    /** Commits tx, which must be refused with a message that contains reason. */
    public static void refused(final Control tx, final String reason) {
        // The commit must throw; on a wrong message, the actual message is the failure text.
        final TransactionRolledBackException refused = assertThrows(TransactionRolledBackException.class,
                () -> tx.getTerminator().commit());
        assertTrue(refused.getMessage().contains(reason), refused.getMessage());
    }

    public static ManagedObject create(final String type, final String parentLdn, final String id,
            final String[] names, final Object[] values) throws Exception {
        final Control tx = begin();
        // The factory is found by type and the parent by LDN. The MO is committed before return,
        // so committed reads see it.
        final ManagedObject mo = MoFactoryMgr.instance().lookup(type).createMo(MoRepository.instance().lookup(parentLdn),
                new AttrList(names, values), id, null, tx.getCoordinator());
        tx.getTerminator().commit();
        return mo;
    }

    /**
     * A TDD cell with the values its validators read, on a sector carrier of its own.
     */
    public static ManagedObject createCell(final String id, final ManagedObject frequency) throws Exception {
        // The EARFCN comes from the frequency, so frequency(800) gives a cell with earfcn 800.
        return createCell("EUtranCellTDD", id, new String[] { "earfcn", "specialSubframePattern", "subframeAssignment",
                "cellCapMinCellSubCap", "cellCapMaxCellSubCap" },
                new Object[] { frequency.getAttribute("arfcnValueEUtranDl", null), 0, 1, 0, 100 });
    }

    /**
     * A cell of the type with the values its validators read, those of its type given, on a sector
     * carrier of its own (made by the node's factory).
     */
    public static ManagedObject createCell(final String type, final String id, final String[] typeNames,
            final Object[] typeValues) throws Exception {
        final String enodeb = "ManagedElement=1,ENodeBFunction=1";
        // One Paging under ENodeBFunction=1 is made for the first cell and reused by every later
        // one.
        if (MoRepository.instance().lookup(enodeb + ",Paging=1") == null) {
            create("Paging", enodeb, "1",
                    new String[] { "defaultPagingCycle", "modificationPeriodCoeff", "nB", "maxNoOfPagingRecords" },
                    new Object[] { Integer.valueOf(128), Integer.valueOf(2), Integer.valueOf(1), Integer.valueOf(7) });
        }
        // The sector carrier takes the cell's id, so cell "41" gets SectorCarrier=41, which tests
        // look up by that LDN.
        final ManagedObject sectorCarrier = create("SectorCarrier", enodeb, id, new String[0], new Object[0]);
        final String[] sibs = { "mappingInfoSIB3", "mappingInfoSIB4", "mappingInfoSIB5", "mappingInfoSIB6",
                "mappingInfoSIB7", "mappingInfoSIB8", "mappingInfoSIB10", "mappingInfoSIB11", "mappingInfoSIB12",
                "mappingInfoSIB13", "mappingInfoSIB15", "mappingInfoSIB16" };
        final String[] periods = { "siPeriodicitySI1", "siPeriodicitySI2", "siPeriodicitySI3", "siPeriodicitySI4",
                "siPeriodicitySI5", "siPeriodicitySI6", "siPeriodicitySI7", "siPeriodicitySI8", "siPeriodicitySI9",
                "siPeriodicitySI10" };
        final List<String> names = new ArrayList<String>(Arrays.asList("siWindowLength", "mappingInfo",
                "siPeriodicity", "qQualMin", "systemInformationBlock3", "cellRange", "physicalLayerCellIdGroup",
                "physicalLayerSubCellId", "modificationPeriodCoeff", "defaultPagingCycle", "sectorCarrierRef"));
        // The values follow names in the same order: every SIB mapping is 0 and every SI
        // periodicity is 8.
        final List<Object> values = new ArrayList<Object>(Arrays.asList(1, struct(sibs, 0), struct(periods, 8), 0,
                struct(new String[] { "threshServingLowQ" }, 1000), 15, 0, 0, 2, 128,
                new ManagedObject[] { sectorCarrier }));
        // The type's own names and values are appended after the common ones and must match them
        // in length and order.
        names.addAll(Arrays.asList(typeNames));
        values.addAll(Arrays.asList(typeValues));
        return create(type, enodeb, id, names.toArray(new String[names.size()]), values.toArray());
    }

    public static ManagedObject frequency(final int earfcn) throws Exception {
        return create("EUtranFrequency", NETWORK, String.valueOf(earfcn), new String[] { "arfcnValueEUtranDl" },
                new Object[] { Integer.valueOf(earfcn) });
    }

    public static ManagedObject relations(final String cellLdn, final ManagedObject frequency,
            final ManagedObject neighbor) throws Exception {
        // The frequency relation's id is the frequency's EARFCN as text, for example "400", with
        // an empty QCI profile list.
        final ManagedObject freqRelation = create("EUtranFreqRelation", cellLdn,
                frequency.getAttribute("arfcnValueEUtranDl", null).toString(),
                new String[] { "eutranFrequencyRef", "eutranFreqToQciProfileRelation", "cellReselectionPriority" },
                new Object[] { frequency, new Struct[0], Integer.valueOf(1) });
        // The cell relation has the fixed id "9" under that frequency relation.
        return create("EUtranCellRelation", freqRelation.getLocalDistinguishedName(), "9",
                new String[] { "neighborCellRef", "userLabel" }, new Object[] { neighbor, "n" });
    }

    /**
     * Every name gets the same Integer, so struct({"a","b"}, 1) is a=1, b=1.
     */
    public static StructImpl struct(final String[] names, final int value) {
        final Object[] values = new Object[names.length];
        Arrays.fill(values, Integer.valueOf(value));
        return new StructImpl(names, values);
    }

}
