/*
 * Tests the node's configuration service from the manager side. Every call goes through the stub
 * cs that ConfigurationServiceFixture resolves, with Any values built on the client ORB. The
 * static setup starts the service once, reads the root MO's LDN and the Mib prefix, and registers
 * the Plain factory so basic_create_MO can make Plain MOs under the root. The helpers create and
 * set join the Session passed to them, while read passes none. create_session opens a transaction,
 * commit or rollback closes it and begin opens the next, so the work between two commits succeeds
 * or fails as a unit. MO identities differ from test to test because all tests share one MIB.
 */
package se.elnolia.cello.configirpimpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import BasicConfig.AlreadyDefined;
import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.MOAssociation;
import BasicConfig.MORef;
import BasicConfig.MORefHelper;
import BasicConfig.MOidpair;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.NotAccepted;
import BasicConfig.NotDefined;
import BasicConfig.ProcessingFailure;
import BasicConfig.Session;
import BasicConfig.TransactionFailure;
import ConfigExtended.ConfigNotification;
import ConfigExtended.ConfigurationExtended;
import ConfigExtended.MOInfoSeqHolder;
import ConfigExtended.NotificationConsumerHelper;
import ConfigExtended.NotificationConsumerPOA;
import ConfigExtended.NotificationKind;
import ConfigExtended.NotificationProducer;
import ConfigExtended.NotificationProducerPackage.NotificationFilter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.PlainMo;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * A manager's ORB reaches the node's configuration service over IIOP on localhost (JacORB on both
 * sides) through the naming context, opens sessions and works on MOs of the test type Plain (run
 * with -Djava.library.path pointing at libcellodb.so).
 */
class ConfigurationServiceTest {

    /** An MO whose action changes what the caller's connection runs on, like an IP address. */
    public static class AddressMo extends PlainMo {
        /**
         * The type is Address, so the MO's LDN ends in Address=identity, the name the async test
         * calls the action on.
         */
        public AddressMo(ManagedObject parent, String identity, Coordinator coordinator)
                throws MoAccessException {
            super(parent, "Address", identity, "", 0, coordinator);
        }

        /**
         * Reached by name through cs.action. It hands the coordinator to the
         * AsynchronousTxCollector from the service locator and joins a resource whose commit
         * counts committed down, so the test can see when the collected transaction really
         * commits.
         */
        public void assignIpAddress(Coordinator coordinator) throws Exception {
            ((AsynchronousTxCollector) ServiceLocatorFacade.getRepository().getService(
                    AsynchronousTxCollector.class)).register(coordinator);
            coordinator.registerResource(new Resource() {
                public boolean prepare() {
                    // Votes yes so the transaction can go on to commit.
                    return true;
                }

                public void commit() {
                    // The only signal collectedTransactionIsCommittedAfterTheCommitCallReturns
                    // waits on.
                    committed.countDown();
                }

                public void rollback() {
                }
            });
        }
    }

    /**
     * Static and one-shot: the count of 1 drops to 0 on the first commit, so only one wait on it
     * can ever succeed.
     */
    private static final CountDownLatch committed = new CountDownLatch(1);
    /**
     * Manager-side ORB from the fixture; every Any, and the consumer servant's POA, comes from it.
     */
    private static ORB clientOrb;
    /**
     * LDN of the Mib's root; each test MO is named under it.
     */
    private static String root;
    /**
     * May be empty, which the prefixed read in the first test allows for.
     */
    private static String prefix;
    private static ConfigurationExtended cs;

    @BeforeAll
    static void startNodeAndClient() throws Exception {
        // The fixture starts the service only on its first call in the JVM and returns the same
        // stub afterwards, so several test classes can share it.
        cs = ConfigurationServiceFixture.start();
        clientOrb = ConfigurationServiceFixture.clientOrb();
        root = MibMgr.instance().getMib().getRootMo().getLocalDistinguishedName();
        prefix = MibMgr.instance().getMib().getMibPrefix();
        // Registers Plain with the factory manager so the service can create MOs of that type by
        // name.
        MoFactoryMgr.instance().register(new PlainMo.Factory(), "Plain");
    }

