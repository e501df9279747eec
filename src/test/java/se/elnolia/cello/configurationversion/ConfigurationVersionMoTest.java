/*
 * Starts a fresh node process for each test, with a temporary folder, a free web port and an FTP
 * server fixture. The tests work the ConfigurationVersion MO through the CORBA configuration
 * service, found through the naming context IOR that the node's web server publishes. Actions that
 * complete after commit are awaited by polling MO attributes every 200 ms up to a deadline, and a
 * wait that runs out fails with the node log. Restarts are detected by counting "node started" in
 * node.log. The last "as process N" names the new process, and node and cs are then replaced.
 * stopNode destroys the current process and the one the log last names, then shuts down the ORB.
 */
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
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

import BasicConfig.MOidpair;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.Session;
import ConfigExtended.ConfigurationExtended;
import ConfigExtended.ConfigurationExtendedHelper;
import se.elnolia.cello.support.script.ScriptRunner;
import se.elnolia.cello.upgradepackage.FtpServerFixture;
import se.elnolia.cello.upgradepackage.UpgradePackageJobTest;

/**
 * The ConfigurationVersion MO on a started node (ManagedElementMgr and SwManagementMgr, with the
 * resource layer's CV management stand-in), worked as 038's CV dialog and restore wizard do over the
 * configuration service: create a CV, make it startable, delete it; get a CV backup from an FTP
 * server, which is stored as a downloaded CV, and put a CV on it; restore a backup, on which the
 * node restarts; an upgrade that restarts the node, and its cancel, which restarts it on the
 * upgrade's rollback CV.
 */
class ConfigurationVersionMoTest {

    /**
     * LDN of the CV MO; get, the integer reads and most actions address it.
     */
    private static final String CV_MO = "ManagedElement=1,SwManagement=1,ConfigurationVersion=1";
    /** The script line that creates UpgradePackage=up from the test's FTP server. */
    private static final String CREATE_UP = "CREATE ( parent \"ManagedElement=1,SwManagement=1\" identity up moType UpgradePackage exception none nrOfAttributes 4 "
            + "ftpServerIpAddress String \"127.0.0.1\" upFilePathOnFtpServer String \"/up/upctrl.xml\" user String \"user\" password String \"secret\" )\n";

    /**
     * Client JacORB ORB, made in startNode and shut down in stopNode. It creates every Any sent
     * and turns the published IOR into an object.
     */
    private ORB orb;
    /**
     * Per-test folder holding the node's extra class path, database, logs, web root, CV root, FTP
     * root and node.log.
     */
    private File dir;
    /**
     * Port of the node's web server, taken by binding a socket on port 0 and closing it before the
     * node starts.
     */
    private int webPort;
    /**
     * Current node process; awaitRestart replaces it after each restart.
     */
    private ProcessHandle node;
    /**
     * Configuration service of the current process; awaitRestart replaces it after a restart.
     */
    private ConfigurationExtended cs;
    private FtpServerFixture ftp;

