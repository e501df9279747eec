package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.equipment.CppBoardMarker;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.extethswitch.mom.ControlSwitch;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object for a ControlSwitch under a PlugInUnit. Only userLabel and froId are stored in
 * MoData. operationalState, availabilityStatus, macAddress and backPlanePortState are read live
 * from the FRO through the proxy on every request.
 */
public class ControlSwitchMoImpl extends CelloMao implements ControlSwitchMo,
        FroInfo, CppBoardMarker {

    public static final int MAX_NO_OF_SIBLINGS = 1;

    private MoData data;

    private FroProxy genericProxyInstance;

    private MaoFroIndicationHandler indicationHandler;

    // Define the MO data revision
    private static final int MO_DATA_REVISION_9 = 9000;
    /**
     * New instances are stamped with this revision and recovery asserts it. Both uses move
     * together when the value changes.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;

    /**
     * This method is called to create a ControlSwitch instance.
     * 
     * The create method is only called when a new MO instance is about to be
     * created; during an MO recovery the recovery constructor is used instead.
     * 
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList attr, String name, ManagedObject type,
            Coordinator transaction, FroProxy genericProxyInstance,
            MaoFroIndicationHandler indicationHandler) throws MoAccessException {
        // All checks run before the instance is built, so a rejected request never creates a FRO
        // resource.
        MoAttributeValidator.checkTransaction(transaction);
        MoAttributeValidator.checkIdentity("ControlSwitch", name);
        MoAttributeValidator.checkParent(parent, "PlugInUnit");
        // At most one ControlSwitch may exist under the same parent.
        MoAttributeValidator.checkNoOfSiblings(parent, "ControlSwitch",
                MAX_NO_OF_SIBLINGS);
        // userLabel is optional with default "", and its length bounds 128 and 0 are the same ones
        // setAttributes enforces.
        String userLabel = MoAttributeValidator
                .checkAndGetStringAttributeWithLength("userLabel", attr, false,
                        "", "ControlSwitch", ControlSwitch.USER_LABEL_MAX_LENGTH, ControlSwitch.USER_LABEL_MIN_LENGTH);
        MoAttributeValidator.checkOtherAttributes(attr, "ControlSwitch");

        return new ControlSwitchMoImpl(parent, name, userLabel, transaction,
                genericProxyInstance, indicationHandler);
    }

    /**
     * This method is called to create a MO instance during MO recovery.
     * 
     * The MoData represents the previously stored data of the MO instance.
     * 
     */
    public ControlSwitchMoImpl(MoData data, FroProxy genericProxyInstance,
            MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = indicationHandler;

        MoDataRecoveryHelper recovery = new MoDataRecoveryHelper(this.data,
                this);

        // Do MO data revision check
        recovery.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        // Both persisted attributes must exist before froId is cast and read below.
        recovery.assertAttribute("froId");
        // Check UserLabel
        recovery.assertAttribute("userLabel");

        // Recovery has no transaction, so registration and the froId read both pass null. The
        // stored froId reconnects this instance to the existing FRO resource instead of creating a
        // new one.
        indicationHandler.registerForNotifications(
             null,
             this,
             ((IntegerAttribute) this.data.getAttribute("froId"))
                     .getValue(null));
    }

    public Object getAttribute(String attribute, Coordinator transaction)
            throws MoAccessException, NoSuchAttributeException {
        return getAttributes(new String[] { attribute }, transaction)[0];
    }

    public Object[] getAttributes(String[] attributes, Coordinator transaction)
            throws MoAccessException {
        // Read access is taken once for the whole batch.
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        Object[] values = new Object[attributes.length];
        // The FRO attribute map is fetched lazily. A request naming several live attributes costs
        // a single proxy call, and a request for stored attributes only makes none.
        Map froAttributMap = null;
        for (int i = 0; i < attributes.length; i++) {
            // Attribute names are matched case-insensitively.
            if (attributes[i].equalsIgnoreCase("userLabel")) {
                values[i] = ((StringAttribute) data
                        .getAttribute("userLabel")).getValue(transaction);
            } else if (attributes[i].equalsIgnoreCase("froId")) {
                values[i] = new Integer(((IntegerAttribute) data
                        .getAttribute("froId")).getValue(transaction));
            } else if (attributes[i].equalsIgnoreCase(this.getType() + "Id")) {
                values[i] = super.getNamingAttributeValue();
            } else if (attributes[i]
                    .equalsIgnoreCase("operationalState")) {
                froAttributMap = getAttrFromRes(froAttributMap, transaction);
                SignedIntParameter parameter = (SignedIntParameter) froAttributMap
                        .get("operationalState");
                values[i] = new Integer(parameter.getValue());
            } else if (attributes[i]
                    .equalsIgnoreCase("availabilityStatus")) {
                froAttributMap = getAttrFromRes(froAttributMap, transaction);
                SignedIntParameter parameter = (SignedIntParameter) froAttributMap
                        .get("availabilityStatus");
                values[i] = new Integer(parameter.getValue());
            } else if (attributes[i].equalsIgnoreCase("macAddress")) {
                froAttributMap = getAttrFromRes(froAttributMap, transaction);
                values[i] = ((StringParameter) froAttributMap
                        .get("macAddress")).getValue();

            } else if (attributes[i]
                    .equalsIgnoreCase("backPlanePortState")) {
                froAttributMap = getAttrFromRes(froAttributMap, transaction);
                values[i] = ((SignedIntArrayParameter) froAttributMap
                        .get("backPlanePortState")).getValue();

            } else {
                // An unknown name aborts the whole request, and no partial array is returned.
                throw new NoSuchAttributeException(attributes[i],
                        "ControlSwitch");
            }
        }
        return values;
    }

    /**
     * Returns the map already fetched in this request, or fetches it on first use.
     */
    private Map getAttrFromRes(final Map froAttributMap,
            final Coordinator transaction) throws MoAccessException {
        Map fropMap = froAttributMap;
        if (fropMap == null) {
            fropMap = getFroAttributes(transaction);
        }
        return fropMap;
    }

    private Map getFroAttributes(final Coordinator transaction)
            throws MoAccessException {
        int froId = getFroId(transaction);
        return genericProxyInstance.getAttributes(transaction, froId);
    }

    public void setAttribute(String attribute, Object value,
            Coordinator transaction) throws MoAccessException {
        setAttributes(new String[] { attribute }, new Object[] { value },
                transaction);
    }

    public void setAttributes(String[] attributes, Object[] values,
            Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        // Entries are applied in order, so an invalid later entry throws after earlier userLabel
        // values have been set in this transaction.
        for (int i = 0; i < attributes.length; i++) {
            // Only userLabel is writable here. froId, the naming attribute and the live FRO
            // attributes are rejected as unknown.
            if (!attributes[i].equalsIgnoreCase("userLabel")) {
                throw new NoSuchAttributeException(attributes[i],
                        "ControlSwitch");
            } else {
                // The class must be exactly String. A null value throws NullPointerException from
                // getClass.
                if (!values[i].getClass().equals(
                        String.class)) {
                    throw new WrongAttributeTypeException("userLabel",
                            "ControlSwitch");
                } else {
                    // Uses the same length bounds as create.
                    MoAttributeValidator.checkStringWithLength(
                            (String) values[i], "userLabel", "ControlSwitch",
                            ControlSwitch.USER_LABEL_MAX_LENGTH, ControlSwitch.USER_LABEL_MIN_LENGTH);
                    ((StringAttribute) data.getAttribute("userLabel"))
                            .setValue((String) values[i]);
                }
            }
        }
    }

    /**
     * The method returns the resource Id assigned by FRO for this MO.
     * 
     * @param transaction
     *            The identifier of the transaction using this operation
     * @return int The FRO Identifier
     * @throws MoAccessException
     */
    public int getFroId(Coordinator transaction) throws MoAccessException {
        // Takes read access itself because callers other than getAttributes use it.
        data.handleTransaction(transaction, MoData.READ_ACCESS);

        return ((IntegerAttribute) data.getAttribute("froId"))
                .getValue(transaction);
    }

    /**
     * Get the UserLabel of the ControlSwitch
     * 
     * @param transaction
     *            The identifier of the transaction using this operation
     * @return String The UserLabel of the ControlSwitch
     * @throws MoAccessException
     *             Apt exception is thrown
     */
    public String getUserLabel(Coordinator transaction) throws MoAccessException {
        // 1st parameter = UserLabel, 2nd parameter = Transaction
        return (String) getAttribute("userLabel", transaction);
    }

    /**
     * Set the UserLabel of the ControlSwitch
     * 
     * @param userLabel
     *            The user label for the ControlSwitch
     * @param transaction
     *            The identifier of the transaction using this operation
     * @throws MoAccessException
     *             Apt exception is thrown
     */
    public void setUserLabel(String userLabel, Coordinator transaction)
            throws MoAccessException {
        // 1st parameter = UserLabel, 2nd parameter = Userlabel value,
        // 3rd parameter = Transaction
        setAttribute("userLabel", userLabel, transaction);
    }

    /**
     * Returns the backPlanePortState
     * 
     * @param transaction
     *            The identifier of the transaction using this operation
     * @return int[] The backPlanePortState of the ControlSwitch
     * @throws MoAccessException
     * 
     */
    public int[] getBackPlanePortState(Coordinator transaction)
            throws MoAccessException {
        return (int[]) getAttribute("backPlanePortState", transaction);
    }

    /**
     * Returns the availabilityStatus
     * 
     * @param transaction
     *            The identifier of the transaction using this operation
     * @return int availabilityStatus of the ControlSwitch
     * @throws MoAccessException
     */
    public int getAvailabilityStatus(Coordinator transaction)
            throws MoAccessException {
        return ((Integer) getAttribute("availabilityStatus", transaction))
                .intValue();
    }

    /**
     * Returns the operationalState
     * 
     * @param transaction
     *            The identifier of the transaction using this operation
     * @return int operationalState of the ControlSwitch
     * @throws MoAccessException
     */
    public int getOperationalState(Coordinator transaction)
            throws MoAccessException {
        return ((Integer) getAttribute("operationalState", transaction))
                .intValue();
    }

    /**
     * Returns the MacAddress
     * 
     * @param transaction
     *            The identifier of the transaction using this operation
     * @return String MacAddress of the ControlSwitch
     * @throws MoAccessException
     */
    public String getMacAddress(Coordinator transaction) throws MoAccessException {
        return (String) getAttribute("macAddress", transaction);
    }

    /**
     * The method defines the behaviour in terms of the system state if a manage
     * object is deleted.
     * 
     * @param transaction
     *            The identifier of the transaction using this operation
     * @throws MoAccessException
     */
    public void delete(Coordinator transaction) throws MoAccessException {
        // The FRO resource is deleted and notifications deregistered while froId can still be
        // read. super.delete and data.delete then remove the MO and its stored data.
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        genericProxyInstance.delete(transaction, this.getFroId(transaction),
                null);

        // deregister for notification
        indicationHandler.deregisterForNotifications(transaction,
                this.getFroId(transaction));

        super.delete(transaction);
        data.delete(transaction);

    }

    /**
     * Constructor.
     * 
     * A constructor used when creating a new MO instance (as opposed to
     * recovering an existing MO instance using a persisted MoData instance).
     * 
     * @param parent
     * @param name
     * @param userLabel
     * @param txn
     * @param genericProxyInstance
     * @param indicationHandler
     * @throws MoAccessException
     */
    private ControlSwitchMoImpl(ManagedObject parent, String name,
            String userLabel, Coordinator txn,
            FroProxy genericProxyInstance,
            MaoFroIndicationHandler indicationHandler) throws MoAccessException {
        super(parent, "ControlSwitch", name, txn);
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = indicationHandler;
        // MoData is built only after super has assigned the local distinguished name it is keyed
        // by.
        data = new MoData(this.getLocalDistinguishedName(), this.getType(),
                true, txn);
        // create has already checked that the parent is a PlugInUnit, which makes this cast hold.
        // The new FRO resource is linked to the parent's resource through piuFroId.
        int resourceId = ((PlugInUnitMo) parent).getResourceId(txn);
        ArrayList parameters = new ArrayList();
        parameters.add(new SignedIntParameter("piuFroId", resourceId));
        // The froId returned by the FRO is stored so later reads and recovery can address the same
        // resource.
        int froId = genericProxyInstance.create(txn, parameters).getFroId();

        data.registerPersistentAttr(new StringAttribute("userLabel", true,
                userLabel));
        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));

        indicationHandler.registerForNotifications(txn, this, froId);
        // Set MO data level
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Write access is taken after the revision is set, so the stamped revision is part of this
        // transaction.
        data.handleTransaction(txn, MoData.WRITE_ACCESS);
    }

    private Map getFroParameters(final Map parameterMap,
            final Coordinator txn) throws MoAccessException {
        Map froParameterSMap = parameterMap;
        if (froParameterSMap == null) {
            froParameterSMap = genericProxyInstance.getAttributes(txn,
                    getFroId(txn));
        }
        return froParameterSMap;
    }

    private void sendNotification(final String attribute, final Object value,
            final Coordinator transaction) {

        NotificationSender.instance().pushAVC(this,
                new String[] { attribute }, new Object[] { value }, transaction);
    }

}
