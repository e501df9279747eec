/*
 * Runs the alarm service and the Notification IRP in this JVM and reaches them through a separate
 * JacORB ORB, as an outside manager would. Setup registers a MIB root if none exists, a Subrack MO
 * that every alarm is raised on, alarm definition 197 and a filter period, then starts both
 * services. It then resolves their IORs from the node's naming context and attaches a push
 * consumer whose events land in the shared received queue. The tests run in a fixed order and
 * share one subscription and one board, and each test ceases the alarms it raises so that the next
 * starts with an empty list for the board. The last test detaches the subscription.
 */
package se.elnolia.cello.faultmanagement;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.mellatro.AlarmIRPConstDefs.AlarmInformationIdSeqHolder;
import org.mellatro.AlarmIRPSystem.AlarmInformationIteratorHolder;
import org.mellatro.AlarmIRPSystem._AlarmIRPOperations;
import org.mellatro.AlarmIRPSystem._AlarmIRPOperationsHelper;
import org.mellatro.CommonIRPConstDefs.Signal;
import org.mellatro.NotificationIRPConstDefs.SubscriptionStateHolder;
import org.mellatro.NotificationIRPSystem.AlreadySubscribed;
import org.mellatro.NotificationIRPSystem.AtLeastOneNotificationCategoryNotSupported;
import org.mellatro.NotificationIRPSystem.GetSubscriptionStatus;
import org.mellatro.NotificationIRPSystem._NotificationIRPOperations;
import org.mellatro.NotificationIRPSystem._NotificationIRPOperationsHelper;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushConsumerHelper;
import org.omg.CosNotifyComm.SequencePushConsumerPOA;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.TimeBase.UtcTHelper;
import org.w3c.dom.NodeList;

import se.elnolia.cello.em.fm.common.model.impl.ExtendedEventType;
import se.elnolia.cello.em.fm.common.model.impl.LogFileParser;
import se.elnolia.cello.em.fm.common.model.impl.RecordContent;
import se.elnolia.cello.em.fm.common.model.impl.Severity;
import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.em.fm.common.utils.impl.LogPart;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.Mib;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.notification.NotificationIRPImpl;
import se.elnolia.cello.support.corba.CelloOrb;

import resourcelayer.ResourceLayer;

