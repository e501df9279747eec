package se.elnolia.cello.sync;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.sync.mom.SystemClockDistribution;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Base for SystemClockDistribution MOs. userLabel, reservedBy and froid are persisted in data.
 * availabilityStatus and operationalState are never stored; they are read from the FRO on each
 * request. Subclasses supply the FRO creation parameters.
 */
public abstract class SystemClockDistributionMoGen
    extends CelloMao
    implements SystemClockDistributionMo {
    protected FroProxy froProxy = null;
    protected MoData data;
    protected static final String FROID = "froid";

    /**
     * Written on create and asserted on recovery. Changing it affects whether data stored under
     * the old value can be recovered.
     */
    protected static final int MO_DATA_REVISION_LATEST = 9000;

    /**
     * Initialise attributes and information used to create an instance of SystemClockDistribution. This constructor is called by subtypes.
     *
     * @param coordinator Co-ordinates the current operation
     * @param parent The parent of this MO
     * @param rdn The Local Distinguished Name of this MO
     * @param froProxy The FRO Proxy which can be used to create a system clock distribution FRO.
     * @param attr The attributes and values requested for this MO. These should not contain any attributes that are not to be initialised by
     *            the system. This constructor will handle all of those.
     * @param indicationHandler The indication handler for the FRO attributes.
     *
     * @throws MoAccessException Parameters do not validate, or FRO could not be created, or a validateXXX method threw.
     */
    protected SystemClockDistributionMoGen(Coordinator coordinator, ManagedObject parent, String rdn,
                                           FroProxy froProxy, AttrList attr,
                                           MaoFroIndicationHandler indicationHandler)
        throws MoAccessException {
        super(parent, "SystemClockDistribution", rdn, coordinator);

        this.froProxy = froProxy;

        // validate attributes with rules specified for them.
        String userLabel =
            MoAttributeValidator.checkAndGetStringAttribute("userLabel", attr, false,
                                                            "",
                                                            "SystemClockDistribution");
        // userLabel is validated before the FRO is created, so an invalid label fails with no FRO
        // to clean up.
        validateUserLabel(userLabel, coordinator);
        MoAttributeValidator.checkOtherAttributes(attr, "SystemClockDistribution");

        // Create FRO
        ArrayList props = new ArrayList();
        // getPiuId, getSmn and getApn are abstract calls made from this constructor. Subclass
        // versions therefore run before the subclass constructor body and must not depend on
        // subclass fields.
        props.add(new SignedIntParameter("piuId", getPiuId(coordinator)));
        props.add(new SignedIntParameter("smn", getSmn(coordinator)));
        props.add(new SignedIntParameter("apn", getApn(coordinator)));

        // The FRO must exist first because its id is stored in the persistent data below and used
        // to register for notifications.
        int froId = this.froProxy.create(coordinator, props).getFroId();

        // create MO persistent data
        data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
        // froid is persisted so that recovery can re-register for notifications on the existing
        // FRO without creating a new one.
        data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));

        // Register this MO for Notifications
        indicationHandler.registerForNotifications(coordinator, this, getFroId(coordinator));

        // store revision number
        data.setRevision(MO_DATA_REVISION_LATEST);

        // save data in persistent storage
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Called during base construction; see the note on the FRO parameters in the constructor.
     */
    protected abstract int getPiuId(Coordinator coordinator) throws MoAccessException;
    protected abstract int getSmn(Coordinator coordinator) throws MoAccessException;
    protected abstract int getApn(Coordinator coordinator) throws MoAccessException;

    /**
     * This method will be used internally by the MoFactory to recover this managed object from storage.
     *
     * @param data The persistent data of the managed object
     * @param froProxy The FRO Proxy of the system clock distribution FRO
     * @param indicationHandler The indication handler for the FRO attributes
     *
     * @throws MoNameAlreadyTakenException if a well known managed object exists with same rdn and type, but within a different context.
     */
    public SystemClockDistributionMoGen(MoData data, FroProxy froProxy,
                                          MaoFroIndicationHandler indicationHandler)
        throws MoNameAlreadyTakenException {
        // Recovery creates no FRO and runs without a coordinator. Everything it needs comes from
        // the stored data.
        super(data.getLocalDistinguishedName());

        this.froProxy = froProxy;
        this.data = data;

        MoDataRecoveryHelper hlpr = new MoDataRecoveryHelper(this.data, this);

        // Revision and attributes are asserted before registering, so incomplete stored data fails
        // before any notification registration takes place.
        hlpr.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        hlpr.assertAttribute(FROID);
        hlpr.assertAttribute("reservedBy");
        hlpr.assertAttribute("userLabel");

        // Register this MO for Notifications
        indicationHandler.registerForNotifications(null, this,
                                                   ((IntegerAttribute)this.data.getAttribute(FROID)).getValue(null));
    }

    /**
     * <MO>
     * Delete this ManagedObject and any subordinate ManagedObjects.
     * </MO>
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access is taken first. A reserved MO then throws before the FRO or the data is
        // touched. Deletion order is FRO, then persistent data, then the base MO.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // An empty reservedBy array means unreserved. Any reference, including a virtual
        // reservation, blocks deletion.
        if (this.getReservedBy(coordinator).length != 0) {
            // MO is Reserved, so cannot be deleted.
            throw new MoReservedNotDeletableException("SystemClockDistribution");
        }
        // Delete the FRO
        froProxy.delete(coordinator, getFroId(coordinator), null);

        // delete any related persistent data
        data.delete(coordinator);
        super.delete(coordinator);
    }

    /**
     * This method reserves the callee <MO>SystemClockDistribution</MO> MO So the caller is
     * effectively saying "I'm using SystemClockDistribution".
     *
     * @param caller The ManagedObject that is reserving this <MO>SystemClockDistribution</MO>. This parameter may be null.
     *            In the case that it is, this will be a Virtual Reservation.
     * @param coordinator Coordinator Object, that co-ordinates the current operation
     */
    public void reserve(ManagedObject caller,
                        Coordinator coordinator) throws MoAccessException {
        // Reservations are kept in the persisted reservedBy sequence, so they survive recovery.
        ReservableImpl.reserve(caller, coordinator, data, "reservedBy");
    }

    /**
     * Release this reservation of the callee <MO>SystemClockDistribution</MO> MO by the
     * caller. The caller is effectively saying "I have finished using
     * SystemClockDistribution".
     * @param caller The ManagedObject that is reserving this <MO>SystemClockDistribution</MO>. This parameter may be null.
     *            In the case that it is, this will be a Virtual Reservation.
     * @param coordinator Coordinator Object, that co-ordinates the current operation
     */
    public void release(ManagedObject caller,
                        Coordinator coordinator) throws MoAccessException {
        ReservableImpl.release(caller, coordinator, data, "reservedBy");
    }

    /**
     * Get the value of the naming attribute.
     * @param coordinator Coordinator Object, that co-ordinates the current operation
     *
     */
    public String getSystemClockDistributionId(Coordinator coordinator) throws MoAccessException {
        // Routed through getAttributes, which matches the type name plus "Id" ignoring case.
        return (String) getAttribute("SystemClockDistributionId", coordinator);
    }

    /**
     * Get the reservedBy attribute.
     *
     * <MO>
     * The references to those ManagedObjects reserving
     * this instance of <MO>SystemClockDistribution</MO>.
     * </MO>
     * @param coordinator Coordinator Object, that co-ordinates the current operation
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject[]) getAttribute("reservedBy", coordinator);
    }

    /**
     * Set the value of the 'userLabel' attribute.
     *
     * @param value the new value of the 'userLabel' attribute.
     * @param coordinator Coordinator Object, that co-ordinates the current operation
     */
    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException {
        // new String(value) throws NullPointerException for a null value, so null never reaches
        // validation or storage.
        setAttribute("userLabel", new String(value), coordinator);
    }

    /**
     * Get the value of the 'userLabel' attribute.
     *
     * @param coordinator Coordinator Object, that co-ordinates the current operation
     *
     */

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    /**
     * Get the availabilityStatus attribute, as read from the FRO.
     *
     * @param coordinator Coordinator Object, that co-ordinates the current operation
     */
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        // Each call fetches the FRO attributes anew; nothing is cached between calls.
        return ((Integer) (getAttribute("availabilityStatus", coordinator))).intValue();
    }

    /**
     * Get the operationalState attribute, as read from the FRO.
     *
     * @param coordinator Coordinator Object, that co-ordinates the current operation
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return ((Integer) (getAttribute("operationalState", coordinator))).intValue();
    }

    public String getType() {
        return "SystemClockDistribution";
    }

    /**
     * Reads froid under READ_ACCESS for the given coordinator.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute)data.getAttribute(FROID)).getValue(coordinator);
    }

    /**
     * Get an attribute of the SystemClockDistribution type from storage
     */
    public Object getAttribute(String name,
                               Coordinator coordinator) throws MoAccessException,
        NoSuchAttributeException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // Delegates as a one-element list and unwraps the single result.
        return getAttributes(new String[] { name }, coordinator)[0];
    }

    /**
     * Get all or some attributes of the SystemClockDistribution type from storage
     */
    public Object[] getAttributes(String[] nameList,
                                  Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);

        // Results keep the order of nameList. An empty list yields an empty array.
        Object[] value = new Object[nameList.length];

        // The FRO is read lazily, at most once per call. For example, requesting operationalState,
        // availabilityStatus and userLabel makes one FRO read, and requesting only userLabel makes
        // none.
        Map froAttrs = null;
        for (int i = 0; i < nameList.length; i++) {
            // Names are compared ignoring case, so "systemclockdistributionid" also matches.
            if (nameList[i].equalsIgnoreCase(getType() + "Id")) {
                value[i] = super.getNamingAttributeValue();
            } else if (nameList[i].equalsIgnoreCase("reservedBy")) {
                value[i] =
                        ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute("reservedBy"),
                                                                    coordinator);
            } else if (nameList[i].equalsIgnoreCase("userLabel")) {
                value[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(coordinator);
            } else if (nameList[i].equalsIgnoreCase("availabilityStatus")) {
                 froAttrs = getFroAttributes(froAttrs, coordinator);
                 SignedIntParameter attr = (SignedIntParameter) froAttrs.get("availabilityStatus");
                 // If the FRO map has no availabilityStatus entry, attr is null and this line
                 // throws NullPointerException.
                 value[i] = new Integer(attr.getValue());
            } else if (nameList[i].equalsIgnoreCase("operationalState")) {
                 froAttrs = getFroAttributes(froAttrs, coordinator);
                 SignedIntParameter attr = (SignedIntParameter) froAttrs.get("operationalState");
                 value[i] = new Integer(attr.getValue());
            } else {
                // One unknown name aborts the whole call; no partial array is returned.
                throw new NoSuchAttributeException(nameList[i], "SystemClockDistribution");
            }
        }

        return value;
    }

    /**
     * Set an attribute of the SystemClockDistribution type to storage
     */
    public void setAttribute(String name, Object value,
                             Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        setAttributes(new String[] { name }, new Object[] { value },
                      coordinator);
    }

    /**
     * Set all or some attributes of the SystemClockDistribution type to storage
     */
    public void setAttributes(String[] nameList, Object[] valueList,
                              Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        ArrayList froAttrs = new ArrayList();
        // Only userLabel is settable. An unknown name throws, but entries earlier in the same call
        // have already been written.
        for (int i = 0; i < nameList.length; i++) {
            if (nameList[i].equalsIgnoreCase("userLabel")) {
                // Validation precedes the write, so a rejected label leaves the stored value
                // unchanged.
                validateUserLabel((String) valueList[i], coordinator);
                ((StringAttribute) data.getAttribute("userLabel")).setValue((String) valueList[i]);
                if (froAttrs.size() > 0) {
                    froProxy.setAttributes(coordinator, getFroId(coordinator), froAttrs);
                }
            } else {
                throw new NoSuchAttributeException(nameList[i], "SystemClockDistribution");
            }
        }
    }

    /**
     * Returns the map passed in when one was already fetched, so callers pass it back to avoid a
     * second FRO read.
     */
    private Map getFroAttributes(Map froAttrs, Coordinator coordinator) throws MoAccessException {
        if (froAttrs == null) {
            return froProxy.getAttributes(coordinator, getFroId(coordinator));
        } else {
            return froAttrs;
        }
    }

    private void sendNotification(String attrName, Object attrValue,
                                  Coordinator coordinator) {

        NotificationSender.instance().pushAVC(this, new String[] { attrName },
                                              new Object[] { attrValue },
                                              coordinator);
    }

    /**
     * Applied both on creation and on every set, so both paths enforce the same userLabel rule. It
     * is protected, so subclasses can override it.
     */
    protected void validateUserLabel(String value,
                                     Coordinator coordinator) throws MoAccessException {

        MoAttributeValidator.checkStringWithLength(value, "userLabel",
                                                   "SystemClockDistribution",
                                                   SystemClockDistribution.USER_LABEL_MAX_LENGTH,
                                                   SystemClockDistribution.USER_LABEL_MIN_LENGTH);

    }
}
