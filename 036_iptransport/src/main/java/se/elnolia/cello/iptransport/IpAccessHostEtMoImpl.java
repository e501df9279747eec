/*
 * Models one IP host managed object whose working attributes are held by a remote resource reached
 * through the injected FroProxy. Only userLabel, the resource id and the reservedBy list live in
 * local persistent MoData. The static create method validates every creation attribute against the
 * chosen interface, the node and the other hosts, then calls the private constructor. That
 * constructor reserves the interface, creates the resource with the validated values and registers
 * for its indications. Afterwards getAttributes and setAttributes route each attribute name to
 * MoData, to the resource's attribute map or to the superclass PM counters, and every typed getter
 * and setter goes through them.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.equipment.PlugInUnitMoInternal;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.iptransport.mom.IpAccessHostEt;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.FroNotLockedException;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Acts as the managed object itself, as a Reservable target that VPN interfaces and IpMux objects
 * can reserve, and as a FroInfo source of its resource id. Each public entry point first joins the
 * caller's transaction on the MoData with read or write access before it reads or changes
 * anything.
 */
public class IpAccessHostEtMoImpl extends CelloMao implements IpAccessHostEtMo, Reservable, FroInfo {

    /**
     * Persistent store for this object, holding userLabel, reservedBy and the resource id under
     * ET_FRO_ID, stamped with a data revision. It is also the object through which every method
     * joins the current transaction, and delete removes it last.
     */
    private MoData data;

    /**
     * Proxy to this host's resource; administrativeState, ipAddress, ipDefaultTtl, the NTP
     * settings, the prefix length and the interface reference are all read and written through it,
     * and resource creation, deletion and the ping action are issued on it.
     */
    private FroProxy genIpacHostEtProxy = null;

    /**
     * Receives the resource's indications for this object; both constructors register it with the
     * resource id, and delete deregisters it before the resource is deleted.
     */
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * Tag dictionary passed to the indication parser in parameterChanged so that parameters in an
     * incoming indication can be looked up by name.
     */
    TagNameDictionary tnd = TagNameDictionaries.get(ResourceBundle.getBundle(ipadm_ethostmi.class.getName()));

    /**
     * Key of the integer attribute in MoData that holds the id the proxy returned on resource
     * creation; getHostFroId reads it back and the restore constructor asserts that it exists.
     */
    private static final String ET_FRO_ID = "ipacHostEtFroId";

    private static final String PING = "ping";

    /**
     * Used as the creation default for ipAddress and as the "not set" marker when the address is
     * compared with an interface group's own active and passive addresses. An own address equal to
     * this value is skipped, so it never causes a collision.
     */
    private static final String DEFAULT_IP_ADDRESS = "0.0.0.0";

    /**
     * ntpServerMode is set to NOT_APPLICABLE.
     * <p>
     * @stereotype constant
     */
    public static final int NTP_SERVER_MODE_NOT_APPLICABLE = 0;

    /**
     * ntpServerMode is set to SERVER.
     * <p>
     * @stereotype constant
     */
    public static final int NTP_SERVER_MODE_SERVER = 1;

    /**
     * Upper bound on instances of this type in the node; create refuses a new one when the type
     * lookup already holds this many, so with 2500 existing the next creation fails.
     */
    private static final int MAX_NUMBER_ET_HOSTS = 2500;

    /**
     * This attribute holds the maximum number of VPN interfaces that are able
     * to reserve the IpAccessHostEt
     */
    private static final int MAX_NUMBER_OF_VPN_RESERVED = 2;

    /**
     * Inclusive bounds and default for ntpDscp, applied both at creation and when the value is set
     * later; an ntpDscp left out at creation becomes 46.
     */
    private static final int NTP_DSCP_MIN = 0;

    private static final int NTP_DSCP_MAX = 63;

    private static final int NTP_DSCP_DEFAULT = 46;

    /**
     * Parameter name under which the primary plug-in unit resource id is sent in the resource
     * creation parameters.
     */
    public static final String PIU_FRO_ID = "plugInUnitMoRef";

    /**
     * Plug-in unit resource id found from the reserved interface during construction. It is not
     * stored in MoData, so the restore constructor leaves it at its initial 0, and getPiuFroid
     * returns whatever this field holds.
     */
    private int thePiuFroId = 0;

    private static final int MO_DATA_REVISION_5100 = 5100;

    private static final int MO_DATA_REVISION_6100 = 6100;

