/*
 * Runs the MO framework on a fresh database file. @BeforeAll creates and commits the root
 * ManagedElement as a PlainMo, registers a MIB around it and registers PlainMo.Factory under
 * "Plain", so that each test can create children of the root through MoFactoryMgr. The create
 * helpers take a fresh identity from the shared counter next, and each test drives begin, change,
 * then commit or rollback on Control objects. The root, repository, subscriptions and database are
 * shared by all tests, so MOs one test leaves behind remain visible to the tests that follow.
 */
package se.elnolia.cello.moframework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.moframework.csnotifications.CSNotificationSubscriberMgrFactory;
import se.elnolia.cello.moframework.csnotifications.NameValue;
import se.elnolia.cello.moframework.csnotifications.SubscriptionFilter;
import se.elnolia.cello.moframework.csnotifications.TopologyAndAVCSubscriber;
import se.elnolia.cello.recovery.MoRecoveryHandler;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Resource;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The MO framework's jobs: MOs created, read, set and deleted in transactions, selected by scope
 * and filter, reported to subscribers and recovered from the database (run with
 * -Djava.library.path pointing at libcellodb.so).
 */
class MoFrameworkTest {
    private static ManagedObject root;

    /**
     * Counter for child identities; create increments it before use, so identities run p1, p2 and
     * so on across all tests in this JVM.
     */
    private static int next = 0;

    @BeforeAll
    static void startFramework() throws Exception {
        // createTempFile makes the file, and deleting it at once leaves only an unused unique
        // path. deleteOnExit still removes whatever is later created at that path when the JVM
        // exits.
        File db = Files.createTempFile("moframework", ".db").toFile();
        db.delete();
        db.deleteOnExit();
        // Set before the first transaction is begun, which is this class's first use of the
        // transaction service.
        System.setProperty("cello.db.file", db.getPath());
        Control tx = begin();
        // Root with no parent, type ManagedElement and identity MoFrameworkTest, which is why
        // child LDNs start with "ManagedElement=MoFrameworkTest".
        final ManagedObject me = new PlainMo(null, "ManagedElement", "MoFrameworkTest", "root", 0, tx.getCoordinator());
        tx.getTerminator().commit();
        MibMgr.instance().registerMib(new Mib() {
            public ManagedObject getRootMo() {
                return me;
            }

            public String getMibPrefix() {
                return "SubNetwork=1";
            }
        });
        root = me;
        // The "Plain" key is the one create looks up; without it lookup has no factory to return.
        MoFactoryMgr.instance().register(new PlainMo.Factory(), "Plain");
    }

    private static Control begin() throws Exception {
        return TransactionServiceImpl.instance().getTransactionFactory().create(60);
    }

    /** A new MO below the root through the registered factory, committed. */
    private static ManagedObject createCommitted(String label, int prio) throws Exception {
        Control tx = begin();
        // prio is set in the same transaction, because the factory always starts it at 0.
        ManagedObject mo = create(label, tx);
        mo.setAttribute("prio", Integer.valueOf(prio), tx.getCoordinator());
        tx.getTerminator().commit();
        return mo;
    }

    private static ManagedObject create(String label, Control tx) throws Exception {
        MoFactory factory = MoFactoryMgr.instance().lookup("Plain");
        // AttrList pairs the names array with the values array by index. precedingSibling is null,
        // and the identity is "p" plus the incremented counter, so the third call gives "p3".
        return factory.createMo(root, new AttrList(new String[] { "userLabel" }, new Object[] { label }),
                "p" + (++next), null, tx.getCoordinator());
    }

    @Test
    void createReadSetAndDeleteInTransactions() throws Exception {
        Control tx = begin();
        ManagedObject mo = create("first", tx);
        mo.setAttribute("prio", Integer.valueOf(5), tx.getCoordinator());
        assertEquals("first", mo.getAttribute("userLabel", tx.getCoordinator()));
        tx.getTerminator().commit();

        // next still holds the number used by the create above, so this rebuilds that MO's LDN,
        // for example "ManagedElement=MoFrameworkTest,Plain=p4".
        String ldn = "ManagedElement=MoFrameworkTest,Plain=p" + next;
        assertSame(mo, MoRepository.instance().lookup(ldn));
        assertSame(root, mo.getParent());
        assertEquals(Integer.valueOf(5), mo.getAttribute("prio", null));
        Control action = begin();
        // prio was committed as 5, and raise adds its argument 3 and returns the new value, so the
        // result is 8.
        assertEquals(Integer.valueOf(8), mo.action("raise", new Object[] { Integer.valueOf(3) }, action.getCoordinator()));
        action.getTerminator().commit();
        assertThrows(NoSuchAttributeException.class, () -> mo.getAttribute("noSuch", null));

        Control delete = begin();
        mo.delete(delete.getCoordinator());
        // The MO disappears from the repository as soon as the deleting transaction removes it,
        // before commit, and stays gone after commit, when it is also marked removed.
        assertNull(MoRepository.instance().lookup(ldn));
        delete.getTerminator().commit();
        assertNull(MoRepository.instance().lookup(ldn));
        assertTrue(mo.isRemoved());
    }

