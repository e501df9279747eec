/*
 * Represents an IpSecTunnel under IpSec, a child SA, whose configuration is split between local
 * data and an FRO. create validates the attributes and follows the VpnInterface to its outer host,
 * IP interface and board, turning all of it into FRO parameters together with the FRO ids of the
 * parent and both references. The private constructor creates the FRO, stores userLabel, froId and
 * the two references, and reserves the IkePeer and the VpnInterface until delete releases them.
 * Reads serve local names from the data, names beginning "pm" through getPmAttribute and the rest
 * from one FRO fetch per call. Writes validate each name, send one combined FRO update, and push a
 * change notification for each name.
 */
package se.elnolia.cello.ipsec;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipsec.mom.EnumChildSaEncryptionAlgorithm;
import se.elnolia.cello.ipsec.mom.EnumChildSaIntegrityAlgorithm;
import se.elnolia.cello.ipsec.mom.StructChildSa;
import se.elnolia.cello.ipsec.mom.StructChildSaTransform;
import se.elnolia.cello.ipsec.mom.StructTsIpAddressRange;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.iptransport.IpInterfaceMo;
import se.elnolia.cello.iptransport.VpnInterfaceBuildIF;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.AggregateParameter;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The IpSecTunnel MO under IpSec: a child SA set up by an IkePeer over a VpnInterface. It keeps
 * userLabel, froId and its two references here, reserves the IkePeer and the VpnInterface while it
 * exists, and hands the traffic selectors, transforms and the FRO ids of its IpSec, IkePeer,
 * VpnInterface, outer host, IP interface and board to its FRO (names of ipi_ipsectunnel_mi).
 */
public class IpSecTunnelMoImpl extends CelloMao implements IpSecTunnelMo {
    /**
     * Persistent local store for userLabel, froId and the IkePeer and VpnInterface references;
     * each access first joins the caller's transaction through handleTransaction.
     */
    private MoData data;
    /**
     * Proxy to the FRO holding priority, traffic selectors, transforms, anti-replay and the
     * security associations.
     */
    private FroProxy genericProxyInstance;
    /**
     * Registered for this tunnel's froId in both constructors and deregistered in delete.
     */
    private MaoFroIndicationHandler indicationHandler;

    /**
     * Stamped at creation (8 * 1000 = 8000) and asserted by the recovery constructor, so both uses
     * depend on this one constant.
     */
    private static final int MO_DATA_REVISION_LATEST = 8 * 1000;

    /** Checks the elements of the tunnel's structs while they become FRO parameters. */
    static final StructHelperInterface myStructHelper = new StructHelperInterface() {
        // Called for each element of each transform or address-range struct; it checks the element
        // and returns the FRO parameter to pack.
        public Parameter convertStructValueIntoParameter(String elementName,
                Object elementValue, String structName) throws MoAccessException {
            // ipAddress must be a String and every other element an Integer; e.g. an unknown
            // element holding a String fails here with WrongAttributeTypeException, while one
            // holding an Integer reaches the NoSuchAttributeException below.
            if (elementName.equals(StructTsIpAddressRange.IP_ADDRESS)
                    ? !(elementValue instanceof String) : !(elementValue instanceof Integer)) {
                throw new WrongAttributeTypeException(structName + "." + elementName, TYPE_NAME);
            }
            // The algorithm value must lie between the two enum constants given as bounds.
            if (elementName.equals(StructChildSaTransform.ENCRYPTION_ALGORITHM)) {
                MoAttributeValidator.checkIntegerAttribute(elementName,
                        ((Integer) elementValue).intValue(), EnumChildSaEncryptionAlgorithm.NULL,
                        EnumChildSaEncryptionAlgorithm.ALG_3DES_CBC, TYPE_NAME);
            } else if (elementName.equals(StructChildSaTransform.INTEGRITY_ALGORITHM)) {
                MoAttributeValidator.checkIntegerAttribute(elementName,
                        ((Integer) elementValue).intValue(),
                        EnumChildSaIntegrityAlgorithm.AES_XCBC_MAC_96,
                        EnumChildSaIntegrityAlgorithm.HMAC_MD5_96, TYPE_NAME);
            } else if (elementName.equals(StructTsIpAddressRange.IP_ADDRESS)) {
                // The IpAddress is built and discarded; only the outcome of its construction
                // matters, and the text is passed on unchanged.
                new IpAddress((String) elementValue);
                return new StringParameter(elementName, (String) elementValue);
            } else if (elementName.equals(StructTsIpAddressRange.MASK)) {
                // A mask is a prefix length from 0 to 32.
                MoAttributeValidator.checkIntegerAttribute(elementName,
                        ((Integer) elementValue).intValue(), 0, 32, TYPE_NAME);
            } else {
                // Every element name without a branch above is rejected.
                throw new NoSuchAttributeException(structName + "." + elementName, TYPE_NAME);
            }
            // All checked integer elements share this return, so each is sent as a signed int.
            return new SignedIntParameter(elementName, ((Integer) elementValue).intValue());
        }
    };