    /**
     * Splits the LDN at commas into one name component per RDN, each with an empty kind; for
     * example, ManagedElement=1,Plain=1 gives two components. An empty string gives one empty
     * component, which create passes as the fourth argument.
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

    private static Any string(String value) {
        Any any = clientOrb.create_any();
        any.insert_string(value);
        return any;
    }

    private static Any integer(int value) {
        Any any = clientOrb.create_any();
        // insert_long stores an IDL long, matching the extract_long reads of prio.
        any.insert_long(value);
        return any;
    }

    /**
     * Creates a Plain MO directly under root with the given identity and attributes and no
     * associations. A null session is sent as is, and the service refuses it with
     * NoTransactionActive.
     */
    private static void create(String identity, Session s, NameValue... attributes) throws Exception {
        cs.basic_create_MO(identity, "Plain", name(root), name(""), attributes, new MOAssociation[0], s);
    }

    /**
     * Sets one attribute of root,Plain=identity within s.
     */
    private static void set(String identity, String attribute, Any value, Session s) throws Exception {
        cs.basic_set_MO_attributes(name(root + ",Plain=" + identity),
                new NameValue[] { new NameValue(attribute, value) }, s);
    }

    /**
     * Reads one attribute without a session and returns the first value; an unknown MO or
     * attribute reaches the caller as NotDefined.
     */
    private static Any read(String ldn, String attribute) throws Exception {
        NameValueSeqHolder values = new NameValueSeqHolder();
        cs.basic_get_MO_attributes(name(ldn), new String[] { attribute }, values, null);
        return values.value[0].value;
    }

    @Test
    void createReadSetActionAndDeleteInCommittedSessions() throws Exception {
        // create_session already opens a transaction, so create needs no begin before the first
        // commit.
        Session s = cs.create_session("job", 60);
        create("1", s, new NameValue("userLabel", string("first")));
        s.commit();

        assertEquals("first", read(root + ",Plain=1", "userLabel").extract_string());
        // The MIB prefix may lead the name.
        assertEquals("first", read((prefix.length() == 0 ? "" : prefix + ",") + root + ",Plain=1", "userLabel")
                .extract_string());
        // Returns an int handle; next_MO_info then fills mos with up to 10 entries, and this
        // single call is expected to return false.
        int iterator = cs.get_MO_containment(root, 1, new Filter("Plain", ""), null);
        MOInfoSeqHolder mos = new MOInfoSeqHolder();
        assertFalse(cs.next_MO_info(iterator, 10, null, mos));
        ConfigExtended.MOInfo created = null;
        // Other tests may have left Plain MOs, so the loop keeps only the entry for Plain=1;
        // created stays null if that entry is missing.
        for (int i = 0; i < mos.value.length; i++) {
            created = mos.value[i].localDN.equals(root + ",Plain=1") ? mos.value[i] : created;
        }
        assertEquals(root, created.parentDN);

        // After a commit, the session needs begin before its next change.
        s.begin(60);
        set("1", "userLabel", string("second"), s);
        set("1", "prio", integer(3), s);
        s.commit();
        assertEquals("second", read(root + ",Plain=1", "userLabel").extract_string());
        NameValueSeqHolder parameters = new NameValueSeqHolder(new NameValue[] { new NameValue("step", integer(2)) });
        s.begin(60);
        // prio was set to 3 and raise gets step 2; both the returned value and the committed prio
        // are expected to be 5.
        assertEquals(5, cs.action(name(root + ",Plain=1"), "raise", parameters, s).extract_long());
        s.commit();
        assertEquals(5, read(root + ",Plain=1", "prio").extract_long());

        s.begin(60);
        cs.basic_delete_MO(name(root + ",Plain=1"), new MGRef(0), 0, new Filter("", ""), s);
        s.commit();
        // Existence is checked without a session, after the delete's commit.
        assertFalse(cs.basic_is_existing(name(root + ",Plain=1"), null));
        // end closes the session; calls on it later fail, as the rollback test shows.
        s.end();
    }

