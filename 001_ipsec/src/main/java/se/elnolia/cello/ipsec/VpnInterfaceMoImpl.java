/*
 * Manages a VPN interface under an IpSystem whose subnet, prefix length and states live in a FRO
 * reached through FroProxy. The static create validates the attributes and resolves three FRO ids:
 * the referenced IpAccessHostEt's, its interface's, and the PIU parent's. It then hands them to
 * the private constructor, which creates the FRO, persists four attributes in MoData, reserves the
 * IpAccessHostEt and registers for indications. The MoData constructor rebuilds the object from
 * stored data without creating a FRO. delete reverses creation, and every getter reads through
 * getAttributes.
 */
package se.elnolia.cello.ipsec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.IpHostLinkIpInterfaceBuildIF;
import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.ipsec.mom.VpnInterface;
import se.elnolia.cello.iptransport.GigaBitEthernetMo;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.iptransport.IpInterfaceMo;
import se.elnolia.cello.iptransport.Ipv6InterfaceMo;
import se.elnolia.cello.iptransport.VpnInterfaceBuildIF;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Also implements Reservable, so other MOs can reserve this one; reserve admits at most one
 * IpHostLinkMo and at most one IpAccessHostEtMo.
 */
public class VpnInterfaceMoImpl extends CelloMao implements VpnInterfaceMo, VpnInterfaceBuildIF, Reservable, IpHostLinkIpInterfaceBuildIF {

    /*
     * Private properties
     */
    private MoData data = null;

    /**
     * Used for every FRO create, delete, read and write, each keyed by the stored froId.
     */
    private FroProxy genericProxyInstance;
    /**
     * Registered for the froId at both construction paths and deregistered in delete.
     */
    private MaoFroIndicationHandler indicationHandler;

    /**
     * System-wide upper limit passed to checkCardinality in create.
     */
    public static final int MAX_NUMBER_VPNINTERFACE = 2;

    /**
     * Revision that is used within each class
     */
    private static final int MO_DATA_REVISION_8000 = 8000;

    /**
     * The creating constructor stamps this on MoData and the recovery constructor asserts it, so
     * both stay tied to the set of persisted attributes.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_8000;

    /*
     * CONSTRUCTION and initialization of MO
     */

