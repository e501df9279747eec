/*
 * Manages an EthernetSwitch MO under a PlugInUnit by splitting its state in two. userLabel, froId
 * and reservedBy live in a persistent MoData, while the VLAN, priority, link-selection and
 * pbit-queue settings live in a FRO reached through the proxy. create validates the attribute list
 * and builds the FRO parameters, and the private constructor then creates the FRO, registers the
 * local attributes, auto-creates the SwitchStp child and subscribes to FRO indications; the public
 * constructor rebuilds the MO from stored data instead. Reads and writes route each attribute name
 * to either MoData or the FRO, declaring read or write access on the MoData first.
 */
package se.elnolia.cello.extethswitch;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.extethswitch.mom.EnumLinkSelectionMethod2;
import se.elnolia.cello.extethswitch.mom.EnumLinkSelectionMethod2Check;
import se.elnolia.cello.extethswitch.mom.EthernetSwitch;
import se.elnolia.cello.extethswitch.mom.StructPbitQueue;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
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
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The EthernetSwitch MO: the exchange Ethernet bridge of a board, with its ports
 * (EthernetSwitchPort), Lags and VLAN settings. Like EthernetSwitchModuleMoImpl it keeps
 * userLabel, froId and reservedBy here, the switch's settings in its FRO (exs_ethernet_switch_exh),
 * and creates its SwitchStp child with it.
 */