    @BeforeEach
    void startNode() throws Exception {
        dir = Files.createTempDirectory("cvnode").toFile();
        // dir/cp comes first on the node's class path, so this mopplets.txt is found before any
        // resource of the same name later on that path; it lists four manager classes.
        File list = new File(dir, "cp/se/elnolia/cello/oms/mopplets.txt");
        list.getParentFile().mkdirs();
        Files.writeString(list.toPath(), "se.elnolia.cello.managedelement.ManagedElementMgr\nse.elnolia.cello.equipment.EquipMgr\nse.elnolia.cello.swmanagement.SwManagementMgr\n"
                + "se.elnolia.cello.ipoam.IpMgr\n");
        // Binding port 0 lets the system pick a free port; the socket is closed so the node can
        // bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            webPort = free.getLocalPort();
        }
        Properties properties = new Properties();
        // The ORB classes are named explicitly, so ORB.init creates JacORB whatever the default
        // ORB would be.
        properties.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        properties.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        orb = ORB.init((String[]) null, properties);
        // The node runs on the same Java installation. Its class path is dir/cp followed by the
        // test class path as surefire gives it, or java.class.path outside surefire. The system
        // properties put the database, logs, web root, CV root and CV disk root inside dir.
        // NodeStart must stay the last element.
        ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                new File(dir, "cp") + File.pathSeparator + System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                "-Djava.library.path=" + System.getProperty("java.library.path"), "-Dcello.db.file=" + new File(dir, "cello.db"),
                "-Dse.elnolia.cello.genericlog.dir=" + new File(dir, "logfiles"), "-Dcello.web.root=" + new File(dir, "web"),
                "-Dcello.web.port=" + webPort, "-DSIM=true", "-Dse.elnolia.cello.support.corba.javasim=" + dir,
                "-Dresourcelayer.cv.root=" + new File(dir, "cv"), "-Dcello.cv.disk.root=" + dir, "se.elnolia.cello.oms.NodeStart");
        // Standard error joins standard output in node.log, which log, awaitRestart and
        // restartedNode read.
        builder.directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "node.log"));
        File backups = new File(dir, "ftp/backups");
        backups.mkdirs();
        // CV_B.zip in the FTP root holds one entry, nodeinformation.xml with the text
        // "<NodeInformation/>", which getAndPutACVBackup expects back in the CV.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(backups, "CV_B.zip")))) {
            zip.putNextEntry(new ZipEntry("nodeinformation.xml"));
            zip.write("<NodeInformation/>".getBytes("ISO-8859-1"));
            zip.closeEntry();
        }
        ftp = new FtpServerFixture(new File(dir, "ftp"), "user", "secret");
        // The FTP port is known only once the fixture runs. Inserting at size() - 1 puts each
        // option before NodeStart, because options after the main class would become program
        // arguments.
        builder.command().add(builder.command().size() - 1, "-Dcello.cv.ftp.port=" + ftp.getPort());
        builder.command().add(builder.command().size() - 1, "-Dresourcelayer.ftp.port=" + ftp.getPort());
        // configurationService then waits up to 120 s for the node's naming context.
        node = builder.start().toHandle();
        cs = configurationService(node);
    }

    @AfterEach
    void stopNode() throws Exception {
        // Waits for the current process to exit before reading the log for a later process.
        // destroy is applied only if the log names a process that still runs.
        node.destroy();
        node.onExit().get();
        restartedNode().ifPresent(ProcessHandle::destroy);
        // shutdown(false) returns without waiting for pending requests to finish.
        orb.shutdown(false);
    }

    @Test
    void createSetStartableAndDeleteACV() throws Exception {
        // The session's changes take effect at commit. The same session is reused below, through
        // begin, after each commit.
        Session s = cs.create_session("operator", 120);
        // create's five arguments are the CV name, a second string, an integer, the operator name
        // and the comment; the last two land in cv.properties.
        cs.action(name(CV_MO), "create", args(string("CV_1"), string("CV_1"), integer(0), string("tester"), string("before the change")), s);
        s.commit();
        Properties info = new Properties();
        // The CV is a folder under dir/cv named after the CV, holding its properties file and the
        // node's data files.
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
        // Deleting the startable CV also clears startableConfigurationVersion to the empty string.
        assertEquals("", get(cs, "startableConfigurationVersion"));

        s.begin(120);
        // Both failures happen inside the open transaction: deleting a CV that is gone, and a name
        // with '/', which the parameter rules refuse. The third argument of assertThrows is only
        // the failure message.
        assertThrows(Exception.class, () -> cs.action(name(CV_MO), "delete", args(string("CV_1")), s), "no such CV");
        assertThrows(Exception.class, () -> cs.action(name(CV_MO), "create", args(string("CV/2"), string("CV_2"), integer(0), string("tester"), string(" ")), s),
                "an illegal CV name");
        // rollback drops the transaction and end closes the session.
        s.rollback();
        s.end();
    }

    /** An operator's manualRestart starts the node on the startable CV, not on the first of the rollback list. */
    @Test
    void aManualRestartStartsTheNodeOnTheStartableCv() throws Exception {
        for (String cv : new String[] { "CV_A", "CV_B" }) {
            // These actions pass null as the session and need no commit; their effects are read
            // right after.
            cs.action(name(CV_MO), "create", args(string(cv), string(cv), integer(0), string("tester"), string(" ")), null);
        }
        cs.action(name(CV_MO), "setStartable", args(string("CV_A")), null);
        cs.action(name(CV_MO), "setFirstRollbackList", args(string("CV_B")), null);
        cs.action(name("ManagedElement=1"), "manualRestart", args(integer(24), integer(1), string("reload")), null);
        // The first "node started" is the initial start, so awaiting start 2 waits for the
        // restart.
        awaitRestart(2);
        assertEquals("CV_A", get(cs, "currentLoadedConfigurationVersion"));
    }

    /**
     * A backup got from the FTP server is stored as a CV; put back on the server, the CV is a zip
     * of its files. A get of a backup that the server lacks fails and frees the CV function.
     */
    @Test
    void getAndPutACVBackup() throws Exception {
        Session s = cs.create_session("operator", 120);
        // The backup is named by its path on the FTP server. The transfer completes after commit,
        // so the test waits until executingCv is empty. The CV takes the zip's base name, CV_B.
        cs.action(name(CV_MO), "getFromFtpServer", args(string("/backups/CV_B.zip"), string("127.0.0.1"), string("user"), string("secret")), s);
        s.commit();
        awaitFreeCvFunction();
        assertEquals("<NodeInformation/>", Files.readString(new File(dir, "cv/CV_B/nodeinformation.xml").toPath()));

        s.begin(120);
        // putToFtpServer takes the CV, the server directory, the file name, the host, the user and
        // the password.
        cs.action(name(CV_MO), "putToFtpServer", args(string("CV_B"), string("/backups"), string("CV_C.zip"), string("127.0.0.1"), string("user"), string("secret")), s);
        s.commit();
        awaitFreeCvFunction();
        // The zip is read straight from the FTP root on disk, where the fixture stored the upload.
        try (ZipFile zip = new ZipFile(new File(dir, "ftp/backups/CV_C.zip"))) {
            assertEquals("<NodeInformation/>", new String(zip.getInputStream(zip.getEntry("nodeinformation.xml")).readAllBytes(), "ISO-8859-1"));
        }

        s.begin(120);
        // CV_X.zip is not on the server. The checks below show the failed get leaves no CV_X
        // folder and frees the CV function, since the delete of CV_B goes through.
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

    /**
     * A put to FTP is the CV MO's main activity, exporting backup CV (6), until its action result
     * (putToFtpServer, 3, on the CV): execution failed (2) when the FTP server goes away, else
     * executed (0); the main activity is then idle again, as the SM put dialog waits for.
     */
    @Test
    void anExportIsTheMainActivityUntilItsActionResult() throws Exception {
        Session s = cs.create_session("operator", 120);
        cs.action(name(CV_MO), "create", args(string("CV_1"), string("CV_1"), integer(0), string("tester"), string("to put")), s);
        s.commit();
        try (ServerSocket silent = new ServerSocket(ftp.getPort(), 1, InetAddress.getByName("127.0.0.2"))) {
            // accept gives up after 30 s with SocketTimeoutException if the node never connects,
            // so the test does not hang.
            silent.setSoTimeout(30000);
            s.begin(120);
            cs.action(name(CV_MO), "putToFtpServer", args(string("CV_1"), string("/backups"), string("CV_1.zip"), string("127.0.0.2"), string("user"), string("secret")), s);
            s.commit();
            // Once accept returns the node is connected, so the main activity read here is taken
            // during the export. Closing held and silent drops the connection, which ends the put
            // as failed.
            try (Socket held = silent.accept()) {
                assertEquals(6, integer(cs, CV_MO, "currentMainActivity"));
            }
        }
        awaitFreeCvFunction();
        assertEquals(List.of(3, 2, "CV_1", 0), actionResultAndMainActivity());
        s.begin(120);
        cs.action(name(CV_MO), "putToFtpServer", args(string("CV_1"), string("/backups"), string("CV_1.zip"), string("127.0.0.1"), string("user"), string("secret")), s);
        s.commit();
        awaitFreeCvFunction();
        assertEquals(List.of(3, 0, "CV_1", 0), actionResultAndMainActivity());
    }

    /** The invokedAction, mainResult and configurationVersionName of the CV MO's actionResult, and its currentMainActivity. */
    private List<Object> actionResultAndMainActivity() throws Exception {
        // actionResult is one struct attribute. Its Any holds a sequence of NameValue members,
        // which are collected by name.
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name(CV_MO), new String[] { "actionResult" }, values, null);
        Map<String, Object> members = new HashMap<>();
        for (NameValue v : BasicConfig.NameValueSeqHelper.extract(values.value[0].value)) {
            // String members are extracted as strings and every other member as a CORBA long.
            // Longs are boxed as Integer so that the List.of(3, 2, ...) comparisons match. A
            // member of another type throws BAD_OPERATION.
            members.put(v.name, v.value.type().kind() == TCKind.tk_string ? v.value.extract_string() : Integer.valueOf(v.value.extract_long()));
        }
        return List.of(members.get("invokedAction"), members.get("mainResult"), members.get("configurationVersionName"), integer(cs, CV_MO, "currentMainActivity"));
    }

    /**
     * A backup of a CV made on this node (with its upgrade package and IP data), got back, is
     * restored: the node restarts on it with the MOs of the backup and awaits the restore's
     * confirmation. A cancelled restore restarts the node on the rollback CV, with the MOs from
     * before the restore; a confirmed one makes the restored configuration the startable CV.
     */
    @Test
    void aRestoredBackupRestartsTheNodeOnItUntilConfirmedOrRolledBack() throws Exception {
        // The FTP root gets an upgrade package: its control file and one load module file under
        // up/lm, both taken from UpgradePackageJobTest.
        new File(dir, "ftp/up/lm").mkdirs();
        Files.writeString(new File(dir, "ftp/up/upctrl.xml").toPath(), UpgradePackageJobTest.INSTALL_UCF);
        Files.writeString(new File(dir, "ftp/up/lm/CXC1234567_R1A").toPath(), UpgradePackageJobTest.LM);
        String up = "ManagedElement=1,SwManagement=1,UpgradePackage=up";
        // ScriptRunner is connected to the current process; every script in this test runs before
        // the first restart.
        ScriptRunner.connect(namingContext(node));
        script("CREATE ( parent \"ManagedElement=1,IpOam=1\" identity 1 moType Ip exception none nrOfAttributes 0 )\n"
                + "CREATE ( parent \"ManagedElement=1,IpOam=1,Ip=1\" identity 1 moType EthernetLink exception none nrOfAttributes 1 "
                + "ipv4Addresses Array Struct 1 nrOfElements 3 broadcastAddress String \"10.0.0.255\" ipAddress String \"10.0.0.1\" prefixLength Integer 24 )\n"
                + "CREATE ( parent \"ManagedElement=1,IpOam=1\" identity 1 moType IpRoutingTable exception none nrOfAttributes 0 )\n"
                + "ACTION ( actionName addStaticRoute mo \"ManagedElement=1,IpOam=1,IpRoutingTable=1\" exception none nrOfParameters 5 "
                + "String \"0.0.0.0\" String \"0.0.0.0\" String \"10.0.0.254\" Integer 5 Boolean false returnValue ignore )\n"
                + CREATE_UP
                + "ACTION ( actionName install mo \"" + up + "\" exception none nrOfParameters 0 returnValue ignore )\n");
        // Polls for up to 30 s until the UP's state is 1, before the UP is referenced.
        for (long end = System.currentTimeMillis() + 30000; integer(cs, up, "state") != 1 && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
        }
        // currentUpgradePackage and the label "in the backup" are set before CV_1 is made, so both
        // are part of the backup.
        script("SET ( mo \"" + CV_MO + "\" exception none currentUpgradePackage Ref \"" + up + "\" )\n"
                + "SET ( mo \"ManagedElement=1\" exception none userLabel String \"in the backup\" )\n");
        Session s = cs.create_session("operator", 120);
        // CV_1 is put on the server as CV_R.zip and got back, so the restored CV_R is a downloaded
        // CV.
        cs.action(name(CV_MO), "create", args(string("CV_1"), string("CV_1"), integer(0), string("tester"), string("to back up")), s);
        s.commit();
        s.begin(120);
        cs.action(name(CV_MO), "putToFtpServer", args(string("CV_1"), string("/backups"), string("CV_R.zip"), string("127.0.0.1"), string("user"), string("secret")), s);
        s.commit();
        awaitFreeCvFunction();
        s.begin(120);
        cs.action(name(CV_MO), "getFromFtpServer", args(string("/backups/CV_R.zip"), string("127.0.0.1"), string("user"), string("secret")), s);
        s.commit();
        awaitFreeCvFunction();
        s.begin(120);
        // Changing the label after the backup shows which database a later start runs on: "in the
        // backup" on CV_R, "after the backup" on the rollback CV.
        cs.basic_set_MO_attributes(name("ManagedElement=1"), new NameValue[] { new NameValue("userLabel", string("after the backup")) }, s);
        s.commit();

        // The node has started once so far, so restore(1) waits for the second start and for the
        // restore to await confirmation.
        restore(1);
        assertEquals("CV_R", get(cs, "currentLoadedConfigurationVersion"));
        assertEquals("in the backup", userLabel());
        // Cancelling restarts the node a third time. It comes up on a rollback CV named RR_...,
        // which is made startable, with the label from before the restore.
        cs.action(name(CV_MO), "cancelRestore", args(), null);
        awaitRestart(3);
        String rollbackCv = get(cs, "currentLoadedConfigurationVersion");
        assertTrue(rollbackCv.startsWith("RR_"), rollbackCv);
        assertEquals(rollbackCv, get(cs, "startableConfigurationVersion"));
        assertEquals("after the backup", userLabel());

        // Three starts so far, so this restore brings the fourth.
        restore(3);
        // The deadline reads back through the SM tools' TimeConverter as the time the node set.
        long before = System.currentTimeMillis() / 1000 * 1000 + 30 * 60000;
        // The bounds allow for a deadline shown in whole seconds. before is now, cut to the
        // second, plus 30 minutes, and after is taken once the action has returned. At
        // 12:00:00.700 before is 12:30:00.000, and a deadline set at 12:00:01 reads 12:30:01,
        // which falls inside.
        cs.action(name(CV_MO), "changeRestoreConfirmationDeadline", args(integer(30)), null);
        long after = System.currentTimeMillis() + 30 * 60000;
        se.elnolia.cello.support.mgr.TimeConverter converter = new se.elnolia.cello.support.mgr.TimeConverter();
        // The converter is set to give UTC instead of client local time, to match the UTC parser
        // and its 'Z' pattern.
        converter.convertToClientLocalTime = false;
        converter.convertToUTC_time = true;
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'");
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        long deadline = utc.parse(converter.formatTime(get(cs, "restoreConfirmationDeadline"))).getTime();
        assertTrue(before <= deadline && deadline <= after, converter.formatTime(get(cs, "restoreConfirmationDeadline")));
        cs.action(name(CV_MO), "confirmRestore", args(), null);
        awaitFreeCvFunction();
        // A confirmed restore makes an RF_ CV startable while the label stays the backup's; the
        // node log is the failure message.
        assertTrue(get(cs, "startableConfigurationVersion").startsWith("RF_"), log());
        assertEquals("in the backup", userLabel());
    }

    /**
     * An upgrade whose RebootNodeUpgrade step restarts the node goes on, on the upgrade's temporary
     * CV, to await its confirmation. Cancelled then, its rollback counter of 0 makes the node fall
     * back to the first CV of the rollback list, the upgrade's rollback CV, where the UP is
     * installed and not upgraded.
     */
    @Test
    void anUpgradeGoesOnAfterItsNodeRestartAndItsCancelRestartsTheNodeOnItsRollbackCv() throws Exception {
        new File(dir, "ftp/up/lm").mkdirs();
        Files.writeString(new File(dir, "ftp/up/lm/CXC1234567_R1A").toPath(), UpgradePackageJobTest.LM);
        // The control file is changed in three ways. A checksum attribute is added with the load
        // module's MD5 as 32 hex digits: signum 1 keeps the BigInteger positive, and %032x pads
        // leading zeros. The product number is replaced by the subrack product type's one created
        // below. WaitForConfirm moves to a new step2 after a RebootNodeUpgrade step, so the
        // upgrade restarts the node before it waits for confirmation.
        Files.writeString(new File(dir, "ftp/up/upctrl.xml").toPath(), UpgradePackageJobTest.INSTALL_UCF
                .replace("filesize=", "checksum=\"" + String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest
                        .getInstance("MD5").digest(UpgradePackageJobTest.LM.getBytes()))) + "\" filesize=").replace("BFD12345678", "BFD 509 002/1")
                .replace("<WaitForConfirm/>", "<RebootNodeUpgrade baseClassPath=\"old\"/>\n    </Step>\n    <Step label=\"step2\">\n      <WaitForConfirm/>"));
        String up = "ManagedElement=1,SwManagement=1,UpgradePackage=up";
        ScriptRunner.connect(namingContext(node));
        // The subrack product type carries the same product number as the control file, and a
        // Subrack refers to it.
        script("CREATE ( parent \"ManagedElement=1,Equipment=1\" identity 1 moType SubrackProdType exception none nrOfAttributes 4 "
                + "productData Struct nrOfElements 3 productName String \"BFD 509\" productNumber String \"BFD 509 002/1\" productRevision String \"R1A\" "
                + "transmissionType Integer 3 fanConfiguration Integer 0 defNumberOfSlots Integer 28 )\n"
                + "CREATE ( parent \"ManagedElement=1,Equipment=1\" identity MS moType Subrack exception none nrOfAttributes 3 subrackType Integer 0 "
                + "subrackNumber Integer 1 subrackProdTypeRef Ref \"ManagedElement=1,Equipment=1,SubrackProdType=1\" )\n"
                + CREATE_UP
                + "ACTION ( actionName install mo \"" + up + "\" exception none nrOfParameters 0 returnValue ignore )\n");
        // Waits for state 1 after the install before upgrading. The node restarts during the
        // upgrade, and after the second start the UP reaches state 3 on the temporary CV.
        awaitState(up, 1);
        cs.action(name(up), "upgrade", args(), null);
        awaitRestart(2);
        awaitState(up, 3);
        assertEquals("Temporary_Upgrade_1", get(cs, "currentLoadedConfigurationVersion"));

        // Cancelling restarts the node a third time, on Ur_CXP9012345_R3A_1, and the UP returns to
        // state 1.
        cs.action(name(up), "cancelUpgrade", args(), null);
        awaitRestart(3);
        awaitState(up, 1);
        assertEquals("Ur_CXP9012345_R3A_1", get(cs, "currentLoadedConfigurationVersion"));
        assertFalse(new File(dir, "d/rollback.cnt").exists(), "the fall back removes the rollback counter");
    }

    /**
     * Activated robust reconfiguration turns the auto-created CV off, on its RC_ CV made startable;
     * a second activate is refused and leaves the setting kept for the deactivation, which turns it
     * on again.
     */
    @Test
    void robustReconfigurationTurnsTheAutoCreatedCvOffUntilDeactivated() throws Exception {
        // The activation's effects are awaited in order: first its RC_ CV becomes startable, then
        // autoCreatedCVIsTurnedOn becomes false.
        cs.action(name(CV_MO), "activateRobustReconfiguration", args(), null);
        awaitRobustReconfigurationCv();
        awaitAutoCreatedCv(false);
        // A second activation while one is active throws; the deactivation below still turns the
        // setting back on.
        assertThrows(Exception.class, () -> cs.action(name(CV_MO), "activateRobustReconfiguration", args(), null), "already active");
        cs.action(name(CV_MO), "deactivateRobustReconfiguration", args(), null);
        awaitAutoCreatedCv(true);
    }

    /**
     * Robust reconfiguration that is active when the node's Java machine is reloaded (on its CV and
     * database) is deactivated after it, which turns the auto-created CV on again.
     */
    @Test
    void robustReconfigurationActiveAtARestartIsDeactivatedAfterIt() throws Exception {
        cs.action(name(CV_MO), "activateRobustReconfiguration", args(), null);
        awaitAutoCreatedCv(false);
        // Restarting Jvm=1 reloads the node's Java machine. The second "node started" marks the
        // reload, and deactivation then runs on the new process.
        cs.action(name("ManagedElement=1,Equipment=1,Jvm=1"), "restart", args(), null);
        awaitRestart(2);
        cs.action(name(CV_MO), "deactivateRobustReconfiguration", args(), null);
        awaitAutoCreatedCv(true);
    }

    /** A manualRestart starts the node on the RC_ CV, whose database holds robust reconfiguration active: it is deactivated after it. */
    @Test
    void robustReconfigurationIsActiveOnItsCvAfterANodeRestart() throws Exception {
        cs.action(name(CV_MO), "activateRobustReconfiguration", args(), null);
        awaitRobustReconfigurationCv();
        cs.action(name("ManagedElement=1"), "manualRestart", args(integer(24), integer(1), string("restart")), null);
        awaitRestart(2);
        assertTrue(get(cs, "currentLoadedConfigurationVersion").startsWith("RC_"));
        cs.action(name(CV_MO), "deactivateRobustReconfiguration", args(), null);
        awaitAutoCreatedCv(true);
    }

    /** Waits until the activation has made its RC_ CV startable. */
    private void awaitRobustReconfigurationCv() throws Exception {
        // Polls every 200 ms for up to 30 s. The assertion after the loop fails with the node log
        // if the startable CV's name never starts with RC_.
        for (long end = System.currentTimeMillis() + 30000; !get(cs, "startableConfigurationVersion").startsWith("RC_") && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
        }
        assertTrue(get(cs, "startableConfigurationVersion").startsWith("RC_"), () -> log());
    }

    /**
     * Polls autoCreatedCVIsTurnedOn every 200 ms for up to 30 s, with the sleep as the loop's
     * update step, and returns as soon as it equals anIsTurnedOn. The holder is reused for each
     * read.
     */
    private void awaitAutoCreatedCv(boolean anIsTurnedOn) throws Exception {
        NameValueSeqHolder values = new NameValueSeqHolder();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            cs.basic_get_MO_attributes(name(CV_MO), new String[] { "autoCreatedCVIsTurnedOn" }, values, null);
            if (values.value[0].value.extract_boolean() == anIsTurnedOn) {
                return;
            }
        }
        throw new AssertionError("autoCreatedCVIsTurnedOn is not " + anIsTurnedOn + ": " + log());
    }

    /**
     * Waits up to 60 s, twice the other attribute waits, for the UP's state attribute.
     */
    private void awaitState(String anUp, int aState) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; integer(cs, anUp, "state") != aState && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
        }
        assertEquals(aState, integer(cs, anUp, "state"), () -> log());
    }

    /** Restores CV_R (forced: the stand-in compares no load module checksums) and awaits its confirmation. */
    private void restore(int aStart) throws Exception {
        // forcedRestore gets the CV name and 0. The node restarts once, so the wait is for start
        // aStart + 1.
        cs.action(name(CV_MO), "forcedRestore", args(string("CV_R"), integer(0)), null);
        awaitRestart(aStart + 1);
        // Then polls for up to 30 s until currentDetailedActivity is 17, the value this test takes
        // as the restore awaiting confirmation.
        for (long end = System.currentTimeMillis() + 30000; integer(cs, CV_MO, "currentDetailedActivity") != 17 && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
        }
        assertEquals(17, integer(cs, CV_MO, "currentDetailedActivity"), () -> log());
    }

    /** Waits until the platform has started the node again (its aStart-th start) and connects to it. */
    private void awaitRestart(int aStart) throws Exception {
        // split drops trailing empty strings. With n occurrences of "node started" not at the very
        // end of the log there are n + 1 parts, so the loop ends once n reaches aStart; for aStart
        // 2 it waits for the second occurrence. If the log ends exactly with the phrase there are
        // only n parts, so one more occurrence is needed. The check inside fails once 120 s have
        // passed.
        for (long end = System.currentTimeMillis() + 120000; log().split("node started").length <= aStart; Thread.sleep(200)) {
            assertTrue(System.currentTimeMillis() < end, () -> "the node did not start again: " + log());
        }
        // The new process is the one the log names last; a missing or finished process fails with
        // the log.
        node = restartedNode().orElseThrow(() -> new AssertionError(log()));
        cs = configurationService(node);
    }

    /** The process that the platform last started the node in, if it runs. */
    private Optional<ProcessHandle> restartedNode() {
        String pid = null;
        // Each match overwrites pid, so the last "as process N" in the log wins.
        for (Matcher m = Pattern.compile("as process (\\d+)").matcher(log()); m.find();) {
            pid = m.group(1);
        }
        // ProcessHandle.of is empty when no process with that pid is running.
        return pid == null ? Optional.empty() : ProcessHandle.of(Long.parseLong(pid));
    }

    private String userLabel() throws Exception {
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name("ManagedElement=1"), new String[] { "userLabel" }, values, null);
        return values.value[0].value.extract_string();
    }

    /**
     * extract_long returns a Java int, since a CORBA long is 32 bits; an attribute of another type
     * throws BAD_OPERATION.
     */
    private static int integer(ConfigurationExtended cs, String anMo, String attribute) throws Exception {
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name(anMo), new String[] { attribute }, values, null);
        return values.value[0].value.extract_long();
    }

    /** Runs a config-file script against the node; it must succeed. */
    private static void script(String aScript) throws Exception {
        // The last line of the script log must be "SUCCEEDED", and the whole log is the failure
        // message. An empty log throws IndexOutOfBoundsException.
        List<String> theLog = ScriptRunner.run(aScript);
        assertEquals("SUCCEEDED", theLog.get(theLog.size() - 1), theLog.toString());
    }

    /** Waits until no CV action executes (executingCv is emptied when the CV function is freed). */
    private void awaitFreeCvFunction() throws Exception {
        // Waits up to 30 s; a CV action still running then fails with the node log.
        for (long end = System.currentTimeMillis() + 30000; !get(cs, "executingCv").isEmpty() && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
        }
        assertEquals("", get(cs, "executingCv"), () -> log());
    }

    private ConfigurationExtended configurationService(ProcessHandle node) throws Exception {
        // The configuration service is bound in the root naming context as
        // CelloConfigurationService with an empty kind.
        return ConfigurationExtendedHelper.narrow(namingContext(node).resolve(new NameComponent[] { new NameComponent("CelloConfigurationService", "") }));
    }

    private NamingContext namingContext(ProcessHandle node) throws Exception {
        // The node's web server publishes the root naming context's IOR, which is fetched over
        // HTTP on webPort.
        URL url = new URL("http://127.0.0.1:" + webPort + "/cello/ior_files/nameroot.ior");
        // Retries every 200 ms for up to 120 s. Each round first checks that the process still
        // runs, so a node that died fails at once with its log. A refused connection or a status
        // other than 200 only leads to another try.
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end;) {
            assertTrue(node.isAlive(), () -> log());
            try {
                HttpURLConnection http = (HttpURLConnection) url.openConnection();
                if (http.getResponseCode() == 200) {
                    try (InputStream in = http.getInputStream()) {
                        // The body is the stringified IOR, decoded as ISO-8859-1, turned into an
                        // object by the client ORB and narrowed to a NamingContext.
                        return NamingContextHelper.narrow(orb.string_to_object(new String(in.readAllBytes(), "ISO-8859-1")));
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
            // ISO-8859-1 maps each byte to one character, so any log content decodes. A read
            // failure returns the exception's text, so callers always get a string.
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

    /**
     * The whole LDN goes into one name component with an empty kind.
     */
    private static MOidpair name(String ldn) {
        MOidpair id = new MOidpair();
        id.name(new CosNaming.NameComponent[] { new CosNaming.NameComponent(ldn, "") });
        return id;
    }

    /**
     * Parameters are positional, named p0, p1 and so on in order; no values give an empty
     * sequence.
     */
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

    /**
     * insert_long holds a Java int as a CORBA 32-bit long; every Any here comes from the client
     * ORB.
     */
    private Any integer(int value) {
        Any any = orb.create_any();
        any.insert_long(value);
        return any;
    }

    /** A deactivated robust reconfiguration frees the CV function: a CV can be made after it. */
    @Test
    void aDeactivatedRobustReconfigurationFreesTheCvFunction() throws Exception {
        cs.action(name(CV_MO), "activateRobustReconfiguration", args(), null);
        awaitRobustReconfigurationCv();
        cs.action(name(CV_MO), "deactivateRobustReconfiguration", args(), null);
        awaitAutoCreatedCv(true);
        // Holds the last failure, so the final error shows why the CV function stayed busy.
        Exception busy = null;
        // Tries the create every 200 ms for up to 30 s, each time with a new session, until one
        // commits.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            try {
                Session s = cs.create_session("operator", 120);
                cs.action(name(CV_MO), "create", args(string("CV_D"), string("CV_D"), integer(0), string("tester"), string("after the deactivation")), s);
                s.commit();
                // The assertion's AssertionError is an Error, not an Exception, so the catch below
                // misses it and the test fails at once instead of retrying.
                assertTrue(new File(dir, "cv/CV_D/cv.properties").exists(), () -> log());
                return;
            } catch (Exception e) {
                busy = e;
            }
        }
        throw new AssertionError("the CV function stays busy after the deactivation: " + busy);
    }
}
