/*
 * Starts the node as a separate JVM whose database, logs, web root and disks all lie in one
 * temporary directory, and drives it through a JacORB client ORB. configurationService polls the
 * node's web server for the naming root IOR and resolves the configuration service; the test then
 * sets an attribute, runs two actions and orders a manual restart. restartedNode finds the new
 * process by the pid written to node.log, and a third start checks that the attribute survived and
 * reads the availability log over SFTP. makeClient must run before startNode, and every start
 * shares the same directory and ports, so each one reopens the data of the one before.
 */
package se.elnolia.cello.oms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.session.ClientSession;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

import BasicConfig.Filter;
import BasicConfig.MOidpair;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.Session;
import ConfigExtended.ConfigurationExtended;
import ConfigExtended.ConfigurationExtendedHelper;
import ConfigExtended.MOInfoSeqHolder;
import se.elnolia.cello.em.fm.common.factory.impl.LogToolModelFactory;
import se.elnolia.cello.em.fm.common.model.ifc.LogTableModel;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.emt.sshsftpservice.maverickfacade.impl.SftpSession;
import se.elnolia.cello.managedelement.mom.EnumHealthCheckActionResult;

/**
 * Starts the node as its README command does, in a process of its own, and works on it as an
 * operator's client does: over the IOR that the node's web server publishes. A restart that the
 * operator orders ends the process and starts the node again with its MOs; the availability log
 * that the FM tool fetches over SFTP has a record of each start and of the restart.
 */
class NodeStartTest {

    /**
     * Both the working directory of every node process and the root of its stores, so all three
     * starts in the test see the same database and log files.
     */
    private static File dir;
    /**
     * Port that the node's web server is told to listen on and that configurationService fetches
     * the IOR from.
     */
    private static int webPort;
    /**
     * Port handed to the node for its SSH server, which availabilityLog connects to.
     */
    private static int sshPort;
    /**
     * Made once for all tests: it turns the fetched IOR into a reference, and its create_any
     * builds the values for sets and actions.
     */
    private static ORB clientOrb;

    @BeforeAll
    static void makeClient() throws Exception {
        dir = Files.createTempDirectory("node").toFile();
        new File(dir, "c").mkdirs();
        // Binding port 0 makes the system choose a free port, which is read and released for the
        // node to take.
        try (ServerSocket free = new ServerSocket(0)) {
            webPort = free.getLocalPort();
        }
        try (ServerSocket free = new ServerSocket(0)) {
            sshPort = free.getLocalPort();
        }
        Properties properties = new Properties();
        // Naming JacORB's classes makes ORB.init build a JacORB ORB rather than the runtime's
        // default.
        properties.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        properties.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        clientOrb = ORB.init((String[]) null, properties);
    }

    @AfterAll
    static void stopClient() {
        // false makes shutdown return without waiting for requests still in progress.
        clientOrb.shutdown(false);
    }