public class EthernetSwitchMoImpl extends CelloMao implements EthernetSwitchMo, FroInfo,
        Reservable {

    /**
     * Identity given to the SwitchStp child that is auto-created with each new switch.
     */
    private static final String SWITCH_STP_IDENTITY = "1";
    /**
     * Name of the FRO parameter that carries the parent PlugInUnit's FRO id, found through
     * PiuUtils at creation.
     */
    private static final String PIU_FRO_ID = "piuFroId";
    /**
     * Stamped onto new MoData at creation and checked again by assertMoDataRevision when the MO is
     * recovered.
     */
    private static final int MO_DATA_REVISION_LATEST = 7000;
    /** A board holds at most one EthernetSwitch. */
    private static final int MAX_NO_ETHERNET_SWITCH = 1;
    /**
     * Enum value that create uses when the attribute list gives no linkAggLinkSelection.
     */
    private static final int LINK_AGG_LINK_SELECTION_DEFAULT = 5;

    /**
     * Persistent local part of the MO: userLabel, froId and reservedBy.
     */
    private MoData data;
    /**
     * Channel to this switch's FRO; every attribute not kept in data is read and written through
     * it.
     */
    private FroProxy proxy;
    /**
     * Receives FRO indications for this MO's froId; registered at creation or recovery and
     * deregistered in delete.
     */
    private MaoFroIndicationHandler indicationHandler;

    /**
     * Every attribute is read and checked before the constructor runs, so a bad list throws
     * without touching the FRO. Optional attributes fall back to their defaults. Synchronized on
     * the class, so two create calls never run their checks and creation interleaved.
     */
    public synchronized static ManagedObject create(ManagedObject parent, AttrList attrList,
            String identity, ManagedObject unused, Coordinator coordinator, FroProxy proxy,
            SwitchStpMoFactory stpFactory, MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity(TYPE_NAME, identity);
        // The parent must be a PlugInUnit, and the next check allows at most one EthernetSwitch
        // under it.
        MoAttributeValidator.checkParent(parent, "PlugInUnit");
        MoAttributeValidator.checkNoOfSiblings(parent, TYPE_NAME, MAX_NO_ETHERNET_SWITCH);
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL,
                attrList, false, USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH,
                USER_LABEL_MIN_LENGTH);
        int untaggedIngressPriority = MoAttributeValidator.checkAndGetIntegerAttribute(
                UNTAGGED_INGRESS_PRIORITY, attrList, false, UNTAGGED_INGRESS_PRIORITY_DEFAULT,
                UNTAGGED_INGRESS_PRIORITY_MIN, UNTAGGED_INGRESS_PRIORITY_MAX, TYPE_NAME);
        int untaggedIngressVid = MoAttributeValidator.checkAndGetIntegerAttribute(
                UNTAGGED_INGRESS_VID, attrList, false, UNTAGGED_INGRESS_VID_DEFAULT,
                UNTAGGED_INGRESS_VID_MIN, UNTAGGED_INGRESS_VID_MAX, TYPE_NAME);
        boolean enableVlan = MoAttributeValidator.checkAndGetBooleanAttribute(ENABLE_VLAN,
                attrList, false, ENABLE_VLAN_DEFAULT, TYPE_NAME);
        int linkAggLinkSelection = MoAttributeValidator.checkAndGetEnumAttribute(
                LINK_AGG_LINK_SELECTION, attrList, false, LINK_AGG_LINK_SELECTION_DEFAULT,
                EnumLinkSelectionMethod2Check.VALUES_ARRAY, TYPE_NAME);
        // Refuses more than PBIT_MAX + 1 entries, one per pbit; an absent list gives an empty
        // array here.
        Struct[] pbitQueues = MoAttributeValidator.checkAndGetArrayOfStructs(PBIT_QUEUE_MAP,
                attrList, false, 0, StructPbitQueue.PBIT_MAX + 1, TYPE_NAME);
        Struct[] vids = MoAttributeValidator.checkAndGetArrayOfStructs(VLAN_MEMBERSHIP,
                attrList, false, 0, Integer.MAX_VALUE, TYPE_NAME);
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);

        // Parameters for the FRO's create call: the checked values, with enableVlan turned into an
        // int and the two struct lists into array parameters.
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(UNTAGGED_INGRESS_PRIORITY, untaggedIngressPriority));
        params.add(new SignedIntParameter(UNTAGGED_INGRESS_VID, untaggedIngressVid));
        params.add(new SignedIntParameter(ENABLE_VLAN, MaoFroTypeConverter.boolean2int(enableVlan)));
        params.add(new SignedIntParameter(LINK_AGG_LINK_SELECTION, linkAggLinkSelection));
        // Always yields a full map, because PbitQueueMap starts every pbit at pbit / 2: an empty
        // list sends queues 0,0,1,1,2,2,3,3.
        params.add(new PbitQueueMap(pbitQueues, TYPE_NAME).toParameter());
        params.add(new VlanMembership(vids).toParameter());
        // Ties the FRO to the FRO of the PlugInUnit it sits under.
        params.add(new SignedIntParameter(PIU_FRO_ID, PiuUtils.findPiuParentFroId(parent)));
        return new EthernetSwitchMoImpl(parent, identity, userLabel, params, coordinator, proxy,
                indicationHandler, stpFactory);
    }

    /**
     * The FRO is created before the local attributes so that its id can be stored in froId. The
     * SwitchStp child and the indication registration follow under the same coordinator, and the
     * revision is stamped just before write access is declared.
     */
    private EthernetSwitchMoImpl(ManagedObject parent, String identity, String userLabel,
            ArrayList params, Coordinator coordinator, FroProxy proxy,
            MaoFroIndicationHandler indicationHandler, SwitchStpMoFactory stpFactory)
            throws MoAccessException {
        super(parent, TYPE_NAME, identity, coordinator);
        this.proxy = proxy;
        this.indicationHandler = indicationHandler;
        data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
        // A failure in the FRO's create call throws here, before any local attribute or child
        // exists.
        int froId = proxy.create(coordinator, params).getFroId();
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        data.registerPersistentAttr(new SequenceAttribute(RESERVED_BY, false));
        stpFactory.autoCreateMo(this, SWITCH_STP_IDENTITY, coordinator);
        indicationHandler.registerForNotifications(coordinator, this, froId);
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Used by the MoFactory when restoring the MO from persistent storage.
     */
    public EthernetSwitchMoImpl(MoData data, FroProxy proxy,
            MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.proxy = proxy;
        this.indicationHandler = indicationHandler;
        // Recovery only goes ahead when the stored data has the expected revision and all three
        // local attributes.
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recoveryHelper.assertAttribute("froId");
        recoveryHelper.assertAttribute(USER_LABEL);
        recoveryHelper.assertAttribute(RESERVED_BY);
        // No coordinator exists during recovery, so both the registration and the froId read pass
        // null.
        indicationHandler.registerForNotifications(null, this,
                ((IntegerAttribute) this.data.getAttribute("froId")).getValue(null));
    }

    /**
     * Declares write access first, then refuses while any client holds a reservation. Teardown
     * runs child first: the SwitchStp child, the FRO, the indication subscription, the MO, and the
     * MoData last. data.delete must stay last because getFroId reads froId from it for both the
     * FRO delete and the deregistration.
     */
    public void delete(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        if (getReservedBy(c).length != 0) {
            throw new MoReservedNotDeletableException(TYPE_NAME);
        }
        MoIterator children = getChildren();
        // Only SwitchStp children are deleted here; other children are passed over.
        while (children.hasMoreElements()) {
            Object child = children.nextElement();
            if (child instanceof SwitchStpMo) {
                ((SwitchStpMoImpl) child).deleteMo(c);
            }
        }
        proxy.delete(c, getFroId(c), null);
        indicationHandler.deregisterForNotifications(c, getFroId(c));
        super.delete(c);
        data.delete(c);
    }

    /**
     * froId comes from the local MoData, so reading it needs no round trip to the FRO.
     */
    public int getFroId(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute("froId")).getValue(c);
    }

    /**
     * Returns the same constant on every call, parsed from hexadecimal text.
     */
    public int getFroType() throws MoAccessException {
        return Integer.parseInt("D00", 16);
    }

    public Object getAttribute(String name, Coordinator coordinator) throws MoAccessException {
        return getAttributes(new String[] { name }, coordinator)[0];
    }

    /**
     * Names are matched case-insensitively, and results keep the order of names. userLabel,
     * reservedBy and the naming attribute are answered locally; any other name triggers a single
     * FRO read that the remaining names share. For example, {userLabel, enableVlan, macAddress}
     * costs one proxy.getAttributes call.
     */
    public Object[] getAttributes(String[] names, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        Object[] result = new Object[names.length];
        Map fro = null;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(USER_LABEL)) {
                result[i] = ((StringAttribute) data.getAttribute(USER_LABEL))
                        .getValue(coordinator);
            } else if (names[i].equalsIgnoreCase(RESERVED_BY)) {
                result[i] = getReservedBy(coordinator);
            } else if (names[i].equalsIgnoreCase(ETHERNET_SWITCH_ID)) {
                result[i] = getNamingAttributeValue();
            } else {
                // Fetched lazily so that a request for local attributes only never reaches the
                // FRO.
                if (fro == null) {
                    fro = proxy.getAttributes(coordinator, getFroId(coordinator));
                }
                if (names[i].equalsIgnoreCase(MAC_ADDRESS)) {
                    StringParameter mac = (StringParameter) fro.get(MAC_ADDRESS);
                    // A MAC address missing from the FRO reply is reported as an empty string.
                    result[i] = mac == null ? "" : mac.getValue();
                } else if (names[i].equalsIgnoreCase(ENABLE_VLAN)) {
                    result[i] = Boolean.valueOf(MaoFroTypeConverter.int2boolean(
                            ((SignedIntParameter) fro.get(ENABLE_VLAN)).getValue()));
                } else if (names[i].equalsIgnoreCase(PBIT_QUEUE_MAP)) {
                    result[i] = new PbitQueueMap((ArrayParameter) fro.get(PBIT_QUEUE_MAP),
                            TYPE_NAME).toStructs();
                } else if (names[i].equalsIgnoreCase(VLAN_MEMBERSHIP)) {
                    result[i] = new VlanMembership((ArrayParameter) fro.get(VLAN_MEMBERSHIP))
                            .toStructs();
                } else if (names[i].equalsIgnoreCase(OPERATIONAL_STATE)
                        || names[i].equalsIgnoreCase(AVAILABILITY_STATUS)
                        || names[i].equalsIgnoreCase(UNTAGGED_INGRESS_PRIORITY)
                        || names[i].equalsIgnoreCase(UNTAGGED_INGRESS_VID)
                        || names[i].equalsIgnoreCase(LINK_AGG_LINK_SELECTION)) {
                    SignedIntParameter value = null;
                    // Looks the value up under the constant's own spelling, so a request written
                    // as "operationalstate" still finds the entry keyed by OPERATIONAL_STATE.
                    String[] intNames = { OPERATIONAL_STATE, AVAILABILITY_STATUS,
                            UNTAGGED_INGRESS_PRIORITY, UNTAGGED_INGRESS_VID,
                            LINK_AGG_LINK_SELECTION };
                    for (int j = 0; j < intNames.length; j++) {
                        if (intNames[j].equalsIgnoreCase(names[i])) {
                            value = (SignedIntParameter) fro.get(intNames[j]);
                        }
                    }
                    // An integer attribute missing from the FRO reply reads as 0.
                    result[i] = new Integer(value == null ? 0 : value.getValue());
                } else {
                    // An unknown name throws only after the FRO read, and no partial result is
                    // returned.
                    throw new NoSuchAttributeException(names[i], TYPE_NAME);
                }
            }
        }
        return result;
    }

    public void setAttribute(String name, Object value, Coordinator coordinator)
            throws MoAccessException {
        setAttributes(new String[] { name }, new Object[] { value }, coordinator);
    }

    /**
     * Each value is validated on its own through a one-element AttrList. userLabel is written
     * straight into MoData, while FRO attributes are collected and sent together after the loop.
     * If a name or value is refused mid-loop, the exception leaves the FRO unchanged, since params
     * are never sent.
     */
    public void setAttributes(String[] names, Object[] values, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ArrayList params = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            AttrListImpl attrList = new AttrListImpl();
            attrList.addElement(names[i], values[i]);
            // The only settable attribute kept locally; it never becomes an FRO parameter.
            if (names[i].equalsIgnoreCase(USER_LABEL)) {
                ((StringAttribute) data.getAttribute(USER_LABEL)).setValue(
                        MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL,
                                attrList, true, USER_LABEL_DEFAULT, TYPE_NAME,
                                USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH));
            } else if (names[i].equalsIgnoreCase(UNTAGGED_INGRESS_PRIORITY)) {
                params.add(new SignedIntParameter(UNTAGGED_INGRESS_PRIORITY,
                        MoAttributeValidator.checkAndGetIntegerAttribute(
                                UNTAGGED_INGRESS_PRIORITY, attrList, true, EthernetSwitch.UNTAGGED_INGRESS_PRIORITY_DEFAULT,
                                UNTAGGED_INGRESS_PRIORITY_MIN, UNTAGGED_INGRESS_PRIORITY_MAX,
                                TYPE_NAME)));
            } else if (names[i].equalsIgnoreCase(UNTAGGED_INGRESS_VID)) {
                params.add(new SignedIntParameter(UNTAGGED_INGRESS_VID,
                        MoAttributeValidator.checkAndGetIntegerAttribute(UNTAGGED_INGRESS_VID,
                                attrList, true, 0, UNTAGGED_INGRESS_VID_MIN,
                                UNTAGGED_INGRESS_VID_MAX, TYPE_NAME)));
            } else if (names[i].equalsIgnoreCase(ENABLE_VLAN)) {
                params.add(new SignedIntParameter(ENABLE_VLAN, MaoFroTypeConverter.boolean2int(
                        MoAttributeValidator.checkAndGetBooleanAttribute(ENABLE_VLAN, attrList,
                                true, ENABLE_VLAN_DEFAULT, TYPE_NAME))));
            } else if (names[i].equalsIgnoreCase(LINK_AGG_LINK_SELECTION)) {
                params.add(new SignedIntParameter(LINK_AGG_LINK_SELECTION,
                        MoAttributeValidator.checkAndGetEnumAttribute(LINK_AGG_LINK_SELECTION,
                                attrList, true, EnumLinkSelectionMethod2.MACDA, EnumLinkSelectionMethod2Check.VALUES_ARRAY,
                                TYPE_NAME)));
            } else if (names[i].equalsIgnoreCase(PBIT_QUEUE_MAP)) {
                // Checked before PbitQueueMap is built. A partial array resets every pbit it omits
                // to pbit / 2: setting only {pbit 7, queue 0} sends 0,0,1,1,2,2,3,0.
                if (!(values[i] instanceof Struct[])) {
                    throw new WrongAttributeTypeException(PBIT_QUEUE_MAP, TYPE_NAME);
                }
                params.add(new PbitQueueMap((Struct[]) values[i], TYPE_NAME).toParameter());
            } else if (names[i].equalsIgnoreCase(VLAN_MEMBERSHIP)) {
                if (!(values[i] instanceof Struct[])) {
                    throw new WrongAttributeTypeException(VLAN_MEMBERSHIP, TYPE_NAME);
                }
                params.add(new VlanMembership((Struct[]) values[i]).toParameter());
            } else {
                throw new NoSuchAttributeException(names[i], TYPE_NAME);
            }
            // One AVC per name, carrying the value as the caller passed it, pushed before the FRO
            // is updated.
            NotificationSender.instance().pushAVC(this, new String[] { names[i] },
                    new Object[] { values[i] }, coordinator);
        }
        // All FRO changes go out in one call; it is skipped when only userLabel was set.
        if (!params.isEmpty()) {
            proxy.setAttributes(coordinator, getFroId(coordinator), params);
        }
    }

    /**
     * Reservations are stored as a sequence attribute in MoData; delete refuses while this array
     * is non-empty.
     */
    public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException {
        data.handleTransaction(c, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(
                (SequenceAttribute) data.getAttribute(RESERVED_BY), c);
    }

    /**
     * Adds the client to the same reservedBy sequence that getReservedBy and delete read.
     */
    public void reserve(ManagedObject client, Coordinator c) throws MoAccessException {
        ReservableImpl.reserve(client, c, data, RESERVED_BY);
    }

    public void release(ManagedObject client, Coordinator c) throws MoAccessException {
        ReservableImpl.release(client, c, data, RESERVED_BY);
    }

    /**
     * The typed accessors delegate to getAttribute or setAttribute, so they share the routing,
     * validation, AVCs and FRO calls of the bulk methods, and they cast the boxed result.
     */
    public Struct[] getPbitQueueMap(Coordinator c) throws MoAccessException {
        return (Struct[]) getAttribute(PBIT_QUEUE_MAP, c);
    }

    public void setPbitQueueMap(Struct[] value, Coordinator c) throws MoAccessException {
        setAttribute(PBIT_QUEUE_MAP, value, c);
    }

    public int getUntaggedIngressPriority(Coordinator c) throws MoAccessException {
        return ((Integer) getAttribute(UNTAGGED_INGRESS_PRIORITY, c)).intValue();
    }

    public void setUntaggedIngressPriority(int value, Coordinator c) throws MoAccessException {
        // Boxed so that setAttributes can validate it like any operator-supplied value.
        setAttribute(UNTAGGED_INGRESS_PRIORITY, new Integer(value), c);
    }

    public int getUntaggedIngressVid(Coordinator c) throws MoAccessException {
        return ((Integer) getAttribute(UNTAGGED_INGRESS_VID, c)).intValue();
    }

    public void setUntaggedIngressVid(int value, Coordinator c) throws MoAccessException {
        setAttribute(UNTAGGED_INGRESS_VID, new Integer(value), c);
    }

    public Struct[] getVlanMembership(Coordinator c) throws MoAccessException {
        return (Struct[]) getAttribute(VLAN_MEMBERSHIP, c);
    }

    public void setVlanMembership(Struct[] value, Coordinator c) throws MoAccessException {
        setAttribute(VLAN_MEMBERSHIP, value, c);
    }

    public boolean getEnableVlan(Coordinator c) throws MoAccessException {
        return ((Boolean) getAttribute(ENABLE_VLAN, c)).booleanValue();
    }

    public void setEnableVlan(boolean value, Coordinator c) throws MoAccessException {
        // Boxed as Boolean; setAttributes converts it to an int for the FRO.
        setAttribute(ENABLE_VLAN, Boolean.valueOf(value), c);
    }

    public int getAvailabilityStatus(Coordinator c) throws MoAccessException {
        return ((Integer) getAttribute(AVAILABILITY_STATUS, c)).intValue();
    }

    public int getOperationalState(Coordinator c) throws MoAccessException {
        return ((Integer) getAttribute(OPERATIONAL_STATE, c)).intValue();
    }

    public String getMacAddress(Coordinator c) throws MoAccessException {
        return (String) getAttribute(MAC_ADDRESS, c);
    }

    public String getUserLabel(Coordinator c) throws MoAccessException {
        return (String) getAttribute(USER_LABEL, c);
    }

    public void setUserLabel(String value, Coordinator c) throws MoAccessException {
        setAttribute(USER_LABEL, value, c);
    }

    public int getLinkAggLinkSelection(Coordinator c) throws MoAccessException {
        return ((Integer) getAttribute(LINK_AGG_LINK_SELECTION, c)).intValue();
    }

    public void setLinkAggLinkSelection(int value, Coordinator c) throws MoAccessException {
        setAttribute(LINK_AGG_LINK_SELECTION, new Integer(value), c);
    }

    /**
     * Maps one priority bit to an egress queue, keeping the rest of the map.
     */
    public void actionSetPbitQueue(int pbit, int queue, Coordinator c) throws MoAccessException {
        // Reads the current map so that every other pbit keeps its queue. With the default map,
        // pbit 5 and queue 0 gives 0,0,1,1,2,0,3,3.
        PbitQueueMap map = new PbitQueueMap(getPbitQueueMap(c), TYPE_NAME);
        // Range checks for pbit and queue run here, before anything is written.
        map.setPbitQueue(pbit, queue, TYPE_NAME);
        // Written back as a whole map through setAttribute, so one AVC for pbitQueueMap is pushed
        // and the full map is sent to the FRO.
        setPbitQueueMap(map.toStructs(), c);
    }
}