    /**
     * Factory method for the IpSecTunnel MO.
     */
    public synchronized static ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, ManagedObject template, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler indicationHandler)
            throws MoAccessException {
        // The transaction, identity and parent checks run before any attribute is read; the parent
        // must be an IpSec.
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkIdentity(TYPE_NAME, moId);
        MoAttributeValidator.checkParent(parent, IpSecMo.TYPE_NAME);
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL,
                attrList, false, USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH,
                USER_LABEL_MIN_LENGTH);
        // Both references are mandatory and must be an IkePeerMo and a VpnInterfaceBuildIF; both
        // are reserved by the constructor.
        ManagedObject ikePeer = MoAttributeValidator.checkAndGetReferenceAttribute(IKE_PEER_REF,
                attrList, true, new Class[] { IkePeerMo.class }, TYPE_NAME);
        ManagedObject vpnInterface = MoAttributeValidator.checkAndGetReferenceAttribute(
                VPN_INTERFACE_REF, attrList, true, new Class[] { VpnInterfaceBuildIF.class },
                TYPE_NAME);
        // priority is mandatory and must lie from PRIORITY_MIN to PRIORITY_MAX; it is set only
        // here, because setAttributes has no branch for it.
        int priority = MoAttributeValidator.checkAndGetIntegerAttribute(PRIORITY, attrList,
                true, PRIORITY_MIN, PRIORITY_MIN, PRIORITY_MAX, TYPE_NAME);
        // allowedTransforms is optional, while both address-range arrays are mandatory; each
        // array's length is bounded by its MIN_NUMBER and MAX_NUMBER constants.
        Struct[] allowedTransforms = MoAttributeValidator.checkAndGetArrayOfStructs(
                ALLOWED_TRANSFORMS, attrList, false, MIN_NUMBER_ALLOWED_TRANSFORMS,
                MAX_NUMBER_ALLOWED_TRANSFORMS, TYPE_NAME);
        Struct[] localRanges = MoAttributeValidator.checkAndGetArrayOfStructs(
                TS_LOCAL_IP_ADDRESS_RANGES, attrList, true,
                MIN_NUMBER_TS_LOCAL_IP_ADDRESS_RANGES, MAX_NUMBER_TS_LOCAL_IP_ADDRESS_RANGES,
                TYPE_NAME);
        Struct[] remoteRanges = MoAttributeValidator.checkAndGetArrayOfStructs(
                TS_REMOTE_IP_ADDRESS_RANGES, attrList, true,
                MIN_NUMBER_TS_REMOTE_IP_ADDRESS_RANGES, MAX_NUMBER_TS_REMOTE_IP_ADDRESS_RANGES,
                TYPE_NAME);
        // Protocols are read with no type restriction, so checkProtocols can accept either int[]
        // or Integer[].
        int[] protocols = checkProtocols(MoAttributeValidator.checkAndGetAttributeType(
                TS_PROTOCOLS, attrList, Object.class, TYPE_NAME));
        boolean antiReplayProtection = MoAttributeValidator.checkAndGetBooleanAttribute(
                ANTI_REPLAY_PROTECTION, attrList, false, ANTI_REPLAY_PROTECTION_DEFAULT,
                TYPE_NAME);
        // Runs only after every known attribute has been read from attrList.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);

        // The outer host and IP interface are found through the VpnInterface, so the FRO sees the
        // transport path the tunnel rides on.
        VpnInterfaceBuildIF vpn = (VpnInterfaceBuildIF) vpnInterface;
        // The outer host is assumed to be an IpAccessHostEtMo, and its IP interface reference is
        // followed next.
        ManagedObject outerHost = vpn.getIpAccessHostEtRef(coordinator);
        ManagedObject ipInterface = ((IpAccessHostEtMo) outerHost).getIpInterfaceMoRef(coordinator);

        ArrayList params = new ArrayList();
        StructHelper.packStructArrayIntoFroParameters(allowedTransforms, params,
                ALLOWED_TRANSFORMS, ALLOWED_TRANSFORMS_ENTRY, StructChildSaTransform.ELEMENT_NAMES,
                myStructHelper);
        StructHelper.packStructArrayIntoFroParameters(localRanges, params,
                TS_LOCAL_IP_ADDRESS_RANGES, TS_IP_ADDRESS_RANGES_ENTRY,
                StructTsIpAddressRange.ELEMENT_NAMES, myStructHelper);
        StructHelper.packStructArrayIntoFroParameters(remoteRanges, params,
                TS_REMOTE_IP_ADDRESS_RANGES, TS_IP_ADDRESS_RANGES_ENTRY,
                StructTsIpAddressRange.ELEMENT_NAMES, myStructHelper);
        params.add(protocolParameter(protocols));
        params.add(new SignedIntParameter(PRIORITY, priority));
        params.add(new SignedIntParameter(ANTI_REPLAY_PROTECTION, antiReplayProtection ? 1 : 0));
        params.add(new UnsignedIntParameter(IKE_PEER_REF,
                ((IkePeerMoImpl) ikePeer).getFroId(coordinator)));
        params.add(new UnsignedIntParameter(VPN_INTERFACE_REF, vpn.getFroId(coordinator)));
        params.add(new UnsignedIntParameter(IP_SEC_REF_FROID,
                ((IpSecMo) parent).getFroId(coordinator)));
        params.add(new UnsignedIntParameter(OUTER_HOST_REF_FROID,
                ((IpAccessHostEtMo) outerHost).getFroId(coordinator)));
        // An IP interface that is not an IpInterfaceMo, null included, is sent as froId 0.
        params.add(new UnsignedIntParameter(IP_INTERFACE_REF_FROID,
                ipInterface instanceof IpInterfaceMo
                        ? ((IpInterfaceMo) ipInterface).getFroId(coordinator) : 0));
        // The board's froId is found from the IP interface by PiuUtils.
        params.add(new UnsignedIntParameter(PIU_REF_FROID,
                PiuUtils.findPiuParentFroId(ipInterface)));
        // The tunnel's own MO id also goes to the FRO as a string parameter.
        params.add(new StringParameter(IP_SEC_TUNNEL_ID, moId));
        return new IpSecTunnelMoImpl(parent, moId, userLabel, ikePeer, vpnInterface, params,
                coordinator, genericInstance, indicationHandler);
    }

    /** The protocols of the traffic selectors, as int[] or Integer[]; exactly one, 0 to 255. */
    private static int[] checkProtocols(Object value) throws MoAccessException {
        // A null value is reported as missing at create, also when setAttributes calls this
        // method.
        if (value == null) {
            throw new se.elnolia.cello.moframework.AttrMissingAtCreateException(TS_PROTOCOLS,
                    TYPE_NAME);
        }
        int[] protocols;
        // Both int[] and Integer[] are accepted; an Integer[] is converted before the range and
        // count checks.
        if (value instanceof int[]) {
            protocols = (int[]) value;
        } else if (value instanceof Integer[]) {
            protocols = MoAttributeValidator.getIntArrayFromIntegerArray((Integer[]) value);
        } else {
            throw new WrongAttributeTypeException(TS_PROTOCOLS, TYPE_NAME);
        }
        // Each protocol must be 0 to 255 and the count must lie within MIN_NUMBER_PROTOCOLS and
        // MAX_NUMBER_PROTOCOLS.
        return MoAttributeValidator.checkIntegerArrayAttribute(TS_PROTOCOLS, protocols, 0, 255,
                MIN_NUMBER_PROTOCOLS, MAX_NUMBER_PROTOCOLS, TYPE_NAME);
    }

    /**
     * Each protocol becomes one PROTOCOL entry in input order; froValue reads them back by index
     * in the same order.
     */
    private static ArrayParameter protocolParameter(int[] protocols) throws MoAccessException {
        ArrayParameter param = new ArrayParameter(TS_PROTOCOLS);
        for (int i = 0; i < protocols.length; i++) {
            param.add(new SignedIntParameter(PROTOCOL, protocols[i]));
        }
        return param;
    }

    /**
     * Creation-time constructor, reached only through create after all checks and parameter
     * packing.
     */
    private IpSecTunnelMoImpl(ManagedObject parent, String localId, String userLabel,
            ManagedObject ikePeer, ManagedObject vpnInterface, ArrayList params,
            Coordinator coordinator, FroProxy genericProxyInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, localId, coordinator);
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = handler;
        data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);
        // The FRO is created before the local attributes, since the stored froId comes from it.
        int froId = genericProxyInstance.create(coordinator, params).getFroId();
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        // The references are stored locally so delete and the getters can reach them without
        // asking the FRO.
        data.registerPersistentAttr(new ReferenceAttribute(IKE_PEER_REF, false, ikePeer));
        data.registerPersistentAttr(new ReferenceAttribute(VPN_INTERFACE_REF, false,
                vpnInterface));
        ((Reservable) ikePeer).reserve(this, coordinator);
        ((Reservable) vpnInterface).reserve(this, coordinator);
        // Reservations are taken just before this, after all attributes are stored; delete
        // releases the same two objects.
        handler.registerForNotifications(coordinator, this, froId);
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds the MO from its stored data; the FRO keeps its froId.
     */
    public IpSecTunnelMoImpl(MoData data, FroProxy genericProxyInstance,
            MaoFroIndicationHandler handler) throws MoNameAlreadyTakenException {
        // Recovery creates no FRO and takes no new reservations; it only checks the stored data
        // and re-registers for indications.
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.genericProxyInstance = genericProxyInstance;
        this.indicationHandler = handler;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute(USER_LABEL);
        helper.assertAttribute("froId");
        helper.assertAttribute(IKE_PEER_REF);
        helper.assertAttribute(VPN_INTERFACE_REF);
        // The froId is read with a null coordinator, since no transaction exists while recovering.
        handler.registerForNotifications(null, this,
                ((IntegerAttribute) this.data.getAttribute("froId")).getValue(null));
    }

    /**
     * Releases the two reservations, then removes the FRO and the indication registration, and
     * removes the local data last.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // froId is read once, before the releases, and reused for both FRO-side calls.
        int froId = getFroId(coordinator);
        ((Reservable) getIkePeerRef(coordinator)).release(this, coordinator);
        ((Reservable) getVpnInterfaceRef(coordinator)).release(this, coordinator);
        // The reference getters used just above read local data only, so the FRO is first
        // contacted at this point.
        genericProxyInstance.delete(coordinator, froId, null);
        indicationHandler.deregisterForNotifications(coordinator, froId);
        super.delete(coordinator);
        // Local data goes last because every earlier step reads from it.
        data.delete(coordinator);
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);
    }

    public Object getAttribute(String attributeName, Coordinator coordinator)
            throws MoAccessException {
        return getAttributes(new String[] { attributeName }, coordinator)[0];
    }

    /**
     * Local names, references and "pm" names never contact the FRO; the FRO map is fetched at most
     * once per call and only when another name is asked for.
     */
    public Object[] getAttributes(String[] names, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // Null until the first FRO-held name, then reused for the rest of the array.
        Map ans = null;
        Object[] toReturn = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            if (name.equalsIgnoreCase(USER_LABEL)) {
                toReturn[i] = ((StringAttribute) data.getAttribute(USER_LABEL))
                        .getValue(coordinator);
            } else if (name.equalsIgnoreCase(IP_SEC_TUNNEL_ID)) {
                toReturn[i] = getNamingAttributeValue();
            } else if (name.equalsIgnoreCase(IKE_PEER_REF)
                    || name.equalsIgnoreCase(VPN_INTERFACE_REF)) {
                // The data is keyed by the constant's exact spelling, so the matching constant is
                // picked whatever case the caller used.
                toReturn[i] = ((ReferenceAttribute) data.getAttribute(
                        name.equalsIgnoreCase(IKE_PEER_REF) ? IKE_PEER_REF : VPN_INTERFACE_REF))
                        .getValue(coordinator);
            } else if (name.startsWith("pm")) {
                // Unlike the other tests, the "pm" prefix is case-sensitive: "pmInPkt" is read
                // here, while "PMINPKT" falls to froValue and throws NoSuchAttributeException.
                toReturn[i] = new Integer(getPmAttribute(name, coordinator));
            } else {
                // The first FRO-held name triggers the single fetch.
                if (ans == null) {
                    ans = genericProxyInstance.getAttributes(coordinator, getFroId(coordinator));
                }
                toReturn[i] = froValue(name, ans);
            }
        }
        return toReturn;
    }

    /** An attribute that the FRO holds, in the form the MOM gives it. */
    private static Object froValue(String name, Map ans) throws MoAccessException {
        // Names are matched case-insensitively, but the map is read by each constant's exact
        // spelling.
        if (name.equalsIgnoreCase(PRIORITY)) {
            return new Integer(((SignedIntParameter) ans.get(PRIORITY)).getValue());
        } else if (name.equalsIgnoreCase(ANTI_REPLAY_PROTECTION)) {
            // A missing entry reads as ANTI_REPLAY_PROTECTION_DEFAULT; any non-zero value reads as
            // true.
            SignedIntParameter param = (SignedIntParameter) ans.get(ANTI_REPLAY_PROTECTION);
            return Boolean.valueOf(param == null ? ANTI_REPLAY_PROTECTION_DEFAULT
                    : param.getValue() != 0);
        } else if (name.equalsIgnoreCase(TS_PROTOCOLS)) {
            // A missing protocol list gives an empty array.
            AggregateParameter list = (AggregateParameter) ans.get(TS_PROTOCOLS);
            int[] protocols = new int[list == null ? 0 : list.size()];
            for (int i = 0; i < protocols.length; i++) {
                protocols[i] = ((SignedIntParameter) list.get(i)).getValue();
            }
            return protocols;
        } else if (name.equalsIgnoreCase(ALLOWED_TRANSFORMS)) {
            // The transform, address-range and security-association lists all become structs in
            // the element order their MOM struct declares.
            return structs((AggregateParameter) ans.get(ALLOWED_TRANSFORMS),
                    StructChildSaTransform.ELEMENT_NAMES);
        } else if (name.equalsIgnoreCase(TS_LOCAL_IP_ADDRESS_RANGES)) {
            return structs((AggregateParameter) ans.get(TS_LOCAL_IP_ADDRESS_RANGES),
                    StructTsIpAddressRange.ELEMENT_NAMES);
        } else if (name.equalsIgnoreCase(TS_REMOTE_IP_ADDRESS_RANGES)) {
            return structs((AggregateParameter) ans.get(TS_REMOTE_IP_ADDRESS_RANGES),
                    StructTsIpAddressRange.ELEMENT_NAMES);
        } else if (name.equalsIgnoreCase(SECURITY_ASSOCIATIONS)) {
            return structs((AggregateParameter) ans.get(SECURITY_ASSOCIATIONS),
                    StructChildSa.ELEMENT_NAMES);
        }
        throw new NoSuchAttributeException(name, TYPE_NAME);
    }

    /**
     * The FRO's struct entries as MOM structs: integer elements as Integer, all others (strings,
     * the SPI and the nested traffic selectors) as their text.
     */
    private static Struct[] structs(AggregateParameter list, String[] elementNames) {
        // A missing list gives an empty array; values follow the order of elementNames, not the
        // FRO's order.
        Struct[] result = new Struct[list == null ? 0 : list.size()];
        for (int i = 0; i < result.length; i++) {
            StructParameter entry = (StructParameter) list.get(i);
            Object[] values = new Object[elementNames.length];
            for (int j = 0; j < elementNames.length; j++) {
                // Each element is looked up by name inside the entry.
                Parameter param = entry.get(elementNames[j]);
                if (param instanceof SignedIntParameter) {
                    values[j] = new Integer(((SignedIntParameter) param).getValue());
                } else if (param instanceof StringParameter) {
                    values[j] = ((StringParameter) param).getValue();
                } else {
                    // A missing element reads as ""; any other parameter type is given as its
                    // text.
                    values[j] = param == null ? "" : param.getValueAsString();
                }
            }
            // The built struct uses the same element names, so callers can read it by MOM element
            // name.
            result[i] = new StructImpl(elementNames, values);
        }
        return result;
    }

    public void setAttribute(String attributeName, Object attributeValue,
            Coordinator coordinator) throws MoAccessException {
        setAttributes(new String[] { attributeName }, new Object[] { attributeValue },
                coordinator);
    }

    /**
     * Each name is validated with the same checks used at create, and every FRO change is sent in
     * one call after the loop; priority and the references cannot be set and throw
     * NoSuchAttributeException.
     */
    public void setAttributes(String[] names, Object[] values, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ArrayList toSet = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            // A one-entry attribute list lets the create-time validators check a single value,
            // this time as mandatory.
            AttrListImpl attrList = new AttrListImpl();
            attrList.addElement(names[i], values[i]);
            if (names[i].equalsIgnoreCase(USER_LABEL)) {
                // userLabel is stored locally at once and never sent to the FRO.
                String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                        USER_LABEL, attrList, true, USER_LABEL_DEFAULT, TYPE_NAME,
                        USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
                ((StringAttribute) data.getAttribute(USER_LABEL)).setValue(userLabel);
            } else if (names[i].equalsIgnoreCase(ALLOWED_TRANSFORMS)) {
                // The new array is validated and packed into toSet as a whole list, replacing the
                // FRO's transforms.
                StructHelper.packStructArrayIntoFroParameters(
                        MoAttributeValidator.checkAndGetArrayOfStructs(ALLOWED_TRANSFORMS,
                                attrList, true, MIN_NUMBER_ALLOWED_TRANSFORMS,
                                MAX_NUMBER_ALLOWED_TRANSFORMS, TYPE_NAME), toSet,
                        ALLOWED_TRANSFORMS, ALLOWED_TRANSFORMS_ENTRY,
                        StructChildSaTransform.ELEMENT_NAMES, myStructHelper);
            } else if (names[i].equalsIgnoreCase(TS_LOCAL_IP_ADDRESS_RANGES)) {
                StructHelper.packStructArrayIntoFroParameters(
                        MoAttributeValidator.checkAndGetArrayOfStructs(TS_LOCAL_IP_ADDRESS_RANGES,
                                attrList, true, MIN_NUMBER_TS_LOCAL_IP_ADDRESS_RANGES,
                                MAX_NUMBER_TS_LOCAL_IP_ADDRESS_RANGES, TYPE_NAME), toSet,
                        TS_LOCAL_IP_ADDRESS_RANGES, TS_IP_ADDRESS_RANGES_ENTRY,
                        StructTsIpAddressRange.ELEMENT_NAMES, myStructHelper);
            } else if (names[i].equalsIgnoreCase(TS_REMOTE_IP_ADDRESS_RANGES)) {
                StructHelper.packStructArrayIntoFroParameters(
                        MoAttributeValidator.checkAndGetArrayOfStructs(TS_REMOTE_IP_ADDRESS_RANGES,
                                attrList, true, MIN_NUMBER_TS_REMOTE_IP_ADDRESS_RANGES,
                                MAX_NUMBER_TS_REMOTE_IP_ADDRESS_RANGES, TYPE_NAME), toSet,
                        TS_REMOTE_IP_ADDRESS_RANGES, TS_IP_ADDRESS_RANGES_ENTRY,
                        StructTsIpAddressRange.ELEMENT_NAMES, myStructHelper);
            } else if (names[i].equalsIgnoreCase(TS_PROTOCOLS)) {
                // Protocols skip the attribute list; checkProtocols takes the raw value.
                toSet.add(protocolParameter(checkProtocols(values[i])));
            } else if (names[i].equalsIgnoreCase(ANTI_REPLAY_PROTECTION)) {
                boolean value = MoAttributeValidator.checkAndGetBooleanAttribute(
                        ANTI_REPLAY_PROTECTION, attrList, true, ANTI_REPLAY_PROTECTION_DEFAULT,
                        TYPE_NAME);
                // The boolean is sent as 1 or 0, the form froValue reads back.
                toSet.add(new SignedIntParameter(ANTI_REPLAY_PROTECTION, value ? 1 : 0));
            } else {
                // An unknown name throws after any earlier names in the array were already stored
                // or packed.
                throw new NoSuchAttributeException(names[i], TYPE_NAME);
            }
            // Each name's change notification goes out as soon as that name passes its checks,
            // before the FRO is updated.
            NotificationSender.instance().pushAVC(this, new String[] { names[i] },
                    new Object[] { values[i] }, coordinator);
        }
        // The FRO is contacted only when something other than userLabel changed.
        if (!toSet.isEmpty()) {
            genericProxyInstance.setAttributes(coordinator, getFroId(coordinator), toSet);
        }
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute(USER_LABEL, coordinator);
    }

    public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException {
        setAttribute(USER_LABEL, value, coordinator);
    }

    public Struct[] getTsLocalIpAddressRanges(Coordinator coordinator) throws MoAccessException {
        return (Struct[]) getAttribute(TS_LOCAL_IP_ADDRESS_RANGES, coordinator);
    }

    public void setTsLocalIpAddressRanges(Struct[] value, Coordinator coordinator)
            throws MoAccessException {
        setAttribute(TS_LOCAL_IP_ADDRESS_RANGES, value, coordinator);
    }

    public int[] getTsProtocols(Coordinator coordinator) throws MoAccessException {
        // froValue returns protocols as int[], so the cast holds even when the FRO has no list.
        return (int[]) getAttribute(TS_PROTOCOLS, coordinator);
    }

    public void setTsProtocols(int[] value, Coordinator coordinator) throws MoAccessException {
        setAttribute(TS_PROTOCOLS, value, coordinator);
    }

    public Struct[] getTsRemoteIpAddressRanges(Coordinator coordinator)
            throws MoAccessException {
        return (Struct[]) getAttribute(TS_REMOTE_IP_ADDRESS_RANGES, coordinator);
    }

    public void setTsRemoteIpAddressRanges(Struct[] value, Coordinator coordinator)
            throws MoAccessException {
        setAttribute(TS_REMOTE_IP_ADDRESS_RANGES, value, coordinator);
    }

    public int getPriority(Coordinator coordinator) throws MoAccessException {
        return ((Integer) getAttribute(PRIORITY, coordinator)).intValue();
    }

    public Struct[] getAllowedTransforms(Coordinator coordinator) throws MoAccessException {
        return (Struct[]) getAttribute(ALLOWED_TRANSFORMS, coordinator);
    }

    public void setAllowedTransforms(Struct[] value, Coordinator coordinator)
            throws MoAccessException {
        setAttribute(ALLOWED_TRANSFORMS, value, coordinator);
    }

    public Struct[] getSecurityAssociations(Coordinator coordinator) throws MoAccessException {
        return (Struct[]) getAttribute(SECURITY_ASSOCIATIONS, coordinator);
    }

    public ManagedObject getIkePeerRef(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute(IKE_PEER_REF, coordinator);
    }

    public ManagedObject getVpnInterfaceRef(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute(VPN_INTERFACE_REF, coordinator);
    }

    /**
     * Never null, because froValue falls back to the default when the FRO has no value.
     */
    public boolean getAntiReplayProtection(Coordinator coordinator) throws MoAccessException {
        return ((Boolean) getAttribute(ANTI_REPLAY_PROTECTION, coordinator)).booleanValue();
    }

    public void setAntiReplayProtection(boolean value, Coordinator coordinator)
            throws MoAccessException {
        setAttribute(ANTI_REPLAY_PROTECTION, Boolean.valueOf(value), coordinator);
    }

    /**
     * Each PM getter hands its constant straight to getPmAttribute without going through
     * getAttributes.
     */
    public int getPmOutDiscSeqOw(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_OUT_DISC_SEQ_OW, coordinator);
    }

    public int getPmOutPkt(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_OUT_PKT, coordinator);
    }

    public int getPmInPkt(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IN_PKT, coordinator);
    }

    public int getPmOutEspData(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_OUT_ESP_DATA, coordinator);
    }

    public int getPmInEspData(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IN_ESP_DATA, coordinator);
    }

    public int getPmInDiscNoSa(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IN_DISC_NO_SA, coordinator);
    }

    public int getPmInDiscAReFail(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IN_DISC_ARE_FAIL, coordinator);
    }

    public int getPmInDiscIntCh(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IN_DISC_INT_CH, coordinator);
    }

    public int getPmInDiscDec(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_IN_DISC_DEC, coordinator);
    }

    public int getPmOutDiscNoSa(Coordinator coordinator) throws MoAccessException {
        return getPmAttribute(PM_OUT_DISC_NO_SA, coordinator);
    }
}
