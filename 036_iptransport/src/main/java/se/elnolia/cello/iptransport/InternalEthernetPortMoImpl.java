/*
 * Manages an InternalEthernetPort under ExchangeTerminalIp by keeping the Ethernet switch
 * reference in the MO's own data and forwarding every other attribute to its FRO through
 * GenericFroMo. create validates the whole attribute list and turns the FRO-side values into a
 * parameter list; only then does it call the constructor, while recovery rebuilds the MO from
 * MoData. FRO attributes are read and written through the shared FroProxy on each call. The DSCP
 * to pbit map is always read and written back whole, and an attribute value change is pushed after
 * each write.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The port of an ET board towards its Ethernet switch (InternalEthernetPort under
 * ExchangeTerminalIp, parent of IpInterfaces): the switch it connects to is kept and reserved
 * here, the other attributes and the DSCP to pbit map live in its FRO (ipcp_internal_eth_port_lh).
 */
public class InternalEthernetPortMoImpl extends GenericFroMo implements InternalEthernetPortMo {
    /**
     * Revision stamped on new MoData and expected again when that data is recovered.
     */
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * Names of the references, parallel to the references array built in create, so index 0 names
     * the Ethernet switch MO at index 0.
     */
    private static final String[] REFERENCES = { ETHERNET_SWITCH_REF };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // Synchronization on the class serializes all creations of this type, and checkCreate
        // accepts only an ExchangeTerminalIp parent.
        checkCreate(parent, new String[] { "ExchangeTerminalIp" }, TYPE_NAME, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        // The order must match REFERENCES, since the superclass pairs names and MOs by position.
        ManagedObject[] references = {
            MoAttributeValidator.checkAndGetReferenceAttribute(ETHERNET_SWITCH_REF, attrList,
                    true, TYPE_NAME),
        };
        ArrayList params = new ArrayList();
        // Frame format spans the whole int range, so only its presence and type are checked; 0 is
        // the same fallback getFrameFormat uses.
        params.add(new SignedIntParameter(FRAME_FORMAT,
                MoAttributeValidator.checkAndGetIntegerAttribute(FRAME_FORMAT, attrList, false, 0,
                Integer.MIN_VALUE, Integer.MAX_VALUE, TYPE_NAME)));
        params.add(new SignedIntParameter(CONFIG_PBIT_ARP,
                MoAttributeValidator.checkAndGetIntegerAttribute(CONFIG_PBIT_ARP, attrList, false,
                CONFIG_PBIT_ARP_DEFAULT, CONFIG_PBIT_ARP_MIN, CONFIG_PBIT_ARP_MAX, TYPE_NAME)));
        // An absent or empty map arrives as a zero-length array and becomes the default
        // DscpPbitMap, so the FRO always receives a map parameter.
        Struct[] dscpPbitMap = MoAttributeValidator.checkAndGetArrayOfStructs(DSCP_PBIT_MAP,
                attrList, false, 0, Integer.MAX_VALUE, TYPE_NAME);
        params.add((dscpPbitMap.length == 0 ? new DscpPbitMap() : new DscpPbitMap(dscpPbitMap))
                .toParameter());
        // Runs after every known attribute is checked, and the constructor comes after it, so a
        // bad list throws before the MO is built.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new InternalEthernetPortMoImpl(parent, moId, userLabel, references, params,
                coordinator, genericInstance,
                handler);
    }

    private InternalEthernetPortMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public InternalEthernetPortMoImpl(MoData data, FroProxy genericInstance,
            MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    public ManagedObject getEthernetSwitchRef(Coordinator coordinator) throws MoAccessException {
        return getReference(ETHERNET_SWITCH_REF, coordinator);
    }

    public Struct[] getDscpPbitMap(Coordinator coordinator) throws MoAccessException {
        return dscpPbitMap(coordinator).toStructs();
    }

    private DscpPbitMap dscpPbitMap(Coordinator coordinator) throws MoAccessException {
        // Fetches all FRO attributes and keeps only the map; a missing entry yields the default
        // map rather than null.
        Object param = genericProxyInstance.getAttributes(coordinator, getFroId(coordinator))
                .get(DSCP_PBIT_MAP);
        return param == null ? new DscpPbitMap() : new DscpPbitMap((ArrayParameter) param);
    }

    /**
     * Maps one DSCP value to a pbit; the FRO gets the whole map back.
     */
    public void actionSetDscpPbit(int dscp, int pbit, Coordinator coordinator)
            throws MoAccessException {
        // The write lock is taken before the read so that the read-modify-write of the map stays
        // within one transaction.
        MoAttributeValidator.checkTransaction(coordinator);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        DscpPbitMap map = dscpPbitMap(coordinator);
        // Only one entry changes, but the whole map goes back as a single parameter that replaces
        // the FRO's copy. Setting one DSCP therefore keeps every other pair exactly as it was
        // read.
        map.setDscpPbit(dscp, pbit);
        ArrayList params = new ArrayList();
        params.add(map.toParameter());
        genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), params);
        // The notification carries the full map in struct form, the same form getDscpPbitMap
        // returns.
        NotificationSender.instance().pushAVC(this, new String[] { DSCP_PBIT_MAP },
                new Object[] { map.toStructs() }, coordinator);
    }

    public int getFrameFormat(Coordinator coordinator) throws MoAccessException {
        return getFroInt(FRAME_FORMAT, 0, coordinator);
    }

    public void setFrameFormat(int value, Coordinator coordinator) throws MoAccessException {
        // Any int is accepted here, matching the unbounded check in create.
        setFroValue(FRAME_FORMAT, Integer.valueOf(value), coordinator);
    }

    /**
     * Each PM getter hands its own counter name to getPmAttribute. This class keeps no copy, so
     * every call reads again.
     */
    public int getPmDot1qTpVlanPortInDiscardsLink(Coordinator coordinator)
            throws MoAccessException {
        return getPmAttribute(PM_DOT1Q_TP_VLAN_PORT_IN_DISCARDS_LINK, coordinator);
    }

    public int getPmIfInBroadcastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_BROADCAST_PKTS, coordinator);
    }

    public int getPmIfInDiscards(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_DISCARDS, coordinator);
    }

    public int getPmIfInErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_ERRORS, coordinator);
    }

    public int getPmIfInMulticastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_MULTICAST_PKTS, coordinator);
    }

    public int getPmIfInOctetsHi(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_OCTETS_HI, coordinator);
    }

    public int getPmIfInOctetsLo(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_OCTETS_LO, coordinator);
    }

    public int getPmIfInUcastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_UCAST_PKTS, coordinator);
    }

    public int getPmIfInUnknownProtos(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_IN_UNKNOWN_PROTOS, coordinator);
    }

    public int getPmIfOutBroadcastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_BROADCAST_PKTS, coordinator);
    }

    public int getPmIfOutDiscards(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_DISCARDS, coordinator);
    }

    public int getPmIfOutErrors(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_ERRORS, coordinator);
    }

    public int getPmIfOutMulticastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_MULTICAST_PKTS, coordinator);
    }

    public int getPmIfOutOctetsHi(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_OCTETS_HI, coordinator);
    }

    public int getPmIfOutOctetsLo(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_OCTETS_LO, coordinator);
    }

    public int getPmIfOutUcastPkts(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IF_OUT_UCAST_PKTS, coordinator);
    }

    public String getMacAddress(Coordinator coordinator) throws MoAccessException {
        // Falls back to the empty string when the FRO returns no MAC address; this class offers no
        // setter for it.
        return getFroString(MAC_ADDRESS, "", coordinator);
    }

    public int getConfigPbitArp(Coordinator coordinator) throws MoAccessException {
        return getFroInt(CONFIG_PBIT_ARP, CONFIG_PBIT_ARP_DEFAULT, coordinator);
    }

    public void setConfigPbitArp(int value, Coordinator coordinator) throws MoAccessException {
        // Checked against the same bounds used at creation, before anything is sent to the FRO.
        MoAttributeValidator.checkIntegerAttribute(CONFIG_PBIT_ARP, value, CONFIG_PBIT_ARP_MIN,
                CONFIG_PBIT_ARP_MAX, TYPE_NAME);
        setFroValue(CONFIG_PBIT_ARP, Integer.valueOf(value), coordinator);
    }
}