/**
 * The alarm service on a real ORB: a manager's ORB on localhost subscribes through the
 * Notification IRP and reads and acknowledges the alarm list through the Alarm IRP.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AlarmIRPTest {

    /**
     * The directory the generic logs are written under; the tests read the alarm and event log
     * files from it.
     */
    private static File logDir;

    /**
     * The MO that every alarm and event in these tests is raised against.
     */
    private static ManagedObject board;

    private static _AlarmIRPOperations alarmIrp;

    private static _NotificationIRPOperations notificationIrp;

    private static SequencePushConsumer manager;

    /**
     * Returned by attach_push in setup; the last test uses it to query and then detach the
     * subscription.
     */
    private static String subscriptionId;

    /**
     * Filled by Manager's push callback and drained in arrival order by next; static so that the
     * servant can reach it.
     */
    private static final BlockingQueue<StructuredEvent> received = new LinkedBlockingQueue<>();

    /**
     * The push consumer servant: each pushed batch is split into single events and queued in
     * order, while the other two callbacks do nothing.
     */
    static class Manager extends SequencePushConsumerPOA {
        public void push_structured_events(StructuredEvent[] events) {
            for (StructuredEvent event : events) {
                received.add(event);
            }
        }

        public void disconnect_sequence_push_consumer() {
        }

        public void offer_change(EventType[] added, EventType[] removed) {
        }
    }

    @BeforeAll
    static void startNodeAndManager() throws Exception {
        logDir = Files.createTempDirectory("logfiles").toFile();
        System.setProperty("se.elnolia.cello.genericlog.dir", logDir.getPath());
        // Runs only when no MIB is registered yet, so a MIB that an earlier test in the same JVM
        // registered is reused.
        if (MibMgr.instance().getMib() == null) {
            // A root of its own, so that other tests can create ManagedElement=1.
            final ManagedObject root = new ManagedObjectBase(null, "ManagedElement", "AlarmIRP",
                    null) {
            };
            MibMgr.instance().registerMib(new Mib() {
                public ManagedObject getRootMo() {
                    return root;
                }

                public String getMibPrefix() {
                    return "SubNetwork=1,MeContext=node1";
                }
            });
        }
        // A bare ManagedObjectBase under whichever root is registered, so its full name depends on
        // that root.
        board = new ManagedObjectBase(MibMgr.instance().getMib().getRootMo(), "Subrack",
                "AlarmTest", null) {
        };
        // Only type 197 is registered as an alarm, and test 3 relies on type 4711 having no
        // definition.
        AlarmManager.getDefinitionRepository().registerAlarmDef(197, "Upgrade Package Corrupt",
                "x2", "317", "4");
        // A filter period of 5 s, read from the board's system parameter 50.
        ResourceLayer.start().setSystemParameter(50L, Long.valueOf(5));
        // The system parameter is set before AlarmService.init, and both services are started
        // before their IORs are looked up below.
        AlarmService.init();
        NotificationIRPImpl.init();

        Properties props = new Properties();
        // An ORB of its own, so the IRPs are reached through stringified IORs as an outside
        // manager reaches them, not through CelloOrb.
        props.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        props.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        ORB managerOrb = ORB.init(new String[0], props);
        POA poa = POAHelper.narrow(managerOrb.resolve_initial_references("RootPOA"));
        // The POA manager must be active before the servant is exported, or requests pushed to the
        // consumer would be held rather than delivered.
        poa.the_POAManager().activate();
        alarmIrp = _AlarmIRPOperationsHelper.narrow(managerOrb.string_to_object(ior("ALARM_IRP_VERSION_1_1")));
        notificationIrp = _NotificationIRPOperationsHelper.narrow(
                managerOrb.string_to_object(ior("NOTIFICATION_IRP_VERSION_1_1")));
        manager = SequencePushConsumerHelper.narrow(
                poa.servant_to_reference(new Manager()));
        // Subscribes with time tick 10, which the last test reads back, one category and an empty
        // filter.
        subscriptionId = notificationIrp.attach_push(manager, 10, new String[] { "1z1" }, "");
    }

    /**
     * Resolves the name as one component with an empty kind in the node's root naming context,
     * then stringifies the reference with the node's ORB so the manager ORB can turn it back into
     * a reference.
     */
    private static String ior(String name) throws Exception {
        return CelloOrb.instance().object_to_string(CelloOrb.instance().getRootNamingContext()
                .resolve(new NameComponent[] { new NameComponent(name, "") }));
    }

    /**
     * Returns the first filterable property with the given name as text: strings as they are, any
     * other type extracted as a short and printed, so a short 6 becomes "6". Returns null when no
     * property has that name, and extract_short throws BAD_OPERATION for a type that is neither
     * string nor short.
     */
    private static String string(StructuredEvent event, String name) {
        for (Property p : event.filterable_data) {
            if (p.name.equals(name)) {
                return p.value.type().kind().value() == org.omg.CORBA.TCKind._tk_string
                        ? p.value.extract_string() : String.valueOf(p.value.extract_short());
            }
        }
        return null;
    }

    /**
     * The alarm list entries of the test's MO.
     */
    private static java.util.List<StructuredEvent> listed() throws Exception {
        // Takes the whole list with an empty filter and keeps only entries whose "f" value is the
        // board's full name, so alarms on other MOs don't change the counts. The returned flag
        // must be true.
        java.util.List<StructuredEvent> list = new java.util.ArrayList<>();
        BooleanHolder all = new BooleanHolder();
        for (StructuredEvent event : alarmIrp.get_alarm_list("", all,
                new AlarmInformationIteratorHolder())) {
            if (board.getFullDistinguishedName().equals(string(event, "f"))) {
                list.add(event);
            }
        }
        assertTrue(all.value);
        return list;
    }

    /**
     * Waits up to 10 seconds for the next pushed event and checks its event name; because events
     * are taken in order, an unexpected notification fails the check of the one expected.
     */
    private static StructuredEvent next(String notificationType) throws InterruptedException {
        StructuredEvent event = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(event, "no " + notificationType + " notification");
        assertEquals(notificationType, event.header.fixed_header.event_name);
        return event;
    }

    @Test
    @Order(1)
    void anAlarmOfTheFilterPeriodIsAnnouncedByARebuiltList() throws Exception {
        // Raised right after setup, within the filter period set there, so the manager is told
        // through a list-rebuilt notification instead of a new-alarm one; the alarm is listed all
        // the same.
        AlarmManager.getReporter().raiseAlarm(197, board, "", "during start", null, null, false,
                "svc");
        next(Alarm.ALARM_LIST_REBUILT);
        assertEquals(1, listed().size());
        // Ceasing every alarm of the service clears this one and pushes a cleared notification.
        AlarmManager.getReporter().ceaseAlarmsForService("svc");
        next(Alarm.CLEARED_ALARM);
    }

    @Test
    @Order(2)
    void aRaisedAlarmIsListedAcknowledgedPushedLoggedAndCeased() throws Exception {
        AlarmManager.getReporter().raiseAlarm(197, board, "", "file corrupt", null, null, false,
                "svc");
        StructuredEvent raised = next(Alarm.NEW_ALARM);
        // The "f" value is the root's full name followed by the board's RDN.
        assertEquals(MibMgr.instance().getMib().getRootMo().getFullDistinguishedName()
                + ",Subrack=AlarmTest", string(raised, "f"));
        assertEquals("Upgrade Package Corrupt", string(raised, "z"));

        java.util.List<StructuredEvent> list = listed();
        assertEquals(1, list.size());
        // The id comes from the listed entry and must equal the one in the new-alarm notification.
        String alarmId = string(list.get(0), "i");
        assertEquals(string(raised, "i"), alarmId);

        AlarmInformationIdSeqHolder bad = new AlarmInformationIdSeqHolder();
        // Acknowledging returns OK and pushes an ack-state change whose "l" is the acknowledging
        // user, and the listed entry's "k" then reads "1".
        assertEquals(Signal.OK, alarmIrp.acknowledge_alarms(new String[] { alarmId }, "op", "em", bad));
        assertEquals("op", string(next(Alarm.ACK_STATE_CHANGED), "l"));
        assertEquals("1", string(listed().get(0), "k"));
        // Unacknowledging one known id and one unknown id returns PartialFailure with only the
        // unknown id in bad; the known one still changes, and its notification carries "k" as "2".
        assertEquals(Signal.PartialFailure, alarmIrp.unacknowledge_alarms(
                new String[] { alarmId, "no-such-alarm" }, "op", "em", bad));
        assertArrayEquals(new String[] { "no-such-alarm" }, bad.value);
        assertEquals("2", string(next(Alarm.ACK_STATE_CHANGED), "k"));

        // A lower bound for the "c" time in the cleared notification, checked below.
        long ceaseAsked = Alarm.toUtcT("").time;
        AlarmManager.getReporter().ceaseAlarm(197, board);
        StructuredEvent ceased = next(Alarm.CLEARED_ALARM);
        // The cleared notification carries the same id as the raise.
        assertEquals(alarmId, string(ceased, "i"));
        assertEquals("6", string(ceased, "h"));
        // The cease carries its own time, not the raise's, and the log record carries it too.
        long ceaseTime = UtcTHelper.extract(java.util.Arrays.stream(ceased.filterable_data)
                .filter(p -> p.name.equals("c")).findFirst().get().value).time;
        assertTrue(ceaseTime >= ceaseAsked);
        assertEquals(0, listed().size());

        // The log is read as the element manager's alarm log tool reads it.
        File log = new File(logDir, "alarm_event/ALARM_LOG.xml");
        String content = "";
        // Polls up to 50 times at 100 ms, about 5 s, until the cease time appears between
        // semicolons, since the record may reach the file after the notification.
        for (int i = 0; i < 50 && !content.contains(";" + ceaseTime + ";"); i++) {
            Thread.sleep(100);
            content = log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
        }
        assertTrue(content.contains(";" + ceaseTime + ";"), content);
        LogFileParser parser = new LogFileParser();
        // Each RecordContent node is parsed as an alarm log record and must parse cleanly, and
        // only records with this alarm id are kept, in file order.
        NodeList nodes = parser.getNodeList(new java.io.ByteArrayInputStream(content.getBytes()), "RecordContent");
        java.util.List<RecordContent> records = new java.util.ArrayList<RecordContent>();
        for (int i = 0; i < nodes.getLength(); i++) {
            RecordContent record = parser.parse(nodes.item(i), FmType.ALARM_LOG);
            assertTrue(record.isOk(), content);
            if (alarmId.equals(record.get(LogPart.ALARM_ID))) {
                records.add(record);
            }
        }
        // The first kept record is the new alarm at severity MINOR for the board, the second holds
        // the acknowledgement with a time other than "-", and the last is the clear at severity
        // CLEARED.
        assertEquals(ExtendedEventType.NEW_ALARM, records.get(0).get(LogPart.EXTENDED_EVENT_TYPE));
        assertEquals(board.getFullDistinguishedName(), records.get(0).get(LogPart.MANAGED_OBJECT_INSTANCE));
        assertEquals("op", records.get(1).get(LogPart.ACKNOWLEDGEMENT_USER));
        assertTrue(!"-".equals(records.get(1).get(LogPart.ACKNOWLEDGEMENT_TIME)));
        RecordContent cleared = records.get(records.size() - 1);
        assertEquals(ExtendedEventType.CLEARED_ALARM, cleared.get(LogPart.EXTENDED_EVENT_TYPE));
        assertEquals(Severity.CLEARED, cleared.get(LogPart.PERCEIVED_SEVERITY));
        assertEquals(Severity.MINOR, records.get(0).get(LogPart.PERCEIVED_SEVERITY));
    }

    @Test
    @Order(3)
    void aSecondRaiseChangesTheAlarmAndUndefinedAlarmsAreRefused() throws Exception {
        AlarmManager.getReporter().raiseAlarm(197, board, "", "first", null, null, false, "svc");
        String alarmId = string(next(Alarm.NEW_ALARM), "i");
        // A second raise of the same type on the same board changes the existing alarm instead of
        // adding one: the id stays, "h" carries the "2" passed here, and the listed "j" text
        // becomes "second".
        AlarmManager.getReporter().raiseAlarm(197, board, "20260101120000", "second", null, "2",
                false, "svc");
        StructuredEvent changed = next(Alarm.CHANGED_ALARM);
        assertEquals(alarmId, string(changed, "i"));
        assertEquals("2", string(changed, "h"));
        assertEquals("second", string(listed().get(0), "j"));
        // Type 4711 has no definition, so the list for the board still holds only the first alarm.
        AlarmManager.getReporter().raiseAlarm(4711, board, "", "", null, null, false, "svc");
        assertEquals(1, listed().size());
        AlarmManager.getReporter().ceaseAlarmsForService("svc");
        next(Alarm.CLEARED_ALARM);
        // After the clear nothing more may arrive within 500 ms, which shows the undefined raise
        // pushed nothing.
        assertNull(received.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    @Order(4)
    void anEventIsPushedAndLogged() throws Exception {
        AlarmManager.getDefinitionRepository().registerEventDef(33, "OAM_Recovery_Progress");
        AlarmManager.getReporter().reportEvent(33, board, "", "step 2",
                new AdditionalInfo[] { new AdditionalInfo("phase", "restore") });
        // The event arrives with event name "z1" and type name "0", and its additional info
        // appears as a filterable property of its own named "phase".
        StructuredEvent event = next("z1");
        assertEquals("0", event.header.fixed_header.event_type.type_name);
        assertEquals("OAM_Recovery_Progress", string(event, "z"));
        assertEquals("step 2", string(event, "j"));
        assertEquals("restore", string(event, "phase"));
        File log = new File(logDir, "alarm_event/EVENT_LOG.xml");
        // Waits up to 200 times 100 ms, about 20 s, for the event record; only the last
        // RecordContent in the file is then parsed, as the one just written.
        for (int i = 0; i < 200 && !(log.exists()
                && new String(Files.readAllBytes(log.toPath())).contains(";OAM_Recovery_Progress;")); i++) {
            Thread.sleep(100);
        }
        // The record is read as the element manager's event log tool reads it.
        LogFileParser parser = new LogFileParser();
        NodeList nodes = parser.getNodeList(Files.newInputStream(log.toPath()), "RecordContent");
        RecordContent record = parser.parse(nodes.item(nodes.getLength() - 1), FmType.EVENT);
        assertEquals(se.elnolia.cello.em.fm.common.model.impl.EventType.FM_EVENT, record.get(LogPart.EVENT_TYPE));
        assertEquals("OAM_Recovery_Progress", record.get(LogPart.SPECIFIC_EVENT));
    }

    @Test
    @Order(5)
    void aTogglingAlarmStaysListedUntilItsQuietTimeHasPassed() throws Exception {
        // The quiet time is set to 300; after two raise-and-cease cycles, the third raise counts
        // as toggling, and its "j" text gets a sentence appended.
        TogglingController.getInstance().setQuietTime(300);
        for (int i = 0; i < 2; i++) {
            AlarmManager.getReporter().raiseAlarm(197, board, "", "flap", null, null, true, "svc");
            next(Alarm.NEW_ALARM);
            AlarmManager.getReporter().ceaseAlarm(197, board);
            next(Alarm.CLEARED_ALARM);
        }
        AlarmManager.getReporter().raiseAlarm(197, board, "", "flap", null, null, true, "svc");
        assertEquals("flap The alarm is currently toggling.", string(next(Alarm.NEW_ALARM), "j"));
        AlarmManager.getReporter().ceaseAlarm(197, board);
        // The cease of a toggling alarm doesn't end it at once: it stays active until the quiet
        // time has passed, and only then is the clear pushed and the alarm gone.
        assertNotNull(AlarmManager.getReporter().getActiveAlarm(197, board));
        next(Alarm.CLEARED_ALARM);
        assertNull(AlarmManager.getReporter().getActiveAlarm(197, board));
    }

    @Test
    @Order(6)
    void subscriptionsAreCheckedAndEndWithDetach() throws Exception {
        // A second attach of the same consumer is refused, and so is a category that is not
        // offered; an unknown subscription id makes the status query throw.
        assertThrows(AlreadySubscribed.class,
                () -> notificationIrp.attach_push(manager, 10, new String[0], ""));
        assertThrows(AtLeastOneNotificationCategoryNotSupported.class,
                () -> notificationIrp.attach_push(manager, 10, new String[] { "2z2" }, ""));
        assertThrows(GetSubscriptionStatus.class, () -> notificationIrp.get_subscription_status(
                "99", new StringHolder(), new SubscriptionStateHolder(), new IntHolder()));
        IntHolder timeTick = new IntHolder();
        notificationIrp.get_subscription_status(subscriptionId, new StringHolder(),
                new SubscriptionStateHolder(), timeTick);
        // The time tick reads back as the 10 given to attach_push in setup.
        assertEquals(10, timeTick.value);
        // After detach a raise still reaches the list but pushes nothing to this manager within 1
        // s, and the alarm is then ceased so the board's list is left empty.
        notificationIrp.detach(manager, subscriptionId);
        AlarmManager.getReporter().raiseAlarm(197, board, "", "", null, null, false, "svc");
        assertNull(received.poll(1, TimeUnit.SECONDS));
        assertEquals(1, listed().size());
        AlarmManager.getReporter().ceaseAlarm(197, board);
    }
}
