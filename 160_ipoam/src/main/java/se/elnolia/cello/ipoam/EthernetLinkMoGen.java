/*
 * Splits an EthernetLink's attributes three ways on every read and write: a few kept in MoData,
 * the pm counters read through CelloMao, and the rest held by the FRO behind froProxy. Creation
 * validates the initial values, creates the FRO with mtuSize and metric, builds the MoData around
 * the new FRO id, registers that id with the indication handler and then sets any addresses
 * through setAttributes. Recovery instead checks the stored MoData and registers the stored id.
 * Subclasses supply the address checks, the IP, subnet and broadcast handling, and the mapping of
 * FRO ids to MediumAccessUnit MOs; AVCs go out through NotificationSender.
 */
package se.elnolia.cello.ipoam;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.mom.EthernetLink;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListMoGenImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoGenUtil;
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
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * <pre>
 * MO Class:                     EthernetLink
 * Parent:                       Ip
 * Naming attribute:             EthernetLinkId
 * </pre>
 *
 * EthernetLinkMoGen is the abstract base class for EthernetLinkMoImpl (as TwampResponderMoGen
 * for TwampResponderMoImpl): userLabel, froId and reservedBy in the MO data, every other
 * attribute in the FRO (ipom_ethlink_mi), pm counters through CelloMao.
 */
public abstract class EthernetLinkMoGen extends CelloMao implements EthernetLink {

    /**
     * The names passed to the create and set checks; setAttributes has no branch for any other
     * name, such as interfaceName or a pm counter, so it throws NoSuchAttributeException for one.
     */
    private static String[] ATTRIBUTE_NAMES = new String[] {
        USER_LABEL, BROADCAST_ADDRESS, MTU_SIZE, METRIC, IPV4_ADDRESSES, IPV6_ADDRESSES };

    /**
     * Matches ATTRIBUTE_NAMES by index; all false, so the constructor supplies defaults for
     * userLabel, mtuSize and metric and skips absent addresses and broadcast address.
     */
    private static boolean[] MANDATORY = new boolean[] { false, false, false, false, false, false };

    /**
     * Passed to EthIpv6AddressInfo.createArrayParameter as the cap on the ipv6Addresses array
     * handed to the FRO.
     */
    private static final int MAX_NO_IPV6_ADDRESSES = 5;

    /**
     * Key of the FRO id in MoData; getFroId, and through it delete and the set path, read the id
     * from there.
     */
    protected static final String FROID = "froId";

    /**
     * Written on create and passed to assertMoDataRevision when the MO is recovered.
     */
    protected static final int MO_DATA_REVISION_LATEST = 1000;

    protected FroProxy froProxy = null;

    protected MoData data;

    /**
     * Registered with the FRO id at create and at recovery, and deregistered in delete.
     */
    protected MaoFroIndicationHandler indHandler;