    /**
     * create a VpnInterfaceMo instance.
     *
     * @param parent
     *            the parent MO instance, an IpSystem
     * @param attrList
     *            the attributes given at creation
     * @param idName
     *            the naming attribute value
     * @return the newly instantiated VpnInterface object
     * @throws MoAccessException
     *             if an attribute is invalid or the MO cannot be created
     *
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList, String idName, ManagedObject unused, Coordinator co,
            FroProxy proxy, MaoFroIndicationHandler fro) throws MoAccessException {
        // check transaction
        MoAttributeValidator.checkTransaction(co);

        // check identity
        MoAttributeValidator.checkIdentity("VpnInterface", idName);

        // check parent MO for its type
        MoAttributeValidator.checkParent(parent, "IpSystem");

        // limit on system level
        MoAttributeValidator.checkCardinality("VpnInterface", MAX_NUMBER_VPNINTERFACE);

        // Mandatory and restricted to IpAccessHostEtMo, which makes the later casts to
        // IpAccessHostEtMo hold.
        ManagedObject ipAccessHostMo = MoAttributeValidator.checkAndGetReferenceAttribute("ipAccessHostEtRef", attrList, true,
                new Class[] { IpAccessHostEtMo.class }, "VpnInterface");

        // Optional, defaulting to "", and bounded by the same length limits that setAttributes
        // enforces later.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, "", "VpnInterface", VpnInterface.USER_LABEL_MAX_LENGTH, VpnInterface.USER_LABEL_MIN_LENGTH);

        // Mandatory and bounded by the VpnInterface prefix length limits.
        int networkPrefixLength = MoAttributeValidator.checkAndGetIntegerAttribute("networkPrefixLength", attrList, true, 0, VpnInterface.NETWORK_PREFIX_LENGTH_MIN, VpnInterface.NETWORK_PREFIX_LENGTH_MAX, "VpnInterface");

        String subnet = MoAttributeValidator.checkAndGetStringAttribute("subnet", attrList, true, "", "VpnInterface");

        // Built only so the subnet string goes through IpAddress's checks; the object is
        // discarded.
        new IpAddress(subnet);

        MoAttributeValidator.checkOtherAttributes(attrList, "VpnInterface");

        // This FRO id is sent to the FRO as the ipAccessHostEtRef parameter, not the MO reference
        // itself.
        int ipAccessHostEtFroId = ((IpAccessHostEtMo) ipAccessHostMo).getFroId(co);

        // Starts at zero, but every branch below either sets it or throws.
        int ipInterfaceFroId = 0;
        int piuFroId;
        ManagedObject memoirPiuMo = null;
        // The interface type decides both where the interface FRO id comes from and which MO the
        // PIU lookup starts from.
        ManagedObject ipInterfaceMo = ((IpAccessHostEtMo) ipAccessHostMo).getIpInterfaceMoRef(co);
        // IPv4 case: the IpInterfaceMo supplies its own FRO id and is the start of the PIU lookup.
        if (ipInterfaceMo instanceof IpInterfaceMo) {
            memoirPiuMo = ipInterfaceMo;
            ipInterfaceFroId = (((IpInterfaceMo) ipInterfaceMo).getFroId(co));
        } else if (ipInterfaceMo instanceof Ipv6InterfaceMo) {
            ManagedObject ethernet = ((Ipv6InterfaceMo) ipInterfaceMo).getEthernetRef(co);
            memoirPiuMo = ethernet;
            ipInterfaceFroId = (((GigaBitEthernetMo) ethernet).getFroId(co));
        } else {
            // Any other interface type, null included, aborts creation before any FRO or MO
            // exists.
            throw new InvalidReferenceException("VpnInterface", "null");
        }

        // Same lookup that getConnectedPiuFroId repeats later from the current reference.
        piuFroId = PiuUtils.findPiuParentFroId(memoirPiuMo);

        // //// Create the FRO ////////////
        ArrayList paramList = new ArrayList();
        // networkPrefixLength is sent as a SignedIntParameter, and getAttributes and
        // helpAssignVpnAddress cast it the same way, so its type must stay matched across all
        // three.
        paramList.add(new StringParameter("subnet", subnet));
        paramList.add(new SignedIntParameter("networkPrefixLength", networkPrefixLength));
        paramList.add(new UnsignedIntParameter("ipAccessHostEtRef", ipAccessHostEtFroId));
        paramList.add(new UnsignedIntParameter("ipInterfaceFroId", ipInterfaceFroId));
        paramList.add(new UnsignedIntParameter("piuFroId", piuFroId));

        // Because create is synchronized, the cardinality check and the construction run under one
        // class lock.
        return new VpnInterfaceMoImpl(parent, idName, userLabel, ipAccessHostMo, paramList, co, proxy, fro);
    }

    /**
     * Constructor for the MO implementation.
     *
     * @param parent
     *            The Parent MO
     * @param localDistinguishedName
     *            The LDN of the MO
     * @throws MoAccessException
     *             Any Exception related to accessing the MOs attributes
     */
    private VpnInterfaceMoImpl(ManagedObject parent, String localDistinguishedName, String userLabel, ManagedObject activeIpAccessHostRef,
            ArrayList paramList, Coordinator co, FroProxy proxy, MaoFroIndicationHandler fro) throws MoAccessException {
        // The type string given here is what getType returns when MoData is created next.
        super(parent, "VpnInterface", localDistinguishedName, co);

        this.genericProxyInstance = proxy;
        this.indicationHandler = fro;
        data = new MoData(getLocalDistinguishedName(), getType(), true, co);

        // ////// create the Fro /////////
        final int froId = genericProxyInstance.create(co, paramList).getFroId();

        // Only these four attributes are persisted; subnet and prefix length exist only in the
        // FRO.
        data.registerPersistentAttr(new ReferenceAttribute("ipAccessHostEtRef", false, activeIpAccessHostRef));
        data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
        data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        // Starts empty; reserve and release maintain it through ReservableImpl.
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

        // Reserve the referenced IpAccessHostEt
        ((Reservable) activeIpAccessHostRef).reserve(this, co);

        // register IndicationRelay for FRO
        indicationHandler.registerForNotifications(co, this, froId);

        // Must match MO_DATA_REVISION_LATEST, or the recovery constructor's assertion would reject
        // this data.
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(co, MoData.WRITE_ACCESS);
    }

    /**
     * Every FRO call goes through this method, so it needs MoData to still hold froId.
     */
    public int getFroId(Coordinator co) throws MoAccessException {
        data.handleTransaction(co, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute("froId")).getValue(co);
    }