    /**
     * New instances stamp this revision on their MoData, and the restore constructor asserts it,
     * so both ends of persistence work with revision 6100.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6100;

    /**
     * @param parent
     *            The parent MO.
     * @param attributes
     *            The creation attributes.
     * @param name
     *            The name of new IpAccessHostEt.
     * @param currentTx
     *            The coordinator for the transaction.
     * @return The created MO.
     * @exception MoCanNotBeCreatedException
     * @exception InvalidReferenceException
     * @exception IllegalAttributeValueException
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attributes, String name, ManagedObject operationContext,
        Coordinator currentTx, FroProxy genIpacHostEtProxy, MaoFroIndicationHandler indicationHandler,
            InitialMaoContext initialContext) throws MoAccessException {

        // The transaction is validated before any attribute or repository lookup is made under it.
        MoAttributeValidator.checkTransaction(currentTx);

        ManagedObject ipInterface = null;
        MoIterator mfIterator = null;

        // The name must pass the identity check, and the new object may only be created under an
        // IpSystem parent.
        MoAttributeValidator.checkIdentity("IpAccessHostEt", name);
        MoAttributeValidator.checkParent(parent, "IpSystem");

        // Counts existing instances through the initial context's accessor; a null iterator is
        // taken as no instances, so the limit check is skipped.
        mfIterator = initialContext.getMoAccessor().lookupType("IpAccessHostEt");
        if (mfIterator != null) {
            if (mfIterator.size() >= MAX_NUMBER_ET_HOSTS) {
                throw new MaxNumberExceededException("Can not exceed "
                    + MAX_NUMBER_ET_HOSTS + " instances", "IpAccessHostEt");
            }
        }


        // A cardinality shared with other host types under the same parent is checked after the
        // per-type limit.
        IpValidator.checkCombinedHostCardinality(parent, "IpAccessHostEt");

        // Check optional attributes
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel",
            attributes, false, "", "IpAccessHostEt", IpAccessHostEt.USER_LABEL_MAX_LENGTH, IpAccessHostEt.USER_LABEL_MIN_LENGTH);

        // administrativeState defaults to 0 and must lie in 0..2; getAdministrativeState documents
        // 0 as locked, so a host created without this attribute starts locked.
        int administrativeState = MoAttributeValidator.checkAndGetIntegerAttribute("administrativeState",
            attributes, false, 0, 0, 2, "IpAccessHostEt");

        // Range and default come from the generated IpAccessHostEt constants, the same ones
        // setAttributes uses later.
        int ipDefaultTtl = MoAttributeValidator.checkAndGetIntegerAttribute("ipDefaultTtl",
            attributes, false, IpAccessHostEt.IP_DEFAULT_TTL_DEFAULT, IpAccessHostEt.IP_DEFAULT_TTL_MIN, IpAccessHostEt.IP_DEFAULT_TTL_MAX, "IpAccessHostEt");

        // Check mandatory attributes
        String ipAddress = MoAttributeValidator.checkAndGetStringAttribute("ipAddress",
            attributes, true, DEFAULT_IP_ADDRESS, "IpAccessHostEt");
        // The address family decides the rest of validation: IPv6 addresses take a
        // networkPrefixLength and must reference an Ipv6Interface, while all other addresses must
        // reference an IpInterface, an interface group or a VPN interface.
        boolean isProperIPv6Address = Ipv6Address.isProperIPv6Address(ipAddress);
        // The initial 64 is what reaches the resource for a non-IPv6 address, because that branch
        // never changes it; for IPv6 it is replaced by the attribute value or its default.
        int networkPrefixlength = 64;
        if (isProperIPv6Address) {
            networkPrefixlength = MoAttributeValidator.checkAndGetIntegerAttribute("networkPrefixLength",
                attributes, false, IpAccessHostEt.NETWORK_PREFIX_LENGTH_DEFAULT, IpAccessHostEt.NETWORK_PREFIX_LENGTH_MIN, IpAccessHostEt.NETWORK_PREFIX_LENGTH_MAX, "IpAccessHostEt");
        } else {
            // If any value set, remove it
            int indexNetworkPrefixLength = attributes.indexOf("networkPrefixLength");
            // For a non-IPv6 address a supplied networkPrefixLength is removed before
            // checkOtherAttributes runs, so the caller's value is dropped instead of reaching that
            // check.
            if (indexNetworkPrefixLength != -1) {
                attributes.removeElementAt(indexNetworkPrefixLength);
            }
        }
        // Mandatory reference that must be one of the four listed interface types; any other type
        // is refused by the validator.
        ipInterface = MoAttributeValidator.checkAndGetReferenceAttribute("ipInterfaceMoRef",
            attributes, true, new Class[]{IpInterfaceMo.class, Ipv6InterfaceMo.class,
            VpnInterfaceBuildIF.class, IpInterfaceGroupMo.class}, "IpAccessHostEt");

        // Check if the Mo is of right type
        
        if (((ipInterface instanceof IpInterfaceMo && isProperIPv6Address)
            || (ipInterface instanceof VpnInterfaceBuildIF && isProperIPv6Address)
            || (ipInterface instanceof IpInterfaceGroupMo && isProperIPv6Address))) {
            // Reached when an IPv6 address is paired with an IpInterface, a VPN interface or an
            // interface group; together with the Ipv6InterfaceMo test below, this ties each
            // address family to its own interface types.
            throw new WrongAttributeTypeException("ipInterfaceMoRef", "IpAccessHostEt");
        }

        if (!isProperIPv6Address) {
            if (ipInterface instanceof Ipv6InterfaceMo) {
                throw new WrongAttributeTypeException("ipInterfaceMoRef", "IpAccessHostEt");
            }

            // Local prefix length used only to validate the address as a host address: an
            // IpInterface supplies its own prefix, a group supplies its primary member's prefix,
            // and a VPN interface supplies none.
            int networkPrefixLength = 0 ;
            if (ipInterface instanceof IpInterfaceMo) {
                networkPrefixLength = ((IpInterfaceMo) ipInterface).getNetworkPrefixLength(currentTx);
                // Built only so that its constructor validates the address against the prefix
                // length; the object itself is discarded.
                new HostIpAddress(ipAddress, networkPrefixLength);
            } else if (ipInterface instanceof IpInterfaceGroupMo) {
                IpInterfaceMo primInterface = (IpInterfaceMo) ((IpInterfaceGroupMo) ipInterface)
                    .getPrimaryIpInterfaceRef(currentTx);
                networkPrefixLength = primInterface.getNetworkPrefixLength(currentTx);
                new HostIpAddress(ipAddress, networkPrefixLength);
            } else if (ipInterface instanceof VpnInterfaceBuildIF) {
                // A VPN interface has no prefix here, so only the address syntax is checked.
                new IpAddress(ipAddress);
            }

            if (ipInterface instanceof IpInterfaceGroupMo) {
                IpInterfaceMo primaryIpInterface = (IpInterfaceMo) ((IpInterfaceGroupMo) ipInterface)
                    .getPrimaryIpInterfaceRef(currentTx);
                IpValidator.validateAddressTowardsInterface(ipAddress,
                    primaryIpInterface, "IpAccessHostEt", currentTx);
                IpInterfaceMo secondaryInterface = (IpInterfaceMo) ((IpInterfaceGroupMo) ipInterface)
                    .getSecondaryIpInterfaceRef(currentTx);
                String primActive = primaryIpInterface.getOwnIpAddressActive(currentTx);
                String primPassive = primaryIpInterface.getOwnIpAddressPassive(currentTx);
                String secActive = secondaryInterface.getOwnIpAddressActive(currentTx);
                String secPassive = secondaryInterface.getOwnIpAddressPassive(currentTx);
                if (((!primActive.equals(DEFAULT_IP_ADDRESS)) && (ipAddress.equals(primActive)))
                    || ((!primPassive.equals(DEFAULT_IP_ADDRESS)) && (ipAddress
                        .equals(primPassive)))
                    || ((!secActive.equals(DEFAULT_IP_ADDRESS)) && (ipAddress
                        .equals(secActive)))
                    || ((!secPassive.equals(DEFAULT_IP_ADDRESS)) && (ipAddress
                        .equals(secPassive)))) {
                    throw new MoCanNotBeCreatedException(
                        "The ipAddress can not be the same as ownIpAddressActive/Passive of the "
                            + "primary/secondary IpInterface in the IpInterfaceGroup. IpAccessHostEt");
                }
            } else {
                // An IpInterface or VPN interface is checked by the validator against the
                // referenced interface itself.
                IpValidator.validateAddressTowardsInterface(ipAddress,
                    ipInterface, "IpAccessHostEt", currentTx);
            }
        }

        // Runs for both address families: for an IpInterface or VPN interface reference, no
        // IpHostLink already reserving that interface may use the same address.
        checkIpAddressWithIpHostLink(ipAddress, ipInterface, currentTx);

        // Taken from the attributes or defaulted to 46, then kept within 0..63.
        int ntpDscp = MoAttributeValidator.checkAndGetIntegerAttribute("ntpDscp",
            attributes, false, NTP_DSCP_DEFAULT, NTP_DSCP_MIN, NTP_DSCP_MAX,
                "IpAccessHostEt");

        int ntpServerMode = MoAttributeValidator.checkAndGetIntegerAttribute("ntpServerMode",
            attributes, false, NTP_SERVER_MODE_NOT_APPLICABLE, NTP_SERVER_MODE_NOT_APPLICABLE,
            NTP_SERVER_MODE_SERVER, "IpAccessHostEt");

        // Server mode is refused whenever the IpSyncRef type lookup returns a non-null iterator.
        if (ntpServerMode == NTP_SERVER_MODE_SERVER) {
            MoIterator mi = MoRepository.instance().lookupType("IpSyncRef");
            if (mi != null) {
                throw new IllegalAttributeValueException(
                    "ntpServerMode cannot be set to "
                    + "ENABLED, if there are any IpSyncRef MOs in the node", "IpAccessHostEt");
            }
        }

        // After the node-wide check, server mode must also be unique among hosts whose interfaces
        // share the same grandparent object; see checkNtpServerMode.
        if (ntpServerMode == NTP_SERVER_MODE_SERVER) {
            checkNtpServerMode(ipInterface, currentTx);
        }

        // Check if unknown attributes or parameters
        MoAttributeValidator.checkOtherAttributes(attributes, "IpAccessHostEt");

        // No reservation and no resource exist until the constructor runs, so a failure in any
        // check above creates neither.
        return new IpAccessHostEtMoImpl(parent, name, userLabel, administrativeState,
                ipInterface, ipAddress, ipDefaultTtl, ntpServerMode,
                ntpDscp, networkPrefixlength,
            currentTx, genIpacHostEtProxy, indicationHandler, initialContext);
    }

    /**
     * Type test shared by create, the constructor, reserve, createEtFro and checkNtpServerMode.
     */
    private static boolean isVpnInterface(ManagedObject ipInterface) {
        if (ipInterface instanceof VpnInterfaceBuildIF) {
            return true;
        }
        return false;
    }

    /**
     * Type test used wherever an interface group needs its primary and secondary members handled
     * separately.
     */
    private static boolean isIpInterfaceGroup(ManagedObject ipInterface) {
        if (ipInterface instanceof IpInterfaceGroupMo) {
            return true;
        }
        return false;
    }