    protected EthernetLinkMoGen(Coordinator callbackHandler, ManagedObject parent, String nameValue,
            FroProxy froProxy, AttrList initAttrList, MaoFroIndicationHandler indHandler)
            throws MoAccessException {
        super(parent, TYPE_NAME, nameValue, callbackHandler);
        this.froProxy = froProxy;
        this.indHandler = indHandler;
        // Checks the given names against ATTRIBUTE_NAMES and MANDATORY before any value is read.
        MoGenUtil.checkAttributesDuringCreate(ATTRIBUTE_NAMES, MANDATORY, initAttrList, TYPE_NAME);

        // Each value is read with its expected type, replaced by its default when absent and
        // length- or range-checked, all before the FRO is created; for example a list without
        // mtuSize yields MTU_SIZE_DEFAULT.
        String userLabel = (String) MoGenUtil.checkAndGetAttributeType(USER_LABEL, initAttrList, String.class, TYPE_NAME);
        userLabel = (userLabel != null) ? userLabel : USER_LABEL_DEFAULT;
        MoGenUtil.checkStringWithLength(userLabel, USER_LABEL, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH, TYPE_NAME);
        Integer mtuSize = (Integer) MoGenUtil.checkAndGetAttributeType(MTU_SIZE, initAttrList, Integer.class, TYPE_NAME);
        int mtu = (mtuSize != null) ? mtuSize.intValue() : MTU_SIZE_DEFAULT;
        MoGenUtil.checkIntegerAttribute(MTU_SIZE, mtu, MTU_SIZE_MIN, MTU_SIZE_MAX, TYPE_NAME);
        Integer metricValue = (Integer) MoGenUtil.checkAndGetAttributeType(METRIC, initAttrList, Integer.class, TYPE_NAME);
        int metric = (metricValue != null) ? metricValue.intValue() : METRIC_DEFAULT;
        MoGenUtil.checkIntegerAttribute(METRIC, metric, METRIC_MIN, METRIC_MAX, TYPE_NAME);
        // The address arrays and broadcast address are only type-checked here; their content is
        // checked later by setAttributes and the subclass.
        Struct[] ipv4 = (Struct[]) MoGenUtil.checkAndGetAttributeType(IPV4_ADDRESSES, initAttrList, Struct[].class, TYPE_NAME);
        Struct[] ipv6 = (Struct[]) MoGenUtil.checkAndGetAttributeType(IPV6_ADDRESSES, initAttrList, Struct[].class, TYPE_NAME);
        String broadcast = (String) MoGenUtil.checkAndGetAttributeType(BROADCAST_ADDRESS, initAttrList, String.class, TYPE_NAME);

        ArrayList attrs = new ArrayList();
        attrs.add(new SignedIntParameter(MTU_SIZE, mtu));
        attrs.add(new SignedIntParameter(METRIC, metric));
        // The address checks read the link's interfaceName from its FRO, so the addresses are
        // given to the FRO once it exists, through the set path, in the same transaction.
        int froId = froProxy.create(callbackHandler, attrs).getFroId();

        // Built only after the FRO exists, since the FRO id is one of its persistent attributes.
        data = new MoData(getLocalDistinguishedName(), getType(), true, callbackHandler);
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new IntegerAttribute(FROID, false, froId));
        data.registerPersistentAttr(new SequenceAttribute(RESERVED_BY, false));
        // Registers for FRO indications under the new id in the creating transaction.
        indHandler.registerForNotifications(callbackHandler, this, froId);
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(callbackHandler, MoData.WRITE_ACCESS);
        // These calls must follow the MoData set-up, because setAttributes takes write access on
        // data and reads the FRO id from it; an empty address array is treated as absent and sends
        // nothing to the FRO.
        if (ipv4 != null && ipv4.length > 0) {
            setAttribute(IPV4_ADDRESSES, ipv4, callbackHandler);
        }
        if (ipv6 != null && ipv6.length > 0) {
            setAttribute(IPV6_ADDRESSES, ipv6, callbackHandler);
        }
        // A null broadcast address is skipped; any non-null value, even an empty string, goes to
        // handleSetBroadcastAddress.
        if (broadcast != null) {
            setAttribute(BROADCAST_ADDRESS, broadcast, callbackHandler);
        }
    }

    /**
     * Rebuilds the MO from stored MoData with no froProxy call: it checks the revision and the
     * three stored attributes, then registers the stored FRO id for indications with no
     * transaction.
     */
    public EthernetLinkMoGen(MoData data, FroProxy froProxy, MaoFroIndicationHandler indHandler)
            throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.froProxy = froProxy;
        this.data = data;
        this.indHandler = indHandler;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute(FROID);
        helper.assertAttribute(USER_LABEL);
        helper.assertAttribute(RESERVED_BY);
        this.indHandler.registerForNotifications(null, this,
                ((IntegerAttribute) this.data.getAttribute(FROID)).getValue(null));
    }

    /** Checks the ipv4Addresses at create and set. */
    protected abstract void validateIpv4Addresses(AttrList attributes, Struct[] structs,
            Coordinator coordinator) throws MoAccessException;

    /** Checks the ipv6Addresses at create and set. */
    protected abstract void validateIpv6Addresses(AttrList attributes, Struct[] structs,
            Coordinator coordinator) throws MoAccessException;

    /**
     * The three get handlers receive the FRO attribute map that getAttributes fetched and return
     * the MOM value.
     */
    protected abstract Object handleGetBroadcastAddress(Map parameters, Coordinator coordinator)
            throws MoAccessException;

    protected abstract Object handleGetIpAddress(Map parameters, Coordinator coordinator)
            throws MoAccessException;

    protected abstract Object handleGetSubnetMask(Map parameters, Coordinator coordinator)
            throws MoAccessException;

    /**
     * Receives the index of the broadcast address in attrs and the shared list of FRO parameters;
     * whatever it adds to modifiedAttrs goes out in the single FRO call at the end of
     * setAttributes.
     */
    protected abstract void handleSetBroadcastAddress(int attrIndex, Object[] attrs,
            ArrayList modifiedAttrs, Coordinator coordinator) throws MoAccessException;

    /** The MediumAccessUnit of the FRO id the FRO names as active. */
    public abstract ManagedObject fetchActiveMau(SignedIntParameter selected, Coordinator coordinator)
            throws MoAccessException;

    /** The MediumAccessUnits of the FRO ids the FRO names as available. */
    public abstract ManagedObject[] fetchAvailableMaus(ArrayParameter froIds, Coordinator coordinator)
            throws MoAccessException;

    /**
     * The FRO is deleted and its indications deregistered before the MoData is deleted, because
     * getFroId reads the id from the MoData; data.delete has to stay last.
     */
    public void delete(Coordinator txHandler) throws MoAccessException {
        data.handleTransaction(txHandler, MoData.WRITE_ACCESS);
        froProxy.delete(txHandler, getFroId(txHandler), null);
        indHandler.deregisterForNotifications(txHandler, getFroId(txHandler));
        super.delete(txHandler);
        data.delete(txHandler);
    }

    /**
     * Read from MoData under read access, so no FRO call is made.
     */
    public int getFroId(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FROID)).getValue(transaction);
    }

    public String getType() {
        return TYPE_NAME;
    }

    /**
     * Every accessor goes through getAttribute and so through getAttributes; reading any FRO-held
     * attribute fetches the whole FRO attribute map for that one value.
     */
    public String getInterfaceName(Coordinator c) throws MoAccessException { return (String) getAttribute(INTERFACE_NAME, c); }
    public String getUserLabel(Coordinator c) throws MoAccessException { return (String) getAttribute(USER_LABEL, c); }
    public void setUserLabel(String v, Coordinator c) throws MoAccessException { setAttribute(USER_LABEL, v, c); }
    public String getIpAddress(Coordinator c) throws MoAccessException { return (String) getAttribute(IP_ADDRESS, c); }
    public String getSubnetMask(Coordinator c) throws MoAccessException { return (String) getAttribute(SUBNET_MASK, c); }
    public String getBroadcastAddress(Coordinator c) throws MoAccessException { return (String) getAttribute(BROADCAST_ADDRESS, c); }
    public void setBroadcastAddress(String v, Coordinator c) throws MoAccessException { setAttribute(BROADCAST_ADDRESS, v, c); }
    /**
     * intAttr unboxes the Integer that getAttributes builds for mtuSize, metric, the states and
     * the pm counters.
     */
    public int getMtuSize(Coordinator c) throws MoAccessException { return intAttr(MTU_SIZE, c); }
    /**
     * Boxed because setAttributes refuses an mtuSize or metric value that is not an Integer.
     */
    public void setMtuSize(int v, Coordinator c) throws MoAccessException { setAttribute(MTU_SIZE, Integer.valueOf(v), c); }
    public int getMetric(Coordinator c) throws MoAccessException { return intAttr(METRIC, c); }
    public void setMetric(int v, Coordinator c) throws MoAccessException { setAttribute(METRIC, Integer.valueOf(v), c); }
    public int getOperationalState(Coordinator c) throws MoAccessException { return intAttr(OPERATIONAL_STATE, c); }
    public String getMacAddress(Coordinator c) throws MoAccessException { return (String) getAttribute(MAC_ADDRESS, c); }
    public ManagedObject[] getReservedBy(Coordinator c) throws MoAccessException { return (ManagedObject[]) getAttribute(RESERVED_BY, c); }
    public int getAvailabilityStatus(Coordinator c) throws MoAccessException { return intAttr(AVAILABILITY_STATUS, c); }
    public int getPmNoOfIfInUcastPkts(Coordinator c) throws MoAccessException { return intAttr(PM_NO_OF_IF_IN_UCAST_PKTS, c); }
    public int getPmNoOfIfInNUcastPkts(Coordinator c) throws MoAccessException { return intAttr(PM_NO_OF_IF_IN_NUCAST_PKTS, c); }
    public int getPmNoOfIfOutUcastPkts(Coordinator c) throws MoAccessException { return intAttr(PM_NO_OF_IF_OUT_UCAST_PKTS, c); }
    public int getPmNoOfIfInErrors(Coordinator c) throws MoAccessException { return intAttr(PM_NO_OF_IF_IN_ERRORS, c); }
    public int getPmNoOfIfInDiscards(Coordinator c) throws MoAccessException { return intAttr(PM_NO_OF_IF_IN_DISCARDS, c); }
    public int getPmNoOfIfOutNUcastPkts(Coordinator c) throws MoAccessException { return intAttr(PM_NO_OF_IF_OUT_NUCAST_PKTS, c); }
    public int getPmNoOfIfOutDiscards(Coordinator c) throws MoAccessException { return intAttr(PM_NO_OF_IF_OUT_DISCARDS, c); }
    public ManagedObject getActiveMau(Coordinator c) throws MoAccessException { return (ManagedObject) getAttribute(ACTIVE_MAU, c); }
    public ManagedObject[] getAvailableMaus(Coordinator c) throws MoAccessException { return (ManagedObject[]) getAttribute(AVAILABLE_MAUS, c); }
    public Struct[] getIpv4Addresses(Coordinator c) throws MoAccessException { return (Struct[]) getAttribute(IPV4_ADDRESSES, c); }
    public void setIpv4Addresses(Struct[] v, Coordinator c) throws MoAccessException { setAttribute(IPV4_ADDRESSES, v, c); }
    public Struct[] getIpv6Addresses(Coordinator c) throws MoAccessException { return (Struct[]) getAttribute(IPV6_ADDRESSES, c); }
    public void setIpv6Addresses(Struct[] v, Coordinator c) throws MoAccessException { setAttribute(IPV6_ADDRESSES, v, c); }
    public int getPmIpIfStatsInOctets(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_IN_OCTETS, c); }
    public int getPmIpIfStatsInReceives(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_IN_RECEIVES, c); }
    public int getPmIpIfStatsOutOctets(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_OUT_OCTETS, c); }
    public int getPmIpIfStatsOutTransmits(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_OUT_TRANSMITS, c); }
    public int getPmIpIfStatsInHdrErrors(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_IN_HDR_ERRORS, c); }
    public int getPmIpIfStatsInAddrErrors(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_IN_ADDR_ERRORS, c); }
    public int getPmIpIfStatsInUnknownProtos(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_IN_UNKNOWN_PROTOS, c); }
    public int getPmIpIfStatsReasmReqds(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_REASM_REQDS, c); }
    public int getPmIpIfStatsReasmFails(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_REASM_FAILS, c); }
    public int getPmIpIfStatsInDiscards(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_IN_DISCARDS, c); }
    public int getPmIpIfStatsOutDiscards(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_OUT_DISCARDS, c); }
    public int getPmIpIfStatsOutFragCreates(Coordinator c) throws MoAccessException { return intAttr(PM_IP_IF_STATS_OUT_FRAG_CREATES, c); }

    private int intAttr(String name, Coordinator c) throws MoAccessException {
        return ((Integer) getAttribute(name, c)).intValue();
    }

    /**
     * Wraps one name in an array so single and multi-attribute reads share the routing in
     * getAttributes.
     */
    public Object getAttribute(String name, Coordinator transaction) throws MoAccessException {
        return getAttributes(new String[] { name }, transaction)[0];
    }

    /**
     * Answers in the order of attrNames, one slot per name; names match case-insensitively, except
     * that the pm test is a case-sensitive prefix check.
     */
    public Object[] getAttributes(String[] attrNames, Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        Object[] result = new Object[attrNames.length];
        Map froAttrs = null;
        for (int i = 0; i < attrNames.length; ++i) {
            String name = attrNames[i];
            // The naming attribute, userLabel and reservedBy come from the MO itself and need no
            // FRO call.
            if (name.equalsIgnoreCase(ETHERNET_LINK_ID)) {
                result[i] = super.getNamingAttributeValue();
            } else if (name.equalsIgnoreCase(USER_LABEL)) {
                result[i] = ((StringAttribute) data.getAttribute(USER_LABEL)).getValue(transaction);
            } else if (name.equalsIgnoreCase(RESERVED_BY)) {
                result[i] = ReservableImpl.retrieveRefArrayFromSequence(
                        (SequenceAttribute) data.getAttribute(RESERVED_BY), transaction);
            } else if (name.startsWith("pm")) {
                checkKnown(name);
                result[i] = Integer.valueOf(super.getPmAttribute(name, transaction));
            } else {
                // The FRO attributes are fetched for the first name that needs them and reused for
                // the rest, so this method makes at most one froProxy.getAttributes call, and none
                // when every name is answered locally.
                if (froAttrs == null) {
                    froAttrs = froProxy.getAttributes(transaction, getFroId(transaction));
                }
                if (name.equalsIgnoreCase(IP_ADDRESS)) {
                    result[i] = handleGetIpAddress(froAttrs, transaction);
                } else if (name.equalsIgnoreCase(SUBNET_MASK)) {
                    result[i] = handleGetSubnetMask(froAttrs, transaction);
                } else if (name.equalsIgnoreCase(BROADCAST_ADDRESS)) {
                    result[i] = handleGetBroadcastAddress(froAttrs, transaction);
                } else if (name.equalsIgnoreCase(INTERFACE_NAME) || name.equalsIgnoreCase(MAC_ADDRESS)) {
                    result[i] = ((StringParameter) froAttrs.get(name)).getValue();
                } else if (name.equalsIgnoreCase(MTU_SIZE) || name.equalsIgnoreCase(METRIC)
                        || name.equalsIgnoreCase(OPERATIONAL_STATE) || name.equalsIgnoreCase(AVAILABILITY_STATUS)) {
                    result[i] = Integer.valueOf(((SignedIntParameter) froAttrs.get(name)).getValue());
                } else if (name.equalsIgnoreCase(ACTIVE_MAU)) {
                    result[i] = fetchActiveMau((SignedIntParameter) froAttrs.get(ACTIVE_MAU), transaction);
                } else if (name.equalsIgnoreCase(AVAILABLE_MAUS)) {
                    result[i] = fetchAvailableMaus((ArrayParameter) froAttrs.get(AVAILABLE_MAUS), transaction);
                } else if (name.equalsIgnoreCase(IPV4_ADDRESSES)) {
                    // Converted from FRO array parameters into MOM Struct arrays.
                    result[i] = Ipv4AddressInfo.toMomStructs((ArrayParameter) froAttrs.get(IPV4_ADDRESSES));
                } else if (name.equalsIgnoreCase(IPV6_ADDRESSES)) {
                    result[i] = EthIpv6AddressInfo.toMomStructs((ArrayParameter) froAttrs.get(IPV6_ADDRESSES));
                } else {
                    // Reached by any name that matches none of the above, after the FRO has
                    // already been read.
                    throw new NoSuchAttributeException(name, TYPE_NAME);
                }
            }
        }
        return result;
    }

    /**
     * Maps the camelCase name to a constant name and accepts it when that public field, found
     * through EthernetLink, holds exactly this name: "pmNoOfIfInNUcastPkts" becomes
     * "pm_No_Of_If_In_NUcast_Pkts", then PM_NO_OF_IF_IN_NUCAST_PKTS. Any lookup failure is caught
     * and ends in NoSuchAttributeException, like a value mismatch.
     */
    private void checkKnown(String name) throws NoSuchAttributeException {
        try {
            if (EthernetLink.class.getField(name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase()).get(null).equals(name)) {
                return;
            }
        } catch (Exception e) {
            // not an attribute of the MOM
        }
        throw new NoSuchAttributeException(name, TYPE_NAME);
    }

    public void setAttribute(String name, Object value, Coordinator transaction) throws MoAccessException {
        setAttributes(new String[] { name }, new Object[] { value }, transaction);
    }

    /**
     * Handles each name in turn and gathers every FRO-bound value into froParams, so the FRO sees
     * one setAttributes call per invocation, or none when only userLabel changes.
     */
    public void setAttributes(String[] attrNames, Object[] values, Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        AttrList attrList = new AttrListMoGenImpl(attrNames, values);
        // attrList is built once and handed to the address validators, so a check can see the
        // other values set in the same call.
        MoGenUtil.checkAttributesDuringSet(ATTRIBUTE_NAMES, attrList, TYPE_NAME);
        ArrayList froParams = new ArrayList();
        for (int i = 0; i < attrNames.length; ++i) {
            String name = attrNames[i];
            // userLabel is written to MoData and notified as soon as it passes its checks, before
            // later names are checked; a failure on a later name therefore comes after that write,
            // while the FRO, updated last, gets nothing.
            if (name.equalsIgnoreCase(USER_LABEL)) {
                if (!(values[i] instanceof String)) {
                    throw new WrongAttributeTypeException(USER_LABEL, TYPE_NAME);
                }
                MoGenUtil.checkStringWithLength((String) values[i], USER_LABEL, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH, TYPE_NAME);
                ((StringAttribute) data.getAttribute(USER_LABEL)).setValue((String) values[i]);
                sendNotification(USER_LABEL, values[i], transaction);
            } else if (name.equalsIgnoreCase(BROADCAST_ADDRESS)) {
                // The subclass checks the broadcast address and adds any FRO parameter to
                // froParams itself.
                handleSetBroadcastAddress(i, values, froParams, transaction);
            } else if (name.equalsIgnoreCase(MTU_SIZE) || name.equalsIgnoreCase(METRIC)) {
                // mtuSize and metric are type- and range-checked as at create, and their AVC is
                // pushed before the FRO is set.
                if (!(values[i] instanceof Integer)) {
                    throw new WrongAttributeTypeException(name, TYPE_NAME);
                }
                int value = ((Integer) values[i]).intValue();
                if (name.equalsIgnoreCase(MTU_SIZE)) {
                    MoGenUtil.checkIntegerAttribute(MTU_SIZE, value, MTU_SIZE_MIN, MTU_SIZE_MAX, TYPE_NAME);
                } else {
                    MoGenUtil.checkIntegerAttribute(METRIC, value, METRIC_MIN, METRIC_MAX, TYPE_NAME);
                }
                froParams.add(new SignedIntParameter(name, value));
                sendNotification(name, values[i], transaction);
            } else if (name.equalsIgnoreCase(IPV4_ADDRESSES) || name.equalsIgnoreCase(IPV6_ADDRESSES)) {
                if (!(values[i] instanceof Struct[])) {
                    throw new WrongAttributeTypeException(name, TYPE_NAME);
                }
                Struct[] structs = (Struct[]) values[i];
                // Each address family has its own subclass check; the ipv6 array is built with the
                // MAX_NO_IPV6_ADDRESSES cap.
                if (name.equalsIgnoreCase(IPV4_ADDRESSES)) {
                    validateIpv4Addresses(attrList, structs, transaction);
                    froParams.add(Ipv4AddressInfo.createArrayParameter(structs));
                } else {
                    validateIpv6Addresses(attrList, structs, transaction);
                    froParams.add(EthIpv6AddressInfo.createArrayParameter(structs, MAX_NO_IPV6_ADDRESSES));
                }
                // Notified with the Struct array as given.
                sendNotification(name, structs, transaction);
            } else {
                throw new NoSuchAttributeException(name, TYPE_NAME);
            }
        }
        // No FRO call when froParams is empty, for example for a set of userLabel alone.
        if (froParams.size() > 0) {
            froProxy.setAttributes(transaction, getFroId(transaction), froParams);
        }
    }

    /** Sends an AttributeValueChange notification in the transaction. */
    protected void sendNotification(String attributeName, Object attributeValue, Coordinator coordinator) {
        NotificationSender.instance().pushAVC(this, new String[] { attributeName },
                new Object[] { attributeValue }, coordinator);
    }

    /** Sends an AttributeValueChange notification outside a transaction (FRO indications). */
    protected void sendNotification(String attributeName, Object attributeValue) {
        NotificationSender.instance().pushAVC(this, new String[] { attributeName },
                new Object[] { attributeValue });
    }
}
