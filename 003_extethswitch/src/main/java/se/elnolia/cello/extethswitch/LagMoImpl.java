/*
 * Implements the Lag managed object, whose state is split between a persistent MoData record and a
 * FRO reached through a FroProxy. The static create method checks the parent, the sibling count
 * and the attributes. The private constructor then creates the FRO, stores its froId with
 * userLabel and reservedBy in MoData, and auto-creates one SwitchPortStp child; the recovery
 * constructor instead rebuilds from stored MoData. Reads of userLabel, froId, reservedBy and the
 * naming attribute come from MoData, while lacpMode, requiredNumberOfLinks and the state
 * attributes come from the FRO. Ports reserve the Lag through reservedBy, which blocks deletion
 * and is searched to resolve masterPort.
 */
package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.extethswitch.mom.EnumLacpModeCheck;
import se.elnolia.cello.extethswitch.mom.Lag;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class LagMoImpl extends CelloMao implements LagMo, Reservable, FroInfo {
    /**
     * Data object which stores generic MO data to the DiskDatabase.
     */
    private MoData data;

    /**
     * The creating constructor stamps new MoData with MO_DATA_REVISION_LATEST through setRevision,
     * and the recovery constructor passes the same value to assertMoDataRevision, so both paths
     * agree on one stored layout.
     */
    private static final int MO_DATA_REVISION_8 = 8000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8;

    /**
     * Parameter names for the parent's FRO type and id, passed to lagProxy.create together with
     * lacpMode and requiredNumberOfLinks.
     */
    public static final String PARENT_FROTYPE = "parentFroType";
    public static final String PARENT_FROID = "parentFroId";
    /**
     * Identity given to the single SwitchPortStp child that the private constructor auto-creates.
     */
    private static final String SWITCH_PORT_STP_ID = "1";
    /**
     * Sibling limit enforced by checkNoOfSiblings in create; a fifth Lag under the same parent is
     * rejected.
     */
    private static final int MAX_NO_LAG = 4;

    /**
     * Used for every FRO call: create, getAttributes, setAttributes and delete; supplied by the
     * caller of create or of the recovery constructor.
     */
    private FroProxy lagProxy = null;

    /**
     * Factory method for creating a Lag MO.
     */
    public static synchronized ManagedObject create(final ManagedObject parent, final AttrList attrList,
            final String identity, final ManagedObject extra, final Coordinator tid, final FroProxy lagProxyIn,
            SwitchPortStpMoFactory switchPortStpFactory) throws MoAccessException {

        // All checks run before the constructor, so a rejected request fails without creating a
        // FRO or MoData.
        MoAttributeValidator.checkTransaction(tid);
        MoAttributeValidator.checkIdentity("Lag", identity);
        MoAttributeValidator.checkParents(parent, new String[] { "EthernetSwitch", "EthernetSwitchModule" });
        MoAttributeValidator.checkNoOfSiblings(parent, "Lag", MAX_NO_LAG);

        ArrayList parameters = new ArrayList();
        // Length-checked against Lag's bounds; userLabel is kept in MoData only and is never put
        // into the FRO parameter list.
        final String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList,
                false, "", "Lag", Lag.USER_LABEL_MAX_LENGTH, Lag.USER_LABEL_MIN_LENGTH);

        SignedIntParameter parentFroTypeParam;
        SignedIntParameter parentFroIdParam;
        int lacpMode;

        // The parent kind decides the accepted lacpMode values: under an EthernetSwitch only 0,
        // under an EthernetSwitchModule any value of EnumLacpModeCheck.VALUES_ARRAY. setAttributes
        // keeps the same rule by forcing 0 for an EthernetSwitch parent.
        if (parent instanceof EthernetSwitchMo) {
            lacpMode = MoAttributeValidator.checkAndGetEnumAttribute("lacpMode", attrList, true, 1,
                    new int[] { 0 }, "Lag");

            // The parent's FRO type and id go into the FRO create parameters, with the id read
            // inside the same transaction tid.
            parentFroTypeParam = new SignedIntParameter(PARENT_FROTYPE, ((EthernetSwitchMoImpl) parent).getFroType());
            parentFroIdParam = new SignedIntParameter(PARENT_FROID, ((EthernetSwitchMoImpl) parent).getFroId(tid));

        } else {
            lacpMode = MoAttributeValidator.checkAndGetEnumAttribute("lacpMode", attrList, true, 1,
                    EnumLacpModeCheck.VALUES_ARRAY, "Lag");

            parentFroTypeParam = new SignedIntParameter(PARENT_FROTYPE, ((EthernetSwitchModuleMoImpl) parent)
                    .getFroType());
            parentFroIdParam = new SignedIntParameter(PARENT_FROID, ((EthernetSwitchModuleMoImpl) parent)
                    .getFroId(tid));
        }

        // Checked against Lag.REQUIRED_NUMBER_OF_LINKS_MIN and MAX, with
        // REQUIRED_NUMBER_OF_LINKS_DEFAULT passed as the default value.
        final int requiredNumberOfLinks = MoAttributeValidator.checkAndGetIntegerAttribute("requiredNumberOfLinks",
                attrList, false, Lag.REQUIRED_NUMBER_OF_LINKS_DEFAULT, Lag.REQUIRED_NUMBER_OF_LINKS_MIN, Lag.REQUIRED_NUMBER_OF_LINKS_MAX, "Lag");

        // Runs only after every known attribute has been read from attrList.
        MoAttributeValidator.checkOtherAttributes(attrList, "Lag");

        // FRO create parameters go in this order: parent FRO type, parent FRO id, lacpMode,
        // requiredNumberOfLinks.
        parameters.add(parentFroTypeParam);
        parameters.add(parentFroIdParam);
        parameters.add(new SignedIntParameter("lacpMode", lacpMode));
        parameters.add(new SignedIntParameter("requiredNumberOfLinks", requiredNumberOfLinks));

        return new LagMoImpl(parent, identity, userLabel, parameters, tid, lagProxyIn, switchPortStpFactory);

    }

    private LagMoImpl(final ManagedObject parent, final String identity, final String userLabel,
            final ArrayList parameters, final Coordinator tid, final FroProxy lagProxyIn,
            SwitchPortStpMoFactory switchPortStpFactory) throws MoAccessException {
        super(parent, "Lag", identity, tid);

        this.lagProxy = lagProxyIn;

        // The record is keyed by this MO's local distinguished name, the same name the recovery
        // constructor reads back through data.getLocalDistinguishedName().
        this.data = new MoData(this.getLocalDistinguishedName(), getType(), true, tid);

        // The FRO must exist before froId is registered. The id returned here is the stored value
        // that getFroId hands to every later proxy call in getAttributes, setAttributes and
        // delete.
        int froId = this.lagProxy.create(tid, parameters).getFroId();
        this.data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
        this.data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        // reservedBy starts as an empty sequence, so a new Lag can be deleted until a port
        // reserves it.
        this.data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        this.data.setRevision(MO_DATA_REVISION_LATEST);
        // Joins the record to tid with write access only after all three attributes are
        // registered.
        this.data.handleTransaction(tid, MoData.WRITE_ACCESS);

        // Runs after the Lag's FRO and data exist; delete later removes this child through
        // deleteMo.
        switchPortStpFactory.autoCreateMo(this, SWITCH_PORT_STP_ID, tid);
    }

    /**
     * Recovery constructor from loading of stored MoData.
     */
    public LagMoImpl(final MoData data, FroProxy lagProxyIn) throws MoNameAlreadyTakenException {
        // Unlike the creating constructor, this one creates no FRO and joins no transaction; the
        // stored froId already refers to the FRO.
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.lagProxy = lagProxyIn;

        // Checks the stored record: its revision must equal MO_DATA_REVISION_LATEST, and froId,
        // userLabel and reservedBy must all be present.
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("froId");
        helper.assertAttribute("userLabel");
        helper.assertAttribute("reservedBy");
    }

    /**
     * Order matters here. getReservedBy and getFroId read MoData, so both run before data.delete.
     * The reservation check comes first, so a reserved Lag keeps its children and its FRO.
     */
    public void delete(final Coordinator tid) throws MoAccessException {
        this.data.handleTransaction(tid, MoData.WRITE_ACCESS);

        // 1. check nothing referenced by reservedBy
        if (this.getReservedBy(tid).length != 0)
            throw new MoReservedNotDeletableException("Lag");

        // 2. delete all children, i.e. SwitchPortStp MO:s
        final MoIterator children = getChildren();
        // Only children that are SwitchPortStpMo are deleted here, each through its own deleteMo
        // with the same tid.
        while (children.hasMoreElements()) {
            final Object child = children.nextElement();
            if (child instanceof SwitchPortStpMo) {
                ((SwitchPortStpMoImpl) child).deleteMo(tid);
            }
        }

        // 3. Delete FRO
        this.lagProxy.delete(tid, this.getFroId(tid), null);

        // 4. delete MO
        super.delete(tid);

        // 5. delete MO data
        this.data.delete(tid);
    }

    /**
     * getType
     * 
     * @return "Lag"
     */
    public String getType() {
        return "Lag";
    }

    // Attributes

    public int getAvailabilityStatus(final Coordinator tid) throws MoAccessException {
        // Like the other getters here, this goes through getAttribute, which maps the name either
        // to MoData or to a fresh FRO attribute read.
        return ((Integer) (this.getAttribute("availabilityStatus", tid))).intValue();
    }

    public int getOperationalState(final Coordinator tid) throws MoAccessException {
        return ((Integer) (this.getAttribute("operationalState", tid))).intValue();
    }

    public ManagedObject[] getReservedBy(final Coordinator tid) throws MoAccessException {
        return (ManagedObject[]) (this.getAttribute("reservedBy", tid));
    }

    /**
     * Reads froId straight from MoData without going through getAttributes, so no FRO call is
     * made; every proxy call obtains its FRO id this way.
     */
    public int getFroId(final Coordinator tid) throws MoAccessException {
        this.data.handleTransaction(tid, MoData.READ_ACCESS);

        return ((IntegerAttribute) this.data.getAttribute("froId")).getValue(tid);
    }

    /**
     * Parses a fixed hexadecimal string on each call, so every Lag reports the same FRO type.
     */
    public int getFroType() throws MoAccessException {
        return Integer.parseInt("D07", 16);
    }

    public String getUserLabel(final Coordinator tid) throws MoAccessException {
        return (String) (this.getAttribute("userLabel", tid));
    }

    public void setUserLabel(final String userLabel, final Coordinator tid) throws MoAccessException {
        this.setAttribute("userLabel", userLabel, tid);
    }

    public int getLacpMode(final Coordinator tid) throws MoAccessException {
        return ((Integer) (this.getAttribute("lacpMode", tid))).intValue();
    }

    public void setLacpMode(final int lacpMode, final Coordinator tid) throws MoAccessException {
        // Boxed because setAttributes accepts only the exact class Integer for this attribute.
        this.setAttribute("lacpMode", new Integer(lacpMode), tid);
    }

    public int getRequiredNumberOfLinks(final Coordinator tid) throws MoAccessException {
        return ((Integer) (this.getAttribute("requiredNumberOfLinks", tid))).intValue();
    }

    public void setRequiredNumberOfLinks(final int requiredNumberOfLinks, final Coordinator tid)
            throws MoAccessException {
        this.setAttribute("requiredNumberOfLinks", new Integer(requiredNumberOfLinks), tid);
    }

    public String getLagId(final Coordinator tid) throws MoAccessException {
        // getAttributes matches the name to getType() + "Id" case-insensitively and returns the
        // naming attribute value, not anything stored in MoData.
        return (String) (this.getAttribute("LagId", tid));
    }

    public ManagedObject getMasterPort(final Coordinator tid) throws MoAccessException {
        // getAttributes resolves this from the FRO's masterPort value and the reservedBy list; the
        // result is null when no reserving port matches.
        return (ManagedObject) (this.getAttribute("masterPort", tid));
    }

    public int getAggregatedPortSpeed(final Coordinator tid) throws MoAccessException {
        return ((Integer) (this.getAttribute("aggregatedPortSpeed", tid))).intValue();
    }

    // Attribute methods

    private Map getFroAttributes(final Coordinator tid) throws MoAccessException {
        // Makes one FRO round trip that returns the attributes keyed by name; getAttributes reads
        // each of the values it uses as a SignedIntParameter.
        return this.lagProxy.getAttributes(tid, this.getFroId(tid));
    }

    /**
     * getAttribute
     * 
     * @param attributeName
     *            java.lang.String
     * @return java.lang.Object
     * @exception MoAccessException
     */
    public Object getAttribute(final String attributeName, final Coordinator tid) throws MoAccessException,
            NoSuchAttributeException {
        this.data.handleTransaction(tid, MoData.READ_ACCESS);
        String[] tmpAttrNames = { attributeName };

        return getAttributes(tmpAttrNames, tid)[0];
    }

    /**
     * getAttributes
     * 
     * @param attributeNames
     *            java.lang.String []
     * @return java.lang.Object []
     * @exception MoAccessException
     */
    public Object[] getAttributes(final String[] attributeNames, final Coordinator tid) throws MoAccessException {
        // Names are matched case-insensitively. An unknown name throws NoSuchAttributeException,
        // so a partly filled array is never returned.
        this.data.handleTransaction(tid, MoData.READ_ACCESS);
        Object[] returnValue = new Object[attributeNames.length];

        // The FRO map is fetched at most once per call, on the first name that needs it. For
        // example, {"lacpMode", "operationalState", "userLabel"} makes one lagProxy.getAttributes
        // call for the first two names and reads userLabel from MoData.
        Map froAttributes = null;
        for (int i = 0; i < attributeNames.length; i++) {
            if (attributeNames[i].equalsIgnoreCase("userLabel"))
                returnValue[i] = ((StringAttribute) this.data.getAttribute("userLabel")).getValue(tid);
            else if (attributeNames[i].equalsIgnoreCase("froId"))
                returnValue[i] = new Integer(((IntegerAttribute) this.data.getAttribute("froId")).getValue(tid));
            else if (attributeNames[i].equalsIgnoreCase("reservedBy"))
                returnValue[i] = ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) this.data
                        .getAttribute("reservedBy"), tid);
            else if (attributeNames[i].equalsIgnoreCase(getType() + "Id"))
                returnValue[i] = super.getNamingAttributeValue();
            else if (attributeNames[i].equalsIgnoreCase("operationalState")) {
                froAttributes = getAttrFromRes(froAttributes, tid);
                final SignedIntParameter tmpOperationalState = (SignedIntParameter) froAttributes
                        .get("operationalState");
                returnValue[i] = new Integer(tmpOperationalState.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("availabilityStatus")) {
                froAttributes = getAttrFromRes(froAttributes, tid);
                final SignedIntParameter tmpAvailabilityStatus = (SignedIntParameter) froAttributes
                        .get("availabilityStatus");
                returnValue[i] = new Integer(tmpAvailabilityStatus.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("lacpMode")) {
                froAttributes = getAttrFromRes(froAttributes, tid);
                final SignedIntParameter tmpLacpMode = (SignedIntParameter) froAttributes.get("lacpMode");
                returnValue[i] = new Integer(tmpLacpMode.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("requiredNumberOfLinks")) {
                froAttributes = getAttrFromRes(froAttributes, tid);
                final SignedIntParameter tmpRequiredNumberOfLinks = (SignedIntParameter) froAttributes
                        .get("requiredNumberOfLinks");
                returnValue[i] = new Integer(tmpRequiredNumberOfLinks.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("aggregatedPortSpeed")) {
                froAttributes = getAttrFromRes(froAttributes, tid);
                final SignedIntParameter tmpAggregatedPortSpeed = (SignedIntParameter) froAttributes
                        .get("aggregatedPortSpeed");
                returnValue[i] = new Integer(tmpAggregatedPortSpeed.getValue());
            } else if (attributeNames[i].equalsIgnoreCase("masterPort")) {
                froAttributes = getAttrFromRes(froAttributes, tid);
                final SignedIntParameter tmpMasterPort = (SignedIntParameter) froAttributes.get("masterPort");
                // Stays null if reservedBy is empty or no reserving port's FRO id equals the FRO's
                // masterPort value. Example: reservedBy holds ports with FRO ids 5 and 7 and
                // masterPort is 7, so the loop returns the second port.
                returnValue[i] = null;

                // Get one of the possible Mo:s in reservedBy list with a
                // froNumber equals the froReference of Lag froproperty
                // masterPort
                ManagedObject[] reservedByMos = getReservedBy(tid);
                if (reservedByMos.length != 0) {
                    for (int j = 0; j < reservedByMos.length; j++) {
                        ManagedObject reservedByMo = reservedByMos[j];
                        int froNumber;

                        // reserve admits only the EthernetSwitchPort and EthernetSwitchModulePort
                        // types, so any entry that is not an EthernetSwitchPortMoImpl is cast to
                        // EthernetSwitchModulePortMoImpl.
                        if (reservedByMo != null) {
                            if (reservedByMo instanceof EthernetSwitchPortMoImpl)
                                froNumber = ((EthernetSwitchPortMoImpl) reservedByMo).getFroId(tid);
                            else
                                froNumber = ((EthernetSwitchModulePortMoImpl) reservedByMo).getFroId(tid);

                            if (froNumber == tmpMasterPort.getValue()) {
                                returnValue[i] = reservedByMo;
                                break;
                            }
                        }

                    }
                }
            } else
                throw new NoSuchAttributeException(attributeNames[i], "Lag");
        }

        return returnValue;
    }

    /**
     * Returns the map already fetched, or fetches it on first use. Callers assign the result back
     * to froAttributes, so later names in the same call reuse it.
     */
    private Map getAttrFromRes(final Map froAttributes, final Coordinator tid) throws MoAccessException {
        Map retValue;

        if (froAttributes == null)
            retValue = this.getFroAttributes(tid);
        else
            retValue = froAttributes;

        return retValue;
    }

    /**
     * setAttribute
     * 
     * @param attributeName
     *            java.lang.String
     * @param attributeValue
     *            java.lang.Object
     * @exception MoAccessException
     */
    public void setAttribute(final String attributeName, final Object attributeValue, final Coordinator tid)
            throws MoAccessException {
        this.data.handleTransaction(tid, MoData.WRITE_ACCESS);

        String[] tmpAttrNames = { attributeName };
        Object[] tmpAttrValues = { attributeValue };
        setAttributes(tmpAttrNames, tmpAttrValues, tid);
    }

    /**
     * Pushes one attribute value change notification for a single attribute; a null tid selects
     * the pushAVC overload without a transaction.
     */
    private void sendNotification(String attributeName, Object attributeValue, Coordinator tid) {
        String[] tmpAttrNames = { attributeName };
        Object[] tmpAttrValues = { attributeValue };

        if (tid == null)
            NotificationSender.instance().pushAVC(this, tmpAttrNames, tmpAttrValues);
        else
            NotificationSender.instance().pushAVC(this, tmpAttrNames, tmpAttrValues, tid);
    }

    /**
     * setAttributes
     * 
     * @param attributeNames
     *            java.lang.String []
     * @param attributeValues
     *            java.lang.Object []
     * @exception MoAccessException
     */
    public void setAttributes(final String[] attributeNames, final Object[] attributeValues, final Coordinator tid)
            throws MoAccessException {
        // Each FRO-backed change is checked and then queued in params, and all queued changes
        // reach the FRO in one setAttributes call after the loop. userLabel is written to MoData
        // only.
        this.data.handleTransaction(tid, MoData.WRITE_ACCESS);
        int i = 0;
        int intValue;
        ArrayList params = new ArrayList();

        for (i = 0; i < attributeNames.length; i++) {
            if (attributeNames[i].equalsIgnoreCase("userLabel")) {
                // The exact class must be String. A null value fails here with a NullPointerException,
                // not a type exception.
                if (!attributeValues[i].getClass().equals(String.class))
                    throw new WrongAttributeTypeException("userLabel", "Lag");

                MoAttributeValidator.checkStringWithLength((String) attributeValues[i], "userLabel", "Lag", Lag.USER_LABEL_MAX_LENGTH, Lag.USER_LABEL_MIN_LENGTH);

                ((StringAttribute) this.data.getAttribute("userLabel")).setValue((String) attributeValues[i]);
            } else if (attributeNames[i].equalsIgnoreCase("lacpMode")) {

                // An exact-class check: a subclass is rejected, and a null value fails with a
                // NullPointerException, as with userLabel.
                if (!attributeValues[i].getClass().equals(Integer.class))
                    throw new WrongAttributeTypeException("lacpMode", "Lag");

                intValue = ((Integer) attributeValues[i]).intValue();

                // The value is checked against the full enum even under an EthernetSwitch parent
                // and is then overridden. For example, a valid 1 under an EthernetSwitch is queued
                // and notified as 0.
                if (!MoAttributeValidator.isWithinEnum(intValue, EnumLacpModeCheck.VALUES_ARRAY))
                    throw new ValueOutOfRangeException("lacpMode", "Lag");

                // A Lag under an EthernetSwitch always uses mode 0
                if (this.getParent() instanceof EthernetSwitchMo) {
                    intValue = 0;
                }

                params.add(new SignedIntParameter("lacpMode", intValue));
                // The notification carries the value actually queued for the FRO, after any
                // override, and it is pushed before the FRO call that follows the loop.
                sendNotification("lacpMode", new Integer(intValue), tid);

            } else if (attributeNames[i].equalsIgnoreCase("requiredNumberOfLinks")) {
                if (!attributeValues[i].getClass().equals(Integer.class))
                    throw new WrongAttributeTypeException("requiredNumberOfLinks", "Lag");

                intValue = ((Integer) attributeValues[i]).intValue();

                // Unlike create, no default applies here; the value must lie within Lag's min and
                // max.
                MoAttributeValidator.checkIntegerAttribute("requiredNumberOfLinks", intValue, Lag.REQUIRED_NUMBER_OF_LINKS_MIN, Lag.REQUIRED_NUMBER_OF_LINKS_MAX, "Lag");
                params.add(new SignedIntParameter("requiredNumberOfLinks", intValue));
                sendNotification("requiredNumberOfLinks", new Integer(intValue), tid);
            } else
                throw new NoSuchAttributeException(attributeNames[i], "Lag");
        }

        // The FRO is not called when only userLabel was set, because params is then empty.
        if (params.size() > 0)
            this.lagProxy.setAttributes(tid, this.getFroId(tid), params);
    }

    @Override
    public void reserve(final ManagedObject reserveObject, final Coordinator tid) throws MoAccessException {
        // Only the two port types may reserve. ReservableImpl records the reserver in the
        // reservedBy sequence, which then blocks delete and is searched for masterPort.
        if (reserveObject.getType().equals("EthernetSwitchPort")
                || reserveObject.getType().equals("EthernetSwitchModulePort"))
            ReservableImpl.reserve(reserveObject, tid, this.data, "reservedBy");
        else
            throw new MoNotPossibleToReserveException(
                    "Reserving Mo not of type EthernetSwitchPort or EthernetSwitchModulePort", "Lag");
    }

    @Override
    public void release(final ManagedObject reserveObject, final Coordinator tid) throws MoAccessException {
        // There is no type check here; ReservableImpl removes the object from reservedBy.
        ReservableImpl.release(reserveObject, tid, this.data, "reservedBy");
    }

}