    @Test
    void rollbackUndoesCreatesAndSetsAndWritesAndCommitNeedATransaction() throws Exception {
        Session s = cs.create_session("rollback", 60);
        // Plain=2 is committed first, so the rolled-back transaction has both a new MO and a
        // change to an existing one to undo.
        create("2", s, new NameValue("userLabel", string("kept")));
        s.commit();
        s.begin(60);
        create("3", s);
        set("2", "userLabel", string("dropped"), s);
        s.rollback();
        // Both undone: Plain=3 is gone and Plain=2 keeps its committed label.
        assertFalse(cs.basic_is_existing(name(root + ",Plain=3"), null));
        assertEquals("kept", read(root + ",Plain=2", "userLabel").extract_string());
        // After a rollback no transaction is active until begin: commit fails with
        // TransactionFailure and a set fails with ProcessingFailure, both with reason
        // NoTransactionActive.
        assertEquals("NoTransactionActive", assertThrows(TransactionFailure.class, s::commit).reason);
        assertEquals("NoTransactionActive", assertThrows(ProcessingFailure.class,
                () -> set("2", "userLabel", string("untransacted"), s)).reason);
        // A null session also counts as having no transaction, and nothing is created.
        assertEquals("NoTransactionActive", assertThrows(ProcessingFailure.class, () -> create("4", null)).reason);
        assertFalse(cs.basic_is_existing(name(root + ",Plain=4"), null));
        s.end();
        // Once end has run, the session itself is refused, not just its missing transaction.
        assertThrows(ProcessingFailure.class, () -> create("4", s));
    }

    @Test
    void aCreateThatFailsAfterItsMoStandsIsUndoneWithItsTransaction() throws Exception {
        // The Broken factory makes its MO in the caller's transaction and then throws, so the
        // create fails after the MO already stands.
        MoFactoryMgr.instance().register(new PlainMo.Factory() {
            public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
                    ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
                new PlainMo(parent, "Broken", identity, "", 0, coordinator);
                throw new NullPointerException("no FRO session");
            }
        }, "Broken");
        Session s = cs.create_session("failed create", 60);
        create("13", s);
        // Refused before anything stands: the transaction goes on.
        assertThrows(AlreadyDefined.class, () -> create("13", s));
        // The refused duplicate did not spoil the transaction, so commit keeps Plain=13.
        s.commit();
        assertTrue(cs.basic_is_existing(name(root + ",Plain=13"), null));

