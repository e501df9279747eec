/*
 * Starts ManagedElementMgr and SecurityMgr once for all tests, on a temporary database with the
 * resource layer and an inspector repository in place, then drives the Security and RealTimeSecLog
 * MOs. The tests read, set and act on the Security MO, check the external server list rules of
 * RealTimeSecLog, check that the audit trail masks the challenge password of initCertEnrollment,
 * and install a trusted certificate fetched from a local FTP server. MO state is shared between
 * tests: the attribute test commits its changes, while the external server test rolls back.
 */
package se.elnolia.cello.security;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import resourcelayer.ResourceLayer;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorMgr;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.mao.ActionNotAllowedException;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.support.script.ScriptRunner;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;
import se.elnolia.cello.upgradepackage.FtpServerFixture;

/**
 * SecurityMgr started after ManagedElementMgr, as the node starts its mopplets, against the
 * resource layer stand-in (run with -Djava.library.path pointing at libcellodb.so).
 */
class SecurityMgrTest {

    /**
     * Looked up once after the managers start and used by the tests of the external server list.
     */
    private static RealTimeSecLogMoImpl rtsel;

    @BeforeAll
    static void startTheMopplets() throws Exception {
        File db = Files.createTempFile("security", ".db").toFile();
        // Deleting the temporary file leaves only its unique path for the database.
        db.delete();
        db.deleteOnExit();
        // These properties are set before ResourceLayer.start and before the managers are created.
        System.setProperty("cello.db.file", db.getPath());
        System.setProperty("SIM", "true");
        System.setProperty("se.elnolia.cello.support.corba.javasim", Files.createTempDirectory("javasim").toString());
        ResourceLayer.start();
        ServiceLocatorFacade.getRepository().addService(InspectorMgr.getInspectorRepository(),
                InspectorRepository.class, null);
        // The MIB with the empty prefix has the ManagedElementMoImpl singleton as its root MO.
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        ManagedElementMgr me = new ManagedElementMgr();
        SecurityMgr mgr = new SecurityMgr();
        // init runs for both managers before start runs for either, with ManagedElementMgr first
        // each time.
        me.init();
        mgr.init();
        me.start();
        mgr.start();
        // The cast throws ClassCastException if an MO of another class is registered at this LDN.
        rtsel = (RealTimeSecLogMoImpl) MoRepository.instance()
                .lookup("ManagedElement=1,SystemFunctions=1,Security=1,RealTimeSecLog=1");
    }

    @Test
    void theRealTimeSecLogMoKeepsAtMostTwoExternalServersOnItsFro() throws Exception {
        // Every change here is made in one transaction that is rolled back in finally, so the list
        // is empty again for other tests using rtsel.
        Control control = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        Coordinator c = control.getCoordinator();
        try {
            assertEquals(0, rtsel.getExtServerListConfig(c).length);
            String[] names = {"serverName", "extServerAddress"};
            // The bare bracketed address without a port is refused here, although
            // checkServerAddress accepts "[::1]:514".
            assertThrows(ValueOutOfRangeException.class, () -> rtsel.actionAddExternalServer(
                    new StructImpl(names, new Object[] {"log", "[::1]"}), c));
            rtsel.actionAddExternalServer(new StructImpl(names, new Object[] {"log", "syslog.example:514"}), c);
            rtsel.actionAddExternalServer(new StructImpl(names, new Object[] {"log2", "127.0.0.1"}), c);
            // With two servers listed, a third is refused.
            assertThrows(MaxNumberExceededException.class, () -> rtsel.actionAddExternalServer(
                    new StructImpl(names, new Object[] {"log3", "127.0.0.2"}), c));
            assertThrows(ActionNotAllowedException.class, () -> rtsel.actionDeleteExternalServer("unknown", c));
            // Deleting log leaves log2 as the first and only entry.
            rtsel.actionDeleteExternalServer("log", c);
            assertEquals("log2", rtsel.getExtServerListConfig(c)[0].getValue("serverName"));
            assertEquals(1, rtsel.getExtServerListConfig(c).length);
        } finally {
            control.getTerminator().rollback();
        }
    }

