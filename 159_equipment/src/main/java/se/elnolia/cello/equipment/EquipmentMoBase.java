/*
 * Supplies the shared persistence and FRO plumbing for equipment MOs. Each MO keeps a MoData whose
 * persistent attributes are read and written under the caller's transaction. That data always
 * includes a reservedBy sequence and, for an MO with a FRO, its froId. FRO getters and setters go
 * through the FroProxy by that froId, with one proxy call per access. With both a proxy and a
 * handler, the indication handler is registered against the same id on creation and on recovery.
 * delete refuses while any reserver remains; otherwise it removes the FRO before the MoData,
 * because deregistration and FRO deletion both need the froId the data holds.
 */
package se.elnolia.cello.equipment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Base of the equipment MOs that keep their configuration in MoData and, where the MO has a FRO,
 * read and set the FRO's attributes through the generic MAO-FRO proxy of their *_mi bundle (as
 * IpSecMoImpl does): the FRO id is stored as "froId", and the FRO's indications go to the MO
 * through the bundle's indication handler. reservedBy is kept for every MO.
 */
abstract class EquipmentMoBase extends CelloMao implements Reservable {

    /**
     * Stored as an integer attribute; every FRO access and indication registration looks the id up
     * here.
     */
    private static final String FRO_ID = "froId";
    /**
     * A sequence of references handled through ReservableImpl, created empty for every new MO.
     */
    private static final String RESERVERS = "reservedBy";

    /** The names of a product data struct, as the Slot gives them. */
    static final String[] PRODUCT_DATA_NAMES = { "productName", "productNumber", "productRevision",
            "serialNumber", "productionDate" };

    /**
     * Protected so subclasses can reach the MoData directly; the helpers below take transaction
     * access on it before reading or writing.
     */
    protected MoData data;
    /**
     * Null for MOs without a FRO; the FRO creation, notification and FRO deletion steps are then
     * skipped.
     */
    private final FroProxy proxy;
    private final MaoFroIndicationHandler indicationHandler;