    private static Process startNode() throws Exception {
        // The node runs NodeStart's main with the same java binary, the test classpath (surefire's
        // when set, else java.class.path) and the same native library path, so it loads the same
        // classes and database library as the test.
        ProcessBuilder node = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Dcello.db.file=" + new File(dir, "cello.db"), "-Dse.elnolia.cello.genericlog.dir=" + new File(dir, "logfiles"),
                "-Dcello.web.root=" + new File(dir, "web"),
                "-Dcello.web.port=" + webPort, "-DSIM=true", "-Dse.elnolia.cello.support.corba.javasim=" + dir,
                "-Dcello.cv.disk.root=" + dir,
                "-Dresourcelayer.ssh.port=" + sshPort, "-Dresourcelayer.ssh.user=expert", "-Dresourcelayer.ssh.password=secret",
                "-Dresourcelayer.cv.root=" + new File(dir, "cv"), NodeStart.class.getName());
        // redirectOutput(File) truncates the file, so each start begins an empty node.log, which
        // holds both stdout and stderr for log() and restartedNode.
        node.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "node.log"));
        Process process = node.start();
        // An IOR left by an earlier start would be served at once and point at a process that is
        // gone.
        new File(dir, "web/cello/ior_files/nameroot.ior").delete();
        return process;
    }

    /**
     * Tries every 200 ms for up to 120 seconds and returns on the first 200 answer; an IOException
     * only means not yet, while a dead node process fails at once with its log as message.
     */
    private static ConfigurationExtended configurationService(ProcessHandle node) throws Exception {
        URL url = new URL("http://127.0.0.1:" + webPort + NodeStart.NAMEROOT_IOR);
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end;) {
            assertTrue(node.isAlive(), () -> log());
            try {
                HttpURLConnection http = (HttpURLConnection) url.openConnection();
                if (http.getResponseCode() == 200) {
                    try (InputStream in = http.getInputStream()) {
                        // Reading the IOR as ISO-8859-1 maps each byte to one char; the naming
                        // root is then asked for CelloConfigurationService with an empty kind.
                        NamingContext naming = NamingContextHelper.narrow(
                                clientOrb.string_to_object(new String(in.readAllBytes(), "ISO-8859-1")));
                        return ConfigurationExtendedHelper.narrow(naming.resolve(
                                new NameComponent[] { new NameComponent("CelloConfigurationService", "") }));
                    }
                }
            } catch (java.io.IOException notYet) {
                // the web server is not up yet
            }
            Thread.sleep(200);
        }
        // Reached only once the 120-second deadline has passed without a 200 answer.
        throw new AssertionError("the node did not start: " + log());
    }

    /**
     * Used only in failure messages, so a read error is returned as the text rather than thrown
     * over the original failure.
     */
    private static String log() {
        try {
            return new String(Files.readAllBytes(new File(dir, "node.log").toPath()), "ISO-8859-1");
        } catch (java.io.IOException e) {
            return e.toString();
        }
    }

    /**
     * The whole LDN goes into the id of a single name component, with an empty kind.
     */
    private static MOidpair name(String ldn) {
        MOidpair id = new MOidpair();
        id.name(new CosNaming.NameComponent[] { new CosNaming.NameComponent(ldn, "") });
        return id;
    }

    private static Any string(String value) {
        Any any = clientOrb.create_any();
        any.insert_string(value);
        return any;
    }

    /**
     * insert_long stores a CORBA long, which is 32 bits and so holds any Java int.
     */
    private static Any integer(int value) {
        Any any = clientOrb.create_any();
        any.insert_long(value);
        return any;
    }

    /**
     * Read with a null session; one NameValue comes back for each requested name, so index 0 is
     * userLabel.
     */
    private static String userLabel(ConfigurationExtended cs) throws Exception {
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name("ManagedElement=1"), new String[] { "userLabel" }, values, null);
        return values.value[0].value.extract_string();
    }

    @Test
    void setActionsAndARestartOnTheStartedNode() throws Exception {
        Process node = startNode();
        try {
            ConfigurationExtended cs = configurationService(node.toHandle());
            // Opens an iteration over the MOs one level below ManagedElement=1 with an empty
            // filter; next_MO_info then fetches up to 100 of them.
            int iterator = cs.get_MO_containment("ManagedElement=1", 1, new Filter("", ""), null);
            MOInfoSeqHolder mos = new MOInfoSeqHolder();
            cs.next_MO_info(iterator, 100, null, mos);
            java.util.Set children = new java.util.HashSet();
            for (int i = 0; i < mos.value.length; i++) {
                children.add(mos.value[i].localDN);
            }
            // containsAll lets the node have further children without failing the test.
            assertTrue(children.containsAll(java.util.Arrays.asList("ManagedElement=1,ManagedElementData=1",
                    "ManagedElement=1,SystemFunctions=1", "ManagedElement=1,TransportNetwork=1")), children.toString());
            // The set only becomes visible to the sessionless read in userLabel once commit has
            // run.
            Session s = cs.create_session("operator", 60);
            cs.basic_set_MO_attributes(name("ManagedElement=1"),
                    new NameValue[] { new NameValue("userLabel", string("node under test")) }, s);
            s.commit();
            assertEquals("node under test", userLabel(cs));

            NameValueSeqHolder none = new NameValueSeqHolder(new NameValue[0]);
            // Each action runs in its own begin and commit on the same session.
            s.begin(60);
            assertEquals(EnumHealthCheckActionResult.STARTED,
                    cs.action(name("ManagedElement=1"), "startHealthCheck", none, s).extract_long());
            s.commit();
            s.begin(60);
            // manualRestart makes the node end this process; the finally waits up to 60 seconds,
            // and if the process is still alive, exitValue below throws.
            cs.action(name("ManagedElement=1"), "manualRestart", new NameValueSeqHolder(new NameValue[] {
                    new NameValue("personalIdentification", integer(4711)),
                    new NameValue("restartCategory", integer(1)),
                    new NameValue("detailsRestart", string("operator restart")) }), s);
            s.commit();
            s.end();
        } finally {
            node.waitFor(60, java.util.concurrent.TimeUnit.SECONDS);
        }
        // 2 requires two node started lines in the log: the first start and the one after the
        // restart.
        ProcessHandle restarted = restartedNode(2);
        try {
            // Exit code 0 shows that the ordered restart ended the process normally.
            assertEquals(0, node.exitValue());
            assertEquals("node under test", userLabel(configurationService(restarted)));
        } finally {
            // Waiting on onExit keeps the next start from running while this process still holds
            // the ports and the database.
            restarted.destroy();
            restarted.onExit().get();
        }
        // The third start is made by the test itself; the label still being there shows that it
        // was stored in the database rather than kept in memory.
        node = startNode();
        try {
            assertEquals("node under test", userLabel(configurationService(node.toHandle())));
            LogTableModel availability = availabilityLog("secret");
            // Three records are expected: the first start, the restart and this start; column 3 of
            // rows 1 and 2 holds the record's kind.
            assertEquals(3, availability.getRowCount());
            assertEquals("NodeRestart", availability.getValueAt(1, 3));
            assertEquals("NodeStart", availability.getValueAt(2, 3));
            // With the wrong password authentication fails, and the call surfaces that as an
            // IOException.
            assertThrows(java.io.IOException.class, () -> availabilityLog("wrong"));
        } finally {
            node.destroy();
            node.waitFor();
        }
    }

    /** The node's availability log as the FM tool reads it over SFTP, logged in with that password. */
    private static LogTableModel availabilityLog(String password) throws Exception {
        // A new client is made for each call and stopped in the finally, also when connect or auth
        // fails; each verify waits up to 30 seconds.
        SshClient client = SshClient.setUpDefaultClient();
        client.start();
        try (ClientSession session = client.connect("expert", "localhost", sshPort).verify(30000).getSession()) {
            session.addPasswordIdentity(password);
            session.auth().verify(30000);
            // The model reads the stream inside the try, before the session is closed.
            LogTableModel model = LogToolModelFactory.INSTANCE.createLogToolModel(FmType.AVAILABILITY);
            model.setInputStreamToModel(new SftpSession(session).getAsInputStream("/c/logfiles/availability/CELLO_AVAILABILITY2_LOG.xml"));
            return model;
        } finally {
            client.stop();
        }
    }

    /**
     * The node's process that the platform started again on an ordered restart, once it is up (the
     * log shows the start of the node for the given time).
     */
    private static ProcessHandle restartedNode(int aStart) throws Exception {
        // The sleep is the loop's update step, so the log is checked once at once and then every
        // 200 ms for up to 120 seconds.
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            // Takes the first as process N in the log as the pid of the process that was started
            // again.
            java.util.regex.Matcher pid = java.util.regex.Pattern.compile("as process (\\d+)").matcher(log());
            // Splitting on node started gives one piece more than the number of occurrences when
            // text follows the last one, so > aStart needs at least aStart starts; aStart 2 needs
            // two.
            if (pid.find() && log().split("node started").length > aStart) {
                // ProcessHandle.of is empty when no live process has that pid, which fails the
                // test with the log.
                return ProcessHandle.of(Long.parseLong(pid.group(1))).orElseThrow(() -> new AssertionError(log()));
            }
        }
        throw new AssertionError("the node did not start again: " + log());
    }
}