    @Test
    void rolledBackWorkLeavesNoTrace() throws Exception {
        Control tx = begin();
        ManagedObject mo = create("gone", tx);
        // Rolling back the creation removes the MO both from the repository and from the root's
        // children.
        tx.getTerminator().rollback();
        assertNull(MoRepository.instance().lookup(mo.getLocalDistinguishedName()));
        assertNull(find(root, mo));

        ManagedObject kept = createCommitted("kept", 1);
        Control set = begin();
        kept.setAttribute("userLabel", "changed", set.getCoordinator());
        // An uncommitted set is invisible to a read without a coordinator, and after rollback the
        // old value remains.
        assertEquals("kept", kept.getAttribute("userLabel", null));
        set.getTerminator().rollback();
        assertEquals("kept", kept.getAttribute("userLabel", null));

        Control delete = begin();
        kept.delete(delete.getCoordinator());
        delete.getTerminator().rollback();
        // Rolling back a delete puts the same object back under its name.
        assertSame(kept, MoRepository.instance().lookup(kept.getLocalDistinguishedName()));
    }

    /**
     * Walks only the direct children of parent and compares by identity. It returns null when
     * wanted is not among them.
     */
    private static ManagedObject find(ManagedObject parent, ManagedObject wanted) {
        for (MoIterator children = parent.getChildren(); children.hasMoreElements();) {
            if (children.nextMo() == wanted) {
                return wanted;
            }
        }
        return null;
    }

    @Test
    void selectsByScopeTypeAndFilter() throws Exception {
        ManagedObject a = createCommitted("selA", 3);
        ManagedObject b = createCommitted("selB", 7);
        ManagedObject c = createCommitted("selC", 9);
        Control tx = begin();
        ManagedObject grandChild = new PlainMo(a, "Plain", "deep", "selD", 9, tx.getCoordinator());
        tx.getTerminator().commit();

        // Here and binds tighter than or. selA has prio 3, but the or clause lets it in; selB has
        // prio 7 and is not selC; selC has prio 9 but is excluded by name. The result is [a, b].
        List found = names(MoRepository.instance().select(root, 1, null, "Plain",
                "prio > 5 and not (userLabel == 'selC') or userLabel == 'selA'"));
        assertEquals(List.of(a.getLocalDistinguishedName(), b.getLocalDistinguishedName()), found);
        // Scope -1 reaches the grandchild below a, scope 1 only the root's direct children, and
        // scope 0 with an empty type and filter returns the root alone.
        assertEquals(List.of(grandChild.getLocalDistinguishedName()),
                names(MoRepository.instance().select(root, -1, null, "Plain", "userLabel == 'selD'")));
        assertEquals(List.of(root.getLocalDistinguishedName()),
                names(MoRepository.instance().select(root, 0, null, "", "")));
        assertTrue(names(MoRepository.instance().select(root, 1, null, "Plain", null))
                .containsAll(List.of(a.getLocalDistinguishedName(), c.getLocalDistinguishedName())));
        assertFalse(names(MoRepository.instance().select(root, 1, null, "Plain", null))
                .contains(grandChild.getLocalDistinguishedName()));

        // An incomplete comparison is refused, and so is comparing the string userLabel with a
        // number, even though it reads as a well-formed expression.
        assertThrows(FilterSyntaxException.class,
                () -> MoRepository.instance().select(root, 1, null, "Plain", "prio >"));
        assertThrows(FilterSyntaxException.class,
                () -> MoRepository.instance().select(root, 1, null, "Plain", "userLabel > 3"));
    }