        s.begin(60);
        // Plain=14 shares its transaction with the failing Broken create.
        create("14", s);
        // The NullPointerException's message reaches the client within the ProcessingFailure
        // reason.
        assertTrue(assertThrows(ProcessingFailure.class, () -> cs.basic_create_MO("1", "Broken", name(root),
                name(""), new NameValue[0], new MOAssociation[0], s)).reason.contains("no FRO session"));
        // A failure after the MO stood leaves the transaction unable to commit, and both Broken=1
        // and Plain=14 are undone.
        assertThrows(TransactionFailure.class, s::commit);
        assertFalse(cs.basic_is_existing(name(root + ",Broken=1"), null));
        assertFalse(cs.basic_is_existing(name(root + ",Plain=14"), null));
        s.end();
    }

    @Test
    void writesAndActionsGoToTheAuditTrailWithTheirResult() throws Exception {
        Session s = cs.create_session("audited", 60);
        create("12", s, new NameValue("userLabel", string("audited")));
        // prio takes an integer, so a string value is refused with NotAccepted; the trail must
        // still record this SET, with a failed result.
        assertThrows(NotAccepted.class, () -> set("12", "prio", string("high"), s));
        s.commit();
        // The directory is the one the fixture sets in se.elnolia.cello.genericlog.dir unless it
        // was already set.
        File log = new File(System.getProperty("se.elnolia.cello.genericlog.dir"), "audit_trail/CORBA_AUDITTRAIL_LOG.xml");
        String trail = "";
        // Polls every 100 ms for up to 10 s until the failed SET's value shows up, since the trail
        // can be written after the calls return.
        for (long end = System.currentTimeMillis() + 10000; !trail.contains("high") && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
            trail = log.exists() ? new String(Files.readAllBytes(log.toPath()), "UTF-8") : "";
        }
        // The entries are XML-escaped, so quotes appear as &quot; and angle brackets as &lt; and
        // &gt;.
        assertTrue(trail.contains("CREATE\n(\n parent &quot;" + root + "&quot;\n identity 12\n moType Plain"), trail);
        assertTrue(trail.contains("\n userLabel String &quot;audited&quot;\n)\n"), trail);
        assertTrue(trail.contains("SET\n(\n mo &quot;" + root + ",Plain=12&quot;"), trail);
        assertTrue(trail.contains("prio String &quot;high&quot;"), trail);
        assertTrue(trail.contains("&lt;Result value=&quot;Failed&quot;&gt;\nException se.elnolia.cello.moframework.AttrNotSettableException"), trail);
        s.end();
    }

    @Test
    void referencesTravelAsMoRefsAndNullAsOidZero() throws Exception {
        Session s = cs.create_session("references", 60);
        create("8", s);
        create("9", s);
        s.commit();
        // Plain=9's MORef, taken from the service, is wrapped in an Any with MORefHelper and set
        // as the peer of Plain=8.
        MORef target = cs.basic_get_MO_info(name(root + ",Plain=9"), null).ref;
        Any reference = clientOrb.create_any();
        MORefHelper.insert(reference, target);
        s.begin(60);
        set("8", "peer", reference, s);
        s.commit();
        MORef peer = MORefHelper.extract(read(root + ",Plain=8", "peer"));
        // The same oid comes back, and resolving by that ref names Plain=9 again.
        assertEquals(target.oid, peer.oid);
        assertEquals(root + ",Plain=9", cs.basic_get_MO_info(byRef(peer), null).localDN);

        // An MORef with oid 0 is how the test expresses no reference; after it is set, peer reads
        // back with oid 0.
        MORefHelper.insert(reference, new MORef(0, null, ""));
        s.begin(60);
        set("8", "peer", reference, s);
        s.commit();
        assertEquals(0, MORefHelper.extract(read(root + ",Plain=8", "peer")).oid);
        s.end();
    }

    /**
     * Names an MO by its ref rather than by its name components.
     */
    private static MOidpair byRef(MORef ref) {
        MOidpair id = new MOidpair();
        id.ref(ref);
        return id;
    }

    @Test
    void mistakesReachTheClientAsIdlExceptions() throws Exception {
        Session s = cs.create_session("errors", 60);
        create("5", s);
        s.commit();
        s.begin(60);
        // Plain=5 exists, so a second create is AlreadyDefined. An unregistered type, a missing MO
        // and an unknown attribute are NotDefined, and a wrongly typed value is NotAccepted.
        assertThrows(AlreadyDefined.class, () -> create("5", s));
        assertThrows(NotDefined.class, () -> cs.basic_create_MO("6", "NoSuchType", name(root),
                name(""), new NameValue[0], new MOAssociation[0], s));
        assertThrows(NotDefined.class, () -> read(root + ",Plain=99", "userLabel"));
        assertThrows(NotDefined.class, () -> read(root + ",Plain=5", "noSuchAttribute"));
        assertThrows(NotAccepted.class, () -> set("5", "prio", string("high"), s));
        // Ended without a commit, since no change was accepted.
        s.end();
    }

    @Test
    void subscribedConsumerIsToldOfCommittedCreates() throws Exception {
        final BlockingQueue received = new LinkedBlockingQueue();
        NotificationProducer producer = cs.get_notification_producer();
        // Filters on type Plain with an empty base, unlike the prefix-based subscription below.
        IntHolder subscription = subscribe(received, new NotificationFilter(new String[] { "Plain" }, true, false, "", -1));
        assertTrue(producer.get_subscription_status(subscription.value));

        Session s = cs.create_session("notified", 60);
        create("7", s);
        s.commit();
        // Waits up to 10 s because the push arrives from the service after commit; if poll returns
        // null, the next line fails.
        ConfigNotification created = (ConfigNotification) received.poll(10, TimeUnit.SECONDS);
        assertEquals(NotificationKind.MOCreatedType, created.discriminator());
        assertEquals(root + ",Plain=7", created.createdMO().moInformation.localDN);

        // After unsubscribe, the subscription's status reads false.
        producer.unsubscribe(subscription.value);
        assertFalse(producer.get_subscription_status(subscription.value));
        s.end();
    }

    @Test
    void collectedTransactionIsCommittedAfterTheCommitCallReturns() throws Exception {
        Control tx = TransactionServiceImpl.instance().getTransactionFactory().create(60);
        // Created directly on the node, outside the service, in its own committed transaction.
        new AddressMo(MibMgr.instance().getMib().getRootMo(), "1", tx.getCoordinator());
        tx.getTerminator().commit();
        Session s = cs.create_session("async", 60);
        // The action registers the session's transaction with the collector.
        cs.action(name(root + ",Address=1"), "assignIpAddress", new NameValueSeqHolder(new NameValue[0]), s);
        s.commit();
        // Right after commit returns, the latch is still at 1: the collected transaction commits
        // later.
        assertEquals(1, committed.getCount());
        // The commit is expected to arrive within 10 s.
        assertTrue(committed.await(10, TimeUnit.SECONDS));
        s.end();
    }

    @Test
    void aSubscriptionWhoseBaseIsTheMibPrefixCoversTheWholeMib() throws Exception {
        final BlockingQueue received = new LinkedBlockingQueue();
        NotificationProducer producer = cs.get_notification_producer();
        // The base is the Mib prefix rather than an LDN under root, yet the create of Plain=15
        // must still be reported.
        IntHolder subscription = subscribe(received, new NotificationFilter(new String[] { "Plain" }, true, false,
                MibMgr.instance().getMib().getMibPrefix(), -1));

        Session s = cs.create_session("prefixBased", 60);
        create("15", s);
        s.commit();
        ConfigNotification created = (ConfigNotification) received.poll(10, TimeUnit.SECONDS);
        assertEquals(root + ",Plain=15", created.createdMO().moInformation.localDN);
        producer.unsubscribe(subscription.value);
        s.end();
    }

    /** Subscribes a consumer of this client's ORB that puts what it is pushed into received. */
    private IntHolder subscribe(final BlockingQueue received, NotificationFilter filter) throws Exception {
        // Until its manager is activated, the POA holds incoming requests, so pushes from the node
        // would not reach push.
        POA clientPoa = POAHelper.narrow(clientOrb.resolve_initial_references("RootPOA"));
        clientPoa.the_POAManager().activate();
        NotificationConsumerPOA consumer = new NotificationConsumerPOA() {
            // One push may carry several notifications; all of them are queued in order.
            public void push(ConfigNotification[] notifications) {
                received.addAll(Arrays.asList(notifications));
            }
        };
        IntHolder subscription = new IntHolder();
        // The servant becomes a reference the node can call back over IIOP, and subscribe writes
        // the id into the holder that unsubscribe and get_subscription_status take.
        cs.get_notification_producer().subscribe(NotificationConsumerHelper.narrow(clientPoa.servant_to_reference(consumer)),
                filter, 60, subscription);
        return subscription;
    }
}
