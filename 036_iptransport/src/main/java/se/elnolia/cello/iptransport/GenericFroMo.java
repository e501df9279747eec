/*
 * Base class of the IP transport MOs whose attributes live in a FRO. It keeps userLabel, froId,
 * reservedBy and one reference attribute per name in referenceNames in a MoData, and forwards
 * every other attribute to the FRO through a shared FroProxy. Creation makes the FRO first, stores
 * its froId, reserves each Reservable reference and registers for indications; recovery instead
 * checks the stored data and registers again with the stored froId. Reads and writes open the
 * MoData in the coordinator's transaction before touching either side, and each write is followed
 * by an attribute value change notification. Deletion undoes creation in reverse and is refused
 * while other MOs hold reservations.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An IP transport MO as IpSecMoImpl keeps it: userLabel, froId, reservedBy and the references
 * it was created with are kept here, every other attribute lives in its FRO, reached through the
 * generic proxy and the MO's *_mi bundle. The references are reserved while the MO lives; an MO
 * that others reserve cannot be deleted.
 */
public abstract class GenericFroMo extends CelloMao implements Reservable, FroInfo {
    /**
     * These are the names of the attributes kept in MoData. Recovery asserts all three, so
     * renaming one stops stored data from recovering.
     */
    private static final String FRO_ID = "froId";
    private static final String USER_LABEL = "userLabel";
    private static final String RESERVED_BY = "reservedBy";

    /**
     * Holds the locally kept attributes and joins each coordinator transaction. It is set once, in
     * either constructor.
     */
    protected MoData data;
    /**
     * Shared by all MOs that one factory makes; each MO addresses its own FRO through its froId.
     */
    protected FroProxy genericProxyInstance;
    protected MaoFroIndicationHandler indicationHandler;
    /**
     * Gives the names of the reference attributes, in the same order as the references passed at
     * creation.
     */
    private final String[] referenceNames;

    /**
     * Creates the MO and its FRO with the checked parameters.
     */
    protected GenericFroMo(ManagedObject parent, String type, String id, String userLabel,
            String[] referenceNames, ManagedObject[] references, Collection params,
            int revision, Coordinator coordinator, FroProxy genericProxyInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        this(parent, type, id, userLabel, referenceNames, references, params, revision,
                coordinator, genericProxyInstance, handler, null);
    }

    /**
     * As above, in the given MO context (null: the framework's own).
     */
    protected GenericFroMo(ManagedObject parent, String type, String id, String userLabel,
            String[] referenceNames, ManagedObject[] references, Collection params,
            int revision, Coordinator coordinator, FroProxy genericProxyInstance,
            MaoFroIndicationHandler handler, InitialMaoContext context) throws MoAccessException {
        super(parent, type, id, coordinator, context);
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = handler;
        this.referenceNames = referenceNames;
        data = new MoData(getLocalDistinguishedName(), type, true, coordinator);
        // The FRO is created with params before any local attribute is registered, so if creation
        // throws, nothing has been registered yet.
        int froId = genericProxyInstance.create(coordinator, params).getFroId();
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        // froId is the key for every later FRO call and for registering and deregistering with the
        // indication handler.
        data.registerPersistentAttr(new IntegerAttribute(FRO_ID, false, froId));
        data.registerPersistentAttr(new SequenceAttribute(RESERVED_BY, false));
        // Pairs referenceNames[i] with references[i]. A references array shorter than
        // referenceNames throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < referenceNames.length; i++) {
            ReferenceAttribute reference = new ReferenceAttribute(referenceNames[i], false);
            reference.setValue(references[i]);
            data.registerPersistentAttr(reference);
            // A non-Reservable reference, including null, is stored but not reserved.
            if (references[i] instanceof Reservable) {
                ((Reservable) references[i]).reserve(this, coordinator);
            }
        }
        // Registers this MO with the handler under froId; delete deregisters it with the same id.
        handler.registerForNotifications(coordinator, this, froId);
        // This revision is the one that the recovery helper's revision check compares against.
        data.setRevision(revision);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the MO from its stored data; the FRO keeps its froId.
     */
    protected GenericFroMo(MoData data, String[] referenceNames, int revision,
            FroProxy genericProxyInstance, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        this(data, referenceNames, revision, genericProxyInstance, handler, null);
    }