    /**
     * Creates the MO with its persistent attributes; with a proxy its FRO is created first, from
     * froParameters. An MO on a FRO that the resource layer made itself gives no froParameters and
     * its FRO id as the persistent attribute "froId".
     */
    protected EquipmentMoBase(ManagedObject parent, String type, String id, Coordinator coordinator,
            Attribute[] persistent, Collection froParameters, FroProxy proxy,
            MaoFroIndicationHandler indicationHandler, int revision) throws MoAccessException {
        // The MoData is named by the MO's local distinguished name, so it can only be made after
        // super has run.
        super(parent, type, id, coordinator, null);
        this.proxy = proxy;
        this.indicationHandler = indicationHandler;
        data = new MoData(getLocalDistinguishedName(), type, true, coordinator);
        // A FRO is created only when both a proxy and FRO parameters are given; its id is then
        // stored ahead of the caller's attributes.
        if (proxy != null && froParameters != null) {
            int froId = proxy.create(coordinator, froParameters).getFroId();
            data.registerPersistentAttr(new IntegerAttribute(FRO_ID, false, froId));
        }
        for (int i = 0; i < persistent.length; i++) {
            data.registerPersistentAttr(persistent[i]);
        }
        // Has to follow the persistent loop, because getFroId reads froId from MoData, whether it
        // was stored just above or came in persistent from the resource layer.
        if (proxy != null && indicationHandler != null) {
            indicationHandler.registerForNotifications(coordinator, this, getFroId(coordinator));
        }
        data.registerPersistentAttr(new SequenceAttribute(RESERVERS, false));
        // The revision is set so that recovery can later check it with assertMoDataRevision.
        data.setRevision(revision);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the MO from its stored data; the FRO keeps its id.
     */
    protected EquipmentMoBase(MoData recovered, FroProxy proxy, MaoFroIndicationHandler indicationHandler,
            int revision, String[] persistentNames) throws MoNameAlreadyTakenException {
        super(recovered.getLocalDistinguishedName());
        this.data = recovered;
        this.proxy = proxy;
        this.indicationHandler = indicationHandler;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        // The revision is checked first, then each attribute the subclass names, then reservedBy.
        helper.assertMoDataRevision(revision);
        for (int i = 0; i < persistentNames.length; i++) {
            helper.assertAttribute(persistentNames[i]);
        }
        helper.assertAttribute(RESERVERS);
        // froId is required only when there is a proxy. No coordinator is available here, so null
        // is passed both for the registration and for reading the id.
        if (proxy != null) {
            helper.assertAttribute(FRO_ID);
            if (indicationHandler != null) {
                indicationHandler.registerForNotifications(null, this,
                        ((IntegerAttribute) data.getAttribute(FRO_ID)).getValue(null));
            }
        }
    }

    /**
     * A reserved MO is not deleted; its FRO goes first, then the MO and its data.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access is taken before the reservation check, so the check and the deletion happen
        // under the same transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ManagedObject[] reservers = getReservedBy(coordinator);
        if (reservers.length != 0) {
            // Only the first reserver is named in the exception, however many there are.
            throw new MoReservedNotDeletableException(this, reservers[0]);
        }
        if (proxy != null) {
            // The FRO goes before deleteMoOnly because getFroId reads the id from the MoData that
            // deleteMoOnly deletes.
            proxy.delete(coordinator, getFroId(coordinator), null);
        }
        deleteMoOnly(coordinator);
    }

    /**
     * Deletes the MO and its data, leaving its FRO.
     */
    protected void deleteMoOnly(Coordinator coordinator) throws MoAccessException {
        // Deregistration has to come before data.delete, since it needs the froId still held in
        // the data; the framework MO is removed last.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        if (proxy != null && indicationHandler != null) {
            indicationHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
        }
        data.delete(coordinator);
        super.delete(coordinator);
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        return integer(FRO_ID, coordinator);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // delete uses the length of this array to decide whether the MO may go.
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute(RESERVERS),
                coordinator);
    }

    public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        // Records the reserver in this MO's reservedBy sequence through ReservableImpl; release
        // removes it the same way.
        ReservableImpl.reserve(reserver, coordinator, data, RESERVERS);
    }

    public void release(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        ReservableImpl.release(reserver, coordinator, data, RESERVERS);
    }

    // Persistent attributes

    protected String string(String name, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((StringAttribute) data.getAttribute(name)).getValue(coordinator);
    }

    protected void setString(String name, String value, int maxLength, Coordinator coordinator)
            throws MoAccessException {
        // The value is validated against 0 and maxLength before write access is taken, so a bad
        // value changes nothing.
        MoAttributeValidator.checkStringWithLength(value, name, getType(), maxLength, 0);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ((StringAttribute) data.getAttribute(name)).setValue(value);
    }

    protected int integer(String name, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(name)).getValue(coordinator);
    }

    protected void setInteger(String name, int value, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ((IntegerAttribute) data.getAttribute(name)).setValue(value);
    }

    protected boolean bool(String name, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((BooleanAttribute) data.getAttribute(name)).getValue(coordinator);
    }

    protected ManagedObject reference(String name, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((ReferenceAttribute) data.getAttribute(name)).getValue(coordinator);
    }

    protected void setReference(String name, ManagedObject value, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ((ReferenceAttribute) data.getAttribute(name)).setValue(value);
    }

    protected ManagedObject[] references(String name, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute(name),
                coordinator);
    }

    protected void setReferences(String name, ManagedObject[] values, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // A null array clears the sequence. Otherwise each element is wrapped as a
        // ReferenceAttribute named after the sequence, and the old contents are replaced as a
        // whole.
        Attribute[] elements = new Attribute[values == null ? 0 : values.length];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = new ReferenceAttribute(name, false, values[i]);
        }
        ((SequenceAttribute) data.getAttribute(name)).setValue(elements);
    }

    protected String[] strings(String name, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Attribute[] elements = ((SequenceAttribute) data.getAttribute(name)).getValue(coordinator);
        String[] values = new String[elements.length];
        for (int i = 0; i < elements.length; i++) {
            // Each element has to be a StringAttribute.
            values[i] = ((StringAttribute) elements[i]).getValue(coordinator);
        }
        return values;
    }

    protected void setStrings(String name, String[] values, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // As in setReferences, null gives an empty sequence and the whole sequence is replaced.
        Attribute[] elements = new Attribute[values == null ? 0 : values.length];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = new StringAttribute(name, false, values[i]);
        }
        ((SequenceAttribute) data.getAttribute(name)).setValue(elements);
    }

    // FRO attributes, by the names of the MO's *_mi bundle

    protected int froInteger(String name, Coordinator coordinator) throws MoAccessException {
        Object value = froAttributes(coordinator).get(name);
        // A value that is absent or not a SignedIntParameter reads as 0, so a missing FRO
        // attribute cannot be told apart from a real 0.
        return value instanceof SignedIntParameter ? ((SignedIntParameter) value).getValue() : 0;
    }

    protected String froString(String name, Coordinator coordinator) throws MoAccessException {
        Object value = froAttributes(coordinator).get(name);
        // Likewise, a value that is absent or not a Parameter reads as an empty string.
        return value instanceof Parameter ? ((Parameter) value).getValueAsString() : "";
    }

    /**
     * The product data struct from the FRO's string attributes of these names.
     */
    protected Struct froProductData(String[] froNames, Coordinator coordinator) throws MoAccessException {
        // The FRO is asked once for all its attributes, not once per field.
        Map attributes = froAttributes(coordinator);
        Object[] values = new Object[PRODUCT_DATA_NAMES.length];
        for (int i = 0; i < values.length; i++) {
            // froNames is read by index up to PRODUCT_DATA_NAMES.length, so it needs at least five
            // names in matching order. AppUnit's PRODUCT_DATA_TAGS carries the same five names in
            // the same order.
            Object value = attributes.get(froNames[i]);
            values[i] = value instanceof Parameter ? ((Parameter) value).getValueAsString() : "";
        }
        return new StructImpl(PRODUCT_DATA_NAMES, values);
    }

    protected void setFroInteger(String name, int value, Coordinator coordinator) throws MoAccessException {
        setFro(new SignedIntParameter(name, value), coordinator);
    }

    protected void setFroString(String name, String value, Coordinator coordinator) throws MoAccessException {
        setFro(new StringParameter(name, value), coordinator);
    }

    private void setFro(Parameter parameter, Coordinator coordinator) throws MoAccessException {
        // Every FRO write needs a transaction, and this is checked before MoData is touched or the
        // proxy is called.
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ArrayList parameters = new ArrayList();
        parameters.add(parameter);
        // Exactly one parameter is sent per call, addressed by the FRO id read from MoData.
        proxy.setAttributes(coordinator, getFroId(coordinator), parameters);
    }

    /**
     * Sends an action to the FRO and waits for its confirm.
     */
    protected Map froAction(int actionId, Collection parameters, Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // Only read access on the MO's data is taken, even though the action goes to the FRO. A
        // null parameter collection is sent as an empty list, and the confirm's map is returned.
        return proxy.actionWithCfm(coordinator, getFroId(coordinator), actionId,
                parameters == null ? new ArrayList() : parameters);
    }

    private Map froAttributes(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // Each call fetches the FRO's full attribute map through the proxy, so every froInteger or
        // froString call costs one proxy round trip.
        return proxy.getAttributes(coordinator, getFroId(coordinator));
    }
}