    /**
     * Drains the iterator into LDNs in iteration order, so the equality assertions above depend on
     * the order that select yields.
     */
    private static List names(MoIterator mos) {
        List names = new ArrayList();
        while (mos.hasMoreElements()) {
            names.add(mos.nextMo().getLocalDistinguishedName());
        }
        return names;
    }

    @Test
    void committedChangesReachSubscribers() throws Exception {
        // Filled by the subscriber callbacks. Each step polls with a timeout, so a notification
        // delivered after commit still arrives in time.
        final LinkedBlockingQueue events = new LinkedBlockingQueue();
        SubscriptionFilter filter = new SubscriptionFilter();
        filter.setMoTypes(new String[] { "Plain" });
        CSNotificationSubscriberMgrFactory.createCSNotificationSubscriberMgr().register(new TopologyAndAVCSubscriber() {
            public void moCreated(String ldn) {
                events.add("created " + ldn);
            }

            public void moDeleted(String ldn) {
                events.add("deleted " + ldn);
            }

            public void moChanged(String ldn, List changes) {
                // Only the first change is reported; each set in this test changes a single
                // attribute.
                NameValue change = (NameValue) changes.get(0);
                events.add("changed " + ldn + " " + change.getName() + "=" + change.getValue());
            }

            public void queueOverflow() {
            }
        }, filter);

        // The rolled-back creation must produce no event, so the first poll below must return the
        // "told" creation rather than one for "never".
        Control rolledBack = begin();
        create("never", rolledBack);
        rolledBack.getTerminator().rollback();

        Control tx = begin();
        ManagedObject mo = create("told", tx);
        tx.getTerminator().commit();
        String ldn = mo.getLocalDistinguishedName();
        assertEquals("created " + ldn, events.poll(5, TimeUnit.SECONDS));

        Control set = begin();
        mo.setAttribute("prio", Integer.valueOf(42), set.getCoordinator());
        set.getTerminator().commit();
        assertEquals("changed " + ldn + " prio=42", events.poll(5, TimeUnit.SECONDS));

        Control delete = begin();
        mo.delete(delete.getCoordinator());
        delete.getTerminator().commit();
        assertEquals("deleted " + ldn, events.poll(5, TimeUnit.SECONDS));
        // After the three expected events, no further notification may arrive within 200
        // milliseconds.
        assertNull(events.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    void storedMoDataIsRecoveredIntoMos() throws Exception {
        // The label contains a caret, and the check after recovery expects it back without the
        // caret.
        ManagedObject mo = createCommitted("stored ^label", 17);
        String ldn = mo.getLocalDistinguishedName();
        Control tx = begin();
        mo.setAttribute("peer", root, tx.getCoordinator());
        tx.getTerminator().commit();

        Control rolledBack = begin();
        String goneLdn = create("not stored", rolledBack).getLocalDistinguishedName();
        rolledBack.getTerminator().rollback();

        Vector stored = new Vector();
        // The rolled-back MO must have no stored record, and the committed one exactly one.
        for (Object data : MoRecoveryHandler.instance().retrieveAllMoData()) {
            assertNotEquals(goneLdn, ((MoData) data).getLocalDistinguishedName());
            if (((MoData) data).getLocalDistinguishedName().equals(ldn)) {
                stored.add(data);
            }
        }
        assertEquals(1, stored.size());

        // As after a restart: the MO is gone from memory and is rebuilt from its stored data.
        MoRepository.instance().deregisterMo(mo, null);
        // The MO is gone from the repository before recovery, so the lookup afterwards can only
        // find the recovered one.
        assertNull(MoRepository.instance().lookup(ldn));
        assertTrue(MoRecoveryHandler.instance().recoverMos(stored));
        ManagedObject recovered = MoRepository.instance().lookup(ldn);
        assertNotNull(recovered);
        // Recovery restores the parent link and the peer reference to the same root object, not
        // merely matching names.
        assertSame(root, recovered.getParent());
        assertEquals("stored label", recovered.getAttribute("userLabel", null));
        assertEquals(Integer.valueOf(17), recovered.getAttribute("prio", null));
        assertSame(root, recovered.getAttribute("peer", null));
    }

    @Test
    void aLockedMoRefusesOtherTransactions() throws Exception {
        ManagedObject mo = createCommitted("locked", 1);
        Control first = begin();
        mo.setAttribute("prio", Integer.valueOf(2), first.getCoordinator());
        Control second = begin();
        // A MoData with a false flag and no coordinator, used here only as a lock. first takes
        // write access, and a non-blocking request from second is refused at once.
        MoData data = new MoData(mo.getLocalDistinguishedName() + ",Extra=1", "Extra", false, null);
        data.handleTransactionNonBlocking(first.getCoordinator(), MoData.WRITE_ACCESS);
        assertThrows(ResourceLockedException.class,
                () -> data.handleTransactionNonBlocking(second.getCoordinator(), MoData.WRITE_ACCESS));
        // A write without a coordinator is refused, whereas reads elsewhere in this class pass
        // null.
        assertThrows(TransactionRequiredException.class, () -> mo.setAttribute("prio", Integer.valueOf(3), null));

        ManagedObject sibling = createCommitted("sibling", 1);
        mo.delete(first.getCoordinator());
        // first is deleting mo, a child of root, so second cannot delete the sibling under the
        // same root.
        assertThrows(ParentAlreadyLockedException.class, () -> sibling.delete(second.getCoordinator()));
        first.getTerminator().commit();
        second.getTerminator().rollback();
        // The root still has children, so its delete is refused. The finally rolls the transaction
        // back while the exception still reaches assertThrows.
        assertThrows(MoHasChildrenException.class, () -> {
            Control tx = begin();
            try {
                root.delete(tx.getCoordinator());
            } finally {
                tx.getTerminator().rollback();
            }
        });
    }

    @Test
    void aReferenceRolledBackAfterItsRowWasWrittenStaysRolledBack() throws Exception {
        ManagedObject mo = createCommitted("referring", 1);
        ManagedObject target = createCommitted("referred", 1);
        Control tx = begin();
        mo.setAttribute("peer", target, tx.getCoordinator());
        // Prepared after the MO's data has written its row, and votes no.
        tx.getCoordinator().registerResource(new Resource() {
            public boolean prepare() {
                return false;
            }

            public void commit() {
            }

            public void rollback() {
            }
        });
        assertThrows(TransactionRolledBackException.class, () -> tx.getTerminator().commit());
        // The negative vote rolls the whole transaction back, so the reference that was already
        // written does not survive and peer reads null again.
        assertNull(mo.getAttribute("peer", null));
    }

    @Test
    void aPendingDeleteHoldsItsNameAndItsParent() throws Exception {
        ManagedObject mo = createCommitted("pending", 1);
        String ldn = mo.getLocalDistinguishedName();
        Control deleting = begin();
        mo.delete(deleting.getCoordinator());
        Control creating = begin();
        // The identity is the text after the last '=', for example "p12". Creating an MO of that
        // name is refused while its deletion is pending, because the name is held until that
        // deletion ends.
        assertThrows(MoNameAlreadyTakenException.class, () -> MoFactoryMgr.instance().lookup("Plain").createMo(root,
                new AttrList(new String[0], new Object[0]), ldn.substring(ldn.lastIndexOf('=') + 1), null,
                creating.getCoordinator()));
        creating.getTerminator().rollback();
        deleting.getTerminator().rollback();
        assertSame(mo, MoRepository.instance().lookup(ldn));

        Control tx = begin();
        // A child of mo, so that deleting it involves mo as its parent.
        ManagedObject child = new PlainMo(mo, "Plain", "child", "child", 0, tx.getCoordinator());
        tx.getTerminator().commit();
        ManagedObject sibling = createCommitted("sibling of parent", 1);
        Control childDelete = begin();
        child.delete(childDelete.getCoordinator());
        Control parentDelete = begin();
        sibling.delete(parentDelete.getCoordinator());
        // parentDelete already holds a delete of the root's child sibling, yet deleting mo is
        // refused: childDelete is deleting mo's child and so holds mo as a parent.
        assertThrows(ParentAlreadyLockedException.class, () -> mo.delete(parentDelete.getCoordinator()));
        parentDelete.getTerminator().rollback();
        childDelete.getTerminator().rollback();
        assertSame(mo, MoRepository.instance().lookup(ldn));
        // After both rollbacks, mo and its child keep their links.
        assertSame(mo, child.getParent());
    }

    @Test
    void aStringSetWithoutATransactionAfterARollbackIsRead() throws Exception {
        // A string attribute used directly, outside any MO. A set made without a transaction after
        // a rolled-back one must be what a read without a coordinator returns.
        StringAttribute label = new StringAttribute("userLabel", false, "before");
        label.startTransaction();
        label.setValue("rolled back");
        label.rollback();
        label.setValue("after");
        assertEquals("after", label.getValue(null));
    }
}
