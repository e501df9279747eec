/*
 * Each operation finds its target through lookup, either by oid or by a name that is joined into
 * an LDN and stripped of the MIB prefix. It takes the transaction from the session through
 * SessionManager and converts values with AnyMapping. Writes demand a transaction through
 * writeCoordinator, while reads and actions pass on whatever coordinator the session has, possibly
 * null. MO access failures are mapped through raise or raiseNotAccepted to the IDL exceptions, and
 * audit entries are written in finally blocks, so success and failure are both recorded.
 * Containment queries park a MoIterator in MoIteratorMgr under an id that later batch calls use
 * until the matching delete call releases it.
 */
package se.elnolia.cello.configirpimpl;

import java.security.Principal;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.NameComponent;

import BasicConfig.AlreadyDefined;
import BasicConfig.AttrIterRef;
import BasicConfig.AttrMORef;
import BasicConfig.AttrMORefSeqHolder;
import BasicConfig.Filter;
import BasicConfig.MGRef;
import BasicConfig.MIBInfo;
import BasicConfig.MIBRef;
import BasicConfig.MOAssociation;
import BasicConfig.MOInfo;
import BasicConfig.MORef;
import BasicConfig.MOidpair;
import BasicConfig.NameValue;
import BasicConfig.NameValueSeqHolder;
import BasicConfig.NotAccepted;
import BasicConfig.NotDefined;
import BasicConfig.ProcessingFailure;
import BasicConfig.SecurityViolation;
import BasicConfig.Session;
import BasicConfig.SessionHelper;
import BasicConfig.UnsupportedQoS;

import ConfigExtended.ConfigurationExtendedPOA;
import ConfigExtended.MOInfoSeqHolder;
import ConfigExtended.NotificationProducer;
import ConfigExtended.NotificationProducerHelper;
import ConfigExtended.RequestedAttributes;
import ConfigExtended.ReturnedAttributes;

import se.elnolia.cello.commandlog.AuditLogWriter;
import se.elnolia.cello.commandlog.logcontentcontrol.InspectorMgr;
import se.elnolia.cello.commandlog.logcontentcontrol.LogContentInspector;
import se.elnolia.cello.csnotification.SubscriptionMgr;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrNotSettableException;
import se.elnolia.cello.moframework.IllegalArgumentTypeException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MibMgr;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoPermissionException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.corba.CelloOrb;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;

/**
 * The node's configuration service (CelloConfigurationService): creates sessions and reads,
 * creates, sets and deletes MOs and runs MO actions in the transaction of the session given with
 * each call. A nil session reads outside any transaction; a write needs a session's transaction.
 * MOs are named by their local distinguished name, with or without the MIB prefix, or by their
 * MORef. Each create, set, delete and action that reaches an MO goes to the audit trail with its
 * result, with what the MO type's log content inspector hides masked; a failure in an MO's code
 * reaches the client as ProcessingFailure.
 */
public class ConfigurationExtendedImpl extends ConfigurationExtendedPOA {

    /**
     * Used both as the ORB connection name and as the single name component of the naming-service
     * binding in start.
     */
    public static final String SERVICE_NAME = "CelloConfigurationService";

    /**
     * Created lazily by instance(); start connects and binds this same object, so every client
     * reaches one servant.
     */
    private static ConfigurationExtendedImpl theOneAndOnly;

    /**
     * Connected to the ORB in start; get_notification_producer hands out references to this one
     * object, so all clients share the same producer.
     */
    private NotificationProducerImpl producer = new NotificationProducerImpl();

    /** The attribute names asked for with each attribute iterator. */
    private Hashtable iteratorAttributes = new Hashtable();

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ConfigurationExtendedImpl instance() {
        if (theOneAndOnly == null) {
            theOneAndOnly = new ConfigurationExtendedImpl();
        }
        return theOneAndOnly;
    }

    /**
     * Starts the service: connects it to the node's ORB under its name (so that its reference holds
     * over a node restart) and binds it as CelloConfigurationService
     * in the root naming context. The asynchronous commit collector is registered as a service
     * and the notification subscriptions stored before a restart are taken up again.
     */
    public static void start() throws UserException {
        // Both steps run before the servant is connected, so the collector is in the service
        // repository and subscriptions are back before any client call can arrive.
        AsynchronousTxCollector.instance();
        SubscriptionMgr.restoreSubscriptions();
        CelloOrb orb = CelloOrb.instance();
        // The service is connected under its name, while the producer in the next line is
        // connected without one.
        orb.connect(SERVICE_NAME, instance());
        orb.connect(instance().producer);
        // rebind replaces any earlier binding under the same name, so a repeated start does not
        // fail on a name that is already bound.
        orb.rebind(new NameComponent[] { new NameComponent(SERVICE_NAME, "") },
                orb.servant_to_reference(instance()));
        MessageLog.info(ConfigurationExtendedImpl.class, SERVICE_NAME + " started");
    }

