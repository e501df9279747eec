/*
 * Starts the resource layer, a MIB rooted at the ManagedElement singleton, the ManagedElementMgr,
 * ExtEthSwitchMgr and the configuration service, then drives that service as a client would.
 * Helpers turn a comma-separated LDN into a CORBA name and wrap ints in Anys from the client ORB.
 * Another helper creates an MO in an operator session that is committed on success and rolled back
 * on failure. The tests check which creates are refused and what attribute values read back for
 * the EthernetSwitchingAdm and for Vlans under the fabric.
 */
package se.elnolia.cello.extethswitch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

import BasicConfig.MOAssociation;
import BasicConfig.MOidpair;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import ConfigExtended.ConfigurationExtended;
import resourcelayer.ResourceLayer;
import se.elnolia.cello.configirpimpl.ConfigurationServiceFixture;
import se.elnolia.cello.managedelement.ManagedElementMgr;
import se.elnolia.cello.managedelement.ManagedElementMoImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoRepository;

/**
 * ExtEthSwitchMgr as the node starts it makes the EthernetSwitchFabric and registers the switch
 * factories; an operator's session on the configuration service creates an EthernetSwitchingAdm
 * under ManagedElement=1, which keeps its settings in its FRO (run with -Djava.library.path pointing at libcellodb.so).
 */
class ExtEthSwitchMgrTest {

    /**
     * Set once in startTheMopplets and shared by every test and helper.
     */
    private static ConfigurationExtended cs;
    /**
     * Every Any passed to the service is made from this ORB.
     */
    private static ORB clientOrb;

    @BeforeAll
    static void startTheMopplets() throws Exception {
        File db = Files.createTempFile("exs", ".db").toFile();
        // Only the unique path is kept; the file is removed so that the database is created fresh
        // there, and deleteOnExit clears it when the JVM ends.
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        System.setProperty("SIM", "true");
        System.setProperty("se.elnolia.cello.support.corba.javasim", Files.createTempDirectory("javasim").toString());
        ResourceLayer.start();
        // Registered before either manager is inited, with an empty prefix.
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        // Both managers are inited before either is started, and only the ManagedElementMgr is
        // finished; the configuration service starts last, after this sequence.
        ManagedElementMgr me = new ManagedElementMgr();
        me.init();
        ExtEthSwitchMgr exs = new ExtEthSwitchMgr();
        exs.init();
        me.start();
        exs.start();
        me.finish();
        cs = ConfigurationServiceFixture.start();
        clientOrb = ConfigurationServiceFixture.clientOrb();
    }

    /**
     * Splits on commas and makes each RDN one NameComponent with an empty kind.
     * "ManagedElement=1,EthernetSwitchingAdm=1" gives two components, and an empty string gives
     * one component with an empty id, because split returns [""].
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

    private static Any integer(int value) {
        Any any = clientOrb.create_any();
        any.insert_long(value);
        return any;
    }

    /**
     * Reads one attribute of ManagedElement=1,EthernetSwitchingAdm=1 without a session and returns
     * the first value extracted as a long.
     */
    private static int read(String attribute) throws Exception {
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name("ManagedElement=1,EthernetSwitchingAdm=1"), new String[] { attribute },
                values, null);
        return values.value[0].value.extract_long();
    }

    private static void create(NameValue attribute) throws Exception {
        create("EthernetSwitchingAdm", "1", "ManagedElement=1", attribute);
    }

    /**
     * Each create runs in its own session: on success it is committed, and on any exception it is
     * rolled back and the exception rethrown, so assertThrows still sees the ProcessingFailure.
     */
    private static void create(String type, String identity, String parent, NameValue... attributes)
            throws Exception {
        Session s = cs.create_session("operator", 60);
        try {
            // The reference argument is name(""), a single empty component, and no associations
            // are passed.
            cs.basic_create_MO(identity, type, name(parent), name(""), attributes, new MOAssociation[0], s);
            s.commit();
        } catch (Exception e) {
            s.rollback();
            throw e;
        }
    }

    @Test
    void fabricIsMadeAndAnAdmKeepsItsSettingsInItsFro() throws Exception {
        // The fabric already exists from startup, before any create is made here.
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,EthernetSwitchFabric=1"));

        // Creating the Adm with l2gpPathCost 0 is refused, while a create that gives only
        // featureStateLinkAgg succeeds and reads back l2gpPathCost as 80000.
        assertThrows(ProcessingFailure.class, () -> create(new NameValue("l2gpPathCost", integer(0))));

        create(new NameValue("featureStateLinkAgg", integer(1)));
        assertNotNull(MoRepository.instance().lookup("ManagedElement=1,EthernetSwitchingAdm=1"));
        assertEquals(80000, read("l2gpPathCost"));
        assertEquals(1, read("featureStateLinkAgg"));
        // A committed set of 1000 replaces 80000, and the next read returns it.
        Session s = cs.create_session("operator", 60);
        cs.basic_set_MO_attributes(name("ManagedElement=1,EthernetSwitchingAdm=1"),
                new NameValue[] { new NameValue("l2gpPathCost", integer(1000)) }, s);
        s.commit();
        assertEquals(1000, read("l2gpPathCost"));
    }

    @Test
    void vlansOfTheFabricKeepTheirVidsApart() throws Exception {
        // The Vlan goes under the fabric that ExtEthSwitchMgr made at startup.
        create("Vlan", "1", "ManagedElement=1,EthernetSwitchFabric=1", new NameValue("vid", integer(100)));
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name("ManagedElement=1,EthernetSwitchFabric=1,Vlan=1"), new String[] { "vid" },
                values, null);
        assertEquals(100, values.value[0].value.extract_long());

        // A second Vlan with the same vid 100 is refused even under a new identity, and identity 2
        // is then free for vid 101, so the refused create left no Vlan=2 behind.
        assertThrows(ProcessingFailure.class,
                () -> create("Vlan", "2", "ManagedElement=1,EthernetSwitchFabric=1", new NameValue("vid", integer(100))));
        create("Vlan", "2", "ManagedElement=1,EthernetSwitchFabric=1", new NameValue("vid", integer(101)));
    }
}
