/*
 * Sets up the node by hand: a fresh database path, the resource layer, the inspector repository in
 * the service locator, a Mib rooted at ManagedElementMoImpl, IpSystem=1, then ManagedElementMgr
 * and IpSecMgr. Finally it starts the configuration service fixture, whose session API all tests
 * use. The tests run in a fixed order because they build on each other: the first creates IpSec=1,
 * the second an IkePeer under it, the third runs an action on it. The private helpers turn names
 * and values into the CORBA types the configuration service takes.
 */
package se.elnolia.cello.ipsec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

import org.omg.CORBA.AnySeqHelper;

import BasicConfig.MOAssociation;
import BasicConfig.MOidpair;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHelper;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import ConfigExtended.ConfigurationExtended;
import resourcelayer.ResourceLayer;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorMgr;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorRepository;
import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.ipsec.mom.EnumDiffieHellmanGroup;
import se.elnolia.cello.ipsec.mom.EnumIkeEncryptionAlgorithm;
import se.elnolia.cello.ipsec.mom.EnumIkeIntegrityAlgorithm;
import se.elnolia.cello.ipsec.mom.EnumPseudoRandomFunction;
import se.elnolia.cello.iptransport.IpSystemMoImpl;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;

/**
 * IpSecMgr as the node starts it registers the IpSec factories; an operator's session on the
 * configuration service creates the one IpSec under IpSystem=1 (made as IpTransportMgr makes it),
 * which keeps its certificate expiry warning time in its FRO (run with -Djava.library.path
 * pointing at libcellodb.so). Under it, IKEv1 main mode allows a single IkePeer.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class IpSecMgrTest {

    /**
     * Set in setup; every test and helper calls through it, so none may run before
     * startTheMopplets.
     */
    private static ConfigurationExtended cs;
    /**
     * Makes every Any the helpers build.
     */
    private static ORB clientOrb;

    @BeforeAll
    static void startTheMopplets() throws Exception {
        // Creating and deleting the temp file gives a unique path with no file behind it;
        // deleteOnExit removes what the database writes.
        File db = Files.createTempFile("ipsec", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        System.setProperty("SIM", "true");
        // A new temp directory for each run.
        System.setProperty("se.elnolia.cello.support.corba.javasim", Files.createTempDirectory("javasim").toString());
        ResourceLayer.start();
        // Registered before any manager starts, under the InspectorRepository type with no further
        // argument.
        ServiceLocatorFacade.getRepository().addService(InspectorMgr.getInspectorRepository(),
                InspectorRepository.class, null);
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        ManagedElementMgr me = new ManagedElementMgr();
        me.init();
        // Called only for its effect: IpSystem=1 has to exist before the first test names it as
        // the IpSec's parent.
        IpSystemMoImpl.instance();
        IpSecMgr ipSec = new IpSecMgr();
        ipSec.init();
        me.start();
        ipSec.start();
        me.finish();
        // Started only after the managers have finished, so the sessions it serves see the
        // registered factories.
        cs = ConfigurationServiceFixture.start();
        clientOrb = ConfigurationServiceFixture.clientOrb();
    }

    /**
     * Each comma-separated RDN becomes one NameComponent with the whole "Type=id" text as its id
     * and an empty kind; "ManagedElement=1,IpSystem=1" gives two components, and "" gives one with
     * an empty id.
     */
    private static MOidpair name(String ldn) {
        String[] rdns = ldn.split(",");
        CosNaming.NameComponent[] name = new CosNaming.NameComponent[rdns.length];
        for (int i = 0; i < rdns.length; i++) {
            name[i] = new CosNaming.NameComponent(rdns[i], "");
        }
        MOidpair id = new MOidpair();
        id.name(name);
        return id;
    }

    /**
     * Inserted as a CORBA long, which is why reads use extract_long.
     */
    private static Any integer(int value) {
        Any any = clientOrb.create_any();
        any.insert_long(value);
        return any;
    }

    private static Any string(String value) {
        Any any = clientOrb.create_any();
        any.insert_string(value);
        return any;
    }

    /**
     * Struct-valued attributes go as a NameValue sequence in an Any.
     */
    private static Any struct(NameValue... elements) {
        Any any = clientOrb.create_any();
        NameValueSeqHelper.insert(any, elements);
        return any;
    }

    /**
     * Shorthand for an IpSec under IpSystem=1.
     */
    private static void create(String identity, NameValue... attributes) throws Exception {
        create("IpSec", identity, "ManagedElement=1,IpSystem=1", attributes);
    }

    /**
     * Each create runs in its own session: committed on success, rolled back on any exception,
     * which is then rethrown so assertThrows sees the ProcessingFailure.
     */
    private static void create(String type, String identity, String parent, NameValue... attributes)
            throws Exception {
        Session s = cs.create_session("operator", 60);
        try {
            cs.basic_create_MO(identity, type, name(parent), name(""), attributes, new MOAssociation[0], s);
            s.commit();
        } catch (Exception e) {
            s.rollback();
            throw e;
        }
    }

    /**
     * One attribute is asked for, so its value is the first and only entry of the holder.
     */
    private static int warningTime() throws Exception {
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name("ManagedElement=1,IpSystem=1,IpSec=1"), new String[] { "certExpirWarnTime" },
                values, null);
        return values.value[0].value.extract_long();
    }

    @Test
    @Order(1)
    void theOneIpSecKeepsItsWarningTimeInItsFro() throws Exception {
        // Creation with certExpirWarnTime 1 is refused; created without it, the IpSec reads 90,
        // and after a committed set, 30.
        assertThrows(ProcessingFailure.class, () -> create("1", new NameValue("certExpirWarnTime", integer(1))));

        create("1");
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,IpSystem=1,IpSec=1"));
        assertEquals(90, warningTime());
        Session s = cs.create_session("operator", 60);
        cs.basic_set_MO_attributes(name("ManagedElement=1,IpSystem=1,IpSec=1"),
                new NameValue[] { new NameValue("certExpirWarnTime", integer(30)) }, s);
        s.commit();
        assertEquals(30, warningTime());

        // one IpSec a node
        assertThrows(ProcessingFailure.class, () -> create("2"));
    }

    /** An IkePeer of IKEv1 main mode (ikeVersion 1) towards the given address. */
    private static NameValue[] ikeV1Peer(String peerIpAddress) {
        // allowedTransforms is a sequence of Anys, each one transform struct of four enum values.
        Any transforms = clientOrb.create_any();
        AnySeqHelper.insert(transforms, new Any[] { struct(
                new NameValue("diffieHellmanGroup", integer(EnumDiffieHellmanGroup.GROUP_2)),
                new NameValue("encryptionAlgorithm", integer(EnumIkeEncryptionAlgorithm.AES_CBC_128)),
                new NameValue("integrityAlgorithm", integer(EnumIkeIntegrityAlgorithm.HMAC_SHA_1_96)),
                new NameValue("pseudoRandomFunction", integer(EnumPseudoRandomFunction.HMAC_SHA1))) });
        // peerIdentity is a struct with idType 1 and empty idFqdn and ipv4Address.
        return new NameValue[] { new NameValue("allowedTransforms", transforms),
                new NameValue("peerIpAddress", string(peerIpAddress)),
                new NameValue("peerIdentity", struct(new NameValue("idFqdn", string("")),
                        new NameValue("idType", integer(1)), new NameValue("ipv4Address", string("")))),
                new NameValue("ikeVersion", integer(1)) };
    }

    @Test
    @Order(2)
    void ikeV1MainModeAllowsOneIkePeer() throws Exception {
        // The first peer is created and its address read back; a second peer under the same IpSec
        // is expected to be refused.
        create("IkePeer", "1", "ManagedElement=1,IpSystem=1,IpSec=1", ikeV1Peer("10.0.0.1"));
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name("ManagedElement=1,IpSystem=1,IpSec=1,IkePeer=1"),
                new String[] { "peerIpAddress" }, values, null);
        assertEquals("10.0.0.1", values.value[0].value.extract_string());

        assertThrows(ProcessingFailure.class,
                () -> create("IkePeer", "2", "ManagedElement=1,IpSystem=1,IpSec=1", ikeV1Peer("10.0.0.2")));
    }

    /** initCertEnrollment's enrollment data towards the given server. */
    private static NameValueSeqHolder enrollment(String url) {
        return new NameValueSeqHolder(new NameValue[] { new NameValue("actionValue", struct(
                new NameValue("caFingerPrint", string("SHA-1=" + String.join(":", Collections.nCopies(20, "AB")))),
                new NameValue("challengePassword", string("secret")),
                new NameValue("distinguishedName", string("CN=node")),
                new NameValue("enrollmentServerURL", string(url)), new NameValue("keyLength", integer(0)),
                new NameValue("subjectAltName", string("node")), new NameValue("subjectAltNameType", integer(2)))) });
    }

    @Test
    @Order(3)
    void certEnrollmentTakesAnHttpsServer() throws Exception {
        // The action with an https URL passes if it throws nothing and the session commits.
        Session s = cs.create_session("operator", 60);
        cs.action(name("ManagedElement=1,IpSystem=1,IpSec=1"), "initCertEnrollment",
                enrollment("https://10.0.0.1:443/scep"), s);
        s.commit();
    }
}