    private ConfigurationExtendedImpl() {
    }

    // ---- Sessions and MIB ----

    public Session create_session(String sessionId, int timeout) throws ProcessingFailure {
        // Each call makes a new SessionImpl servant and returns a reference to it; the id and
        // timeout are passed through without being checked here.
        SessionImpl session = new SessionImpl(sessionId, timeout);
        return SessionHelper.narrow(CelloOrb.instance().servant_to_reference(session));
    }

    public NotificationProducer get_notification_producer() {
        return NotificationProducerHelper.narrow(CelloOrb.instance().servant_to_reference(producer));
    }

    public MIBRef[] get_MIBs(Session s) {
        // The node has one MIB, whose id comes from MibMgr; the session is not consulted.
        return new MIBRef[] { new MIBRef(MibMgr.instance().getMibId()) };
    }

    public MIBInfo get_MIB_info(MIBRef mib, Session s) throws NotDefined {
        // Any id other than that single MIB id is refused.
        if (mib.id != MibMgr.instance().getMibId()) {
            throw new NotDefined("No MIB " + mib.id);
        }
        return new MIBInfo(MibMgr.instance().getMib().getMibPrefix());
    }

    public ConfigExtended.MOInfo get_root_MO(Session s) {
        // moInfo gives an empty parent LDN for the root, whose parent is null.
        return moInfo(MibMgr.instance().getMib().getRootMo());
    }

    // ---- Single MOs ----

    public MOInfo basic_get_MO_info(MOidpair mo, Session s) throws NotDefined {
        // lookup throws NotDefined for a missing MO, so this method never returns an MOInfo for
        // one.
        ManagedObject managedObject = lookup(mo);
        return new MOInfo(moRef(managedObject), managedObject.getLocalDistinguishedName());
    }

    /**
     * Reuses lookup; only NotDefined is turned into false.
     */
    public boolean basic_is_existing(MOidpair mo, Session s) {
        try {
            lookup(mo);
            return true;
        } catch (NotDefined e) {
            return false;
        }
    }

    public void basic_get_MO_attributes(MOidpair mo, String[] names, NameValueSeqHolder attributes,
            Session s) throws ProcessingFailure, SecurityViolation, NotDefined {
        // Reads run in the session's transaction, or with a null coordinator for a nil session, so
        // no transaction is required.
        attributes.value = getAttributes(lookup(mo), names, coordinator(s));
    }

    public void basic_set_MO_attributes(MOidpair mo, NameValue[] attributes, Session s)
            throws NotAccepted, ProcessingFailure, SecurityViolation, NotDefined {
        // The MO is looked up before the transaction is checked, so a missing MO is reported as
        // NotDefined even when the session has no transaction.
        ManagedObject managedObject = lookup(mo);
        Coordinator coordinator = writeCoordinator(s);
        String[] names = new String[attributes.length];
        // toObjects fills names as it converts; a value without a Java mapping raises NotAccepted
        // before anything is set or logged.
        Object[] values = toObjects(attributes, names);
        // Stays null on success; otherwise it carries the exception text into the audit entry.
        String failure = null;
        try {
            managedObject.setAttributes(names, values, coordinator);
        } catch (MoAccessException e) {
            failure = e.toString();
            // raiseNotAccepted always throws, whichever branch it takes.
            raiseNotAccepted(e);
        } catch (RuntimeException e) {
            failure = e.toString();
            throw failure(e);
        } finally {
            // Runs on success and on failure, so every set that reached the MO is logged, with
            // values passed through logged so the type's inspector can mask them.
            AuditLogWriter.instance().addSetCmd(managedObject.getLocalDistinguishedName(),
                    logged(managedObject.getType(), names, values), userName(), failure);
        }
    }

