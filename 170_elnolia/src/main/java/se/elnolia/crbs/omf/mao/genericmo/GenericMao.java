package se.elnolia.crbs.omf.mao.genericmo;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SoftwareErrorException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.cello.transaction.Resource2;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.commonmo.ResourceUnavailableException;
import se.elnolia.crbs.omf.mao.commonmo.metadata.AttributeMetaData;
import se.elnolia.crbs.omf.mao.commonmo.metadata.MoMetaData;
import se.elnolia.crbs.omf.mao.commonmo.mo.FroInfoProvider;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.action.ActionReturnCodes;

/**
 * Base of the OMF MAOs. The attribute values are kept by the MO itself: a set within a
 * transaction is seen by that transaction at once and by others after commit, when the node's
 * attribute value change goes out; a rollback drops it. The values are stored in the node
 * database, in the MO's MoData row, by the transaction that changes them (an MO made without a
 * transaction is not stored), and the MO recovered from that row at start has them again. A
 * value of another type than the MOM gives its attribute is refused. The MO joins each
 * transaction that changes it, and the hooks (preCreateValidation, addFroParametersAtCreate,
 * addMaoParametersAtCreate, postCreate, preSet, postSet, preDelete, prepare, postRecover,
 * preGetAttributes) let the subclasses check and complete what is done. An MO that refers to
 * another generic MO (alone or in an array) reserves it: the referred MO lists it in its
 * reservedBy until the reference is changed or the MO is deleted.
 */
public class GenericMao extends ManagedObjectBase implements FroInfoProvider, SetProtectedAttributes {

    private static final String RESERVED_BY = "reservedBy";

    private static final String AILG_ACTIVE = "ailgActive";

    private static final String RESULT = "result\" = \"";

    private static final int TX_TIMEOUT = 60;

    protected final GenericMaoContext genericMaoContext;

    private final String moType;

    private final Integer froId;

    /** The committed attribute values. */
    private final Map attributes = new HashMap();

    /** The values set by the open transaction, by transaction id. */
    private final Map pending = new HashMap();

    /** The MO's stored data; null for an MO made without a transaction. */
    private final MoDataWrapper moDataWrapper;

    /**
     * True while a recovered MO has not taken its stored values: it takes them when first used,
     * once the MOs that they refer to are recovered too.
     */
    private boolean recovered;

    public GenericMao(final ManagedObject parent, final AttrList attrs, final String name, final String moType,
            final GenericMaoContext genericMaoContext, final Integer froId, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(parent, moType, name, coordinator, initialMaoContext);
        this.genericMaoContext = genericMaoContext;
        this.moType = moType;
        this.froId = froId;
        this.moDataWrapper = coordinator == null ? null
                : MoDataWrapper.create(getLocalDistinguishedName(), moType, coordinator);
        final AttrListImpl initial = new AttrListImpl(genericMaoContext.getMoRepositoryWrapper());
        for (int i = 0; attrs != null && i < attrs.size(); i++) {
            initial.addElement(attrs.getName(i), typed(attrs.getName(i), attrs.getValue(i)));
        }
        // The values of a create stand at once, as in a resource created with them: the
        // validators of the create read them from the MO itself. The MO then keeps those that
        // the create hooks leave.
        store(initial);
        preCreateValidation(initial, coordinator);
        final AttrList froParameters = addFroParametersAtCreate(initial,
                new AttrListImpl(genericMaoContext.getMoRepositoryWrapper()), coordinator);
        final AttrList kept = addMaoParametersAtCreate(froParameters, initial, coordinator);
        synchronized (attributes) {
            for (int i = 0; attrs != null && i < attrs.size(); i++) {
                if (kept.indexOf(attrs.getName(i)) < 0) {
                    attributes.remove(attrs.getName(i));
                }
            }
        }
        store(kept);
        registerGenericMaoInTransaction(coordinator);
        persist(coordinator);
        for (int i = 0; i < kept.size(); i++) {
            if (!RESERVED_BY.equals(kept.getName(i))) {
                reserveReferences(null, kept.getValue(i), coordinator);
            }
        }
    }

