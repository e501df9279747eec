package se.elnolia.cello.configirpimpl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.LongSeqHelper;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

import BasicConfig.AlreadyDefined;
import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.MOAssociation;
import BasicConfig.MOidpair;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.NotAccepted;
import BasicConfig.NotDefined;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import BasicConfig.TransactionFailure;
import ConfigExtended.ConfigurationExtended;
import ConfigExtended.ConfigurationExtendedHelper;
import ConfigExtended.MOInfoSeqHolder;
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
import se.elnolia.cello.transaction.Coordinator;

/**
 * A client on its own ORB reaches the node's configuration service over IIOP on localhost (JacORB
 * on both sides) through the naming context, opens sessions and works on MOs of a test MO type
 * (run with -Djava.library.path pointing at libcellodb.so).
 */
class ConfigurationServiceTest {

    /** An MO type with a string, a read-only and a sequence attribute and one action. */
    public static class TestMo extends ManagedObjectBase {
        private String userLabel = "";
        private int[] numbers = new int[0];

        public TestMo(ManagedObject parent, String type, String identity, Coordinator coordinator)
                throws MoNameAlreadyTakenException {
            super(parent, type, identity, coordinator);
        }

        public String getIdentity() {
            return getNamingAttributeValue();
        }

        public String getUserLabel(Coordinator coordinator) {
            return userLabel;
        }

        public void setUserLabel(String value, Coordinator coordinator) {
            userLabel = value;
        }

        public String getOperationalState(Coordinator coordinator) {
            return "ENABLED";
        }

        public int[] getNumbers(Coordinator coordinator) {
            return numbers;
        }

        public void setNumbers(int[] value, Coordinator coordinator) {
            numbers = value;
        }

        public Integer add(Integer a, Integer b, Coordinator coordinator) {
            return new Integer(a.intValue() + b.intValue());
        }
    }

    private static ORB clientOrb;
    private static ConfigurationExtended cs;

    @BeforeAll
    static void startNodeAndClient() throws Exception {
        File db = File.createTempFile("cellodb", ".db");
        db.delete();
        db.deleteOnExit();
        System.setProperty("cello.db.file", db.getPath());
        System.setProperty("se.elnolia.security.corba.is_server", "true");

        final TestMo root = new TestMo(null, "ManagedElement", "1", null);
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return root;
            }

            public String getMibPrefix() {
                return "SubNetwork=1";
            }
        });
        MoFactoryMgr.instance().register(new MoFactory() {
            public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
                    ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
                TestMo mo = new TestMo(parent, "Test", identity, coordinator);
                for (int i = 0; i < attributes.size(); i++) {
                    mo.setAttribute(attributes.getName(i), attributes.getValue(i), coordinator);
                }
                return mo;
            }

            public ManagedObject recoverMo(MoData moData) {
                return null;
            }

            public String getMoTypeName() {
                return "Test";
            }
        }, "Test");
        ConfigurationExtendedImpl.start();

        Properties properties = new Properties();
        properties.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        properties.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        clientOrb = ORB.init((String[]) null, properties);
        String namingIor = CelloOrb.instance().object_to_string(CelloOrb.instance().getRootNamingContext());
        NamingContext naming = NamingContextHelper.narrow(clientOrb.string_to_object(namingIor));
        cs = ConfigurationExtendedHelper.narrow(naming.resolve(
                new NameComponent[] { new NameComponent("CelloConfigurationService", "") }));
    }

    @AfterAll
    static void stopClient() {
        clientOrb.shutdown(false);
    }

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

    private static Any string(String value) {
        Any any = clientOrb.create_any();
        any.insert_string(value);
        return any;
    }

    private static void create(String identity, Session s, NameValue... attributes) throws Exception {
        cs.basic_create_MO(identity, "Test", name("ManagedElement=1"), name(""), attributes,
                new MOAssociation[0], s);
    }

    private static Any read(String ldn, String attribute) throws Exception {
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name(ldn), new String[] { attribute }, values, null);
        return values.value[0].value;
    }

    @Test
    void createReadSetActionAndDeleteInCommittedSessions() throws Exception {
        Session s = cs.create_session("job", 60);
        create("1", s, new NameValue("userLabel", string("first")));
        s.commit();

        assertEquals("first", read("ManagedElement=1,Test=1", "userLabel").extract_string());
        // The MIB prefix may lead the name.
        assertEquals("first", read("SubNetwork=1,ManagedElement=1,Test=1", "userLabel").extract_string());
        int iterator = cs.get_MO_containment("ManagedElement=1", 1, new Filter("Test", ""), null);
        MOInfoSeqHolder mos = new MOInfoSeqHolder();
        assertFalse(cs.next_MO_info(iterator, 10, null, mos));
        assertEquals(1, mos.value.length);
        assertEquals("ManagedElement=1,Test=1", mos.value[0].localDN);
        assertEquals("ManagedElement=1", mos.value[0].parentDN);

        s.begin(60);
        Any numbers = clientOrb.create_any();
        LongSeqHelper.insert(numbers, new int[] { 3, 4 });
        cs.basic_set_MO_attributes(name("ManagedElement=1,Test=1"),
                new NameValue[] { new NameValue("userLabel", string("second")), new NameValue("numbers", numbers) }, s);
        s.commit();
        assertEquals("second", read("ManagedElement=1,Test=1", "userLabel").extract_string());
        assertArrayEquals(new int[] { 3, 4 }, LongSeqHelper.extract(read("ManagedElement=1,Test=1", "numbers")));

        Any a = clientOrb.create_any();
        a.insert_long(2);
        Any b = clientOrb.create_any();
        b.insert_long(5);
        NameValueSeqHolder parameters = new NameValueSeqHolder(new NameValue[] { new NameValue("a", a), new NameValue("b", b) });
        assertEquals(7, cs.action(name("ManagedElement=1,Test=1"), "add", parameters, null).extract_long());

        s.begin(60);
        cs.basic_delete_MO(name("ManagedElement=1,Test=1"), new MGRef(0), 0, new Filter("", ""), s);
        s.commit();
        assertFalse(cs.basic_is_existing(name("ManagedElement=1,Test=1"), null));
        s.end();
    }

    @Test
    void rollbackDropsTheCreatedMoAndCommitNeedsATransaction() throws Exception {
        Session s = cs.create_session("rollback", 60);
        create("2", s);
        assertTrue(cs.basic_is_existing(name("ManagedElement=1,Test=2"), null));
        s.rollback();
        assertFalse(cs.basic_is_existing(name("ManagedElement=1,Test=2"), null));
        assertEquals("NoTransactionActive", assertThrows(TransactionFailure.class, s::commit).reason);
        s.end();
        assertThrows(ProcessingFailure.class, () -> create("3", s));
    }

    @Test
    void mistakesReachTheClientAsIdlExceptions() throws Exception {
        Session s = cs.create_session("errors", 60);
        create("4", s);
        s.commit();
        s.begin(60);
        assertThrows(AlreadyDefined.class, () -> create("4", s));
        assertThrows(NotDefined.class, () -> cs.basic_create_MO("5", "NoSuchType", name("ManagedElement=1"),
                name(""), new NameValue[0], new MOAssociation[0], s));
        assertThrows(NotDefined.class, () -> read("ManagedElement=1,Test=99", "userLabel"));
        assertThrows(NotDefined.class, () -> read("ManagedElement=1,Test=4", "noSuchAttribute"));
        assertThrows(NotAccepted.class, () -> cs.basic_set_MO_attributes(name("ManagedElement=1,Test=4"),
                new NameValue[] { new NameValue("operationalState", string("DISABLED")) }, s));
        s.end();
    }
}
