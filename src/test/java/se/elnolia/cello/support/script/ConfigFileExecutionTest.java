/*
 * Runs small scripts through Configurator against the in-JVM configuration service and checks both
 * what it reports to a recording ConfiguratorInterface and which MOs it leaves behind. The
 * service, a factory for a "Script" MO type backed by ScriptMo, and CSFacade are set up once for
 * the whole class. MOs therefore persist between tests, and each test uses identities that no
 * other test uses. Each run writes its script to a temporary file and calls run() directly, so
 * every report is in the log when run returns.
 */
package se.elnolia.cello.support.script;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;

import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.gui.EmasFramework;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Config File Executor's engine runs scripts through CSFacade against the node's
 * configuration service, served in this JVM (run with -Djava.library.path pointing at
 * libcellodb.so), and reports every outcome to its user instead of throwing.
 */
class ConfigFileExecutionTest {

    /** An MO type with one settable attribute. */
    public static class ScriptMo extends ManagedObjectBase {
        /**
         * Plain fields hold the settable attributes, and writes take effect at once, ignoring the
         * coordinator passed in.
         */
        private String userLabel = "";
        private Struct target;

        public ScriptMo(ManagedObject parent, String type, String identity, Coordinator coordinator)
                throws MoNameAlreadyTakenException {
            super(parent, type, identity, coordinator);
        }

        public String getUserLabel(Coordinator coordinator) {
            return userLabel;
        }

        public void setUserLabel(String value, Coordinator coordinator) {
            userLabel = value;
        }

        public Struct getTarget(Coordinator coordinator) {
            return target;
        }

        public void setTarget(Struct value, Coordinator coordinator) {
            target = value;
        }

        /**
         * Fixed read-only sequences give CHECK something to compare: two integers, and two structs
         * each of an index and a name.
         */
        public int[] getLevels(Coordinator coordinator) {
            return new int[] {1, 2};
        }

        public Struct[] getEntries(Coordinator coordinator) {
            String[] fields = {"index", "name"};
            return new Struct[] {new StructImpl(fields, new Object[] {1, "a"}), new StructImpl(fields, new Object[] {2, "b"})};
        }
    }

    /** Records what the engine tells its user, one prefixed line each. */
    static class User implements ConfiguratorInterface {
        /**
         * Each callback appends a line tagged by its kind: CS succeeded, CF failed, CNF not found,
         * LDP developer progress and LOP operator progress.
         */
        final List<String> log = new ArrayList<String>();

        public void configurationSucceeded(String configFile) {
            log.add("CS " + configFile);
        }

        public void configurationFailed(String configFile, int lineNr, String errorDescription) {
            log.add("CF line " + lineNr + ": " + errorDescription);
        }

        public void configurationFailed(String logInformation) {
            log.add("CF " + logInformation);
        }

        public void configurationNotFound(String configFile) {
            log.add("CNF " + configFile);
        }

        public void logDeveloperProgress(String logInformation) {
            log.add("LDP " + logInformation);
        }

        public void logOperatorProgress(String logInformation) {
            log.add("LOP " + logInformation);
        }

        /**
         * Returns the first final report in the log, or null if none was made; the bare CF prefix
         * matches both failure forms.
         */
        String outcome() {
            for (String line : log) {
                if (line.startsWith("CS ") || line.startsWith("CF") || line.startsWith("CNF ")) {
                    return line;
                }
            }
            return null;
        }
    }

    private static String root;