    private void store(final AttrList values) throws MoAccessException {
        synchronized (attributes) {
            for (int i = 0; i < values.size(); i++) {
                attributes.put(values.getName(i), values.getValue(i));
            }
        }
    }

    public GenericMao(final MoDataWrapper moDataWrapper, final String moType, final GenericMaoContext genericMaoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper.getLocalDistinguishedName(), initialMaoContext);
        this.genericMaoContext = genericMaoContext;
        this.moType = getType();
        this.froId = null;
        this.moDataWrapper = moDataWrapper;
        this.recovered = true;
        postRecover();
    }

    /**
     * Takes the stored values of a recovered MO, once, in the types the MOM gives them.
     */
    void restore() {
        synchronized (attributes) {
            if (recovered) {
                recovered = false;
                for (final Iterator it = moDataWrapper.getValues().entrySet().iterator(); it.hasNext();) {
                    final Map.Entry entry = (Map.Entry) it.next();
                    try {
                        attributes.put(entry.getKey(), typed((String) entry.getKey(), entry.getValue()));
                    } catch (final MoAccessException e) {
                        attributes.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * @return the value in the form that the MOM's type of the attribute takes (an attribute that
     *         the MOM does not type takes any value).
     * @throws WrongAttributeTypeException
     *             when the value is of another type.
     * @throws ValueOutOfRangeException
     *             when the value is no member of the attribute's enum.
     */
    private Object typed(final String name, final Object value) throws MoAccessException {
        final MoMetaData moMetaData = genericMaoContext.getMoMetaDataFinder() == null ? null
                : genericMaoContext.getMoMetaDataFinder().getMoData(moType);
        final AttributeMetaData attribute = moMetaData == null ? null
                : (AttributeMetaData) moMetaData.getAttributes().get(name);
        try {
            return attribute == null ? boxed(value) : attribute.getData().toType(boxed(value));
        } catch (final IllegalArgumentException e) {
            throw new WrongAttributeTypeException(name, moType);
        } catch (final ValueOutOfRangeException e) {
            throw new ValueOutOfRangeException(name, moType);
        }
    }

    /**
     * @return the value with its sequences of integers or booleans, a struct's members too, in the
     *         boxed form that the MAOs read (Integer[], Boolean[]), as the configuration service
     *         gives them as int[] and boolean[].
     */
    private static Object boxed(final Object value) {
        if (value instanceof int[] || value instanceof boolean[]) {
            final Object[] elements = (Object[]) Array.newInstance(value instanceof int[] ? Integer.class : Boolean.class,
                    Array.getLength(value));
            for (int i = 0; i < elements.length; i++) {
                elements[i] = Array.get(value, i);
            }
            return elements;
        }
        try {
            final Object[] members = value instanceof Struct ? ((Struct) value).getValues().clone() : new Object[0];
            boolean boxedOne = false;
            for (int i = 0; i < members.length; i++) {
                final Object member = boxed(members[i]);
                boxedOne |= member != members[i];
                members[i] = member;
            }
            return boxedOne ? new StructImpl(((Struct) value).getNames(), members) : value;
        } catch (final MoAccessException e) {
            return value;
        }
    }

    /**
     * Writes the values as the transaction sees them to the MO's stored data.
     */
    private void persist(final Coordinator coordinator) throws MoAccessException {
        if (moDataWrapper == null || coordinator == null || isRemoved()) {
            return;
        }
        final Map values = new HashMap();
        synchronized (attributes) {
            values.putAll(attributes);
            final Map own = (Map) pending.get(Integer.valueOf(coordinator.getTransactionID()));
            if (own != null) {
                values.putAll(own);
            }
        }
        moDataWrapper.store(values, coordinator);
    }

    public String getMoType() {
        return moType;
    }

    /**
     * The value of this MO's naming attribute.
     */
    public String getRdnId(final Coordinator coordinator) throws MoAccessException {
        return getNamingAttributeValue();
    }

    @Override
    public int getFroId(final Coordinator coordinator) throws MoAccessException {
        return froId == null ? getId() : froId.intValue();
    }

    /**
     * @return -1: the generic MOs keep their state themselves, with no FRO of a type behind them.
     */
    @Override
    public int getFroType(final Coordinator coordinator) throws MoAccessException {
        return getFroType();
    }

    public int getFroType() {
        return -1;
    }

    /**
     * Gives the attributes the MO keeps from a create: the FRO's, with those of the MAO put in
     * (a MAO value replaces an FRO value of the same name). The two may be one list, where a
     * subclass completed and returned the list given at create.
     */
    public AttrList addMaoParametersAtCreate(final AttrList froParameters, final AttrList maoParameters,
            final Coordinator coordinator) throws MoAccessException {
        for (int i = 0; froParameters != maoParameters && i < maoParameters.size(); i++) {
            final int index = froParameters.indexOf(maoParameters.getName(i));
            if (index >= 0) {
                froParameters.removeElementAt(index);
            }
            froParameters.addElement(maoParameters.getName(i), maoParameters.getValue(i));
        }
        return froParameters;
    }

    /**
     * Gives the FRO's attributes of a create: those given at create (an AttrListImpl, that
     * subclasses complete before calling this) added to mappedAttributes, where not there yet.
     */
    public AttrList addFroParametersAtCreate(final AttrList initialAttributes, final AttrList mappedAttributes,
            final Coordinator coordinator) throws MoAccessException {
        for (int i = 0; i < initialAttributes.size(); i++) {
            if (mappedAttributes.indexOf(initialAttributes.getName(i)) < 0) {
                mappedAttributes.addElement(initialAttributes.getName(i), initialAttributes.getValue(i));
            }
        }
        return mappedAttributes;
    }

    /** Called at create, before the attributes are taken; throwing refuses the create. */
    public void preCreateValidation(final AttrList initialAttributes, final Coordinator coordinator)
            throws MoAccessException {
    }

    /** Called by the factory once the MO has been created. */
    public void postCreate(final AttrList initialAttributes, final Coordinator coordinator) throws MoAccessException {
    }

    /** Called when the MO has been recovered. */
    public void postRecover() throws MoAccessException {
    }

    /** Called before the attributes are read. */
    public void preGetAttributes(final String[] attributeNames, final Coordinator coordinator) throws MoAccessException {
    }

    /**
     * Called before an attribute is set, with the values set so far in the transaction.
     *
     * @return the value to set.
     */
    public Object preSet(final String attribute, final Map setAttributes, final Object value,
            final Coordinator coordinator) throws ResourceUnavailableException, MoAccessException {
        return value;
    }

    /** Called after an attribute is set. */
    public void postSet(final String attribute, final Object value, final Coordinator coordinator)
            throws ResourceUnavailableException, MoAccessException {
    }

    /** Called before the MO is deleted. */
    public void preDelete(final Coordinator coordinator) throws ResourceUnavailableException, MoAccessException {
    }

    /** Called when the transaction the MO joined prepares; throwing rolls it back. */
    public void prepare(final Coordinator coordinator) throws PrepareFailedException {
    }

    /**
     * Reads the value itself, not through getAttributes: a subclass's getAttributes reads its
     * names through getAttribute, and its getAttribute through super.getAttribute.
     */
    @Override
    public Object getAttribute(final String name, final Coordinator coordinator) throws MoAccessException {
        return values(new String[] { name }, coordinator)[0];
    }

    @Override
    public Object[] getAttributes(final String[] names, final Coordinator coordinator) throws MoAccessException {
        return values(names, coordinator);
    }

    /**
     * The values as the transaction sees them; the naming attribute (&lt;type&gt;Id) is the MO's
     * name, and reservedBy is empty while no MO refers to this one.
     */
    private Object[] values(final String[] names, final Coordinator coordinator) throws MoAccessException {
        preGetAttributes(names, coordinator);
        restore();
        final Map own = pendingOf(coordinator, false);
        final Object[] values = new Object[names.length];
        synchronized (attributes) {
            for (int i = 0; i < names.length; i++) {
                values[i] = own != null && own.containsKey(names[i]) ? own.get(names[i]) : attributes.get(names[i]);
                if (values[i] == null && names[i].equals(moType + "Id")) {
                    values[i] = getNamingAttributeValue();
                } else if (values[i] == null && names[i].equals(RESERVED_BY)) {
                    values[i] = new ManagedObject[0];
                }
            }
        }
        return values;
    }

    /**
     * The names of the attributes the MO holds, as the transaction sees them.
     */
    public String[] getAttributeNames(final Coordinator coordinator) throws MoAccessException {
        restore();
        final Map own = pendingOf(coordinator, false);
        final Set names = new TreeSet();
        synchronized (attributes) {
            names.addAll(attributes.keySet());
            if (own != null) {
                names.addAll(own.keySet());
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    /**
     * The "result" of a failed resource request, from its variables text (the last one given),
     * e.g. "16842754" from ..., "result" = "16842754"; "" when there is none.
     */
    protected String getResultFromString(final String variables) {
        final int start = variables.lastIndexOf(RESULT) + RESULT.length();
        final int end = variables.indexOf('"', start);
        return start < RESULT.length() || end < 0 ? "" : variables.substring(start, end);
    }

    @Override
    public void setAttribute(final String name, final Object value, final Coordinator coordinator) throws MoAccessException {
        final Map own = pendingOf(coordinator, true);
        final Object toSet = preSet(name, own, typed(name, value), coordinator);
        setReadOnlyAttribute(name, toSet, coordinator);
        postSet(name, toSet, coordinator);
    }

    @Override
    public void setAttributes(final String[] names, final Object[] values, final Coordinator coordinator)
            throws MoAccessException {
        for (int i = 0; i < names.length; i++) {
            setAttribute(names[i], values[i], coordinator);
        }
    }

    /**
     * Sets an attribute that the operator may not set, without the set hooks.
     */
    public void setReadOnlyAttribute(final String name, final Object value, final Coordinator coordinator)
            throws MoAccessException {
        restore();
        registerGenericMaoInTransaction(coordinator);
        final Map own = pendingOf(coordinator, true);
        if (!RESERVED_BY.equals(name)) {
            reserveReferences(valueOf(name, coordinator), value, coordinator);
        }
        synchronized (attributes) {
            if (own == null) {
                attributes.put(name, value);
            } else {
                own.put(name, value);
            }
        }
        persist(coordinator);
        if (coordinator == null) {
            NotificationSender.instance().pushAVC(this, new String[] { name }, new Object[] { value });
        } else {
            NotificationSender.instance().pushAVC(this, new String[] { name }, new Object[] { value }, coordinator);
        }
    }

    public void setReadOnlyAttributes(final String[] names, final Object[] values, final Coordinator coordinator)
            throws MoAccessException {
        for (int i = 0; i < names.length; i++) {
            setReadOnlyAttribute(names[i], values[i], coordinator);
        }
    }

    /**
     * Sets an attribute that an operator may set only at create, with the set hooks.
     */
    public void setRestrictedAttribute(final String name, final Object value, final Coordinator coordinator)
            throws MoAccessException {
        setAttribute(name, value, coordinator);
    }

    public void setRestrictedAttributes(final String[] names, final Object[] values, final Coordinator coordinator)
            throws MoAccessException {
        setAttributes(names, values, coordinator);
    }

    @Override
    public void delete(final Coordinator coordinator) throws MoAccessException {
        preDelete(coordinator);
        deleteInternal(coordinator);
    }

    /**
     * Deletes the MO and what stands for it in the resource layer, without the delete hooks.
     */
    protected void deleteFromProxy(final Coordinator coordinator) throws MoAccessException {
        deleteInternal(coordinator);
    }

    /**
     * Deletes the MO without the delete hooks. A reserved MO is not deleted, unless it may be while
     * reserved: then its reservers' references to it go with it.
     */
    public void deleteInternal(final Coordinator coordinator) throws MoAccessException {
        registerGenericMaoInTransaction(coordinator);
        final ManagedObject[] reservers = reservers(coordinator);
        if (reservers.length > 0 && !isDeletableWhileReserved()) {
            throw new MoReservedNotDeletableException(this, reservers[0]);
        }
        final String[] names = getAttributeNames(coordinator);
        for (int i = 0; i < names.length; i++) {
            if (!RESERVED_BY.equals(names[i])) {
                reserveReferences(valueOf(names[i], coordinator), null, coordinator);
            }
        }
        if (moDataWrapper != null && coordinator != null) {
            moDataWrapper.delete(coordinator);
        }
        super.delete(coordinator);
        for (int i = 0; i < reservers.length; i++) {
            ((GenericMao) reservers[i]).dropReferences(this, coordinator);
        }
    }

    /**
     * @return false: a reserved MO is not deleted; true where the MO's own delete check judges its
     *         reservers.
     */
    protected boolean isDeletableWhileReserved() {
        return false;
    }

    /**
     * Takes the removed MO out of this MO's references to it, alone (null) or in an array.
     */
    private void dropReferences(final ManagedObject removed, final Coordinator coordinator) throws MoAccessException {
        final String[] names = getAttributeNames(coordinator);
        for (int i = 0; i < names.length; i++) {
            final Object value = valueOf(names[i], coordinator);
            if (value == removed) {
                setReadOnlyAttribute(names[i], null, coordinator);
            } else if (value instanceof Object[]) {
                final List kept = new ArrayList(Arrays.asList((Object[]) value));
                if (kept.remove(removed)) {
                    setReadOnlyAttribute(names[i], kept.toArray((Object[]) Array.newInstance(
                            value.getClass().getComponentType(), kept.size())), coordinator);
                }
            }
        }
    }

    /**
     * Runs an action of the MO's resource. The MO keeps its resource's state itself, so an action
     * with parameters stores them as attribute values of this transaction, and startAilg and
     * stopAilg start and stop the air interface load generator of the resource (ailgActive): a
     * start while started fails with result 16842754, a stop while stopped with 16842757. A start
     * or stop without a transaction is stored when taken, in a transaction of its own.
     */
    public void sendActionWithCfm(final String actionName, final Coordinator coordinator, final Map parameters)
            throws MoAccessException {
        final boolean start = "startAilg".equals(actionName);
        if (start || "stopAilg".equals(actionName)) {
            if (start == Boolean.TRUE.equals(valueOf(AILG_ACTIVE, coordinator))) {
                final int result = start ? ActionReturnCodes.ELIB_CONST_MAOFRO_ALREADY_STARTED
                        : ActionReturnCodes.ELIB_CONST_MAOFRO_ALREADY_STOPPED;
                throw new FroRequestFailedException(moType, actionName + " failed, Error text: AILG is already "
                        + (start ? "started" : "stopped"), String.valueOf(result), result);
            }
            if (coordinator != null) {
                setReadOnlyAttribute(AILG_ACTIVE, Boolean.valueOf(start), coordinator);
            } else {
                // Taken outside a transaction: stored at once, in a transaction of its own.
                try {
                    final Control control = genericMaoContext.getTransactionServicesFactory()
                            .getCppTransactionFactory().create(TX_TIMEOUT);
                    try {
                        setReadOnlyAttribute(AILG_ACTIVE, Boolean.valueOf(start), control.getCoordinator());
                    } catch (final MoAccessException e) {
                        control.getTerminator().rollback();
                        throw e;
                    }
                    control.getTerminator().commit();
                } catch (final TransactionRolledBackException | InactiveTransactionException e) {
                    throw new SoftwareErrorException(e);
                }
            }
        }
        if (parameters != null) {
            for (final Iterator it = parameters.entrySet().iterator(); it.hasNext();) {
                final Map.Entry entry = (Map.Entry) it.next();
                setReadOnlyAttribute(String.valueOf(entry.getKey()), entry.getValue(), coordinator);
            }
        }
    }

    /**
     * Adds the reserver, an MO that refers to this one, to this MO's reservedBy.
     */
    public void reserve(final ManagedObject reserver, final Coordinator coordinator) throws MoAccessException {
        final List reservers = new ArrayList(Arrays.asList(reservers(coordinator)));
        if (!reservers.contains(reserver)) {
            reservers.add(reserver);
            setReadOnlyAttribute(RESERVED_BY, reservers.toArray(new ManagedObject[reservers.size()]), coordinator);
        }
        registerGenericMaoInTransaction(coordinator);
    }

    /**
     * Removes the reserver from this MO's reservedBy.
     */
    public void release(final ManagedObject reserver, final Coordinator coordinator) throws MoAccessException {
        final List reservers = new ArrayList(Arrays.asList(reservers(coordinator)));
        if (reservers.remove(reserver)) {
            setReadOnlyAttribute(RESERVED_BY, reservers.toArray(new ManagedObject[reservers.size()]), coordinator);
        }
        registerGenericMaoInTransaction(coordinator);
    }

    private ManagedObject[] reservers(final Coordinator coordinator) {
        final ManagedObject[] reservers = (ManagedObject[]) valueOf(RESERVED_BY, coordinator);
        return reservers == null ? new ManagedObject[0] : reservers;
    }

    /**
     * Releases the generic MOs that the old value refers to (alone or in an array) and the new one
     * does not, and reserves those the new value refers to and the old one did not.
     */
    private void reserveReferences(final Object oldValue, final Object newValue, final Coordinator coordinator)
            throws MoAccessException {
        final List oldMos = references(oldValue);
        final List newMos = references(newValue);
        for (final Iterator it = oldMos.iterator(); it.hasNext();) {
            final GenericMao mo = (GenericMao) it.next();
            if (!newMos.contains(mo) && !mo.isRemoved()) {
                mo.release(this, coordinator);
            }
        }
        for (final Iterator it = newMos.iterator(); it.hasNext();) {
            final GenericMao mo = (GenericMao) it.next();
            if (!oldMos.contains(mo)) {
                mo.reserve(this, coordinator);
            }
        }
    }

    private static List references(final Object value) {
        final List mos = new ArrayList();
        final Object[] values = value instanceof Object[] ? (Object[]) value : new Object[] { value };
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof GenericMao) {
                mos.add(values[i]);
            }
        }
        return mos;
    }

    /** The value as the transaction sees it, without the read hooks. */
    private Object valueOf(final String name, final Coordinator coordinator) {
        restore();
        final Map own = coordinator == null ? null : (Map) pending.get(Integer.valueOf(coordinator.getTransactionID()));
        synchronized (attributes) {
            return own != null && own.containsKey(name) ? own.get(name) : attributes.get(name);
        }
    }

    /**
     * Joins the MO in the transaction once; without a transaction nothing is done.
     */
    public void registerGenericMaoInTransaction(final Coordinator coordinator) throws MoAccessException {
        if (coordinator == null) {
            return;
        }
        final Integer key = Integer.valueOf(coordinator.getTransactionID());
        synchronized (attributes) {
            if (pending.containsKey(key)) {
                return;
            }
            pending.put(key, new HashMap());
        }
        try {
            coordinator.registerResource(new TransactionResource());
        } catch (final InactiveTransactionException e) {
            synchronized (attributes) {
                pending.remove(key);
            }
            throw new SoftwareErrorException(e);
        }
    }

    private Map pendingOf(final Coordinator coordinator, final boolean join) throws MoAccessException {
        if (coordinator == null) {
            return null;
        }
        if (join) {
            registerGenericMaoInTransaction(coordinator);
        }
        synchronized (attributes) {
            return (Map) pending.get(Integer.valueOf(coordinator.getTransactionID()));
        }
    }

    /** This MO's part in one transaction; a refused prepare gives its reason. */
    private class TransactionResource implements Resource2 {

        public void prepare(final Coordinator coordinator) throws PrepareFailedException {
            GenericMao.this.prepare(coordinator);
        }

        public void commit(final Coordinator coordinator) {
            synchronized (attributes) {
                final Map own = (Map) pending.remove(Integer.valueOf(coordinator.getTransactionID()));
                if (own != null) {
                    attributes.putAll(own);
                }
            }
        }

        public void rollback(final Coordinator coordinator) {
            synchronized (attributes) {
                pending.remove(Integer.valueOf(coordinator.getTransactionID()));
            }
        }
    }
}