    /**
     * As above, in the given MO context (null: the framework's own).
     */
    protected GenericFroMo(MoData data, String[] referenceNames, int revision,
            FroProxy genericProxyInstance, MaoFroIndicationHandler handler,
            InitialMaoContext context) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName(), context);
        this.data = data;
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = handler;
        this.referenceNames = referenceNames;
        // The revision and every expected attribute, references included, are asserted before the
        // MO registers for indications.
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        helper.assertMoDataRevision(revision);
        helper.assertAttribute(USER_LABEL);
        helper.assertAttribute(FRO_ID);
        helper.assertAttribute(RESERVED_BY);
        for (int i = 0; i < referenceNames.length; i++) {
            helper.assertAttribute(referenceNames[i]);
        }
        // Called with a null coordinator, as is the read of the stored froId.
        handler.registerForNotifications(null, this,
                ((IntegerAttribute) data.getAttribute(FRO_ID)).getValue(null));
    }

    /**
     * The checks every creation makes: a transaction, an allowed identity and parent.
     */
    protected static void checkCreate(ManagedObject parent, String[] parentTypes, String type,
            String id, Coordinator coordinator) throws MoAccessException {
        // The transaction is checked first, then the identity, then the parent type.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity(type, id);
        MoAttributeValidator.checkParents(parent, parentTypes);
    }

    /**
     * The userLabel given at creation, 0..128 characters, "" if absent.
     */
    protected static String checkAndGetUserLabel(AttrList attrList, String type)
            throws MoAccessException {
        return MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrList,
                false, "", type, 128, 0);
    }

    /**
     * The FRO parameter of a value: an Integer or Boolean as a signed integer, a Long as an
     * unsigned one, a String as a string, an int[] as an integer array.
     */
    protected static Parameter parameter(String name, Object value, String type)
            throws MoAccessException {
        // Types are tested in this order; anything else, including null, throws
        // WrongAttributeTypeException. For example, Integer.valueOf(1500) becomes
        // SignedIntParameter(name, 1500), while Long 4000000000L becomes an UnsignedIntParameter.
        if (value instanceof Integer) {
            return new SignedIntParameter(name, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            return new SignedIntParameter(name, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            return new UnsignedIntParameter(name, ((Long) value).longValue());
        } else if (value instanceof String) {
            return new StringParameter(name, (String) value);
        } else if (value instanceof int[]) {
            return new SignedIntArrayParameter(name, (int[]) value);
        }
        throw new WrongAttributeTypeException(name, type);
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access is taken first, before any check or release.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Any reserver blocks deletion. Nothing has been released or removed yet when this throws.
        if (reservers(coordinator).length != 0) {
            throw new MoReservedNotDeletableException(this);
        }
        // Releases each reference this MO reserved at creation or through setReference.
        for (int i = 0; i < referenceNames.length; i++) {
            ManagedObject reference = getReference(referenceNames[i], coordinator);
            if (reference instanceof Reservable) {
                ((Reservable) reference).release(this, coordinator);
            }
        }
        // getFroId reads from data, so both FRO calls come before super.delete and data.delete
        // remove the MO's data.
        genericProxyInstance.delete(coordinator, getFroId(coordinator), null);
        indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
        super.delete(coordinator);
        data.delete(coordinator);
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FRO_ID)).getValue(coordinator);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((StringAttribute) data.getAttribute(USER_LABEL)).getValue(coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator)
            throws MoAccessException {
        // Allows a length of 0 to 128, as at creation, and is checked before write access is
        // taken.
        MoAttributeValidator.checkStringWithLength(userLabel, USER_LABEL, getType(), 128, 0);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ((StringAttribute) data.getAttribute(USER_LABEL)).setValue(userLabel);
        // The notification carries the new label as its value.
        NotificationSender.instance().pushAVC(this, new String[] { USER_LABEL },
                new Object[] { userLabel }, coordinator);
    }

    /**
     * Returns the stored reference, which is null when setReference was given none.
     */
    protected ManagedObject getReference(String name, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((ReferenceAttribute) data.getAttribute(name)).getValue(coordinator);
    }

    /**
     * Points a reference at another MO (or none): the old one is released, the new one reserved.
     */
    protected void setReference(String name, ManagedObject reference, Coordinator coordinator)
            throws MoAccessException {
        // The current value is read first so that it can be released. The old reference is
        // released before the new one is reserved, so if reserve throws, the old one is already
        // released.
        ManagedObject old = getReference(name, coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        if (old instanceof Reservable) {
            ((Reservable) old).release(this, coordinator);
        }
        if (reference instanceof Reservable) {
            ((Reservable) reference).reserve(this, coordinator);
        }
        ((ReferenceAttribute) data.getAttribute(name)).setValue(reference);
        NotificationSender.instance().pushAVC(this, new String[] { name },
                new Object[] { reference }, coordinator);
    }

    /**
     * The value the FRO holds for the parameter, or the default while it holds none.
     */
    protected Object getFroValue(String name, Object defaultValue, Coordinator coordinator)
            throws MoAccessException {
        // Makes one FRO call per read, asking only for this parameter.
        Map values = genericProxyInstance.getAttributes(coordinator, getFroId(coordinator),
                Collections.singletonList(name));
        Object param = values.get(name);
        // The type of the default decides the boxing. A signed value comes back as a Boolean when
        // the default is a Boolean, and as an Integer otherwise. An unsigned value stays a Long
        // only with a Long default; otherwise it is cast to int, so 4294967295 becomes -1.
        if (param instanceof SignedIntParameter) {
            SignedIntParameter value = (SignedIntParameter) param;
            return defaultValue instanceof Boolean ? (Object) Boolean.valueOf(value.getBoolean())
                    : (Object) Integer.valueOf(value.getValue());
        } else if (param instanceof UnsignedIntParameter) {
            long value = ((UnsignedIntParameter) param).getValue();
            return defaultValue instanceof Long ? (Object) Long.valueOf(value)
                    : (Object) Integer.valueOf((int) value);
        } else if (param instanceof StringParameter) {
            return ((StringParameter) param).getValue();
        } else if (param instanceof SignedIntArrayParameter) {
            return ((SignedIntArrayParameter) param).getValue();
        }
        // Any other parameter type, or no entry for this name, yields the default.
        return defaultValue;
    }

    protected int getFroInt(String name, int defaultValue, Coordinator coordinator)
            throws MoAccessException {
        // Casting to Integer throws ClassCastException if the FRO answers this name with a string
        // or an array.
        return ((Integer) getFroValue(name, Integer.valueOf(defaultValue), coordinator))
                .intValue();
    }

    protected String getFroString(String name, String defaultValue, Coordinator coordinator)
            throws MoAccessException {
        return (String) getFroValue(name, defaultValue, coordinator);
    }

    /**
     * Hands a checked value to the FRO and tells the listeners of the change.
     */
    protected void setFroValue(String name, Object value, Coordinator coordinator)
            throws MoAccessException {
        // Write access is taken before the FRO call, and value must be of a type that parameter
        // accepts.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ArrayList params = new ArrayList();
        params.add(parameter(name, value, getType()));
        genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), params);
        // Pushed only after setAttributes returns, so a failing FRO call sends no notification.
        NotificationSender.instance().pushAVC(this, new String[] { name },
                new Object[] { value }, coordinator);
    }

    /**
     * The MOs that reserve this one (its reservedBy).
     */
    protected ManagedObject[] reservers(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(
                (SequenceAttribute) data.getAttribute(RESERVED_BY), coordinator);
    }

    public void reserve(ManagedObject referenced, Coordinator coordinator)
            throws MoAccessException {
        // Unlike reserveAlone, this makes no check of existing reservers.
        ReservableImpl.reserve(referenced, coordinator, data, RESERVED_BY);
    }

    /**
     * Reserves for an MO that one MO at a time may use: another reserver is refused.
     */
    protected void reserveAlone(ManagedObject referenced, Coordinator coordinator)
            throws MoAccessException {
        // holders[0] is compared by identity: the current holder reserving again passes the check,
        // while any other MO is refused.
        ManagedObject[] holders = reservers(coordinator);
        if (holders.length != 0 && holders[0] != referenced) {
            throw new MoNotPossibleToReserveException("Already reserved by " + holders[0], getType());
        }
        ReservableImpl.reserve(referenced, coordinator, data, RESERVED_BY);
    }

    public void release(ManagedObject referenced, Coordinator coordinator)
            throws MoAccessException {
        ReservableImpl.release(referenced, coordinator, data, RESERVED_BY);
    }
}