    /**
     * A create that fails after its MO stands in the tree marks the transaction for rollback, so
     * that neither the MO nor its stored data outlives it.
     */
    public void basic_create_MO(String moId, String moType, MOidpair base, MOidpair source,
            NameValue[] attributes, MOAssociation[] associations, Session s)
            throws ProcessingFailure, SecurityViolation, NotDefined, AlreadyDefined {
        // Checks run in this order: parent (NotDefined), MO type (NotDefined), then transaction
        // (ProcessingFailure).
        ManagedObject parent = lookup(base);
        MoFactory factory = MoFactoryMgr.instance().lookup(moType);
        if (factory == null) {
            throw new NotDefined("No MO type " + moType);
        }
        Coordinator coordinator = writeCoordinator(s);
        String[] names = new String[attributes.length];
        Object[] values;
        // A value without a mapping is reported as ProcessingFailure here, because create does not
        // declare NotAccepted.
        try {
            values = toObjects(attributes, names);
        } catch (NotAccepted e) {
            throw new ProcessingFailure(e.reason);
        }
        // Built from the parent LDN plus ",type=id": parent "A=1", type "B" and id "2" give
        // "A=1,B=2".
        String ldn = parent.getLocalDistinguishedName() + "," + moType + "=" + moId;
        // Recorded before the create so the finally block can tell whether a failing create left a
        // new MO behind; an MO that was already there is no reason to roll back.
        boolean existed = MoRepository.instance().lookup(ldn) != null;
        String failure = null;
        try {
            factory.createMo(parent, new AttrList(names, values), moId, null, coordinator);
        } catch (MoNameAlreadyTakenException e) {
            failure = e.toString();
            // A taken name reaches the client as AlreadyDefined rather than going through raise.
            throw new AlreadyDefined(e.toString());
        } catch (MoAccessException e) {
            failure = e.toString();
            raise(e);
        } catch (RuntimeException e) {
            failure = e.toString();
            throw failure(e);
        } finally {
            // Rolls back only when the create failed, the MO was absent before and is present now.
            if (failure != null && !existed && MoRepository.instance().lookup(ldn) != null) {
                rollbackOnly(coordinator);
            }
            AuditLogWriter.instance().addCreateCmd(parent.getLocalDistinguishedName(), moId,
                    logged(moType, names, values), moType, userName(), coordinator, failure);
        }
    }

    /**
     * Deletes the MOs of the scope below mo that pass the filter, children before their parent.
     * Scope 0 and an empty filter delete mo alone.
     */
    public void basic_delete_MO(MOidpair mo, MGRef mg, int scope, Filter moFilter, Session s)
            throws ProcessingFailure, SecurityViolation, NotDefined {
        // The transaction is demanded before the MO is looked up, so a session without one gets
        // ProcessingFailure even for a missing MO.
        Coordinator coordinator = writeCoordinator(s);
        MoIterator selected = select(lookup(mo), scope, moFilter, coordinator);
        Vector mos = new Vector();
        while (selected.hasMoreElements()) {
            // Inserting each MO at index 0 reverses the selection order: a selection of A, A/B,
            // A/B/C is deleted as C, B, A.
            mos.insertElementAt(selected.nextMo(), 0);
        }
        for (int i = 0; i < mos.size(); i++) {
            ManagedObject managedObject = (ManagedObject) mos.elementAt(i);
            String failure = null;
            try {
                // The first failure ends the loop, because raise and failure always throw; later
                // MOs are neither deleted nor logged.
                managedObject.delete(coordinator);
            } catch (MoAccessException e) {
                failure = e.toString();
                raise(e);
            } catch (RuntimeException e) {
                failure = e.toString();
                throw failure(e);
            } finally {
                if (failure != null) {
                    // Any failed delete marks the transaction for rollback, so deletes made
                    // earlier in this call are not committed either.
                    rollbackOnly(coordinator);
                }
                // The failing MO is logged with its failure text before the exception leaves the
                // loop.
                AuditLogWriter.instance().addDeleteCmd(managedObject.getLocalDistinguishedName(),
                        userName(), failure);
            }
        }
    }

    /**
     * The attributes as the audit trail gets them: with the values that the MO type's log content
     * inspector hides, where it hides some.
     */
    private static AttrList logged(String moType, String[] names, Object[] values) {
        // The inspector is looked up by MO type; without one, the values are logged as given.
        LogContentInspector inspector = InspectorMgr.getInspectorRepository().lookup(moType);
        AttrList attributes = new AttrList(names, values);
        // A null from the inspector means nothing to hide; otherwise the names are kept and the
        // masked values replace the originals.
        Object[] hidden = inspector == null ? null : inspector.hideHazardousAttributeValues(attributes);
        return hidden == null ? attributes : new AttrList(names, hidden);
    }