    /**
     * This is called by MoContainer when class is created from PVS
     *
     * @param data
     *            the md data instance
     * @throws MoNameAlreadyTakenException
     *             passed from super constructor
     */
    public VpnInterfaceMoImpl(MoData data, FroProxy proxy, MaoFroIndicationHandler fro) throws MoNameAlreadyTakenException {
        // Recovery path: no transaction and no FRO creation; it only checks the stored data and
        // re-registers for indications.
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.genericProxyInstance = proxy;
        this.indicationHandler = fro;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        // Checks the revision and each of the four attributes registered by the creating
        // constructor.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("ipAccessHostEtRef");
        helper.assertAttribute("userLabel");
        helper.assertAttribute("froId");
        helper.assertAttribute("reservedBy");
        // Passes a null coordinator because no transaction exists during recovery.
        indicationHandler.registerForNotifications(null, this, ((IntegerAttribute) this.data.getAttribute("froId")).getValue(null));
    }

    /**
     * Deletes the VpnInterface MO.
     *
     * @param co
     *            the current transaction
     * @throws MoAccessException
     *             if access not permitted or restrictions applied
     */
    public void delete(Coordinator co) throws MoAccessException {
        // Write access is taken before any check, so the whole delete runs inside this
        // transaction.
        data.handleTransaction(co, MoData.WRITE_ACCESS);

        // check if reserved
        ManagedObject[] reservedBy = this.getReservedBy(co);
        // Deletion is refused while any MO still holds a reservation.
        if (reservedBy.length != 0) {
            throw new MoReservedNotDeletableException(this);
        }

        // release ipAccessHost
        String[] attrNames = { "ipAccessHostEtRef" };
        // Releases the reservation the constructor placed on the IpAccessHostEt.
        Object[] attributes = getAttributes(attrNames, co);
        ((Reservable) ((ManagedObject) attributes[0])).release(this, co);

        // delete FRO
        genericProxyInstance.delete(co, getFroId(co), null);

        // deregister in indication handler
        indicationHandler.deregisterForNotifications(co, getFroId(co));

        // delete my self
        super.delete(co);
        // MoData goes last because the steps above read froId from it.
        data.delete(co);
    }

    public Object getAttribute(String name, Coordinator co) throws MoAccessException, NoSuchAttributeException {
        return (getAttributes(new String[] { name }, co)[0]);
    }