    /**
     * This constructor create a IpAccessHostEt MO, creating also an IpHost FRO.
     * <p>
     * @stereotype constructor
     * @param parent
     *            The parent MO.
     * @param userLabel
     *            The userLabel of this IpAccessHostEt.
     * @param ipInterfaceToReserve
     *            The IpInterface mo to be reserved.
     * @param currentTx
     *            The reference to the coordinator MO thatrefers to the current
     *            transaction.
     */
    private IpAccessHostEtMoImpl(ManagedObject parent,
        String name, String userLabel, int administrativeState,
            ManagedObject ipInterfaceToReserve, String ipAddress, int ipDefaultTtl,
        int ntpServerMode, int ntpDscp, int networkPrefixLen,
            Coordinator currentTx, FroProxy genIpacHostEtProxy,
            MaoFroIndicationHandler indicationHandler, InitialMaoContext initialContext) throws MoAccessException {

        // The superclass is built first because getLocalDistinguishedName and getType are needed
        // next to key the MoData.
        super(parent, "IpAccessHostEt", name, currentTx, initialContext);

        data = new MoData(getLocalDistinguishedName(), getType(), true, currentTx);

        this.genIpacHostEtProxy = genIpacHostEtProxy;
        // Both collaborators are stored before the resource is created, because createEtFro uses
        // the proxy and registration below uses the handler.
        this.indicationHandler = indicationHandler;

        // Creation of the single-value persistent attributes
        data.registerPersistentAttr(new StringAttribute("userLabel",
            true, userLabel));

        // Creation of the sequence of reserving MO (persistent)
        data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));

        // rIpInterface is the interface whose plug-in unit becomes the primary location;
        // additionalIpInterface is set only for a group and supplies the secondary location.
        ManagedObject rIpInterface = null;
        ManagedObject additionalIpInterface = null;

        if (isVpnInterface(ipInterfaceToReserve)) {
            // A VPN interface is resolved through the host it references: that host's interface is
            // used to find the plug-in unit.
            IpAccessHostEtMo ipAccessEt = (IpAccessHostEtMo) ((VpnInterfaceBuildIF) ipInterfaceToReserve)
                .getIpAccessHostEtRef(currentTx);
            rIpInterface = ipAccessEt.getIpInterfaceMoRef(currentTx);
        } else if (isIpInterfaceGroup(ipInterfaceToReserve)) {
            rIpInterface = ((IpInterfaceGroupMo) ipInterfaceToReserve)
                .getPrimaryIpInterfaceRef(currentTx);
            additionalIpInterface = ((IpInterfaceGroupMo) ipInterfaceToReserve)
                .getSecondaryIpInterfaceRef(currentTx);
        } else if (ipInterfaceToReserve instanceof IpInterfaceMo) {
            rIpInterface = ipInterfaceToReserve;
        } else if (ipInterfaceToReserve instanceof Ipv6InterfaceMo) {
            // For an Ipv6Interface, the plug-in unit is found from its Ethernet reference.
            rIpInterface = ((Ipv6InterfaceMo) ipInterfaceToReserve).getEthernetRef(currentTx);
        } else {
            // Any other reference type is refused before anything is reserved or created.
            throw new InvalidReferenceException(getType(), ipInterfaceToReserve);
        }

        // Example: an IpInterface on plug-in unit resource 7 gives primary 7 and secondary 7; a
        // group whose members sit on 7 and 9 gives primary 7 and secondary 9.
        thePiuFroId = PiuUtils.findPiuParentFroId(rIpInterface);
        int piuFroId = thePiuFroId;

        if (additionalIpInterface != null) {
            piuFroId = PiuUtils.findPiuParentFroId(additionalIpInterface);
        }

        // Reserving the ipif mo
        ((Reservable) ipInterfaceToReserve).reserve(this, currentTx);

        // Creation of the FRO for IPHOST
        int ipacHostEtFroId = createEtFro(currentTx, thePiuFroId, administrativeState,
                ipInterfaceToReserve, ipAddress, ipDefaultTtl,
            ntpServerMode, ntpDscp, networkPrefixLen, piuFroId);

        // The resource id is registered only after the interface has been reserved and the
        // resource created with the id returned by createEtFro.
        data.registerPersistentAttr(new IntegerAttribute(ET_FRO_ID,
            false, ipacHostEtFroId));

        data.setRevision(MO_DATA_REVISION_LATEST);

        // Registration uses the new resource id and the creating transaction.
        this.indicationHandler.registerForNotifications(currentTx, this, ipacHostEtFroId);

        // The MoData joins the creating transaction with write access after all of its attributes
        // and its revision are set.
        data.handleTransaction(currentTx, MoData.WRITE_ACCESS);

    }

    /**
     * Constructor used in restoring the MO.
     * <p>
     * @stereotype constructor
     * @param moData
     *            The data which is used to restore the state.
     * @throws MoNameAlreadyTakenException
     */
    public IpAccessHostEtMoImpl(MoData moData, FroProxy genIpacHostEtProxy,
            MaoFroIndicationHandler indicationHandler, InitialMaoContext initialContext) throws MoNameAlreadyTakenException {
        // Rebuilds the object from persisted MoData without touching the resource or the reserved
        // interface; only the indication registration is redone.
        super(moData.getLocalDistinguishedName(), initialContext);

        data = moData;

        this.genIpacHostEtProxy = genIpacHostEtProxy;
        this.indicationHandler = indicationHandler;

        // Restore fails unless the data carries the supported revision and all three persisted
        // attributes: userLabel, the resource id and reservedBy.
        MoDataRecoveryHelper recovery = new MoDataRecoveryHelper(data, this);
        // Assert that this class supports the MO data revision.
        recovery.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        recovery.assertAttribute("userLabel");
        recovery.assertAttribute(ET_FRO_ID);
        recovery.assertAttribute("reservedBy");

        // Registers with a null transaction, reading the resource id straight from the persisted
        // attribute.
        this.indicationHandler.registerForNotifications(null, this,
            ((IntegerAttribute) data.getAttribute(ET_FRO_ID)).getValue(null));

    }

    /**
     * Builds the resource's creation parameter list and returns the id the proxy assigns. piuId is
     * the primary plug-in unit, and piuLocation is the secondary one, which equals piuId unless a
     * group supplied a different secondary member.
     */
    private int createEtFro(Coordinator currentTx, int piuId, int administrativeState,
        ManagedObject ipInterfaceToReserve, String ipAddress, int ipDefaultTtl,
            int ntpServerMode, int ntpDscp, int networkPrefix,
            int piuLocation) throws MoAccessException {
        // Fetch type specific parameters for fro
        ArrayList params = new ArrayList();

        // The plug-in unit ids and the state travel as signed integers under the names the
        // resource expects.
        params.add(new SignedIntParameter(PIU_FRO_ID, piuId));
        params.add(new SignedIntParameter("secondaryLocation", piuLocation));
        params.add(new SignedIntParameter("administrativeState", administrativeState));

        // Set IP interface attribute
        if (isVpnInterface(ipInterfaceToReserve)) {
            // The interface is sent as its own resource id, which is why getAttributes must later
            // search each interface type for a matching id to turn it back into an object.
            params.add(new SignedIntParameter("ipInterfaceMoRef",
                ((VpnInterfaceBuildIF) ipInterfaceToReserve).getFroId(currentTx)));
        } else if (isIpInterfaceGroup(ipInterfaceToReserve)) {
            params.add(new SignedIntParameter("ipInterfaceMoRef",
                ((IpInterfaceGroupMoImpl) ipInterfaceToReserve).getFroId(currentTx)));
        } else if (ipInterfaceToReserve instanceof Ipv6InterfaceMo) {
            params.add(new SignedIntParameter("ipInterfaceMoRef",
                ((Ipv6InterfaceMoImpl) ipInterfaceToReserve).getFroId(currentTx)));
        } else if (ipInterfaceToReserve instanceof IpInterfaceMo) {
            params.add(new SignedIntParameter("ipInterfaceMoRef",
                ((IpInterfaceMoImpl) ipInterfaceToReserve).getFroId(currentTx)));
        }

        //Assuming 45 character maximum for host name
        params.add(new StringParameter("ipAddress", ipAddress, 45 + 2));
        params.add(new SignedIntParameter("ipDefaultTtl", ipDefaultTtl));

        // The following 3 attributes are creation attributes which are used by
        // the front-end
        // network prefix is only required if IPv6 address is used
        params.add(new SignedIntParameter("ntpServerMode", ntpServerMode));
        params.add(new SignedIntParameter("ntpDscp", ntpDscp));
        // For a non-IPv6 address this carries the fixed 64 from create.
        params.add(new SignedIntParameter("networkPrefixLength", networkPrefix));

        // The resource is created within the transaction, and the returned id becomes the
        // persisted ET_FRO_ID.
        return genIpacHostEtProxy.create(currentTx, params).getFroId();
    }

    /**
     * @stereotype operation
     * @param currentTx
     *            A reference to the coordinator MO for this transaction.
     */
    public void delete(Coordinator currentTx) throws MoAccessException {

        // The transaction is joined for writing before the checks, so the reservedBy and state
        // reads below use it.
        data.handleTransaction(currentTx, MoData.WRITE_ACCESS);

        // Deletion is refused while any object still reserves this host.
        if (getReservedBy(currentTx).length != 0) {
            throw new MoReservedNotDeletableException(this);
        }

        // Check if it's in admSt LOCKED
        Object[] ret = getAttributes(new String[]{"administrativeState", "ipInterfaceMoRef"},
            currentTx);
        // Only administrativeState 0 allows deletion; both values come from a single resource read
        // in getAttributes.
        if (((Integer) ret[0]).intValue() != 0) {
            throw new FroNotLockedException(getType(), "The MO can not be deleted when unlocked");
        }

        // Releases the interface reserved at creation, then stops indications, deletes the
        // resource and finally removes the managed object and its MoData. getFroId still reads the
        // id from MoData at both calls, because data.delete runs last.
        ManagedObject ipInterface = ((ManagedObject) ret[1]);
        // Release the reserved interface
        if (ipInterface != null) {
            ((Reservable) ipInterface).release(this, currentTx);
        }

        this.indicationHandler.deregisterForNotifications(currentTx, getFroId(currentTx));

        // Delete the FRO
        genIpacHostEtProxy.delete(currentTx, getFroId(currentTx), null);

        super.delete(currentTx);

        data.delete(currentTx);

    }

    /**
     * @param currentTx
     *            A reference to the coordinator MO for this transaction.
     * @see se.elnolia.cello.mao.FroInfo#getFroId(Coordinator)
     */
    public int getFroId(Coordinator currentTx) throws MoAccessException {
        // FroInfo and the host interface both report the same persisted resource id.
        return getHostFroId(currentTx);
    }

    /**
     * @param currentTx
     *            A reference to the coordinator MO for this transaction.
     * @see se.elnolia.cello.iptransport.IpAccessHostEtMo#getHostFroId(Coordinator)
     */
    public int getHostFroId(Coordinator currentTx) throws MoAccessException {
        data.handleTransaction(currentTx, MoData.READ_ACCESS);

        // Read from MoData, not from the resource, so no proxy call is made.
        return ((IntegerAttribute) data.getAttribute(ET_FRO_ID)).getValue(currentTx);
    }

    /**
     * This operation is used by other MO to reserve this MO.
     * @stereotype operation
     * @param reservingMo
     *            The MO reserving this MO.
     * @param currentTx
     *            A reference to the coordinator MO for this transaction.
     * @throws MoNotPossibleToReserveException If the reservation limits are
     *         exceeded.
     */
    public void reserve(ManagedObject reservingMo, Coordinator currentTx)
        throws MoAccessException {

        // Joins for writing before reservedBy is read, so the limit checks and the append work on
        // the same transaction view.
        data.handleTransaction(currentTx, MoData.WRITE_ACCESS);

        if (reservingMo == null) {
            throw new InvalidReferenceException("IpAccessHostEt", "null");
        }

        // Check if this IpAccessHostEt is already reserved by two VPN I/F or
        // an IpMux.
        ManagedObject[] reservedArr = ReservableImpl.retrieveRefArrayFromSequence(
            (SequenceAttribute) data.getAttribute("reservedBy"), currentTx);
        // sum counts the incoming reserver plus every VPN interface already in reservedBy.
        // Example: with two VPN reservers, sum reaches 3 and a third VPN reserver is refused; with
        // one, sum stops at 2 and the reservation proceeds. With an empty list the loop body never
        // runs, so the first reserver is always accepted.
        int sum = 1;
        for (int i = 0; i < reservedArr.length; i++) {
            if (isVpnInterface(reservedArr[i])) {
                sum++;
            }
            // A second IpMux is refused as soon as an existing IpMux reserver is found.
            if (reservingMo instanceof IpMuxMo && reservedArr[i] instanceof IpMuxMo) {
                throw new MoNotPossibleToReserveException(
                    "Only one IpMux instance is allowed to reserve IpAccessHostEt, "
                    + "Already reserved by: " + reservedArr[i], "IpAccessHostEt");
            }
            if (sum > MAX_NUMBER_OF_VPN_RESERVED && reservingMo instanceof VpnInterfaceBuildIF) {
                throw new MoNotPossibleToReserveException(
                    "Only two VpnInterface instances are allowed to reserve IpAccessHostEt, "
                    + "Already reserved by: " + reservedArr[0] + " and " + reservedArr[1],
                    "IpAccessHostEt");
            }
        }

        // The reserver is appended to the persisted reservedBy sequence only after both limits
        // pass.
        ReservableImpl.reserve(reservingMo, currentTx, data, "reservedBy");
    }

    /**
     * Release the reservation.
     * @stereotype operation
     * @param releasingMo
     *            The MO that is releasing the reservered object.
     * @param currentTx
     *            A reference to the coordinator MO for this transaction.
     */
    public void release(ManagedObject releasingMo,
            Coordinator currentTx) throws MoAccessException {

        // Removes the reserver from the persisted reservedBy sequence through the shared helper.
        ReservableImpl.release(releasingMo, currentTx, data, "reservedBy");

    }

    /**
     * Fixed type string used in error messages, MoData creation and the naming attribute name
     * IpAccessHostEtId.
     */
    public String getType() {
        return "IpAccessHostEt";
    }

    /**
     * This is called by AttributeHolder to retrieve the value of an attribute.
     * @param name
     *            the name of the attribute.
     * @param currentTx
     *            the current transaction.
     * @return the attribute value or null in case it has not been set.
     * @exception MoAccessException
     * @exception NoSuchAttributeException
     */
    public Object getAttribute(String name, Coordinator currentTx)
        throws MoAccessException, NoSuchAttributeException {

        data.handleTransaction(currentTx, MoData.READ_ACCESS);

        // A single-name read delegates to getAttributes, so the same routing, case-insensitive
        // matching and exceptions apply.
        return getAttributes(new String[]{name}, currentTx)[0];
    }

    /**
     * This is called by AttributeHolder to retrieve the value of multiple
     * attributes at once.
     * @param anArrayOfAttributeNames
     *            array with AttributeNames
     * @param currentTx
     *            the current transaction.
     * @return the Object[] containing the corresponding attributes.
     * @exception MoAccessException
     * @exception NoSuchAttributeException
     * @throws NoSuchAttributeException
     *             The handling of read access to non-existing attributes is
     *             done one by one.
     */
    public Object[] getAttributes(String[] anArrayOfAttributeNames,
            Coordinator currentTx) throws MoAccessException {

        data.handleTransaction(currentTx, MoData.READ_ACCESS);

        Object[] val = new Object[anArrayOfAttributeNames.length];

        // The resource map is fetched lazily and reused for the rest of the loop, so several
        // resource-held names cost one proxy read; a request for only userLabel or PM counters
        // costs none.
        Map froAttrMap = null;

        for (int i = 0; i < anArrayOfAttributeNames.length; i++) {
            // Names are matched case-insensitively: userLabel and reservedBy come from MoData, and
            // the naming attribute comes from the superclass.
            if (anArrayOfAttributeNames[i].equalsIgnoreCase("userLabel")) {
                val[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(currentTx);
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase(getType() + "Id")) {
                val[i] = super.getNamingAttributeValue();
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("reservedBy")) {
                val[i] = ReservableImpl.retrieveRefArrayFromSequence(
                    (SequenceAttribute) data.getAttribute("reservedBy"), currentTx);
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("administrativeState")) {
                froAttrMap = getAttrFromRes(froAttrMap, currentTx);
                // Integer resource values arrive as SignedIntParameter and are returned boxed as
                // Integer.
                SignedIntParameter param = (SignedIntParameter) froAttrMap.get("administrativeState");
                val[i] = new Integer(param.getValue());
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("availabilityStatus")) {
                froAttrMap = getAttrFromRes(froAttrMap, currentTx);
                SignedIntParameter param = (SignedIntParameter) froAttrMap.get("availabilityStatus");
                val[i] = new Integer(param.getValue());
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("operationalState")) {
                froAttrMap = getAttrFromRes(froAttrMap, currentTx);
                SignedIntParameter param = (SignedIntParameter) froAttrMap.get("operationalState");
                val[i] = new Integer(param.getValue());
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("ipAddress")) {
                froAttrMap = getAttrFromRes(froAttrMap, currentTx);
                StringParameter param = (StringParameter) froAttrMap.get("ipAddress");
                // ipAddress is stored in the resource as a StringParameter and returned as a plain
                // String.
                val[i] = param.getValue();
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("ipDefaultTtl")) {
                froAttrMap = getAttrFromRes(froAttrMap, currentTx);
                SignedIntParameter param = (SignedIntParameter) froAttrMap.get("ipDefaultTtl");
                val[i] = new Integer(param.getValue());
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("ipInterfaceMoRef")) {
                froAttrMap = getAttrFromRes(froAttrMap, currentTx);
                // The resource keeps only the interface's resource id, so it is turned back into
                // an object by trying IpInterface, then a scan of VPN interfaces, then
                // Ipv6Interface, then a scan of interface groups; the first match wins.
                SignedIntParameter param = (SignedIntParameter) froAttrMap.
                    get("ipInterfaceMoRef");

                val[i] = IpInterfaceMoImpl
                    .lookupInstance(param.getValue(), currentTx);

                int indexNumber = param.getValue();

                if (val[i] == null) {
                    val[i] = findVpnInterface(indexNumber, currentTx);
                }

                if (val[i] == null) {
                    val[i] = Ipv6InterfaceMoImpl.lookupInstance(indexNumber, currentTx);
                }

                if (val[i] == null) {
                    val[i] = findIpInterfaceGroup(indexNumber, currentTx);
                }

                if (val[i] == null) {
                    // No interface of any of the four types carries the stored id, so the resource
                    // and the managed objects disagree.
                    throw new ConfigurationMismatchException("Failed to fetch reference ",
                        "IpAccessHostEt", "ipInterfaceMoRef");
                }
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("ntpServerMode")) {
                froAttrMap = getAttrFromRes(froAttrMap, currentTx);
                SignedIntParameter param = (SignedIntParameter) froAttrMap.get("ntpServerMode");
                val[i] = new Integer(param.getValue());
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("ntpDscp")) {
                froAttrMap = getAttrFromRes(froAttrMap, currentTx);
                SignedIntParameter param = (SignedIntParameter) froAttrMap.get("ntpDscp");
                val[i] = new Integer(param.getValue());
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("networkPrefixLength")) {
                froAttrMap = getAttrFromRes(froAttrMap, currentTx);
                SignedIntParameter param = (SignedIntParameter) froAttrMap.get("networkPrefixLength");
                val[i] = new Integer(param.getValue());
            }

            // PM Attributes
            else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpInDestUnreachs")) {
                // PM counters come from the superclass and never touch the resource map.
                val[i] = new Integer(super.getPmAttribute("pmIcmpInDestUnreachs", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpInEchoReps")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpInEchoReps", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpInEchos")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpInEchos", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpInErrors")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpInErrors", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpInMsgs")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpInMsgs", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpInParamProbs")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpInParamProbs", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpInRedirects")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpInRedirects", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpInSrcQuenchs")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpInSrcQuenchs", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpInTimeExcds")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpInTimeExcds", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpOutDestUnreachs")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpOutDestUnreachs", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpOutEchoReps")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpOutEchoReps", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpOutEchos")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpOutEchos", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpOutErrors")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpOutErrors", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpOutMsgs")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpOutMsgs", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIcmpOutParamProbs")) {
                val[i] = new Integer(super.getPmAttribute("pmIcmpOutParamProbs", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpInAddrErrors")) {
                val[i] = new Integer(super.getPmAttribute("pmIpInAddrErrors", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpInDelivers")) {
                val[i] = new Integer(super.getPmAttribute("pmIpInDelivers", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpInDiscards")) {
                val[i] = new Integer(super.getPmAttribute("pmIpInDiscards", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpInHdrErrors")) {
                val[i] = new Integer(super.getPmAttribute("pmIpInHdrErrors", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpInReceives")) {
                val[i] = new Integer(super.getPmAttribute("pmIpInReceives", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpInUnknownProtos")) {
                val[i] = new Integer(super.getPmAttribute("pmIpInUnknownProtos", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpOutDiscards")) {
                val[i] = new Integer(super.getPmAttribute("pmIpOutDiscards", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpOutRequests")) {
                val[i] = new Integer(super.getPmAttribute("pmIpOutRequests", currentTx));
            } else if (anArrayOfAttributeNames[i]
                .equalsIgnoreCase("pmMeanAtmConnSetupIntensity")) {
                val[i] = new Integer(super.getPmAttribute("pmMeanAtmConnSetupIntensity", currentTx));
            } else if (anArrayOfAttributeNames[i]
                .equalsIgnoreCase("pmPeakAtmConnSetupIntensity")) {
                val[i] = new Integer(super.getPmAttribute("pmPeakAtmConnSetupIntensity", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmStdDevAtmSetupIntensity")) {
                val[i] = new Integer(super.getPmAttribute("pmStdDevAtmSetupIntensity", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmUdpInDatagrams")) {
                val[i] = new Integer(super.getPmAttribute("pmUdpInDatagrams", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmUdpInErrors")) {
                val[i] = new Integer(super.getPmAttribute("pmUdpInErrors", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmUdpNoPorts")) {
                val[i] = new Integer(super.getPmAttribute("pmUdpNoPorts", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmUdpOutDatagrams")) {
                val[i] = new Integer(super.getPmAttribute("pmUdpOutDatagrams", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpReasmReqds")) {
                val[i] = new Integer(super.getPmAttribute("pmIpReasmReqds", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpReasmOks")) {
                val[i] = new Integer(super.getPmAttribute("pmIpReasmOks", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpReasmFails")) {
                val[i] = new Integer(super.getPmAttribute("pmIpReasmFails", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpFragOks")) {
                val[i] = new Integer(super.getPmAttribute("pmIpFragOks", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpFragFails")) {
                val[i] = new Integer(super.getPmAttribute("pmIpFragFails", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpFragCreates")) {
                val[i] = new Integer(super.getPmAttribute("pmIpFragCreates", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmIpPortUnreachable")) {
                val[i] = new Integer(super.getPmAttribute("pmIpPortUnreachable", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("pmInAppLayerError")) {
                val[i] = new Integer(super.getPmAttribute("pmInAppLayerError", currentTx));
            } else if (anArrayOfAttributeNames[i].equalsIgnoreCase("currentPmRegister")) {
                // Returned as produced by the superclass, without boxing.
                val[i] = super.getCurrentPmRegister(currentTx);
            }

            else {
                // An unknown name stops the whole read, even after earlier names have been
                // resolved.
                throw new NoSuchAttributeException(anArrayOfAttributeNames[i],
                    "IpAccessHostEt");
            }
        }
        return val;
    }

    /**
     * Scans all VPN interfaces for one whose resource id equals interfaceId. The variable is reset
     * to null on each mismatch, so a scan with no match returns null, and a null type lookup also
     * gives null.
     */
    private VpnInterfaceBuildIF findVpnInterface(int interfaceId, Coordinator currentTx)
        throws MoAccessException {

        VpnInterfaceBuildIF vpnInterface = null;

        MoIterator mfIterator = MoRepository.instance().lookupType("VpnInterface");

        while (mfIterator != null && mfIterator.hasMoreElements()) {
            vpnInterface = (VpnInterfaceBuildIF) mfIterator.nextMo();
            if (interfaceId == vpnInterface.getFroId(currentTx)) {
                break;
            } else {
                vpnInterface = null;
            }
        }

        return vpnInterface;
    }

    /**
     * Scans all interface groups by resource id, in the same way as findVpnInterface; the result
     * is null when nothing matches.
     */
    private IpInterfaceGroupMo findIpInterfaceGroup(int interfaceId, Coordinator currentTx)
        throws MoAccessException {

        IpInterfaceGroupMo ipinterface = null;

        MoIterator mfIterator = MoRepository.instance().lookupType("IpInterfaceGroup");

        while (mfIterator != null && mfIterator.hasMoreElements()) {
            ipinterface = (IpInterfaceGroupMo) mfIterator.nextMo();
            if (interfaceId == ((IpInterfaceGroupMoImpl) ipinterface).getFroId(currentTx)) {
                break;
            } else {
                ipinterface = null;
            }
        }

        return ipinterface;
    }

    /**
     * Method capable of verifying that NtpserverMode allows additional
     * configuration.
     * @param ipInterfaceMoRef
     *            The reference to the ManagedObject, either an Interface or
     *            IpInterfaceGroups.
     * @param currentTx
     *            The reference to the coordinator MO for current transaction.
     * @exception IllegalAttributeValueException
     * @exception MoAccessException
     */
    private static void checkNtpServerMode(ManagedObject ipInterfaceMoRef, Coordinator currentTx)
        throws MoAccessException {

        // VPN interfaces are exempt from the per-grandparent server-mode uniqueness check.
        MoIterator mfMoIterator = null;

        if (isVpnInterface(ipInterfaceMoRef)) {
            return;
        }

        // A group is checked once for each member, with a fresh iterator each time because the
        // first scan uses up the iterator; each member's grandparent is the object compared.
        if (isIpInterfaceGroup(ipInterfaceMoRef)) {
            mfMoIterator = MoRepository.instance().lookupType("IpAccessHostEt");
            ManagedObject ethernetMfg = null;

            ethernetMfg = ((IpInterfaceMo) ((IpInterfaceGroupMo) ipInterfaceMoRef)
                .getPrimaryIpInterfaceRef(currentTx))
                .getParent().getParent();
            performNtpServerModeCheck(mfMoIterator, ethernetMfg, currentTx);

            ethernetMfg = ((IpInterfaceMo) ((IpInterfaceGroupMo) ipInterfaceMoRef)
                .getSecondaryIpInterfaceRef(currentTx))
                .getParent().getParent();
            mfMoIterator = MoRepository.instance().lookupType("IpAccessHostEt");
            performNtpServerModeCheck(mfMoIterator, ethernetMfg, currentTx);

        } else {
            // For an IpInterface or Ipv6Interface, the interface's grandparent is compared
            // directly.
            mfMoIterator = MoRepository.instance().lookupType("IpAccessHostEt");
            performNtpServerModeCheck(mfMoIterator, ipInterfaceMoRef.getParent().getParent(),
                    currentTx);
        }
    }

    /**
     * Scans every host of this type; any host already in server mode whose interface's grandparent
     * has the same local distinguished name as secondaryInterfaceRef causes rejection. Example: if
     * host A in server mode uses an interface under X, a new server host under X is refused, while
     * one under Y is accepted.
     */
    private static void performNtpServerModeCheck(MoIterator mfMoIterator,
        ManagedObject secondaryInterfaceRef, Coordinator currentTx) throws MoAccessException {
        ManagedObject nextMeMo = null;
        while (mfMoIterator != null && mfMoIterator.hasMoreElements()) {
            nextMeMo = mfMoIterator.nextMo();
            if (((IpAccessHostEtMo) nextMeMo).getNtpServerMode(currentTx) == NTP_SERVER_MODE_SERVER) {

                // Look for the Linked MO
                ManagedObject meBuildIfMo = ((IpAccessHostEtMo) nextMeMo)
                    .getIpInterfaceMoRef(currentTx).getParent().getParent();
                if (meBuildIfMo.getLocalDistinguishedName().equals(
                    secondaryInterfaceRef.getLocalDistinguishedName())) {
                    throw new IllegalAttributeValueException(
                        "Of all instancies of IpAccessHostEt that are connected to a EtMfg, only one"
                            + " can have the ntpServerMode set to ENABLE", "IpAccessHostEt");
                }
            }
        }
    }

    /**
     * Returns the map unchanged if it was already fetched, otherwise reads it once from the
     * resource; callers must assign the result back to keep it for later names.
     */
    private Map getAttrFromRes(Map froAttrMap, Coordinator currentTx) throws MoAccessException {
        if (froAttrMap == null) {
            froAttrMap = getFroAttributes(currentTx);
        }

        return froAttrMap;

    }

    /**
     * Maps a plug-in unit resource id back to its PlugInUnit object by scanning all of them; when
     * several match, the last one seen is kept, and no match raises
     * ConfigurationMismatchException.
     */
    private ManagedObject piuFroId2MaoInstance(Coordinator currentTx, int plugInUnitFroId)
        throws MoAccessException {

        MoIterator mfPiuMoIterator = null;
        ManagedObject piuMoRef = null;

        mfPiuMoIterator = MoRepository.instance().lookupType("PlugInUnit");
        while (mfPiuMoIterator != null && mfPiuMoIterator.hasMoreElements()) {
            PlugInUnitMoInternal piuMo = (PlugInUnitMoInternal) mfPiuMoIterator.nextMo();
            if (plugInUnitFroId == piuMo.getResourceId(currentTx)) {
                piuMoRef = (ManagedObject) piuMo;
            }
        }

        if (piuMoRef == null) {
            throw new ConfigurationMismatchException(
                "Failed to fetch reference " + "plugInUnitMoRef",
                    "IpAccessHostEt");
        }
        return piuMoRef;

    }

    /**
     * This operation is used by the OAM layer to set attributes. It returns
     * immediately after validation of the attributes.
     * @param attribute
     *            the name of the attribute.
     * @param value
     *            the new value of the attribute.
     * @param currentTx
     *            the current transaction.
     * @exception MoAccessException
     */
    public void setAttribute(String attribute, Object value,
            Coordinator currentTx) throws MoAccessException {

        data.handleTransaction(currentTx, MoData.WRITE_ACCESS);

        // A single attribute is wrapped into the array form, so it gets the same validation and
        // one proxy call.
        setAttributes(new String[]{attribute}, new Object[]{value}, currentTx);
    }

    /**
     * This operation is used by the OAM layer to set attributes. It returns
     * immediately after validation of the attributes.
     * @param attributes
     *            the names of the attributes.
     * @param values
     *            the new values of the attributes.
     * @param currentTx
     *            the current transaction.
     * @exception MoAccessException
     */
    public void setAttributes(String[] attributes, Object[] values, Coordinator currentTx)
        throws MoAccessException {

        data.handleTransaction(currentTx, MoData.WRITE_ACCESS);

        ManagedObject rIpInterface = null;
        String val = null;
        int intVal;
        // Resource-held changes are collected here during the loop and sent in one proxy call
        // after it. An exception on a later attribute stops before that call, but a userLabel
        // already set on MoData and notifications already pushed in the loop came earlier.
        ArrayList params = new ArrayList();

        for (int i = 0; i < attributes.length; i++) {
            // ---------------------------------------------------
            // Read write attributes
            if (attributes[i].equalsIgnoreCase("userLabel")) {
                // Types are compared by exact class; userLabel is the only attribute stored
                // locally, and it is written as soon as it passes the length check.
                if (!values[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("userLabel",
                        "IpAccessHostEt");
                }
                MoAttributeValidator.checkStringWithLength((String) values[i],
                    "userLabel", "IpAccessHostEt", IpAccessHostEt.USER_LABEL_MAX_LENGTH, IpAccessHostEt.USER_LABEL_MIN_LENGTH);
                ((StringAttribute) data.getAttribute("userLabel")).setValue((String) values[i]);
            } else if (attributes[i].equalsIgnoreCase("administrativeState")) {
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("administrativeState",
                        "IpAccessHostEt");
                }
                intVal = ((Integer) values[i]).intValue();
                // Kept within 0..2, the same range used at creation.
                MoAttributeValidator.checkIntegerAttribute("administrativeState",
                    intVal, 0, 2, "IpAccessHostEt");
                params.add(new SignedIntParameter("administrativeState", intVal));
                // The change notification is pushed in the transaction before the resource update
                // is sent after the loop.
                sendNotification("administrativeState", new Integer(intVal), currentTx);

            } else if (attributes[i].equalsIgnoreCase("ipDefaultTtl")) {
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("ipDefaultTtl", "IpAccessHostEt");
                }
                intVal = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("ipDefaultTtl", intVal, IpAccessHostEt.IP_DEFAULT_TTL_MIN, IpAccessHostEt.IP_DEFAULT_TTL_MAX,
                    "IpAccessHostEt");
                params.add(new SignedIntParameter("ipDefaultTtl", intVal));
                sendNotification("ipDefaultTtl", new Integer(intVal), currentTx);

            } else if (attributes[i].equalsIgnoreCase("ntpServerMode")) {
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("ntpServerMode",
                        "IpAccessHostEt");
                }
                intVal = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("ntpServerMode", intVal,
                    NTP_SERVER_MODE_NOT_APPLICABLE, NTP_SERVER_MODE_SERVER, "IpAccessHostEt");
                // Setting server mode runs the same IpSyncRef check as create, then the
                // grandparent uniqueness check using the current interface; setting 0 needs
                // neither.
                if (intVal == NTP_SERVER_MODE_SERVER) {
                    MoIterator mi = MoRepository.instance().lookupType("IpSyncRef");
                    if (mi != null) {
                        throw new IllegalAttributeValueException(
                            "ntpServerMode cannot be set to "
                            + "ENABLED, if there are any IpSyncRef MOs in the node",
                                "IpAccessHostEt");
                    }
                }

                if (intVal == NTP_SERVER_MODE_SERVER) {
                    // Use current ip interface.
                    rIpInterface = getIpInterfaceMoRef(currentTx);
                    checkNtpServerMode(rIpInterface, currentTx);
                }

                params.add(new SignedIntParameter("ntpServerMode", intVal));
                sendNotification("ntpServerMode", new Integer(intVal), currentTx);

            } else if (attributes[i].equalsIgnoreCase("ntpDscp")) {
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("ntpDscp",
                        "IpAccessHostEt");
                }
                intVal = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("ntpDscp", intVal,
                    NTP_DSCP_MIN, NTP_DSCP_MAX,
                        "IpAccessHostEt");
                params.add(new SignedIntParameter("ntpDscp", intVal));
                sendNotification("ntpDscp", new Integer(intVal), currentTx);

            } else if (attributes[i].equalsIgnoreCase("ipAddress")) {
                int usedNetworkPrefixLength = 0;

                // ipAddress may only change while the host is locked; the current state is read
                // from the resource.
                if (getAdministrativeState(currentTx) != 0) {
                    throw new FroNotLockedException("IpAccessHostEt",
                        "AdministrativeState need to be locked when setting ip address");
                }

                if (!values[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("ipAddress",
                        "IpAccessHostEt");
                }
                val = (String) values[i];
                // Same family-dependent validation as in create, but against the interface already
                // referenced, because the interface cannot be changed here.
                boolean isProperIPv6Address = Ipv6Address.isProperIPv6Address(val);

                rIpInterface = getIpInterfaceMoRef(currentTx);

                if (!isProperIPv6Address) {
                    if (rIpInterface instanceof IpInterfaceMo) {
                        usedNetworkPrefixLength = ((IpInterfaceMo) rIpInterface)
                            .getNetworkPrefixLength(currentTx);
                        // Constructed only for its validation of the new address against the
                        // interface prefix; the object is discarded.
                        new HostIpAddress(val, usedNetworkPrefixLength);
                    } else if (rIpInterface instanceof IpInterfaceGroupMo) {
                        IpInterfaceMo primInterface = (IpInterfaceMo) ((IpInterfaceGroupMo) rIpInterface)
                            .getPrimaryIpInterfaceRef(currentTx);
                        usedNetworkPrefixLength = primInterface
                            .getNetworkPrefixLength(currentTx);
                        new HostIpAddress(val, usedNetworkPrefixLength);
                    } else if (rIpInterface instanceof VpnInterfaceBuildIF) {
                        new IpAddress(val);
                    }

                    ManagedObject ipInterface = (ManagedObject) getAttribute("ipInterfaceMoRef",
                        currentTx);
                    if (ipInterface instanceof IpInterfaceGroupMo) {
                        IpInterfaceMo primaryIpInterface = (IpInterfaceMo) ((IpInterfaceGroupMo) ipInterface)
                            .getPrimaryIpInterfaceRef(currentTx);
                        IpValidator.validateAddressTowardsInterface(val,
                            primaryIpInterface, "IpAccessHostEt", currentTx);
                        IpInterfaceMo secondaryInterface = (IpInterfaceMo) ((IpInterfaceGroupMo) ipInterface)
                            .getSecondaryIpInterfaceRef(currentTx);
                        String primActive = primaryIpInterface.
                            getOwnIpAddressActive(currentTx);
                        String primPassive = primaryIpInterface.
                            getOwnIpAddressPassive(currentTx);
                        String secActive = secondaryInterface.
                            getOwnIpAddressActive(currentTx);
                        String secPassive = secondaryInterface.
                            getOwnIpAddressPassive(currentTx);
                        boolean primActiveCheck =
                            ((!primActive.equals(DEFAULT_IP_ADDRESS))
                            && (val.equals(primActive)));
                        boolean primPassiveCheck =
                            ((!primPassive.equals(DEFAULT_IP_ADDRESS))
                            && (val.equals(primPassive)));
                        boolean secActiveCheck =
                            ((!secActive.equals(DEFAULT_IP_ADDRESS))
                            && (val.equals(secActive)));
                        boolean secPassiveCheck =
                            ((!secPassive.equals(DEFAULT_IP_ADDRESS))
                            && (val.equals(secPassive)));
                        if (primActiveCheck || primPassiveCheck
                            || secActiveCheck || secPassiveCheck) {
                            throw new OperationNotAllowedException(
                                "The ipAddress can not be the same as ownIpAddressActive/Passive of the "
                                + "primary/secondary IpInterface in the IpInterfaceGroup. ",
                                "IpAccessHostEt");
                        }
                    } else if (!rIpInterface.getType().equals("Ipv6Interface")) {
                        // Other non-IPv6 references, including VPN interfaces, are checked by the
                        // validator; an Ipv6Interface skips this check.
                        IpValidator.validateAddressTowardsInterface(val, ipInterface,
                            "IpAccessHostEt", currentTx);
                    }

                }

                // ---------------------------------------------------------
                if (!isProperIPv6Address && rIpInterface.getType().equals("Ipv6Interface")) {
                    // A non-IPv6 address on an Ipv6Interface is refused.
                    throw new IllegalAttributeValueException("ipAddress", "IpAccessHostEt");
                }
              
                // ---------------------------------------------------------

                params.add(new StringParameter("ipAddress", (String) values[i], 45 + 2));
                // The raw value goes both into the resource parameters and into the notification.
                sendNotification("ipAddress", values[i], currentTx);
            } else {
                // Any attribute outside the five writable ones, including read-only ones, is
                // refused.
                throw new NoSuchAttributeException(attributes[i], "IpAccessHostEt");
            }
        }

        // A call that changed only userLabel makes no proxy call.
        if (params.size() > 0) {
            genIpacHostEtProxy.setAttributes(currentTx, getFroId(currentTx), params);
        }

    }

    /**
     * Internal function to fetch attributes from fro
     * <p>
     * @param currentTx
     *            transaction used
     * @return map with resource attributes
     * @throws MoAccessException
     */
    private Map getFroAttributes(Coordinator currentTx) throws MoAccessException {
        // Reads the whole attribute map of this host's resource with one proxy call, keyed by the
        // persisted resource id.
        return genIpacHostEtProxy.getAttributes(currentTx, getFroId(currentTx));
    }

    /**
     * @stereotype attribute READ_WRITE
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @return String userLabel Free text field provided for user to identify
     *         MO.
     * @see IpAccessHostEtMo#getUserLabel(Coordinator)
     */
    public String getUserLabel(Coordinator currentTx) throws MoAccessException {
        // Goes through getAttributes, so the value comes from MoData rather than the resource.
        return (String) getAttribute("userLabel", currentTx);
    }

    /**
     * @stereotype attribute READ_WRITE
     * @param userLabel
     *            New value of userLabel.
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @see IpAccessHostEtMo#setUserLabel(String,Coordinator)
     */
    public void setUserLabel(String userLabel, Coordinator currentTx)
        throws MoAccessException {
        setAttribute("userLabel", userLabel, currentTx);
    }

    /**
     * @stereotype attribute READ_ONLY
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @return int The availabilityStatus
     * @see IpAccessHostEtMo#getAvailabilityStatus(Coordinator)
     */
    public int getAvailabilityStatus(Coordinator currentTx)
        throws MoAccessException {
        // Read from the resource on every call; the value is not held locally.
        return ((Integer) getAttribute("availabilityStatus", currentTx)).intValue();
    }

    /**
     * @stereotype attribute READ_ONLY
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @return int The operationalState
     * @see IpAccessHostEtMo#getOperationalState(Coordinator)
     */
    public int getOperationalState(Coordinator currentTx)
        throws MoAccessException {
        return ((Integer) getAttribute("operationalState", currentTx)).intValue();
    }

    /**
     * @stereotype attribute READ_WRITE
     * @param currentTx
     *            A reference to the coordinator MO for this transaction.
     * @return int The administrativeState takes following values 0->locked,
     *         1->shutdown,2-
     *         >unlocked.
     * @see IpAccessHostEtMo#getAdministrativeState(Coordinator)
     */
    public int getAdministrativeState(Coordinator currentTx) throws MoAccessException {
        // Read fresh from the resource; setAttributes uses it to require the locked state before
        // changing ipAddress.
        return ((Integer) getAttribute("administrativeState", currentTx)).intValue();
    }

    /**
     * @stereotype attribute READ_WRITE
     * @param administrativeState
     *            The new AdministrativeState.
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @see IpAccessHostEtMo#setAdministrativeState(int,Coordinator)
     */
    public void setAdministrativeState(int administrativeState,
            Coordinator currentTx)
        throws MoAccessException {
        setAttribute("administrativeState", new Integer(administrativeState), currentTx);
    }

    /**
     * @stereotype attribute READ_WRITE
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @return ManagedObject ipInterfaceMoRef Reference to IpInterface MO.
     * @see IpAccessHostEtMo#getIpInterfaceMoRef(Coordinator)
     */
    public ManagedObject getIpInterfaceMoRef(Coordinator currentTx) throws MoAccessException {
        // Resolved through the four-type search in getAttributes; used for ipAddress changes,
        // server-mode checks and getPlugInUnitHostId.
        return (ManagedObject) getAttribute("ipInterfaceMoRef", currentTx);
    }

    /**
     * @stereotype attribute READ_WRITE
     * @param ipAddress
     *            New value of ipAddress.
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @see IpAccessHostEtMo#setIpAddress(String, Coordinator)
     */
    public void setIpAddress(String ipAddress, Coordinator currentTx)
        throws MoAccessException {

        // Subject to the locked-state rule and the interface checks in setAttributes.
        setAttribute("ipAddress", ipAddress, currentTx);
    }

    /**
     * @stereotype attribute READ_ONLY
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @return String ipAddress IP-address of host.
     * @see IpAccessHostEtMo#getIpAddress(Coordinator)
     */
    public String getIpAddress(Coordinator currentTx) throws MoAccessException {
        return (String) getAttribute("ipAddress", currentTx);
    }

    /**
     * @stereotype attribute READ_ONLY
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @return Integer ipDefaultTtl Time-To-Live value for sent datagrams.
     * @see IpAccessHostEtMo#getIpDefaultTtl(Coordinator)
     */
    public int getIpDefaultTtl(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("ipDefaultTtl", currentTx)).intValue();
    }

    /**
     * @stereotype attribute READ_WRITE
     * @param ipDefaultTtl
     *            The time-to-live value to set.
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @see IpAccessHostEtMo#setIpDefaultTtl(int,Coordinator)
     */
    public void setIpDefaultTtl(int ipDefaultTtl, Coordinator currentTx)
        throws MoAccessException {
        setAttribute("ipDefaultTtl", new Integer(ipDefaultTtl), currentTx);
    }

    /**
     * @stereotype attribute READ_WRITE
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @return int ntpServerMode Indicates whether server mode on service
     *         interface is enabled or not.
     * @see se.elnolia.cello.iptransport.IpAccessHostEtMo#getNtpServerMode(se.elnolia.cello.transaction.Coordinator)
     */
    public int getNtpServerMode(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("ntpServerMode", currentTx)).intValue();
    }

    /**
     * @stereotype attribute READ_WRITE
     * @param ntpServerMode
     *            New value of NtpServerMode attribute
     * @param currentTx
     *            Current coordinator
     * @throws MoAccessException
     * @see se.elnolia.cello.iptransport.IpAccessHostEtMo#setNtpServerMode(int,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    public void setNtpServerMode(int ntpServerMode, Coordinator currentTx)
        throws MoAccessException {
        setAttribute("ntpServerMode", new Integer(ntpServerMode), currentTx);
    }

    /**
     * @stereotype attribute READ_WRITE
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @return int ntpDscp Indicates the DSCP value set in outgoing NTP
     *         packets.
     * @see se.elnolia.cello.iptransport.IpAccessHostEtMo#getNtpDscp(se.elnolia.cello.transaction.Coordinator)
     */
    public int getNtpDscp(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("ntpDscp", currentTx)).intValue();
    }

    /**
     * @stereotype attribute READ_WRITE
     * @param ntpDscp
     *            New value of NtpDscp attribute
     * @param currentTx
     *            Current coordinator
     * @throws MoAccessException
     * @see se.elnolia.cello.iptransport.IpAccessHostEtMo#setNtpDscp(int,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    public void setNtpDscp(int ntpDscp, Coordinator currentTx)
        throws MoAccessException {
        setAttribute("ntpDscp", new Integer(ntpDscp), currentTx);
    }

    /**
     * Used to fetch the key for the MO. Useful for list of MOs based on a
     * reference.
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @return The value of the "key attribute".
     */
    public String getIpAccessHostEtId(Coordinator currentTx)
        throws MoAccessException {
        // The naming value comes from the superclass, not from the resource.
        return (String) getAttribute("IpAccessHostEtId", currentTx);
    }

    /**
     * @stereotype attribute READ_ONLY
     * @param currentTx
     *            Reference to coordinator for current transaction.
     * @return Current network prefix length
     * @throws MoAccessException
     * @see se.elnolia.cello.iptransport.IpAccessHostEtMo#getNetworkPrefixLength
     */
    public int getNetworkPrefixLength(Coordinator currentTx)
        throws MoAccessException {
        // For a non-IPv6 host, this reads back the 64 sent at creation.
        return ((Integer) (getAttribute("networkPrefixLength", currentTx))).intValue();
    }

    /************** START PM EVENTS ATTRIBUTES *****************************/

    public int getPmIcmpInDestUnreachs(Coordinator currentTx) throws MoAccessException {
        // Each PM getter reads its counter through getAttribute and unboxes it; the values come
        // from the superclass PM handling.
        return ((Integer) getAttribute("pmIcmpInDestUnreachs", currentTx)).intValue();
    }

    public int getPmIcmpInEchoReps(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInEchoReps", currentTx)).intValue();
    }

    public int getPmIcmpInEchos(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInEchos", currentTx)).intValue();
    }

    public int getPmIcmpInErrors(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInErrors", currentTx)).intValue();
    }

    public int getPmIcmpInMsgs(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInMsgs", currentTx)).intValue();
    }

    public int getPmIcmpInParamProbs(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInParamProbs", currentTx)).intValue();
    }

    public int getPmIcmpInRedirects(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInRedirects", currentTx)).intValue();
    }

    public int getPmIcmpInSrcQuenchs(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInSrcQuenchs", currentTx)).intValue();
    }

    public int getPmIcmpInTimeExcds(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpInTimeExcds", currentTx)).intValue();
    }

    public int getPmIcmpOutDestUnreachs(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutDestUnreachs", currentTx)).intValue();
    }

    public int getPmIcmpOutEchoReps(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutEchoReps", currentTx)).intValue();
    }

    public int getPmIcmpOutEchos(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutEchos", currentTx)).intValue();
    }

    public int getPmIcmpOutErrors(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutErrors", currentTx)).intValue();
    }

    public int getPmIcmpOutMsgs(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutMsgs", currentTx)).intValue();
    }

    public int getPmIcmpOutParamProbs(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIcmpOutParamProbs", currentTx)).intValue();
    }

    public int getPmIpInAddrErrors(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpInAddrErrors", currentTx)).intValue();
    }

    public int getPmIpInDelivers(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpInDelivers", currentTx)).intValue();
    }

    public int getPmIpInDiscards(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpInDiscards", currentTx)).intValue();
    }

    public int getPmIpInHdrErrors(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpInHdrErrors", currentTx)).intValue();
    }

    public int getPmIpInReceives(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpInReceives", currentTx)).intValue();
    }

    public int getPmIpInUnknownProtos(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpInUnknownProtos", currentTx)).intValue();
    }

    public int getPmIpOutDiscards(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpOutDiscards", currentTx)).intValue();
    }

    public int getPmIpOutRequests(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpOutRequests", currentTx)).intValue();
    }

    public int getPmMeanAtmConnSetupIntensity(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmMeanAtmConnSetupIntensity", currentTx)).intValue();
    }

    public int getPmPeakAtmConnSetupIntensity(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmPeakAtmConnSetupIntensity", currentTx)).intValue();
    }

    public int getPmStdDevAtmSetupIntensity(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmStdDevAtmSetupIntensity", currentTx)).intValue();
    }

    public int getPmUdpInDatagrams(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmUdpInDatagrams", currentTx)).intValue();
    }

    public int getPmUdpInErrors(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmUdpInErrors", currentTx)).intValue();
    }

    public int getPmUdpNoPorts(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmUdpNoPorts", currentTx)).intValue();
    }

    public int getPmUdpOutDatagrams(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmUdpOutDatagrams", currentTx)).intValue();
    }

    public int getPmIpPortUnreachable(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpPortUnreachable", currentTx)).intValue();
    }

    public int getPmIpReasmReqds(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpReasmReqds", currentTx)).intValue();
    }

    /**
     * Reads the same pmIpReasmOks counter as getPmIpReasmOks below.
     */
    public int getPmIpReasmOKs(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpReasmOks", currentTx)).intValue();
    }

    public int getPmIpReasmOks(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpReasmOks", currentTx)).intValue();
    }

    public int getPmIpReasmFails(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpReasmFails", currentTx)).intValue();
    }

    public int getPmIpFragOks(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpFragOks", currentTx)).intValue();
    }

    /**
     * Reads the same pmIpFragOks counter as getPmIpFragOks above.
     */
    public int getPmIpFragOKs(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpFragOks", currentTx)).intValue();
    }

    public int getPmIpFragFails(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpFragFails", currentTx)).intValue();
    }

    public int getPmIpFragCreates(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmIpFragCreates", currentTx)).intValue();
    }

    public int getPmInAppLayerError(Coordinator currentTx) throws MoAccessException {
        return ((Integer) getAttribute("pmInAppLayerError", currentTx)).intValue();
    }

    public String[] getCurrentPmRegister(Coordinator currentTx) throws MoAccessException {
        // Returns the register array from the superclass through getAttribute.
        return (String[]) getAttribute("currentPmRegister", currentTx);
    }

    /************** END PM EVENTS ATTRIBUTES HERE *****************************/

    /**
     * Sends an attribute value change notification, within the given
     * transaction if one is present.
     */
    private void sendNotification(String attribute, Object value, Coordinator currentTx) {
        String[] names = new String[]{attribute};
        Object[] values = new Object[]{value};
        // A null transaction selects the pushAVC overload without a transaction; parameterChanged
        // depends on this because indications are not tied to a transaction.
        if (currentTx == null) {
            NotificationSender.instance().pushAVC(this, names, values);
        } else {
            NotificationSender.instance().pushAVC(this, names, values, currentTx);
        }
    }

    /**
     * Method in charge to handle attribute change indication This method is
     * always called within the scope of a dispatcher thread.
     * @param ind
     *            message from managedeApplication
     */
    public void parameterChanged(MaoFroGenericParameterChdInd ind) {
        // Only administrativeState changes are forwarded as notifications; a parsed indication
        // without it is traced as an error. A MoAccessException from parsing with tnd is traced
        // and not rethrown.
        try {
            SignedIntParameter param = (SignedIntParameter) ind.getParameters(tnd).
                get("administrativeState");

            if (param != null) {
                sendNotification("administrativeState", new Integer(param.getValue()), null);
            } else {
                MessageLog.traceError(this.getClass(), "Unknown attribute in parameterChanged()");
            }
        } catch (MoAccessException e) {
            MessageLog.traceError(this.getClass(), "Attribute tag not in property file");
        }
    }

    /**
     * @param currentTx
     *            A reference to the coordinator MO that refers to the current
     *            transaction.
     * @see se.elnolia.cello.iptransport.IpAccessHostEtMo#actionPing(java.lang.String, Coordinator)
     */
    public String actionPing(String name, Coordinator currentTx) throws MoAccessException {

        // Joins for reading only, because the ping stores nothing.
        data.handleTransaction(currentTx, MoData.READ_ACCESS);

        // name must be a non-null String; text that is not IPv6 must also parse as an IP address
        // before the request is sent.
        if ((name != null) && (name.getClass().equals(String.class))) {
            if (!Ipv6Address.isProperIPv6Address(name)) {
                new IpAddress(name);
            }
        } else {
            throw new WrongAttributeTypeException("ping", "IpAccessHostEt");
        }
        ArrayList params = new ArrayList();
        params.add(new StringParameter("ipAddress", name, 45 + 2));

        // 2001 is the ping action code of the FRO
        Map out = genIpacHostEtProxy.actionWithCfm(null, getFroId(currentTx), ipadm_ethostmi.PING,
                params);

        // The reply is taken from the pingReply parameter; if the resource sends none, the initial
        // value of pingReply is returned.
        StringParameter sp = (StringParameter) out.get("pingReply");
        String pingReply = "";
        if (sp != null) {
            pingReply = sp.getValue();
        }

        return pingReply;
    }

    /**
     * @Method : getReservedBy
     * 
     * Returns the reserved by list of MOs.
     * 
     * @param currentTx
     *            the current transaction Id.
     * @return ManagedObject[] of objects that reserve this MO.
     * @exception MoAccessException
     * @see Reservable#getReservedBy(Coordinator)
     */
    public ManagedObject[] getReservedBy(Coordinator currentTx) throws MoAccessException {
        data.handleTransaction(currentTx, MoData.READ_ACCESS);
        // Converts the persisted reservedBy sequence to an array; delete requires it to be empty.
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data
            .getAttribute("reservedBy"), currentTx);
    }

    /**
     * Only IpInterface and VPN interface references are checked; for groups and Ipv6Interfaces
     * nothing is compared.
     */
    private static void checkIpAddressWithIpHostLink(String ipAddress,
        ManagedObject ipInterfaceToReserve, Coordinator currentTx) throws MoAccessException {

        ManagedObject[] managedObjectRef = null;

        if (ipInterfaceToReserve instanceof VpnInterfaceBuildIF) {
            managedObjectRef = ((VpnInterfaceBuildIF) ipInterfaceToReserve)
                .getReservedBy(currentTx);
            getIpHostLink(managedObjectRef, ipAddress, currentTx);
        } else if (ipInterfaceToReserve instanceof IpInterfaceMo) {
            managedObjectRef = ((IpInterfaceMo) ipInterfaceToReserve).getReservedBy(currentTx);
            getIpHostLink(managedObjectRef, ipAddress, currentTx);
        }
    }

    /**
     * Throws on the first IpHostLink reserver whose address equals ipAddress by String.equals;
     * reservers of other types are ignored.
     */
    private static void getIpHostLink(ManagedObject[] managedObjectRef, String ipAddress,
        Coordinator currentTx) throws MoAccessException {
        for (int i = 0; i < managedObjectRef.length; i++) {
            if (managedObjectRef[i] instanceof IpHostLinkMo) {
                if (((IpHostLinkMo) managedObjectRef[i]).getIpAddress(currentTx).equals(ipAddress)) {
                    throw new MoCanNotBeCreatedException("Given IpAddress "
                        + "already using by IpHostLink MO,choose other IpAddress");
                }
            }
        }
    }

    /**
     * For a VPN interface reference, the plug-in unit comes from the interface of the host the VPN
     * interface points to; otherwise this host's own interface is used. Example: host B on a VPN
     * interface whose host sits on an IpInterface on plug-in unit 7 returns 7.
     */
    public int getPlugInUnitHostId(Coordinator currentTx) throws MoAccessException {

        // Find host of the ip interface
        ManagedObject ipIntMo = getIpInterfaceMoRef(currentTx);
        IpAccessHostEtMo hostMo = null;

        if (ipIntMo instanceof VpnInterfaceBuildIF) {
            hostMo = ((IpAccessHostEtMo) ((VpnInterfaceBuildIF) ipIntMo).getIpAccessHostEtRef(
                currentTx));
        } else {
            hostMo = this;
        }
        int piuFroId = PiuUtils.findPiuParentFroId(hostMo.getIpInterfaceMoRef(currentTx));

        return piuFroId;
    }

    /**
     * Returns the value captured at construction, without consulting the resource or the
     * transaction.
     */
    public int getPiuFroid(Coordinator currentTx) throws MoAccessException {
        return thePiuFroId;
    }

}