    /**
     * Marks the transaction for rollback, which undoes what a failed create or delete did before
     * it failed, the FROs' changes too.
     */
    private static void rollbackOnly(Coordinator coordinator) {
        try {
            coordinator.rollbackOnly();
        } catch (InactiveTransactionException e) {
            // Already ended, so rolled back
        }
    }

    /** The parameters come back with the values that the action left in them. */
    public Any action(MOidpair mo, String actionName, NameValueSeqHolder parameters, Session s)
            throws NotAccepted, ProcessingFailure, SecurityViolation, NotDefined, UnsupportedQoS {
        ManagedObject managedObject = lookup(mo);
        String[] names = new String[parameters.value.length];
        Object[] values = toObjects(parameters.value, names);
        // Copied before the call because the action may write into values; the audit trail gets
        // what the client sent. The copy is shallow.
        Object[] given = values.clone();
        Object result = null;
        String failure = null;
        try {
            // Actions pass on the session's coordinator as it is, possibly null, unlike the
            // writes, which demand one.
            result = managedObject.action(actionName, values, coordinator(s));
            // Each parameter is rewritten with the value the action left in it, under its original
            // name.
            for (int i = 0; i < values.length; i++) {
                parameters.value[i] = new NameValue(names[i], AnyMapping.object2any(values[i]));
            }
            return AnyMapping.object2any(result);
        } catch (MoAccessException e) {
            failure = e.toString();
            raiseNotAccepted(e);
            // raiseNotAccepted always throws, so this return only satisfies Java's rule that every
            // path returns or throws.
            return null;
        } catch (RuntimeException e) {
            failure = e.toString();
            throw failure(e);
        } finally {
            LogContentInspector inspector =
                    InspectorMgr.getInspectorRepository().lookup(managedObject.getType());
            // The inspector sees the parameters as sent, not as the action left them; result stays
            // null when the action failed.
            Object[] hidden = inspector == null ? null
                    : inspector.hideHazardousActionParameters(actionName, given);
            AuditLogWriter.instance().addActionCmd(actionName, hidden == null ? given : hidden,
                    managedObject.getLocalDistinguishedName(), userName(), result, failure);
        }
    }

    // ---- Several MOs ----

    public ReturnedAttributes[] get_MO_attributes(RequestedAttributes[] mos, Session s)
            throws ProcessingFailure, NotAccepted {
        // All MOs in one request are read in the same transaction.
        Coordinator coordinator = coordinator(s);
        ReturnedAttributes[] result = new ReturnedAttributes[mos.length];
        for (int i = 0; i < mos.length; i++) {
            try {
                // Each LDN goes through the string lookup, which strips the MIB prefix; the reply
                // echoes the LDN as the client wrote it.
                result[i] = new ReturnedAttributes(mos[i].ldn,
                        getAttributes(lookup(mos[i].ldn), mos[i].attributes, coordinator));
            } catch (NotDefined e) {
                // Remapped because this operation declares only NotAccepted and ProcessingFailure;
                // the first failing MO aborts the whole request, and no partial result is
                // returned.
                throw new NotAccepted(e.reason);
            } catch (SecurityViolation e) {
                throw new ProcessingFailure(e.reason);
            }
        }
        return result;
    }

    public int get_MO_containment(String baseLdn, int scope, Filter moFilter, Session s)
            throws ProcessingFailure, SecurityViolation, NotDefined {
        Coordinator coordinator = coordinator(s);
        // The returned id stays valid until delete_MO_info_iter deregisters it.
        return MoIteratorMgr.instance().register(select(lookup(baseLdn), scope, moFilter, coordinator));
    }

    /** @return true while MOs are left after this batch */
    public boolean next_MO_info(int iter, int howMany, Session s, MOInfoSeqHolder mos)
            throws ProcessingFailure {
        MoIterator iterator = iterator(iter);
        Vector batch = new Vector();
        // Each call drains at most howMany MOs: with 5 MOs and howMany 2, the calls return 2, 2
        // and 1 MOs with true, true, false. howMany 0 or less gives an empty batch.
        while (batch.size() < howMany && iterator.hasMoreElements()) {
            batch.addElement(moInfo(iterator.nextMo()));
        }
        mos.value = (ConfigExtended.MOInfo[]) batch.toArray(new ConfigExtended.MOInfo[batch.size()]);
        return iterator.hasMoreElements();
    }

    public void delete_MO_info_iter(int iter, Session s) {
        MoIteratorMgr.instance().deregister(iter);
    }