    /**
     * Results come back in the order of names, matched without regard to case. FRO parameters are
     * fetched once per call, even when only MoData attributes are asked for.
     */
    public Object[] getAttributes(String[] names, Coordinator co) throws MoAccessException {
        data.handleTransaction(co, MoData.READ_ACCESS);
        ArrayList<Object> res = new ArrayList<Object>();
        // A null map forces a single FRO read that is shared by every name below.
        Map paramMap = getFroParameters(null, co);

        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("availabilityStatus")) {
                SignedIntParameter param = (SignedIntParameter) paramMap.get("availabilityStatus");
                res.add(new Integer(param.getValue()));
            } else if (names[i].equalsIgnoreCase("operationalState")) {
                SignedIntParameter param = (SignedIntParameter) paramMap.get("operationalState");
                res.add(new Integer(param.getValue()));
            } else if (names[i].equalsIgnoreCase("ipAccessHostEtRef")) {
                // MoData attributes are read from MoData; the state, subnet and prefix values come
                // from the FRO map.
                res.add(((ReferenceAttribute) data.getAttribute("ipAccessHostEtRef")).getValue(co));
            } else if (names[i].equalsIgnoreCase("networkPrefixLength")) {
                SignedIntParameter param = (SignedIntParameter) paramMap.get("networkPrefixLength");
                res.add(new Integer(param.getValue()));
            } else if (names[i].equalsIgnoreCase("subnet")) {
                StringParameter param = (StringParameter) paramMap.get("subnet");
                res.add(param.getValue());
            } else if (names[i].equalsIgnoreCase("userLabel")) {
                res.add(((StringAttribute) data.getAttribute("userLabel")).getValue(co));
            } else if (names[i].equalsIgnoreCase("VpnInterfaceId")) {
                // The identity comes from the naming attribute held by the superclass, not from
                // MoData.
                res.add(super.getNamingAttributeValue());
            } else if (names[i].equalsIgnoreCase("reservedBy")) {
                res.add(ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute("reservedBy"), co));
            } else if (names[i].equalsIgnoreCase("pmOutDroppedPacketsPolicyControl")) {
                // The PM counter is read through the superclass, not the FRO map.
                res.add(Integer.valueOf((super.getPmAttribute("pmOutDroppedPacketsPolicyControl", co))));
            } else {
                // One unknown name aborts the whole call, and the values already collected are
                // discarded.
                throw new NoSuchAttributeException(names[i], "VpnInterface");
            }
        }

        return res.toArray();
    }

    public void setAttribute(String name, Object value, Coordinator co) throws MoAccessException {
        setAttributes(new String[] { name }, new Object[] { value }, co);
    }

    /**
     * Only userLabel is writable; any other name throws. Names processed before the rejected one
     * are already applied within this transaction.
     */
    public void setAttributes(String[] names, Object[] values, Coordinator co) throws MoAccessException {
        data.handleTransaction(co, MoData.WRITE_ACCESS);

        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("userLabel")) {
                // Requires exactly String; subclasses of other types are rejected with
                // WrongAttributeTypeException.
                if (!values[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("userLabel", "VpnInterface");
                }
                // Uses the same length bounds as create.
                MoAttributeValidator.checkStringWithLength((String) values[i], "userLabel", "VpnInterface", VpnInterface.USER_LABEL_MAX_LENGTH, VpnInterface.USER_LABEL_MIN_LENGTH);
                ((StringAttribute) data.getAttribute("userLabel")).setValue((String) values[i]);
            } else {
                throw new NoSuchAttributeException(names[i], "VpnInterface");
            }
        }
    }

    /**
     * Sets the Value in FRO
     *
     * @param prefixLength
     *            the prefix length to be set
     * @param remoteAddress
     *            peer-side address
     * @param co
     *            the current transaction
     * @throws MoAccessException
     *             if access not permitted or restrictions applied
     */
    public void helpAssignVpnAddress(int prefixLength, IpAddress remoteAddress, Coordinator co) throws MoAccessException {
        // Accepts prefixes 1 to 31 only; 0 or 32 throws before the FRO is touched.
        if (prefixLength < 1 || prefixLength > 31) {
            throw new ValueOutOfRangeException("networkPrefixLength", "VpnInterface");
        }

        // The FRO alone is updated and MoData is untouched, so later getSubnet and
        // getNetworkPrefixLength calls see the new values.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("networkPrefixLength", new SignedIntParameter("networkPrefixLength", prefixLength));
        IpAddress subnet = remoteAddress.getSubnetAddress(prefixLength);
        paramMap.put("subnet", new StringParameter("subnet", subnet.toString()));
        ArrayList<Object> params = new ArrayList<Object>();
        // Copying HashMap values leaves the order of the two parameters unspecified.
        params.addAll(paramMap.values());
        genericProxyInstance.setAttributes(co, getFroId(co), params);

    }

    /*
     * PUBLIC OPERATIONS and ATTRIBUTES
     */
    /**
     * Gets availability status
     *
     * @return AvailabilityStatus of the VpnInterface
     */
    public int getAvailabilityStatus(Coordinator co) throws MoAccessException {
        // Goes through getAttributes, so each call triggers a fresh FRO read.
        return ((Integer) getAttribute("availabilityStatus", co)).intValue();
    }

    /**
     * Gets operational state
     *
     * @return OperationalState of the VpnInterface
     */
    public int getOperationalState(Coordinator co) throws MoAccessException {
        return ((Integer) getAttribute("operationalState", co)).intValue();
    }

    public String getUserLabel(Coordinator co) throws MoAccessException {
        return (String) getAttribute("userLabel", co);
    }

    public void setUserLabel(String userLabel, Coordinator co) throws MoAccessException {
        // Goes through setAttributes, so type and length checks apply.
        setAttribute("userLabel", userLabel, co);
    }

    public String getSubnet(Coordinator co) throws MoAccessException {
        return (String) getAttribute("subnet", co);
    }

    public int getNetworkPrefixLength(Coordinator co) throws MoAccessException {
        return ((Integer) getAttribute("networkPrefixLength", co)).intValue();
    }

    public int getPmOutDroppedPacketsPolicyControl(Coordinator co) throws MoAccessException {
        return ((Integer) getAttribute("pmOutDroppedPacketsPolicyControl", co)).intValue();
    }

    /**
     * getReservedBy.
     *
     * @param co
     *            coordinator
     */
    public ManagedObject[] getReservedBy(Coordinator co) throws MoAccessException {
        // Reads from MoData only; delete uses this to refuse deletion.
        data.handleTransaction(co, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute("reservedBy"), co);
    }

    public ManagedObject getIpAccessHostEtRef(Coordinator co) throws MoAccessException {
        return (ManagedObject) getAttribute("ipAccessHostEtRef", co);

    }

    public void release(ManagedObject mo, Coordinator co) throws MoAccessException {
        // Release is delegated entirely to ReservableImpl, with no type checks.
        ReservableImpl.release(mo, co, data, "reservedBy");
    }

    public void reserve(ManagedObject mo, Coordinator co) throws MoAccessException {
        // Takes write access, rejects null, then refuses a second reserver of the same kind.
        // Reservers of other types are not checked here.
        data.handleTransaction(co, MoData.WRITE_ACCESS);
        if (mo == null) {
            throw new InvalidReferenceException("VpnInterface", "null");
        }
        ManagedObject[] refList = ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute("reservedBy"), co);
        for (int i = 0; i < refList.length; i++) {
            // A second IpHostLinkMo is rejected even if it is the same one already listed.
            if (mo instanceof IpHostLinkMo && refList[i] instanceof IpHostLinkMo) {
                throw new MoNotPossibleToReserveException("Only one IpHostLink instance is allowed to reserve VpnInterface, Already reserved by: " + refList[i]
                        + "", "VpnInterface");
            } else if (mo instanceof IpAccessHostEtMo && refList[i] instanceof IpAccessHostEtMo) {
                throw new MoNotPossibleToReserveException("Only one IpAccessHostEt instance is allowed to reserve VpnInterface, Already reserved by: "
                        + refList[i] + "", "VpnInterface");
            }
        }
        ReservableImpl.reserve(mo, co, data, "reservedBy");

    }

    /*
     * Private methods
     */

    /**
     * Gets a param map.
     *
     * @param parameters
     *            the parameters
     * @param co
     *            the current transaction
     * @throws MoAccessException
     *             if access not permitted or restrictions applied
     */
    private Map getFroParameters(Map parameters, Coordinator co) throws MoAccessException {
        // A map passed in is reused as is; with null, one FRO read is made. This class only ever
        // passes null.
        if (parameters == null) {
            parameters = genericProxyInstance.getAttributes(co, getFroId(co));
        }
        return parameters;
    }

    public NetworkAddress getNetworkAddress(Coordinator co) throws MoAccessException {
        String[] attributeNames = new String[2];
        attributeNames[0] = "subnet";
        attributeNames[1] = "networkPrefixLength";

        // Both values are requested in one call, so the FRO is read once.
        Object[] values = getAttributes(attributeNames, co);
        return new NetworkAddress((String) values[0], ((Integer) values[1]).intValue());
    }

    public void checkIfIpAddressInSubnet(IpAddress ipAddress, Coordinator co) throws MoAccessException {
        NetworkAddress naddr = getNetworkAddress(co);

        // Checks the given address against this interface's subnet and prefix.
        ipAddress.validateIpAddrWithinSubnet(naddr.getNetworkPrefix(), new IpAddress(naddr.getSubnet()), "VpnInterface");
    }

    /**
     * Looks from the interface MO that the IpAccessHostEt currently references, or from its
     * Ethernet MO for IPv6.
     */
    public int getConnectedPiuFroId(Coordinator co) throws MoAccessException {
        // Follows the IpAccessHostEt reference at call time rather than reusing the value sent to
        // the FRO at creation.
        int piuFroId = 0;
        /* check piuFroId of the IpInterface referenced by the IpAccessHostEt */
        ManagedObject memoirPiuMo = ((IpAccessHostEtMo) getIpAccessHostEtRef(co)).getIpInterfaceMoRef(co);
        // Unlike create, types other than Ipv6InterfaceMo are not rejected; they are passed
        // straight to the PIU lookup.
        if (memoirPiuMo instanceof Ipv6InterfaceMo) {
            memoirPiuMo = ((Ipv6InterfaceMo) memoirPiuMo).getEthernetRef(co);
        }

        piuFroId = PiuUtils.findPiuParentFroId(memoirPiuMo);

        return piuFroId;
    }
}