    @Test
    void theSecurityMoIsReadSetAndActedOnThroughThePlatformsFro() throws Exception {
        ManagedObject security = MoRepository.instance().lookup("ManagedElement=1,SystemFunctions=1,Security=1");
        Control control = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        Coordinator c = control.getCoordinator();
        // Reads inside the test go through the open transaction c; after the commit, reads with a
        // null coordinator return the committed values.
        assertEquals(Integer.valueOf(60), security.getAttribute("authorizationCacheTimeOut", c));
        security.setAttribute("authorizationCacheTimeOut", Integer.valueOf(120), c);
        assertThrows(ValueOutOfRangeException.class,
                () -> security.setAttribute("localAADatabaseInstallationFailure", Boolean.TRUE, c));
        security.action("addAAServerAddresses", new Object[] {new String[] {"127.0.0.1", "127.0.0.2"}}, c);
        security.action("removeAAServerAddresses", new Object[] {new String[] {"127.0.0.1"}}, c);
        security.action("clearAuthorizationCache", null, c);
        // This commit is not undone, so authorizationCacheTimeOut stays 120 for the rest of the
        // run.
        control.getTerminator().commit();
        assertEquals(Integer.valueOf(120), security.getAttribute("authorizationCacheTimeOut", null));
        assertArrayEquals(new String[] {"127.0.0.2"}, (String[]) security.getAttribute("aAServerIPAddressList", null));
    }

    @Test
    void theAuditTrailMasksTheChallengePasswordAndKeepsTheOtherMembersWhateverTheirOrder() throws Exception {
        ConfigurationServiceFixture.start();
        // The script calls initCertEnrollment with a five-member struct, and the test then reads
        // the audit trail entry for that call.
        ScriptRunner.run("ACTION ( actionName initCertEnrollment mo \"ManagedElement=1,SystemFunctions=1,Security=1\""
                + " exception none nrOfParameters 1 Struct nrOfElements 5 caFingerPrint String \"\" challengePassword"
                + " String secret7 distinguishedName String CN=node enrollmentServerURL String \"http://127.0.0.1:8999\""
                + " rollbackTimeOut Integer 60 returnValue ignore )\n");
        File log = new File(System.getProperty("se.elnolia.cello.genericlog.dir"), "audit_trail/CORBA_AUDITTRAIL_LOG.xml");
        String trail = "";
        // The file is read again every 100 ms, for at most 10 s, until it names the action; a
        // missing file counts as empty, and after a timeout the assertions below fail.
        for (long end = System.currentTimeMillis() + 10000; !trail.contains("initCertEnrollment") && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
            trail = log.exists() ? new String(Files.readAllBytes(log.toPath()), "UTF-8") : "";
        }
        // Quotes appear as &quot; because the log is XML. The masked password must be followed
        // directly by the other members on tab-indented lines, and the plain password must appear
        // nowhere.
        assertTrue(trail.contains("challengePassword String &quot;*****&quot;\n\t\tdistinguishedName String &quot;CN=node&quot;"
                + "\n\t\tenrollmentServerURL String &quot;http://127.0.0.1:8999&quot;"), trail);
        assertFalse(trail.contains("secret7"), trail);
    }