    public AttrIterRef basic_get_attr_MO_containment(MOidpair base, int scope, Filter moFilter,
            String[] names, Session s) throws NotAccepted, ProcessingFailure, SecurityViolation,
            NotDefined {
        Coordinator coordinator = coordinator(s);
        // Same registration as get_MO_containment, plus the requested names stored under the id
        // for attr_next_MOs.
        int id = MoIteratorMgr.instance().register(select(lookup(base), scope, moFilter, coordinator));
        iteratorAttributes.put(new Integer(id), names);
        return new AttrIterRef(id);
    }

    public boolean attr_next_MOs(AttrIterRef iter, int howMany, AttrMORefSeqHolder mos, Session s)
            throws ProcessingFailure {
        MoIterator iterator = iterator(iter.id);
        String[] names = (String[]) iteratorAttributes.get(new Integer(iter.id));
        // The transaction is taken from the session at each batch, not at registration.
        Coordinator coordinator = coordinator(s);
        Vector batch = new Vector();
        try {
            while (batch.size() < howMany && iterator.hasMoreElements()) {
                ManagedObject mo = iterator.nextMo();
                // Each entry carries the MO's oid and the requested attributes in request order.
                batch.addElement(new AttrMORef(mo.getId(), getAttributes(mo, names, coordinator)));
            }
        } catch (UserException e) {
            // Any SecurityViolation, NotDefined or ProcessingFailure from a read becomes
            // ProcessingFailure, the only exception this operation declares.
            throw new ProcessingFailure(e.toString());
        }
        mos.value = (AttrMORef[]) batch.toArray(new AttrMORef[batch.size()]);
        return iterator.hasMoreElements();
    }

    public void attr_delete_Iter(AttrIterRef iter, Session s) {
        // Both entries keyed by the id are removed together, so the names do not outlive the
        // iterator.
        MoIteratorMgr.instance().deregister(iter.id);
        iteratorAttributes.remove(new Integer(iter.id));
    }

    // ---- Helpers ----

    /** The transaction of the session, or null for a nil session or one without a transaction. */
    private static Coordinator coordinator(Session s) throws ProcessingFailure {
        // SessionManager maps the CORBA reference back to the servant; a nil or unknown session
        // gives null.
        SessionImpl session = SessionManager.instance().lookup(s);
        return session == null ? null : session.getCoordinator();
    }

    /** The transaction of the session; a write without one is refused, as a commit is. */
    private static Coordinator writeCoordinator(Session s) throws ProcessingFailure {
        Coordinator coordinator = coordinator(s);
        if (coordinator == null) {
            throw new ProcessingFailure("NoTransactionActive");
        }
        return coordinator;
    }

    /** The acting user while ORB security is active, else null (unknown). */
    private static String userName() {
        // Without ORB security no principal is asked for, and the audit trail gets no user.
        if (!CelloOrb.instance().securityActivated()) {
            return null;
        }
        Principal user = CelloOrb.instance().getCurrent().getActingPrincipal();
        return user == null ? null : user.getName();
    }

    /** An MO's code failed unexpectedly: logged here, told to the client. */
    private static ProcessingFailure failure(RuntimeException e) {
        // The stack trace is logged here because the client only gets the exception text.
        MessageLog.traceError(ConfigurationExtendedImpl.class, "MO operation failed", e);
        return new ProcessingFailure(e.toString());
    }

    private static ManagedObject lookup(MOidpair mo) throws NotDefined {
        // Discriminator 0 selects the MORef branch and its oid; any other value takes the name
        // branch.
        if (mo.discriminator() == 0) {
            ManagedObject managedObject = MoRepository.instance().lookup(mo.ref().oid);
            if (managedObject == null) {
                throw new NotDefined("No MO with oid " + mo.ref().oid);
            }
            return managedObject;
        }
        StringBuffer ldn = new StringBuffer();
        CosNaming.NameComponent[] name = mo.name();
        for (int i = 0; i < name.length; i++) {
            // The name components' ids are joined with commas, and their kinds are ignored: ids
            // "A=1" and "B=2" give "A=1,B=2".
            ldn.append(i == 0 ? "" : ",").append(name[i].id);
        }
        return lookup(ldn.toString());
    }

    private static ManagedObject lookup(String ldn) throws NotDefined {
        String prefix = MibMgr.instance().getMib().getMibPrefix();
        // The prefix is stripped only when a comma follows it: with prefix "P=1", "P=1,A=1"
        // becomes "A=1", while "P=1" alone is looked up as given.
        if (prefix != null && prefix.length() > 0 && ldn.startsWith(prefix + ",")) {
            ldn = ldn.substring(prefix.length() + 1);
        }
        ManagedObject managedObject = MoRepository.instance().lookup(ldn);
        if (managedObject == null) {
            throw new NotDefined("No MO " + ldn);
        }
        return managedObject;
    }