    @BeforeAll
    static void startConfigurationService() throws Exception {
        ConfigurationServiceFixture.start();
        // The root's LDN is kept so scripts can name the root and build child LDNs such as root +
        // ",Script=7".
        root = MibMgr.instance().getMib().getRootMo().getLocalDistinguishedName();
        MoFactoryMgr.instance().register(new MoFactory() {
            public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
                    ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
                // Attributes given in the CREATE command are applied one by one, in the order the
                // list holds them.
                ScriptMo mo = new ScriptMo(parent, "Script", identity, coordinator);
                for (int i = 0; i < attributes.size(); i++) {
                    mo.setAttribute(attributes.getName(i), attributes.getValue(i), coordinator);
                }
                return mo;
            }

            public ManagedObject recoverMo(MoData moData) {
                return null;
            }

            public String getMoTypeName() {
                return "Script";
            }
        }, "Script");
        // CSFacade is pointed at this JVM's root naming context last, after the service and the
        // factory exist.
        CSFacade.init(CelloOrb.instance().getRootNamingContext());
    }

    /**
     * Runs a script with the given $-parameters and returns the user that recorded the reports.
     */
    private static User run(String script, NameValue... parameters) throws Exception {
        User user = new User();
        // run() executes on the calling thread, as the started thread would.
        new Configurator(user, write(script).getPath(), parameters, false, 0).run();
        return user;
    }

    private static File write(String script) throws Exception {
        File file = File.createTempFile("script", ".txt");
        // Files are removed when the JVM exits, not after each test.
        file.deleteOnExit();
        Files.write(file.toPath(), script.getBytes("UTF-8"));
        return file;
    }

    @Test
    void scriptCreatesSetsAndChecksAnMoWithItsParameters() throws Exception {
        User user = run("// one MO\n"
                + "ECHO \"creating $id\"\n"
                + "CREATE ( parent \"" + root + "\" identity $id moType Script exception none\n"
                + "  nrOfAttributes 1 userLabel String \"first\" )\n"
                + "SET ( mo \"" + root + ",Script=$id\" exception none userLabel String $label )\n"
                + "CHECK ( mo \"" + root + ",Script=$id\" exception none userLabel $label )\n",
                new NameValue("$id", "7"), new NameValue("$label", "second"));

        assertTrue(user.outcome().startsWith("CS "), user.log.toString());
        assertTrue(user.log.contains("LOP creating 7"), user.log.toString());
        // The attribute is read back through MOProxy, so the value checked is the one the service
        // reports after SET replaced the created "first".
        assertEquals("second", new MOProxy(root + ",Script=7").getAttribute("userLabel"));
        for (String line : user.log) {
            // A CHECK that matched must not log a warning.
            assertTrue(!line.startsWith("LDP Warning"), user.log.toString());
        }
    }

    @Test
    void aReferenceInsideAStructReachesItsMo() throws Exception {
        Properties client = new Properties();
        client.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        // For this test the engine is given a JacORB client ORB, built from properties naming the
        // ORB class.
        EmasFramework.setORB(ORB.init((String[]) null, client));
        User user = run("CREATE ( parent \"" + root + "\" identity 11 moType Script exception none nrOfAttributes 1"
                + " target Struct nrOfElements 1 refs Array Ref 1 \"" + root + "\" )\n");

        assertTrue(user.outcome().startsWith("CS "), user.log.toString());
        Struct target = ((ScriptMo) MoRepository.instance().lookup(root + ",Script=11")).target;
        // The struct's single element is an array holding the referenced MO, and that element must
        // be the very root MO object found in the repository.
        assertEquals(MoRepository.instance().lookup(root), ((Object[]) target.getValues()[0])[0]);
    }

    @Test
    void checkMismatchIsLoggedAndTheRunStillSucceeds() throws Exception {
        User user = run("CREATE ( parent \"" + root + "\" identity 8 moType Script exception none"
                + " nrOfAttributes 1 userLabel String \"x\" )\n"
                + "CHECK ( mo \"" + root + ",Script=8\" exception none userLabel y )\n"
                + "CHECK ( mo \"" + root + ",Script=8\" exception none levels 1 3 )\n"
                + "CHECK ( mo \"" + root + ",Script=8\" exception none entries 1 a 2 c )\n");

        assertTrue(user.outcome().startsWith("CS "), user.log.toString());
        // CHECK mismatches only log warnings naming the script line, and the run still succeeds.
        // Indexes start at 0: levels {1, 2} against 1 3 first differ at [1]; entries are flattened
        // to 1, a, 2, b against 1, a, 2, c, so the first difference is at [3].
        assertTrue(user.log.toString().contains(", line 2, CHECK userLabel failed, expected='y', retrieved='x'"),
                user.log.toString());
        // A sequence of integers is compared element by element.
        assertTrue(user.log.toString().contains(", line 3, CHECK levels failed at element [1], expected='3', retrieved='2'"),
                user.log.toString());
        // A sequence of structs takes one expected value per field.
        assertTrue(user.log.toString().contains(", line 4, CHECK entries failed at element [3], expected='c', retrieved='b'"),
                user.log.toString());
    }

    @Test
    void unknownCommandIsReportedWithItsLineAndRollsBack() throws Exception {
        User user = run("CREATE ( parent \"" + root + "\" identity 9 moType Script exception none"
                + " nrOfAttributes 0 )\n"
                + "TRANSACTION BEGIN\n"
                + "\n"
                + "FROB ( mo x )\n");

        assertEquals("CF line 4: ParseException: expected='<A valid command>', found='FROB'"
                + "; Exception occurred in FROB command", user.outcome());
        // The first command ran in its own committed transaction.
        assertTrue(new MOProxy(root + ",Script=9").isExisting());
    }

    @Test
    void stoppedRunRollsBackItsOpenTransaction() throws Exception {
        // A one-element array lets the anonymous user call stopExecution on a configurator that is
        // created only after the user.
        final Configurator[] configurator = new Configurator[1];
        User user = new User() {
            public void logOperatorProgress(String logInformation) {
                super.logOperatorProgress(logInformation);
                // The stop is requested from inside the ECHO report, the first operator progress
                // line, so the run ends between the two CREATEs.
                configurator[0].stopExecution();
            }
        };
        configurator[0] = new Configurator(user, write("TRANSACTION BEGIN\n"
                + "CREATE ( parent \"" + root + "\" identity 12 moType Script exception none nrOfAttributes 0 )\n"
                + "ECHO \"stop here\"\n"
                + "CREATE ( parent \"" + root + "\" identity 13 moType Script exception none nrOfAttributes 0 )\n").getPath(),
                new NameValue[0], false, 0);
        configurator[0].run();

        assertTrue(user.log.contains("LOP stop here"), user.log.toString());
        // Script=12 was created inside the open transaction and is rolled back; Script=13 is never
        // reached.
        assertTrue(!new MOProxy(root + ",Script=12").isExisting());
        assertTrue(!new MOProxy(root + ",Script=13").isExisting());
    }

    @Test
    void warningAfterACallNamesTheCallingFile() throws Exception {
        File called = write("ECHO \"called\"\n");
        // CALL gives only the bare file name, and createTempFile puts both files in the same
        // folder.
        File main = write("CREATE ( parent \"" + root + "\" identity 14 moType Script exception none"
                + " nrOfAttributes 1 userLabel String \"x\" )\n"
                + "CALL " + called.getName() + "\n"
                + "CHECK ( mo \"" + root + ",Script=14\" exception none userLabel y )\n");
        User user = new User();
        new Configurator(user, main.getPath(), new NameValue[0], false, 0).run();

        assertTrue(user.outcome().startsWith("CS "), user.log.toString());
        assertTrue(user.log.contains("LDP Warning: " + main.getPath() + ", line 3, CHECK userLabel failed,"
                + " expected='y', retrieved='x'"), user.log.toString());
    }

    @Test
    void checkOfAnAttributeTheNodeCannotReadFailsTheRun() throws Exception {
        User user = run("CHECK ( mo \"" + root + "\" exception none noSuchAttribute 1 )\n");

        // Reading an attribute the MO does not have is a service error that fails the whole run,
        // unlike a value mismatch.
        assertEquals("CF line 1: CSException; Exception occurred in CHECK command", user.outcome());
    }

    @Test
    void exceptionTheScriptDeclaresFailsOnlyItsCommand() throws Exception {
        // The SET targets a Script=98 that does not exist and declares NotDefined, and the CHECK
        // declares NoSuchAttribute; each declared exception matches, so neither fails the run and
        // the CREATE after them still runs.
        User user = run("SET ( mo \"" + root + ",Script=98\" exception NotDefined userLabel String \"x\" )\n"
                + "CHECK ( mo \"" + root + "\" exception NoSuchAttribute noSuchAttribute )\n"
                + "CREATE ( parent \"" + root + "\" identity 15 moType Script exception none nrOfAttributes 0 )\n");

        assertTrue(user.outcome().startsWith("CS "), user.log.toString());
        assertTrue(!user.log.toString().contains("Exception mismatch"), user.log.toString());
        assertTrue(new MOProxy(root + ",Script=15").isExisting());
    }

    @Test
    void missingParameterAndMissingValueAreReported() throws Exception {
        User undefined = run("ECHO $nothing\n");
        // An undefined parameter fails at parse time, naming the unresolved token.
        assertEquals("CF line 1: ParseException: expected='<A valid configuration parameter>',"
                + " found='$nothing'; Exception occurred in ECHO command", undefined.outcome());

        User missingValue = run("SET ( mo \"" + root + "\" exception none userLabel String )\n");
        // A String type with no value makes the parser find the closing parenthesis where the
        // string should be.
        assertEquals("CF line 1: ParseException: expected='<A string>', found=')'"
                + "; Exception occurred in SET command", missingValue.outcome());
    }

    @Test
    void referenceToAMissingMoFailsWithItsLdn() throws Exception {
        User user = run("CREATE ( parent \"" + root + "\" identity 10 moType Script exception none"
                + " nrOfAttributes 1 userLabel Ref \"" + root + ",Script=99\" )\n");

        // A Ref to a missing MO fails the CREATE, the detailed log names that LDN, and Script=10
        // is not left behind.
        assertEquals("CF line 1: CSException; Exception occurred in CREATE command", user.outcome());
        assertTrue(user.log.toString().contains("NonExistingLDNException: LDN='" + root + ",Script=99'"),
                user.log.toString());
        assertTrue(!new MOProxy(root + ",Script=10").isExisting());
    }

    @Test
    void missingScriptIsReportedAsNotFound() throws Exception {
        User user = new User();
        new Configurator(user, "/nonexistent/script.txt", new NameValue[0], false, 0).run();
        // The first final report is the not-found one, carrying the path as given.
        assertEquals("CNF /nonexistent/script.txt", user.outcome());
    }
}
