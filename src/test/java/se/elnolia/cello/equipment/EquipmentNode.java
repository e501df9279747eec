/*
 * Starts an in-process node for the equipment tests and works on its MOs as an operator's session
 * does. start points the node database at a fresh file, starts the resource layer, registers the
 * upgrade registry, and registers a Mib rooted at ManagedElementMoImpl. It then runs
 * ManagedElementMgr and the given mopplets through init, start and finish, and finally starts the
 * configuration service. The other helpers build CORBA names and Anys and create or read MOs
 * through that service, so they work only after start has set cs and clientOrb.
 */
package se.elnolia.cello.equipment;

import java.io.File;
import java.nio.file.Files;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

import BasicConfig.MOAssociation;
import BasicConfig.MORef;
import BasicConfig.MORefHelper;
import BasicConfig.MOidpair;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHelper;
import BasicConfig.NameValueSeqHolder;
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
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.moframework.MoppletExtended;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistry;
import se.elnolia.cello.upgradepackage.control.UpgradeRegistryHandler;

/**
 * Test helper: starts ManagedElementMgr and the given mopplets as NodeStart does (resource layer
 * stand-in, the upgrade registry service, the Mib, init, start, finish), on a fresh node database,
 * and works on the MOs through the configuration service as an operator's session does.
 */
public class EquipmentNode {

    /**
     * Null until start has run; create and read go through it.
     */
    public static ConfigurationExtended cs;
    /**
     * Null until start has run; every Any built here comes from it.
     */
    public static ORB clientOrb;

    public static void start(Mopplet... mopplets) throws Exception {
        // The temporary file only reserves a unique name; deleting it right away lets the database
        // start from nothing.
        File db = Files.createTempFile("equipment", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        System.setProperty("SIM", "true");
        System.setProperty("se.elnolia.cello.support.corba.javasim", Files.createTempDirectory("javasim").toString());
        ResourceLayer.start();
        // The same handler is registered under two service types, so lookups by either interface
        // find it.
        ServiceLocatorFacade.getRepository().addService(UpgradeRegistryHandler.instance(), UpgradeRegistry.class, null);
        ServiceLocatorFacade.getRepository().addService(UpgradeRegistryHandler.instance(), UpgradeRegistryBase.class,
                null);
        // The Mib's root MO is ManagedElementMoImpl, with an empty prefix.
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return ManagedElementMoImpl.instance();
            }

            public String getMibPrefix() {
                return "";
            }
        });
        // ManagedElementMgr goes first, followed by the given mopplets in their order. With
        // EquipMgr and SwManagementMgr the array has three entries.
        Mopplet[] all = new Mopplet[mopplets.length + 1];
        all[0] = new ManagedElementMgr();
        System.arraycopy(mopplets, 0, all, 1, mopplets.length);
        // Each phase runs over every mopplet before the next phase begins, so all are initialised
        // before any is started.
        for (int i = 0; i < all.length; i++) {
            all[i].init();
        }
        for (int i = 0; i < all.length; i++) {
            all[i].start();
        }
        // Only mopplets that are MoppletExtended get a finish call.
        for (int i = 0; i < all.length; i++) {
            if (all[i] instanceof MoppletExtended) {
                ((MoppletExtended) all[i]).finish();
            }
        }
        // Started after the mopplets, so the service sees the MOs they made.
        cs = ConfigurationServiceFixture.start();
        clientOrb = ConfigurationServiceFixture.clientOrb();
    }

    /**
     * Splits the LDN on commas and makes each RDN a name component with an empty kind. For
     * example, "ManagedElement=1,Equipment=1" gives two components, and "" gives one component
     * with an empty id.
     */
    public static MOidpair name(String ldn) {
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
     * A CORBA long is 32 bits, which matches Java's int.
     */
    public static Any integer(int value) {
        Any any = clientOrb.create_any();
        any.insert_long(value);
        return any;
    }

    public static Any string(String value) {
        Any any = clientOrb.create_any();
        any.insert_string(value);
        return any;
    }

    /**
     * The MO must already be in the repository, because the result of lookup is dereferenced to
     * get its id.
     */
    public static Any reference(String ldn) {
        Any any = clientOrb.create_any();
        MORefHelper.insert(any, new MORef(MoRepository.instance().lookup(ldn).getId(), null, ""));
        return any;
    }

    /**
     * Each call uses its own operator session. A failure rolls that session back and rethrows, so
     * the caller sees the original exception, such as a ProcessingFailure.
     */
    public static void create(String type, String identity, String parent, NameValue... attributes)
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
     * Reads the single named attribute with no session and returns its value.
     */
    public static Any read(String ldn, String attribute) throws Exception {
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name(ldn), new String[] { attribute }, values, null);
        return values.value[0].value;
    }

    /**
     * A SubrackProdType=1 of this transmission type and number of slots, and Subrack=MS of it.
     */
    public static void createSubrack(int transmissionType, int fanConfiguration, int slots) throws Exception {
        Any productData = clientOrb.create_any();
        NameValueSeqHelper.insert(productData, new NameValue[] { new NameValue("productName", string("BFD 509")),
                new NameValue("productNumber", string("BFD 509 002/1")),
                new NameValue("productRevision", string("R1A")) });
        create("SubrackProdType", "1", "ManagedElement=1,Equipment=1", new NameValue("productData", productData),
                new NameValue("transmissionType", integer(transmissionType)),
                new NameValue("fanConfiguration", integer(fanConfiguration)),
                new NameValue("defNumberOfSlots", integer(slots)));
        // This must follow the SubrackProdType create, because reference looks up that MO.
        create("Subrack", "MS", "ManagedElement=1,Equipment=1", new NameValue("subrackType", integer(0)),
                new NameValue("subrackNumber", integer(1)),
                new NameValue("subrackProdTypeRef", reference("ManagedElement=1,Equipment=1,SubrackProdType=1")));
    }
}
