/*
 * Starts a configuration service in the JVM over a temporary node directory. Its Subrack and Fan
 * MOs are plain EquipmentMo objects, built by a factory registered per type. The test creates a
 * Subrack with cabinet and subrack positions and a Fan under it in one transaction through
 * MOProxy. It then builds a FanElement for the Fan from a FanElementCreator set up by properties,
 * and checks the element's name and attribute values against what was stored.
 */
package se.elnolia.cello.emas.sm.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.configirpimpl.ConfigurationExtendedImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.gui.EmasProperties;
import se.elnolia.cello.support.mgr.MOComposite;
import se.elnolia.cello.support.proxy.CSFacade;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Transaction;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The software manager's fan element, made with its creator's element properties, reads its subrack's positions and its own id through the
 * node's configuration service (served in this JVM; run with -Djava.library.path pointing at
 * libcellodb.so) and names the fan from them.
 */
class FanElementTest {

    /** A Subrack or Fan MO with its positions and user label. */
    public static class EquipmentMo extends ManagedObjectBase {
        /**
         * Each attribute starts as an empty string, so an attribute never set reads back as ""
         * rather than null.
         */
        private String cabinetPosition = "";
        private String subrackPosition = "";
        private String userLabel = "";

        public EquipmentMo(ManagedObject parent, String type, String identity, Coordinator coordinator)
                throws MoNameAlreadyTakenException {
            super(parent, type, identity, coordinator);
        }

        /**
         * The Coordinator arguments of these accessors are accepted but not used; the values live
         * only in this object's fields.
         */
        public String getCabinetPosition(Coordinator coordinator) {
            return cabinetPosition;
        }

        public void setCabinetPosition(String value, Coordinator coordinator) {
            cabinetPosition = value;
        }

        public String getSubrackPosition(Coordinator coordinator) {
            return subrackPosition;
        }

        public void setSubrackPosition(String value, Coordinator coordinator) {
            subrackPosition = value;
        }

        public String getUserLabel(Coordinator coordinator) {
            return userLabel;
        }

        public void setUserLabel(String value, Coordinator coordinator) {
            userLabel = value;
        }
    }

    /**
     * Registers, under the given type name, a factory that builds an EquipmentMo and copies each
     * attribute of the create request onto it through setAttribute, in request order. recoverMo
     * gives null for any stored data.
     */
    private static void register(final String type) {
        MoFactoryMgr.instance().register(new MoFactory() {
            public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
                    ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
                EquipmentMo mo = new EquipmentMo(parent, type, identity, coordinator);
                for (int i = 0; i < attributes.size(); i++) {
                    mo.setAttribute(attributes.getName(i), attributes.getValue(i), coordinator);
                }
                return mo;
            }

            public ManagedObject recoverMo(MoData moData) {
                return null;
            }

            public String getMoTypeName() {
                return type;
            }
        }, type);
    }

    /**
     * Local distinguished name of the MIB's root MO, the prefix of every LDN the test creates.
     */
    private static String root;

    @BeforeAll
    static void startConfigurationService() throws Exception {
        File node = Files.createTempDirectory("node").toFile();
        node.deleteOnExit();
        // A cello.db.file setting already present is kept; otherwise the database file goes into
        // the temporary node directory.
        if (System.getProperty("cello.db.file") == null) {
            System.setProperty("cello.db.file", new File(node, "cello.db").getPath());
        }
        // These properties are set before the configuration service is started.
        System.setProperty("se.elnolia.security.corba.is_server", "true");
        System.setProperty("SIM", "true");
        System.setProperty("user.dir", node.getPath());
        // A MIB is registered only if none is yet, so one registered earlier in the same JVM is
        // reused with its root MO. Otherwise the root is a ManagedElement EquipmentMo with id 1
        // and the prefix SubNetwork=1.
        if (MibMgr.instance().getMib() == null) {
            final EquipmentMo rootMo = new EquipmentMo(null, "ManagedElement", "1", null);
            MibMgr.instance().registerMib(new Mib() {
                public ManagedObject getRootMo() {
                    return rootMo;
                }

                public String getMibPrefix() {
                    return "SubNetwork=1";
                }
            });
        }
        root = MibMgr.instance().getMib().getRootMo().getLocalDistinguishedName();
        // Both factories are registered before the service starts and before any create request
        // names these types.
        register("Subrack");
        register("Fan");
        ConfigurationExtendedImpl.start();
        // CSFacade is initialised with the ORB's root naming context only after the service has
        // been started.
        CSFacade.init(CelloOrb.instance().getRootNamingContext());
    }

    @Test
    void fanIsNamedByItsSubrackPositionsAndItsId() throws Exception {
        // Both MOs are created in the same session and take effect together at commit.
        Transaction tx = new Transaction();
        new MOProxy(root + ",Subrack=FanTest").create(new NameValue[] {
                new NameValue("cabinetPosition", "4"), new NameValue("subrackPosition", "2B") }, tx.session);
        MOProxy fan = new MOProxy(root + ",Subrack=FanTest,Fan=7");
        fan.create(new NameValue[] { new NameValue("userLabel", "left fan") }, tx.session);
        tx.commit();

        // The element is built over a composite holding only the Fan's proxy.
        MOComposite moc = new MOComposite();
        moc.add(fan);
        // The view prefix, creator prefix, element list and the class for the element "fan", as
        // the creator reads them.
        EmasProperties properties = new EmasProperties();
        properties.setProperty("viewprefix", "view.sm.");
        properties.setProperty("creatorprefix", "creator.fan.");
        properties.setProperty("elements", "fan");
        properties.setProperty("element.fan.class", FanElement.class.getName());
        FanElementCreator creator = new FanElementCreator(properties);
        // The element gets the creator's own properties, not the raw set built above.
        FanElement element = new FanElement(moc, creator.getProperties(), creator);

        // The name joins cabinet position 4, subrack position 2B and fan id 7 with hyphens, giving
        // "4-2B-7".
        assertEquals("4-2B-7", element.getName());
        assertEquals("7", element.getAttributeValue("ATTR_FAN"));
        assertEquals("left fan", element.getAttributeValue("ATTR_USERLABEL"));
    }
}
