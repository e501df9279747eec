package se.elnolia.cello.configurationversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

import BasicConfig.MOidpair;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.Session;
import ConfigExtended.ConfigurationExtended;
import ConfigExtended.ConfigurationExtendedHelper;
import se.elnolia.cello.upgradepackage.FtpServerFixture;

/**
 * The ConfigurationVersion MO on a started node (ManagedElementMgr and SwManagementMgr, with the
 * resource layer's CV management stand-in), worked as 038's CV dialog and restore wizard do over the
 * configuration service: create a CV, make it startable, delete it; get a CV backup from an FTP
 * server, which is stored as a downloaded CV, and put a CV on it.
 */
class ConfigurationVersionMoTest {

    private static final String CV_MO = "ManagedElement=1,SwManagement=1,ConfigurationVersion=1";

    private ORB orb;
    private File dir;
    private Process node;
    private ConfigurationExtended cs;

    @BeforeEach
    void startNode() throws Exception {
        dir = Files.createTempDirectory("cvnode").toFile();
        File list = new File(dir, "cp/se/elnolia/cello/oms/mopplets.txt");
        list.getParentFile().mkdirs();
        Files.writeString(list.toPath(), "se.elnolia.cello.managedelement.ManagedElementMgr\nse.elnolia.cello.swmanagement.SwManagementMgr\n");
        int webPort;
        try (ServerSocket free = new ServerSocket(0)) {
            webPort = free.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        properties.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        orb = ORB.init((String[]) null, properties);
        ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                new File(dir, "cp") + File.pathSeparator + System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                "-Djava.library.path=" + System.getProperty("java.library.path"), "-Dcello.db.file=" + new File(dir, "cello.db"),
                "-Dse.elnolia.cello.genericlog.dir=" + new File(dir, "logfiles"), "-Dcello.web.root=" + new File(dir, "web"),
                "-Dcello.web.port=" + webPort, "-DSIM=true", "-Dse.elnolia.cello.support.corba.javasim=" + dir,
                "-Dresourcelayer.cv.root=" + new File(dir, "cv"), "-Dcello.cv.disk.root=" + dir, "se.elnolia.cello.oms.NodeStart");
        builder.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "node.log"));
        File backups = new File(dir, "ftp/backups");
        backups.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(backups, "CV_B.zip")))) {
            zip.putNextEntry(new ZipEntry("nodeinformation.xml"));
            zip.write("<NodeInformation/>".getBytes("ISO-8859-1"));
            zip.closeEntry();
        }
        FtpServerFixture ftp = new FtpServerFixture(new File(dir, "ftp"), "user", "secret");
        builder.command().add(builder.command().size() - 1, "-Dcello.cv.ftp.port=" + ftp.getPort());
        node = builder.start();
        cs = configurationService(node, webPort);
    }

    @AfterEach
    void stopNode() throws Exception {
        node.destroy();
        node.waitFor();
        orb.shutdown(false);
    }

    @Test
    void createSetStartableAndDeleteACV() throws Exception {
        Session s = cs.create_session("operator", 120);
        cs.action(name(CV_MO), "create", args(string("CV_1"), string("CV_1"), integer(0), string("tester"), string("before the change")), s);
        s.commit();
        Properties info = new Properties();
        try (FileReader in = new FileReader(new File(dir, "cv/CV_1/cv.properties"))) {
            info.load(in);
        }
        assertEquals("before the change", info.getProperty("comment"));
        assertEquals("tester", info.getProperty("operatorName"));
        assertTrue(new File(dir, "cv/CV_1/nodeinformation.xml").isFile(), "the node's data files are in the CV");
        assertEquals("CV_1", get(cs, "lastCreatedCv"));

        s.begin(120);
        cs.action(name(CV_MO), "setStartable", args(string("CV_1")), s);
        s.commit();
        assertEquals("CV_1", get(cs, "startableConfigurationVersion"));

        s.begin(120);
        cs.action(name(CV_MO), "delete", args(string("CV_1")), s);
        s.commit();
        assertFalse(new File(dir, "cv/CV_1").exists());
        assertEquals("", get(cs, "startableConfigurationVersion"));

        s.begin(120);
        assertThrows(Exception.class, () -> cs.action(name(CV_MO), "delete", args(string("CV_1")), s), "no such CV");
        assertThrows(Exception.class, () -> cs.action(name(CV_MO), "create", args(string("CV/2"), string("CV_2"), integer(0), string("tester"), string(" ")), s),
                "an illegal CV name");
        s.rollback();
        s.end();
    }

    /**
     * A backup got from the FTP server is stored as a CV; put back on the server, the CV is a zip
     * of its files. A get of a backup that the server lacks fails and frees the CV function.
     */
    @Test
    void getAndPutACVBackup() throws Exception {
        Session s = cs.create_session("operator", 120);
        cs.action(name(CV_MO), "getFromFtpServer", args(string("/backups/CV_B.zip"), string("127.0.0.1"), string("user"), string("secret")), s);
        s.commit();
        awaitFreeCvFunction();
        assertEquals("<NodeInformation/>", Files.readString(new File(dir, "cv/CV_B/nodeinformation.xml").toPath()));

        s.begin(120);
        cs.action(name(CV_MO), "putToFtpServer", args(string("CV_B"), string("/backups"), string("CV_C.zip"), string("127.0.0.1"), string("user"), string("secret")), s);
        s.commit();
        awaitFreeCvFunction();
        try (ZipFile zip = new ZipFile(new File(dir, "ftp/backups/CV_C.zip"))) {
            assertEquals("<NodeInformation/>", new String(zip.getInputStream(zip.getEntry("nodeinformation.xml")).readAllBytes(), "ISO-8859-1"));
        }

        s.begin(120);
        cs.action(name(CV_MO), "getFromFtpServer", args(string("/backups/CV_X.zip"), string("127.0.0.1"), string("user"), string("secret")), s);
        s.commit();
        awaitFreeCvFunction();
        s.begin(120);
        cs.action(name(CV_MO), "delete", args(string("CV_B")), s);
        s.commit();
        assertFalse(new File(dir, "cv/CV_B").exists());
        assertFalse(new File(dir, "cv/CV_X").exists());
        s.end();
    }

    /** Waits until no CV action executes (executingCv is emptied when the CV function is freed). */
    private void awaitFreeCvFunction() throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !get(cs, "executingCv").isEmpty() && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
        }
        assertEquals("", get(cs, "executingCv"), () -> log());
    }

    private ConfigurationExtended configurationService(Process node, int webPort) throws Exception {
        URL url = new URL("http://127.0.0.1:" + webPort + "/cello/ior_files/nameroot.ior");
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end;) {
            assertTrue(node.isAlive(), () -> log());
            try {
                HttpURLConnection http = (HttpURLConnection) url.openConnection();
                if (http.getResponseCode() == 200) {
                    try (InputStream in = http.getInputStream()) {
                        NamingContext naming = NamingContextHelper.narrow(orb.string_to_object(new String(in.readAllBytes(), "ISO-8859-1")));
                        return ConfigurationExtendedHelper.narrow(naming.resolve(new NameComponent[] { new NameComponent("CelloConfigurationService", "") }));
                    }
                }
            } catch (java.io.IOException notYet) {
                // the web server is not up yet
            }
            Thread.sleep(200);
        }
        throw new AssertionError("the node did not start: " + log());
    }

    private String log() {
        try {
            return new String(Files.readAllBytes(new File(dir, "node.log").toPath()), "ISO-8859-1");
        } catch (java.io.IOException e) {
            return e.toString();
        }
    }

    private String get(ConfigurationExtended cs, String attribute) throws Exception {
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name(CV_MO), new String[] { attribute }, values, null);
        return values.value[0].value.extract_string();
    }

    private static MOidpair name(String ldn) {
        MOidpair id = new MOidpair();
        id.name(new CosNaming.NameComponent[] { new CosNaming.NameComponent(ldn, "") });
        return id;
    }

    private static NameValueSeqHolder args(Any... values) {
        NameValue[] nv = new NameValue[values.length];
        for (int i = 0; i < values.length; i++) {
            nv[i] = new NameValue("p" + i, values[i]);
        }
        return new NameValueSeqHolder(nv);
    }

    private Any string(String value) {
        Any any = orb.create_any();
        any.insert_string(value);
        return any;
    }

    private Any integer(int value) {
        Any any = orb.create_any();
        any.insert_long(value);
        return any;
    }
}