    private static MoIterator select(ManagedObject base, int scope, Filter moFilter,
            Coordinator coordinator) throws ProcessingFailure {
        try {
            // The filter's type and constraint and the scope are passed to the repository as they
            // are; their meaning is decided there.
            return MoRepository.instance().select(base, scope, coordinator, moFilter.type,
                    moFilter.constraint);
        } catch (MoAccessException e) {
            throw new ProcessingFailure(e.toString());
        }
    }

    private static MoIterator iterator(int id) throws ProcessingFailure {
        // ids are those that register returned; one that was deregistered or never issued gives
        // ProcessingFailure.
        MoIterator iterator = MoIteratorMgr.instance().lookup(id);
        if (iterator == null) {
            throw new ProcessingFailure("No iterator " + id);
        }
        return iterator;
    }

    private static NameValue[] getAttributes(ManagedObject mo, String[] names,
            Coordinator coordinator) throws ProcessingFailure, SecurityViolation, NotDefined {
        NameValue[] attributes = new NameValue[names.length];
        try {
            // The values come back index-aligned with names.
            Object[] values = mo.getAttributes(names, coordinator);
            for (int i = 0; i < names.length; i++) {
                attributes[i] = new NameValue(names[i], AnyMapping.object2any(values[i]));
            }
        } catch (MoAccessException e) {
            raise(e);
        } catch (IllegalArgumentException e) {
            // AnyMapping's unmappable values are caught before the general RuntimeException
            // branch, so they reach the client with their message and are not traced as MO
            // failures.
            throw new ProcessingFailure(e.getMessage());
        } catch (RuntimeException e) {
            throw failure(e);
        }
        return attributes;
    }

    /** Fills names and returns the values of the name/value pairs. */
    private static Object[] toObjects(NameValue[] attributes, String[] names) throws NotAccepted {
        // names must be at least as long as attributes; every caller allocates it with exactly
        // that length.
        Object[] values = new Object[attributes.length];
        for (int i = 0; i < attributes.length; i++) {
            names[i] = attributes[i].name;
            try {
                // A conversion failure names the offending attribute in the NotAccepted reason.
                values[i] = AnyMapping.any2object(attributes[i].value);
            } catch (IllegalArgumentException e) {
                throw new NotAccepted(attributes[i].name + ": " + e.getMessage());
            }
        }
        return values;
    }

    private static MORef moRef(ManagedObject mo) {
        // Same form as AnyMapping's references: the MO id as oid and its type last.
        return new MORef(mo.getId(), null, mo.getType());
    }

    private static ConfigExtended.MOInfo moInfo(ManagedObject mo) {
        ManagedObject parent = mo.getParent();
        // The root, having no parent, gets an empty parent LDN.
        return new ConfigExtended.MOInfo(mo.getId(), mo.getType(),
                parent == null ? "" : parent.getLocalDistinguishedName(), mo.getLocalDistinguishedName());
    }

    /** Maps an MO access failure to SecurityViolation, NotDefined or ProcessingFailure. */
    private static void raise(MoAccessException e) throws ProcessingFailure, SecurityViolation,
            NotDefined {
        // Every access failure is traced at level 5 before it is mapped.
        MessageLog.trace(5, ConfigurationExtendedImpl.class, e.toString());
        // Tests run in order: no permission, then MO or attribute missing, and everything else
        // becomes ProcessingFailure.
        if (e instanceof NoPermissionException) {
            throw new SecurityViolation(e.toString());
        }
        if (e instanceof MoNotFoundException || e instanceof MoRemovedException
                || e instanceof NoSuchAttributeException) {
            throw new NotDefined(e.toString());
        }
        throw new ProcessingFailure(e.toString());
    }

    /** As raise, with a value that the MO does not take mapped to NotAccepted. */
    private static void raiseNotAccepted(MoAccessException e) throws NotAccepted,
            ProcessingFailure, SecurityViolation, NotDefined {
        // These four kinds mean the MO would not take the value or argument; every other kind is
        // mapped by raise.
        if (e instanceof AttrNotSettableException || e instanceof ValueOutOfRangeException
                || e instanceof WrongAttributeTypeException
                || e instanceof IllegalArgumentTypeException) {
            throw new NotAccepted(e.toString());
        }
        raise(e);
    }
}