    @Test
    void aTrustedCertificateFetchedOverFtpIsInstalledOnlyWithItsOwnFingerprint() throws Exception {
        File root = Files.createTempDirectory("ftp").toFile();
        // The certificate is written into the FTP root as t.pem, which the action fetches as
        // /t.pem.
        Files.write(new File(root, "t.pem").toPath(), ("-----BEGIN CERTIFICATE-----\n"
                + "MIIBbjCCAROgAwIBAgIUG38xH5pNLyolHH1roXbiM+clR/IwCgYIKoZIzj0EAwIwDDEKMAgGA1UEAwwBdDAeFw0yNjEyMTYwMzM2MDla"
                + "Fw0zNjEyMTMwMzM2MDlaMAwxCjAIBgNVBAMMAXQwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQMHRcp94NF9yCkKB6TjN4yjN0FkeiT"
                + "t1tlYzkEiasURfWDFNFsosRXmGZFOadMgbp4+FcuIbdB+IafIQt7PO6yo1MwUTAdBgNVHQ4EFgQUbvnjnlbsb4VtxV2zEsvQLkTRzjww"
                + "HwYDVR0jBBgwFoAUbvnjnlbsb4VtxV2zEsvQLkTRzjwwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNJADBGAiEAoAy6+ha4HeaN"
                + "EXZUdupBbMm3mXEXryzIu6Vr3l18snYCIQC/TjNJ0Lu2DIVVX2pFZDLcoXPcNnI3D4+f7MN5T2ZbVg==\n-----END CERTIFICATE-----\n").getBytes("ISO-8859-1"));
        // The FTP fixture's port goes into resourcelayer.ftp.port, and its user name and password
        // are the ones given in accounts.
        System.setProperty("resourcelayer.ftp.port", String.valueOf(new FtpServerFixture(root, "user", "secret").getPort()));
        ManagedObject security = MoRepository.instance().lookup("ManagedElement=1,SystemFunctions=1,Security=1");
        StructImpl[] accounts = {new StructImpl(new String[] {"remoteHost", "userID", "password"}, new Object[] {"127.0.0.1", "user", "secret"})};
        // The two fingerprints differ only in their first pair; the test expects the one starting
        // 00 to fail and the one starting 72 to install.
        for (String fingerprint : new String[] {"SHA-1=00", "SHA-1=72"}) {
            Control control = TransactionServiceImpl.instance().getTransactionFactory().create(60);
            security.action("installTrustedCertificates", new Object[] {new StructImpl[] {new StructImpl(
                    new String[] {"category", "fileName", "fingerprint", "serialNumber"}, new Object[] {Integer.valueOf(1), "/t.pem",
                    fingerprint + ":20:B4:73:AE:B2:2C:41:2D:04:33:1B:C1:AF:94:F8:2B:24:FB:4C", "1"})}, "0", Integer.valueOf(60), accounts},
                    control.getCoordinator());
            control.getTerminator().commit();
            Boolean failed = Boolean.valueOf(fingerprint.endsWith("00"));
            // The flag is polled every 100 ms, up to 100 times (10 s), until it equals the
            // expected value; if it never does, the assertion after the loop fails.
            for (int i = 0; i < 100 && !failed.equals(security.getAttribute("trustedCertificateInstallationFailure", null)); i++) {
                Thread.sleep(100);
            }
            assertEquals(failed, security.getAttribute("trustedCertificateInstallationFailure", null));
            Struct[] installed = (Struct[]) security.getAttribute("installedTrustedCertificates", null);
            // After a failure nothing may be installed; after a success the first installed
            // certificate must have the subject CN=t.
            assertTrue(failed.booleanValue() ? installed.length == 0 : installed[0].getValue("subject").equals("CN=t"));
        }
    }

    @Test
    void externalServerAddressesNamesAndCountAreChecked() throws Exception {
        RealTimeSecLogMoImpl.checkServerAddress("[::1]:514");
        RealTimeSecLogMoImpl.checkServerAddress("10.0.0.1:514");
        RealTimeSecLogMoImpl.checkServerAddress("a-b.c");
        // A port must be present and numeric, and a host name may not start with a hyphen, while
        // "a-b.c" passes with its hyphen inside.
        assertThrows(ValueOutOfRangeException.class, () -> RealTimeSecLogMoImpl.checkServerAddress("10.0.0.1:http"));
        assertThrows(ValueOutOfRangeException.class, () -> RealTimeSecLogMoImpl.checkServerAddress("-ab"));
        assertThrows(ValueOutOfRangeException.class, () -> RealTimeSecLogMoImpl.checkServerAddress("host:"));

        String[] names = {"serverName", "extServerAddress"};
        StructImpl a = new StructImpl(names, new Object[] {"a", "a.example"});
        StructImpl b = new StructImpl(names, new Object[] {"b", "b.example"});
        // Duplicate server names raise ValueOutOfRangeException; three entries raise
        // MaxNumberExceededException even though the third address is empty.
        assertThrows(ValueOutOfRangeException.class,
                () -> rtsel.validateExtServerListConfig(new StructImpl[] {a, a}, null));
        assertThrows(MaxNumberExceededException.class,
                () -> rtsel.validateExtServerListConfig(new StructImpl[] {a, b, new StructImpl(names, new Object[] {"c", ""})}, null));
    }

    @Test
    void aBracketedIpv6ServerAddressTakesASingleDigitPort() throws Exception {
        // A port of a single digit after the closing bracket is accepted.
        RealTimeSecLogMoImpl.checkServerAddress("[::1]:5");
    }
}
