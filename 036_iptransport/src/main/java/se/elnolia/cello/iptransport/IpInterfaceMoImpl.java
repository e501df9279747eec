/*
 * Manages one IP interface object whose parent is a GigaBitEthernet or InternalEthernetPort. Most
 * of its settings live in a separate FRO object reached through a FroProxy, while userLabel,
 * trafficType, froId, reservedBy and three references are kept in a local MoData. The static
 * create method validates the creation attributes and builds the FRO parameter list; the private
 * constructor then creates the FRO, stores the local attributes, reserves referenced objects and
 * registers the new froId. Reads fetch FRO values lazily, and writes gather changes into a copy of
 * the current FRO parameters that is sent back only when it differs. Reservation methods cap
 * reservers per host type and the total number of hosts across sibling interfaces, and every
 * access runs inside a Coordinator transaction.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.IpHostLinkIpInterfaceBuildIF;
import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.ipoam.IpInterfaceBuildIF;
import se.elnolia.cello.iptransport.mom.EnumEthFrameFormat;
import se.elnolia.cello.iptransport.mom.EnumIpTrafficTypeCheck;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConcurrentTransactionHandler;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.TransactionalFroIdMap;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericEventInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.MoTypeFilter;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.mom.commondefinitions.EnumStateVals;
import se.elnolia.cello.mom.commondefinitions.EnumStateValsCheck;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The MO implementation of the IpInterfaceMo.
 *
 */
public class IpInterfaceMoImpl extends CelloMao implements IpInterfaceMo, IpInterface, Reservable, IpInterfaceBuildIF, IpHostLinkIpInterfaceBuildIF {
    /**
     * Shared by all instances: maps each FRO id to its IpInterfaceMoImpl under transaction
     * control. Both constructors add to it, delete removes from it, and lookupInstance reads it,
     * so an incoming froId can be resolved back to its managed object.
     */
    private static TransactionalFroIdMap froIds = new TransactionalFroIdMap(
            new ConcurrentTransactionHandler());
    /**
     * Persistent local attributes of this object: userLabel, froId, trafficType, reservedBy and
     * the vlanRef, accessControlListRef and trafficSchedulerRef references, plus whatever VlanInfo
     * stores into it. Every accessor calls handleTransaction on it before reading or writing.
     */
    private MoData data;
    /**
     * Parameter names under which create sends the parent link's FRO id and the enclosing PIU's
     * FRO id to the FRO.
     */
    protected static final String LH_FROID = "lhFroId";
    protected static final String PIU_FROID = "piuFroId";
    private static final boolean RPS_DEFAULT = true;
    private static final int TRAFFIC_TYPE_DEFAULT = 0;
    /**
     * Upper mtu bound that checkMtu applies when the parent's frameFormat is IEEE_802_3_LLC_SNAP;
     * values up to and including 1492 pass without the parent being read.
     */
    protected static final int MTU_IEEE_802_3_LLC_SNAP_MAX = 1492;
    protected static final int MTU_FOR_NON_BACLPLANE_PORTS_MAX = 1500;
    /**
     * Address string that means "not set". The uniqueness checks skip it, and the subnet checks
     * skip the equivalent IpAddress.getDefaultIpAddress value.
     */
    private static final String DEFAULT_IP_ADDRESS = "0.0.0.0";

    /**
     * Fully qualified class names passed to getNoOfReservers, which counts the reservedBy entries
     * of that class.
     */
    private static final String IPACCESSHOSTGPB_CLASSNAME = "se.elnolia.cello.iptransport.IpAccessHostGpbMoImpl";
    private static final String IPACCESSHOSTSPB_CLASSNAME = "se.elnolia.cello.iptransport.IpAccessHostSpbMoImpl";
    private static final String IPACCESSHOSTET_CLASSNAME = "se.elnolia.cello.iptransport.IpAccessHostEtMoImpl";
    private static final String IPHOSTLINK_CLASSNAME = "se.elnolia.cello.ipoam.IpHostLinkMoImpl";

    /**
     * Highest number of IpInterface children one parent may hold, checked against the siblings in
     * create.
     */
    private static final int MAX_NO_IP_INTERFACE = 16;
	
	/**
	 * Per-type reserver caps used by reserve: 64 each for IpAccessHostGpb and IpAccessHostSpb, 2
	 * for IpAccessHostEt and 1 for IpHostLink. A reserver is rejected once its type's count
	 * already equals the cap.
	 */
	private static final int MAX_NO_OF_RESERVERS = 64;
	private static final int MAX_NO_OF_ETHOST_RESERVERS = 2;
	private static final int MAX_NO_OF_IPHOSTLINK_RESERVERS = 1;

    /**
     * Cap on the summed Gpb, Spb and Et reservers of every IpInterface under the same grandparent,
     * enforced in checkTotalNoOfHostConnected.
     */
    private static final int MAX_NO_OF_HOST_CONNECTIONS = 128;

    /**
     * Specific event codes from the FRO. eventRaised reports only
     * IP_INTERFACE_DH_DEFAULTROUTER_SWITCH to the alarm manager and logs any other code as
     * unknown.
     */
    private static final int IP_INTERFACE_DH_NO_DEFAULTROUTER_REACHABLE = 1;
    private static final int IP_INTERFACE_DH_NO_DEFAULTROUTER_REACHABLE_CEASED = 2;
    private static final int IP_INTERFACE_DH_DEFAULTROUTER_SWITCH = 3;

    /**
     * Classes accepted for the accessControlListRef reference when create parses it.
     */
    private static Class[] accessControlListClass = new Class[] { 
            AccessControlListMo.class};   
    
    /**
     * Classes accepted for the trafficSchedulerRef reference when create parses it.
     */
    private static Class[] trafficSchedulerClass = new Class[] {
            TrafficSchedulerMo.class };
    
    /**
     * Revision stamps for the persisted MoData. The creating constructor writes
     * MO_DATA_REVISION_LATEST, and the recovery constructor asserts that a snapshot carries that
     * same value.
     */
    private static final int MO_DATA_REVISION_5 = 5100;
    private static final int MO_DATA_REVISION_6 = 6000;
    private static final int MO_DATA_REVISION_7 = 7000;
    private static final int MO_DATA_REVISION_8 = 8000;
    private static final int MO_DATA_REVISION_9 = 9000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_9;
    /**
     * Proxy to the FRO side. It is used to create and delete the FRO and to read and write its
     * attributes by froId.
     */
    private FroProxy ipInterfaceProxy = null;
    /**
     * Handler with which this object registers its froId for FRO indications and from which delete
     * deregisters it.
     */
    private MaoFroIndicationHandler indicationHandler = null;
    
    
    /**
     * Validates a creation request in a fixed order and hands the result to the private
     * constructor. The order is: transaction, name, parent type, sibling count, references, scalar
     * attributes, cross-field rules, leftover attributes, then address uniqueness and subnet
     * membership. Any failure throws before the FRO is created. Because the method is static
     * synchronized, two create calls on this class never run at the same time, so sibling counting
     * and the repository-wide address check in one call do not interleave with another create.
     */
    public static synchronized ManagedObject create(ManagedObject parent,
        AttrList attrs, String distName, ManagedObject unused,
        Coordinator coordinator, FroProxy ipInterfaceProxy,
        MaoFroIndicationHandler indicationHandler, InitialMaoContext initialCtx)
        throws MoAccessException {

        // Checked first, so no validation or repository lookup runs without a usable coordinator.
        MoAttributeValidator.checkTransaction(coordinator);
        /* 1. check the identity of the new object */
        MoAttributeValidator.checkIdentity("IpInterface", distName);

        // 2. check the parent of the object that it is of the correct type.
    MoAttributeValidator.checkParents(parent, new String[] {"GigaBitEthernet", "InternalEthernetPort" });
        
        // Counts the existing IpInterface children of the parent against MAX_NO_IP_INTERFACE (16).
        MoAttributeValidator.checkNoOfSiblings(parent,"IpInterface",MAX_NO_IP_INTERFACE);

        // 3. Parse the references from attrs
        ManagedObject accessControlListMo = MoAttributeValidator
                .checkAndGetReferenceAttribute("accessControlListRef", attrs,
                        false, accessControlListClass, "IpInterface");

        // Optional like the ACL reference. When it is absent, froTrafficScheduler stays 0 and
        // nothing is reserved.
        ManagedObject trafficSchedMo = MoAttributeValidator
                .checkAndGetReferenceAttribute("trafficSchedulerRef", attrs,
                        false, trafficSchedulerClass, "IpInterface");
		
        /* 4. Parse strings, sequences and integers from attrs */
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
                "userLabel", attrs, false, "", "IpInterface",
                128, 0);

        // rps defaults to true. That default makes ownIpAddressActive mandatory and non-zero
        // further down.
        boolean rps = MoAttributeValidator.checkAndGetBooleanAttribute("rps",
                attrs, false, RPS_DEFAULT, "IpInterface");

        // The prefix length is mandatory and must lie between 8 and 30. Every HostIpAddress below
        // is built with it, and validateIpAddresses uses it to derive the subnet.
        int prefixLen = MoAttributeValidator.checkAndGetIntegerAttribute(
                "networkPrefixLength", attrs, true, 0, 8, 30, "IpInterface");

        // defaultRouter0 is mandatory. Its subnet, at prefixLen, is the one every other
        // non-default address must fall in.
        String ipForRouter0Str = MoAttributeValidator.checkAndGetStringAttribute(
                "defaultRouter0", attrs, true, "", "IpInterface");
		
        HostIpAddress ipForRouter0 = new HostIpAddress(ipForRouter0Str, prefixLen);
        
        if (ipForRouter0Str.equals("0.0.0.0")) {
            throw new ValueOutOfRangeException("defaultRouter0", "IpInterface", 
                    "defaultRouter0 can not be set to '0.0.0.0', must have a valid ip address.");
        }

        String ipForRouter1Str = MoAttributeValidator.checkAndGetStringAttribute("defaultRouter1", 
                attrs, false, DEFAULT_IP_ADDRESS, "IpInterface");
        
        HostIpAddress ipForRouter1 = new HostIpAddress(ipForRouter1Str, prefixLen);
        
        String ipForRouter2Str = MoAttributeValidator.checkAndGetStringAttribute("defaultRouter2", 
                attrs, false, DEFAULT_IP_ADDRESS, "IpInterface");
        
        HostIpAddress ipForRouter2 = new HostIpAddress(ipForRouter2Str, prefixLen);
        
        // The ping interval defaults to 4 and maxWaitForPingReply to 3, each within 3 to 100. The
        // call after them rejects an interval smaller than the wait: 4 and 3 pass, 3 and 4 throw.
        int defRouterPingInterval = MoAttributeValidator.checkAndGetIntegerAttribute("defaultRouterPingInterval", 
                attrs, false, 4, 3, 100, "IpInterface");
        
        int maxTimeWaitForPingReply = MoAttributeValidator.checkAndGetIntegerAttribute("maxWaitForPingReply",
                attrs, false, 3, 3, 100, "IpInterface");
        
        checkDefRouterPingInterval(defRouterPingInterval, maxTimeWaitForPingReply);
        
        // Failed-ping and ok-ping counts both default to 2, within 1 to 10.
        int maxNoOfFailedPings = MoAttributeValidator.checkAndGetIntegerAttribute("maxNoOfFailedPings",
                attrs, false, 2, 1, 10, "IpInterface");
        
        int noOfPingsBeforeOk = MoAttributeValidator.checkAndGetIntegerAttribute("noOfPingsBeforeOk",
                attrs, false, 2, 1, 10, "IpInterface");
        
        // switchBackTimer defaults to 180, within 1 to 3600.
        int switchBackTimer = MoAttributeValidator.checkAndGetIntegerAttribute("switchBackTimer",
                attrs, false, 180, 1, 3600, "IpInterface");
        
        // mtu defaults to 1500 within 576 to 2018. checkMtu then tightens the bound to 1492 when
        // the parent uses LLC/SNAP framing, so 1500 is rejected on such a parent.
        int mtu = MoAttributeValidator.checkAndGetIntegerAttribute("mtu",
                attrs, false, 1500, 576, 2018, "IpInterface");

        checkMtu(mtu, parent, coordinator);
        
        String ipAddrPassiveStr = MoAttributeValidator.checkAndGetStringAttribute(
                "ownIpAddressPassive", attrs, false, "0.0.0.0", "IpInterface");
        
        HostIpAddress ipAddrPassive = new HostIpAddress(ipAddrPassiveStr, prefixLen);
        
        String ipAddrActiveStr = null;
        
        if (rps) {
            ipAddrActiveStr = MoAttributeValidator
                    .checkAndGetStringAttribute("ownIpAddressActive", attrs,
                            true, "0.0.0.0", "IpInterface");
            if (ipAddrActiveStr.equals("0.0.0.0")) {
                throw new ValueOutOfRangeException("ownIpAddressActive must "
                        + "have a valid IP Address when rps is set to true.",
                        "IpInterface");
            }
        } else {
            ipAddrActiveStr = MoAttributeValidator
                    .checkAndGetStringAttribute("ownIpAddressActive", attrs,
                            false, "0.0.0.0", "IpInterface");
        }
        HostIpAddress ipAddrActive = new HostIpAddress(ipAddrActiveStr, prefixLen);
        
        // The repository-wide check runs only when all three hold: the parent is a
        // GigaBitEthernet, rps is on, and a passive address is given. The passive address is
        // compared with all five addresses of every existing IpInterface.
        if (parent.getType().equals("GigaBitEthernet") && rps && !ipAddrPassiveStr.equals("0.0.0.0")){
            checkOwnIpAddressIsUnique(ipAddrPassiveStr, coordinator);
        }
        
        // trafficType is checked against EnumIpTrafficTypeCheck values and kept only in MoData,
        // like userLabel.
        int trafficType = MoAttributeValidator.checkAndGetEnumAttribute("trafficType", attrs, false,
                TRAFFIC_TYPE_DEFAULT, EnumIpTrafficTypeCheck.VALUES_ARRAY, "IpInterface");
		
        // This must run before checkOtherAttributes. analyzeVlanInfo validates vid and vLan and
        // then removes them from attrs, which would otherwise be reported as unknown attributes.
        VlanInfo vlanInfo = analyzeVlanInfo(attrs, parent, coordinator);

        int logging = MoAttributeValidator.checkAndGetEnumAttribute("logging", attrs, false, EnumStateVals.DISABLED,
                EnumStateValsCheck.VALUES_ARRAY, "IpInterface");
        
        // 5. check that all attributes are handled.
        MoAttributeValidator.checkOtherAttributes(attrs, "IpInterface");
        
        ArrayList ipAddressList = new ArrayList();
        
        ipAddressList.add(ipForRouter0Str);
        ipAddressList.add(ipForRouter1Str);
        ipAddressList.add(ipForRouter2Str);
        ipAddressList.add(ipAddrActiveStr);
        ipAddressList.add(ipAddrPassiveStr);

        checkIfIpAddressesIsUnique(ipAddressList);
        
        validateIpAddresses(prefixLen, ipForRouter0, new IpAddress[] {
                ipForRouter1, ipForRouter2, ipAddrActive, ipAddrPassive});

        /* 7. Create attribute/value pairs for FRO */
        ArrayList params = new ArrayList();

        // linkType is read only from a GigaBitEthernet parent and stays 0 for an
        // InternalEthernetPort. linkHost is always the parent's own FRO id.
        int linkHost = 0;
        int linkType = 0;
        if (parent.getType().equals("GigaBitEthernet")) {
            linkHost = ((GigaBitEthernetMoImplInterface) parent).getFroId(coordinator);
            linkType = ((GigaBitEthernetMoImpl) parent).getLinkType(coordinator);
        } else {
            linkHost = ((InternalEthernetPortMoImpl) parent).getFroId(coordinator);
        }

        params.add(new SignedIntParameter("linkType", linkType));
        params.add(new SignedIntParameter(LH_FROID, linkHost));
        
        // The PIU FRO id is found by walking up from the parent. getConnectedPiuFroId does the
        // same lookup starting from this object.
        int parentFroId = PiuUtils.findPiuParentFroId(parent);
        params.add(new SignedIntParameter(PIU_FROID, parentFroId));        
        
        // The boolean rps is passed as a signed-int parameter. getAttributes turns it back into a
        // Boolean through getBoolean.
        params.add(new SignedIntParameter("rps", rps));
        params.add(new SignedIntParameter("networkPrefixLength", prefixLen));
        params.add(new StringParameter("defaultRouter0", ipForRouter0Str));
        params.add(new StringParameter("defaultRouter1", ipForRouter1Str));
        params.add(new StringParameter("defaultRouter2", ipForRouter2Str));
        params.add(new SignedIntParameter("defaultRouterPingInterval", defRouterPingInterval));
        params.add(new SignedIntParameter("maxWaitForPingReply", maxTimeWaitForPingReply));
        params.add(new SignedIntParameter("maxNoOfFailedPings", maxNoOfFailedPings));
        params.add(new SignedIntParameter("noOfPingsBeforeOk", noOfPingsBeforeOk));
        params.add(new SignedIntParameter("switchBackTimer", switchBackTimer));
        params.add(new StringParameter("ownIpAddressActive", ipAddrActiveStr));
        params.add(new StringParameter("ownIpAddressPassive", ipAddrPassiveStr));
        params.add(new SignedIntParameter("mtu", mtu));
        

        // vlanRef is kept aside so the constructor can store and reserve it. The VLAN values
        // themselves go to the FRO through the packed parameters.
        ManagedObject vlanRef = vlanInfo.getVlanRef();
        params.addAll(vlanInfo.packVlanInfo(coordinator).values());

        // FRO id 0 stands for "no ACL". setAttributes uses the same 0 when the reference is
        // cleared.
        int froAccessControlList = 0;
        if (accessControlListMo != null) {
            froAccessControlList = ((AccessControlListMoImpl) accessControlListMo)
                    .getFroId(coordinator);
        }

        int froTrafficScheduler = 0;
        if (trafficSchedMo != null) {
            froTrafficScheduler = ((TrafficSchedulerMoImpl) trafficSchedMo)
                    .getFroId(coordinator);
        }

        params.add(new UnsignedIntParameter("accessControlListRef",
                froAccessControlList));
        params.add(new UnsignedIntParameter("trafficSchedulerRef",
                froTrafficScheduler));
        
        params.add(new SignedIntParameter("logging", logging));
		
        // Naming parameter for the FRO, in the form "IpInterface=<distName>".
        params.add(new StringParameter("IpInterfaceId", "IpInterface=" + distName));

        // Only userLabel, trafficType and the three references go to the constructor as separate
        // values. Everything destined for the FRO travels inside params.
        return new IpInterfaceMoImpl(parent, distName, userLabel, trafficType, vlanRef,
                accessControlListMo, trafficSchedMo, params, ipAddrPassiveStr, coordinator,
                ipInterfaceProxy, indicationHandler, initialCtx);
    }

    /**
     * Builds a new object after create has validated its input. The super call registers the name.
     * MoData is created before the FRO so that the froId returned by proxy creation can be stored
     * at once. Referenced objects are reserved after their references are registered. Indication
     * and froId-map registration, the revision stamp and write access come last. If FRO creation
     * throws, nothing after it runs.
     */
    private IpInterfaceMoImpl(ManagedObject parent, String distName, String userLabel,
            int trafficType, ManagedObject vlan, ManagedObject accessControlListMo,
            ManagedObject trafficSchedMo, ArrayList params, String ipAddrPassiveStr,
            Coordinator coordinator, FroProxy ipInterfaceProxy,
            MaoFroIndicationHandler indicationHandler,
            InitialMaoContext initialCtx) throws MoAccessException {

        super(parent, "IpInterface", distName, coordinator, initialCtx);

        this.ipInterfaceProxy = ipInterfaceProxy;
        this.indicationHandler = indicationHandler;
        this.data = new MoData(getLocalDistinguishedName(), getType(), true, coordinator);

        // The froId is assigned by the FRO side and stored persistently. That lets the recovery
        // constructor re-register under the same id without creating a new FRO.
        int froId = (this.ipInterfaceProxy.create(coordinator, params))
                .getFroId();

        // store attributes
        this.data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
        this.data.registerPersistentAttr(new IntegerAttribute("froId", false, froId));
        this.data.registerPersistentAttr(new IntegerAttribute("trafficType", true, trafficType));
        // Starts empty and is filled only through reserve. delete refuses while it is non-empty.
        this.data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));
        this.data.registerPersistentAttr(new ReferenceAttribute("vlanRef", true, vlan));
		
        // The VLAN object records this interface as a reserver. delete undoes this with
        // releaseReference("vlanRef").
        if (null != vlan) {
            ((Reservable) vlan).reserve(this, coordinator);
        }

        this.data.registerPersistentAttr(new ReferenceAttribute("accessControlListRef",
                                                                                                                                        true, accessControlListMo));
        this.data.registerPersistentAttr(new ReferenceAttribute("trafficSchedulerRef",
                                                                                                                                        true, trafficSchedMo));

        if (accessControlListMo != null) {
            ((Reservable) accessControlListMo).reserve(this, coordinator);
        }

        if (trafficSchedMo != null) {
            ((Reservable) trafficSchedMo).reserve(this, coordinator);
        }

        // Registering with the indication handler and the froId map under the same id lets
        // FRO-side events and lookupInstance both resolve to this instance.
        this.indicationHandler.registerForNotifications(coordinator, this, froId);
        froIds.put(froId, this, coordinator);
        // store the revision of the MoData
        this.data.setRevision(MO_DATA_REVISION_LATEST);
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Constructor used when recreating object from a persistency snapshot.
     * 
     * @throws MoNameAlreadyTakenException
     */
    public IpInterfaceMoImpl(MoData mo, FroProxy ipInterfaceProxy, MaoFroIndicationHandler indicationHandler,
            InitialMaoContext initialCtx) throws MoNameAlreadyTakenException {
        // Rebuilds an object from a stored MoData snapshot. It creates no FRO and reserves
        // nothing. It checks that the snapshot carries the expected revision and all seven local
        // attributes, then registers the stored froId with the indication handler and the froId
        // map. Both calls pass no coordinator, so they happen outside any transaction.
        super(mo.getLocalDistinguishedName(), initialCtx);

        this.data = mo;
        this.ipInterfaceProxy = ipInterfaceProxy;
        this.indicationHandler = indicationHandler;

        //check if recovery of this object is possible.  
        MoDataRecoveryHelper moDataRecoveryHelper = new MoDataRecoveryHelper(this.data,this);
        // The snapshot must carry exactly the revision that the creating constructor stamps.
        moDataRecoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        moDataRecoveryHelper.assertAttribute("froId");
        moDataRecoveryHelper.assertAttribute("trafficType");
        moDataRecoveryHelper.assertAttribute("userLabel");
        moDataRecoveryHelper.assertAttribute("reservedBy");
        moDataRecoveryHelper.assertAttribute("vlanRef");
        moDataRecoveryHelper.assertAttribute("accessControlListRef");
        moDataRecoveryHelper.assertAttribute("trafficSchedulerRef");
        
        // The stored froId is read with a null coordinator because no transaction exists during
        // recovery.
        this.indicationHandler.registerForNotifications( null, this, 
                    ((IntegerAttribute) this.data.getAttribute("froId")).getValue(null) );
        froIds.put( ((IntegerAttribute) this.data.getAttribute("froId")).getValue(null), this );        
    }

    /**
     * Deletion requires write access. All three references are released first, and only then is
     * reservedBy checked. If any reserver remains, MoReservedNotDeletableException is thrown.
     * Otherwise the FRO is deleted, the froId is deregistered and dropped from the map, and the
     * super and MoData parts are removed last. getFroId is called before data.delete because it
     * reads froId from that MoData.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        releaseReference(coordinator, "vlanRef");
        releaseReference(coordinator, "accessControlListRef");
        releaseReference(coordinator, "trafficSchedulerRef");

        ManagedObject[] reservers = getReservedBy(coordinator);
        if (reservers.length != 0) {
            throw new MoReservedNotDeletableException("IpInterface");
        } else {
            ipInterfaceProxy.delete(coordinator, getFroId(coordinator), null);
            indicationHandler.deregisterForNotifications( coordinator, getFroId(coordinator) );
            froIds.remove( getFroId(coordinator), coordinator );
            super.delete(coordinator);
            data.delete(coordinator);
        }
    }

    /**
     * Reads one reference through getAttributes, so the transaction handling matches a normal
     * read, and releases this object's reservation on it. A null reference is skipped.
     */
    private void releaseReference(Coordinator coordinator, String refName)
            throws MoAccessException {
		String[] attrs = new String[1];
		attrs[0] = refName;
		ManagedObject ref = (ManagedObject)getAttributes(attrs,coordinator)[0];
        if (ref != null) {
            ((Reservable)ref).release(this, coordinator);
        }
    }
    
    /**
     * Read through getAttribute and getAttributes, which serve userLabel from MoData without
     * calling the FRO.
     */
    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    /**
     * Fetched from the FRO on each call, since no local copy is kept. The same is true for the
     * other FRO-backed getters below.
     */
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("availabilityStatus", coordinator);
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("operationalState", coordinator);
    }

	/**
	 * Delegated by getAttributes to the superclass's getCurrentPmRegister.
	 */
	public String[] getCurrentPmRegister(Coordinator coordinator)
			throws MoAccessException {
        return (String[]) getAttribute("currentPmRegister", coordinator);
    }

    /**
     * Read from the FRO parameter map like the other FRO-backed values.
     */
    public int getVid(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("vid", coordinator);
    }

    public void setVid(int vid, Coordinator coordinator) throws MoAccessException {
        // Routed through setAttributes, where vid only sets a flag. The actual validation and
        // storage happen afterwards in setVlanAttributes.
        setAttribute("vid", new Integer(vid), coordinator);
    }

    public boolean getVLan(Coordinator coordinator) throws MoAccessException {
        return (Boolean) getAttribute("vLan", coordinator);
    }

    /**
     * Like setVid, handled after the main loop by setVlanAttributes.
     */
    public void setVLan(boolean vLan, Coordinator coordinator) throws MoAccessException {
        setAttribute("vLan", new Boolean(vLan), coordinator);
    }

    public boolean getRps(Coordinator coordinator) throws MoAccessException {
        return (Boolean) getAttribute("rps", coordinator);
    }

    public void setRps(boolean rps, Coordinator coordinator) throws MoAccessException {
        setAttribute("rps", new Boolean(rps), coordinator);
    }

    public int getMtu(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("mtu", coordinator);
    }

    /**
     * Subject to the same 576–2018 range and LLC/SNAP cap as at creation.
     */
    public void setMtu(int mtu, Coordinator coordinator) throws MoAccessException {
        setAttribute("mtu", new Integer(mtu), coordinator);
    }

    /**
     * Read-only here. The prefix length is changed only through helpAssignIpAddress.
     */
    public int getNetworkPrefixLength(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("networkPrefixLength", coordinator);
    }

    public String getDefaultRouter0(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("defaultRouter0", coordinator);
    }

    /**
     * Through setAttributes this is refused while rps is true, and the new address must stay in
     * the current subnet.
     */
    public void setDefaultRouter0(String defaultRouter0, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("defaultRouter0", defaultRouter0, coordinator);
    }

    public String getDefaultRouter1(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("defaultRouter1", coordinator);
    }

    public void setDefaultRouter1(String defaultRouter1, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("defaultRouter1", defaultRouter1, coordinator);
    }

    public String getDefaultRouter2(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("defaultRouter2", coordinator);
    }

    /**
     * Same rules as defaultRouter1.
     */
    public void setDefaultRouter2(String defaultRouter2, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("defaultRouter2", defaultRouter2, coordinator);
    }

    /**
     * Router state values come only from the FRO and have no setter.
     */
    public int getDefaultRouter0State(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("defaultRouter0State", coordinator);
    }

    public int getDefaultRouter1State(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("defaultRouter1State", coordinator);
    }

    public int getDefaultRouter2State(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("defaultRouter2State", coordinator);
    }

    public int getDefaultRouterTraffic(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("defaultRouterTraffic", coordinator);
    }

    public int getDefaultRouterPingInterval(Coordinator coordinator)
            throws MoAccessException {
        return (Integer) getAttribute("defaultRouterPingInterval", coordinator);
    }

    /**
     * The new interval is checked against the currently stored maxWaitForPingReply.
     */
    public void setDefaultRouterPingInterval(int defaultRouterPingInterval,
            Coordinator coordinator) throws MoAccessException {
        setAttribute("defaultRouterPingInterval", new Integer(
                defaultRouterPingInterval), coordinator);
    }

    public int getMaxWaitForPingReply(Coordinator coordinator)
            throws MoAccessException {
        return (Integer) getAttribute("maxWaitForPingReply", coordinator);
    }

    /**
     * The new wait is checked against the currently stored defaultRouterPingInterval.
     */
    public void setMaxWaitForPingReply(int maxWaitForPingReply,
            Coordinator coordinator) throws MoAccessException {
        setAttribute("maxWaitForPingReply",
                new Integer(maxWaitForPingReply), coordinator);
    }

    public int getMaxNoOfFailedPings(Coordinator coordinator)
            throws MoAccessException {
        return (Integer) getAttribute("maxNoOfFailedPings", coordinator);
    }

    public void setMaxNoOfFailedPings(int maxNoOfFailedPings,
            Coordinator coordinator) throws MoAccessException {
        setAttribute("maxNoOfFailedPings", new Integer(
                maxNoOfFailedPings), coordinator);
    }

	public ManagedObject getVlanRef(Coordinator coordinator) throws MoAccessException{
		return (ManagedObject)getAttribute("vlanRef", coordinator);
	}

	/**
	 * Handled through the VLAN path of setAttributes.
	 */
	public void setVlanRef(ManagedObject vlanMo, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("vlanRef", vlanMo, coordinator);
	}
    
    public int getNoOfPingsBeforeOk(Coordinator coordinator)
            throws MoAccessException {
        return (Integer) getAttribute("noOfPingsBeforeOk", coordinator);
    }

    public void setNoOfPingsBeforeOk(int noOfPingsBeforeOk, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("noOfPingsBeforeOk", new Integer(noOfPingsBeforeOk), coordinator);
    }

    public int getSwitchBackTimer(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("switchBackTimer", coordinator);
    }

    public void setSwitchBackTimer(int switchBackTimer, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("switchBackTimer", new Integer(switchBackTimer), coordinator);
    }

    /**
     * Read-only here. The active address changes through helpAssignIpAddress.
     */
    public String getOwnIpAddressActive(Coordinator coordinator)
            throws MoAccessException {
        return (String) getAttribute("ownIpAddressActive", coordinator);
    }

    /**
     * Read-only. It is set only at creation.
     */
    public String getOwnIpAddressPassive(Coordinator coordinator)
            throws MoAccessException {
        return (String) getAttribute("ownIpAddressPassive", coordinator);
    }

    /**
     * Not stored anywhere. getAttributes derives it from defaultRouter0 and networkPrefixLength on
     * each read.
     */
    public String getSubnet(Coordinator coordinator) throws MoAccessException {
        return (String) getAttribute("subnet", coordinator);
    }

    /**
     * The subnet and prefix length, read in one getAttributes call.
     */
    public NetworkAddress getNetworkAddress(Coordinator coordinator) throws MoAccessException {
        Object[] values = getAttributes(new String[] { "subnet", "networkPrefixLength" }, coordinator);
        return new NetworkAddress((String) values[0], ((Integer) values[1]).intValue());
    }

    public int getTrafficType(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("trafficType", coordinator);
    }

    /**
     * Stored in MoData only. The value must be one of EnumIpTrafficTypeCheck's values.
     */
    public void setTrafficType(int trafficType, Coordinator coordinator) throws MoAccessException {
        setAttribute("trafficType", new Integer(trafficType), coordinator);
    }

    public int getLogging(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("logging", coordinator);
    }

    /**
     * setAttributes accepts only 0 or 1.
     */
    public void setLogging(int logging, Coordinator coordinator) throws MoAccessException {
        setAttribute("logging", new Integer(logging), coordinator);
    }

    /**
     * PM counters come from the superclass's getPmAttribute, not from the FRO parameter map.
     */
    public int getPmIfStatsIpInReceives(Coordinator coordinator)
            throws MoAccessException {
        return (Integer) getAttribute("pmIfStatsIpInReceives", coordinator);
    }

    public int getPmIfStatsIpInHdrErrors(Coordinator coordinator)
            throws MoAccessException {
        return (Integer) getAttribute("pmIfStatsIpInHdrErrors", coordinator);
    }

    public int getPmNoOfFailedPingsDefaultRouter0(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmNoOfFailedPingsDefaultRouter0", coordinator);
    }
    public int getPmNoOfFailedPingsDefaultRouter1(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmNoOfFailedPingsDefaultRouter1", coordinator);
    }
    public int getPmNoOfFailedPingsDefaultRouter2(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmNoOfFailedPingsDefaultRouter2", coordinator);
    }
    public int getPmIfStatsIpAddrErrors(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmIfStatsIpAddrErrors", coordinator);
    }
    public int getPmIfStatsIpInDiscards(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmIfStatsIpInDiscards", coordinator);
    }
    public int getPmIfStatsIpUnknownProtos(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmIfStatsIpUnknownProtos", coordinator);
    }
    public int getPmIfStatsIpOutRequests(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmIfStatsIpOutRequests", coordinator);
    }
    public int getPmIfStatsIpOutDiscards(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmIfStatsIpOutDiscards", coordinator);
    }
    public int getPmDot1qTpVlanPortInFrames(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmDot1qTpVlanPortInFrames", coordinator);
    }
    public int getPmDot1qTpVlanPortOutFrames(Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmDot1qTpVlanPortOutFrames", coordinator);
    }
    public int getPmInDiscPolicy (Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmInDiscPolicy", coordinator);
    }
    public int getPmInPassedPolicy (Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmInPassedPolicy", coordinator);
    }
    public int getPmInEsp (Coordinator coordinator) throws MoAccessException {
        return (Integer) getAttribute("pmInEsp", coordinator);
    }
	
	/* Repeatable counters */

	public long getPmIpIfStatsHCInOctets(Coordinator coordinator) 
	throws MoAccessException {
		// The 64-bit counters use getPmLongAttribute and are returned unboxed from a Long.
		long rc = (Long) getAttribute("pmIpIfStatsHCInOctets", coordinator);
		return rc;
	}

	public long getPmIpIfStatsHCOutOctets(Coordinator coordinator) 
	throws MoAccessException {
		long rc = (Long) getAttribute("pmIpIfStatsHCOutOctets", coordinator);
		return rc;
	}

	public long getPmIpIfStatsHCOutTransmits(Coordinator coordinator) 
	throws MoAccessException {
		long rc = (Long) getAttribute("pmIpIfStatsHCOutTransmits", coordinator);
		return rc;
	}
	
	public long getPmIpIfStatsHCInReceives(Coordinator coordinator)
	throws MoAccessException {
		long rc = (Long) getAttribute("pmIpIfStatsHCInReceives", coordinator);
		return rc;
	}

	/**
	 * Wraps a single name into the array form. getAttributes opens read access again, so that part
	 * is done twice for one read.
	 */
	public Object getAttribute(String name, Coordinator coordinator)
			throws MoAccessException, NoSuchAttributeException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		String[] names = new String[1];
		names[0] = name;
		return getAttributes(names, coordinator)[0];
	}

	/**
	 * Resolves each name case-insensitively from one of four sources: MoData (local attributes and
	 * references), the FRO parameter map, the superclass PM counters, or the naming attribute. The
	 * FRO map is fetched at most once per call through getAttrFromRes. For example, {"mtu", "rps",
	 * "userLabel"} costs one FRO read. An unknown name throws NoSuchAttributeException and aborts
	 * the whole call without returning partial results.
	 */
	public Object[] getAttributes(String[] names, Coordinator coordinator) 
				throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		Object[] attributes = new Object[names.length];
		Map resultingAttr = null;
		for (int i = 0 ; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("reservedBy")) {
				attributes[i] = ReservableImpl.retrieveRefArrayFromSequence(
                        (SequenceAttribute) data.getAttribute("reservedBy"),
                                                                                                                                                                                                                coordinator);
            } else if (names[i].equalsIgnoreCase("userLabel")) {
				attributes[i] = ((StringAttribute)data.getAttribute("userLabel")).getValue(coordinator);
            } else if (names[i].equalsIgnoreCase("trafficType")) {
                attributes[i] = new Integer(((IntegerAttribute) data
                                        .getAttribute("trafficType")).getValue(coordinator));
            } else if (names[i].equalsIgnoreCase("froId")) {
                attributes[i] = new Integer(((IntegerAttribute) data
                                        .getAttribute("froId")).getValue(coordinator));
            } else if (names[i].equalsIgnoreCase(getType() + "Id")) {
				// Matches "IpInterfaceId", the naming attribute, which comes from the superclass
				// rather than from MoData or the FRO.
				attributes[i] = super.getNamingAttributeValue();
            } else if (names[i].equalsIgnoreCase("defaultRouter0")) {
				// The first FRO-backed name triggers the fetch, and later names in the same call
				// reuse the returned map.
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				attributes[i] = ((StringParameter)resultingAttr.get("defaultRouter0")).getValue();
            } else if (names[i].equalsIgnoreCase("defaultRouter0State")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("defaultRouter0State");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("defaultRouter1")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				attributes[i] = ((StringParameter)resultingAttr.get("defaultRouter1")).getValue();
            } else if (names[i].equalsIgnoreCase("defaultRouter1State")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("defaultRouter1State");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("defaultRouter2")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				attributes[i] = ((StringParameter)resultingAttr.get("defaultRouter2")).getValue();
            } else if (names[i].equalsIgnoreCase("defaultRouter2State")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("defaultRouter2State");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("defaultRouterPingInterval")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("defaultRouterPingInterval");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("defaultRouterTraffic")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("defaultRouterTraffic");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("maxNoOfFailedPings")) {
			    resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("maxNoOfFailedPings");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("maxWaitForPingReply")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("maxWaitForPingReply");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("networkPrefixLength")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("networkPrefixLength");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("noOfPingsBeforeOk")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("noOfPingsBeforeOk");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("ownIpAddressActive")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				attributes[i] = ((StringParameter)resultingAttr.get("ownIpAddressActive")).getValue();
            } else if (names[i].equalsIgnoreCase("ownIpAddressPassive")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				attributes[i] = ((StringParameter)resultingAttr.get("ownIpAddressPassive")).getValue();
            } else if (names[i].equalsIgnoreCase("rps")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("rps");
				// The FRO stores rps as an int parameter, and getBoolean converts it back.
				attributes[i] = new Boolean(pt.getBoolean());
            } else if (names[i].equalsIgnoreCase("switchBackTimer")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("switchBackTimer");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("vid")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("vid");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("vLan")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("vLan");
				attributes[i] = new Boolean(pt.getBoolean());
            } else if (names[i].equalsIgnoreCase("vlanRef")) {
                // A missing reference attribute yields null rather than an exception. The same
                // handling is used for the ACL and scheduler references.
                Attribute at = data.getAttribute("vlanRef");
                if (null != at) {
                    attributes[i] = ((ReferenceAttribute) at)
                            .getValue(coordinator);
				} else {
                    attributes[i] = null;
                }
            } else if (names[i].equalsIgnoreCase("operationalState")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("operationalState");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("availabilityStatus")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("availabilityStatus");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("subnet")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
                SignedIntParameter parameterPrefixLen = (SignedIntParameter)resultingAttr.get("networkPrefixLength");
                StringParameter parameterDefaultRouter0 = (StringParameter)resultingAttr.get("defaultRouter0");
                IpAddress ipAddress = new IpAddress(parameterDefaultRouter0.getValue());
                attributes[i] = ipAddress.getSubnetAddress(parameterPrefixLen.getValue()).toString();
            } else if (names[i].equalsIgnoreCase("mtu")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("mtu");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("accessControlListRef")) {
                Attribute at = data.getAttribute("accessControlListRef");
                if (null != at) {
                    attributes[i] = ((ReferenceAttribute) at)
                            .getValue(coordinator);
				} else {
                    attributes[i] = null;
                }
            } else if (names[i].equalsIgnoreCase("logging")) {
				resultingAttr = getAttrFromRes(resultingAttr,coordinator);
				SignedIntParameter pt = (SignedIntParameter)resultingAttr.get("logging");
				attributes[i] = new Integer(pt.getValue());
            } else if (names[i].equalsIgnoreCase("pmIfStatsIpUnknownProtos")) {
				// Int PM counters are boxed as Integer, and the HC counters further down are boxed
				// as Long.
				attributes[i]= new Integer(super.getPmAttribute("pmIfStatsIpUnknownProtos", coordinator));
            } else if (names[i].equalsIgnoreCase("pmIfStatsIpOutRequests")) {
                attributes[i] = new Integer(super.getPmAttribute("pmIfStatsIpOutRequests", coordinator));
            } else if (names[i].equalsIgnoreCase("pmIfStatsIpOutDiscards")) {
                attributes[i] = new Integer(super.getPmAttribute("pmIfStatsIpOutDiscards", coordinator));
            } else if (names[i].equalsIgnoreCase("pmIfStatsIpInReceives")) {
                attributes[i] = new Integer(super.getPmAttribute("pmIfStatsIpInReceives", coordinator));
            } else if (names[i].equalsIgnoreCase("pmIfStatsIpInHdrErrors")) {
                attributes[i] = new Integer(super.getPmAttribute("pmIfStatsIpInHdrErrors", coordinator));
            } else if (names[i].equalsIgnoreCase("pmIfStatsIpInDiscards")) {
                attributes[i] = new Integer(super.getPmAttribute("pmIfStatsIpInDiscards", coordinator));
            } else if (names[i].equalsIgnoreCase("pmIfStatsIpAddrErrors")) {
                attributes[i] = new Integer(super.getPmAttribute("pmIfStatsIpAddrErrors", coordinator));
            } else if (names[i].equalsIgnoreCase("pmDot1qTpVlanPortOutFrames")) {
                attributes[i] = new Integer(super.getPmAttribute("pmDot1qTpVlanPortOutFrames", coordinator));
            } else if (names[i].equalsIgnoreCase("pmDot1qTpVlanPortInFrames")) {
                attributes[i] = new Integer(super.getPmAttribute("pmDot1qTpVlanPortInFrames", coordinator));
            } else if (names[i].equalsIgnoreCase("pmNoOfFailedPingsDefaultRouter0")) {
                attributes[i] = new Integer(super.getPmAttribute("pmNoOfFailedPingsDefaultRouter0", coordinator));
            } else if (names[i].equalsIgnoreCase("pmNoOfFailedPingsDefaultRouter1")) {
                attributes[i] = new Integer(super.getPmAttribute("pmNoOfFailedPingsDefaultRouter1", coordinator));
            } else if (names[i].equalsIgnoreCase("pmNoOfFailedPingsDefaultRouter2")) {
                attributes[i] = new Integer(super.getPmAttribute("pmNoOfFailedPingsDefaultRouter2", coordinator));
            } else if (names[i].equalsIgnoreCase("pmInDiscPolicy")) {
                attributes[i] = new Integer(super.getPmAttribute("pmInDiscPolicy", coordinator));
            } else if (names[i].equalsIgnoreCase("pmInPassedPolicy")) {
                attributes[i] = new Integer(super.getPmAttribute("pmInPassedPolicy", coordinator));
            } else if (names[i].equalsIgnoreCase("pmInEsp")) {
                attributes[i] = new Integer(super.getPmAttribute("pmInEsp", coordinator));
            } else if (names[i].equalsIgnoreCase("pmIpIfStatsHCInOctets")) {
                attributes[i] = new Long(super.getPmLongAttribute("pmIpIfStatsHCInOctets", coordinator));
            } else if (names[i].equalsIgnoreCase("pmIpIfStatsHCOutOctets")) {
                attributes[i] = new Long(super.getPmLongAttribute("pmIpIfStatsHCOutOctets", coordinator));
            } else if (names[i].equalsIgnoreCase("pmIpIfStatsHCOutTransmits")) {
                attributes[i] = new Long(super.getPmLongAttribute("pmIpIfStatsHCOutTransmits", coordinator));
            } else if (names[i].equalsIgnoreCase("pmIpIfStatsHCInReceives")) {
                attributes[i] = new Long(super.getPmLongAttribute("pmIpIfStatsHCInReceives", coordinator));
            } else if (names[i].equalsIgnoreCase("trafficSchedulerRef")) {
                Attribute at = data.getAttribute("trafficSchedulerRef");
                if (null != at) {
                    attributes[i] = ((ReferenceAttribute) at)
                            .getValue(coordinator);
                } else {
                    attributes[i] = null;
                }
            } else if (names[i].equalsIgnoreCase("currentPmRegister")) {
                attributes[i] = super.getCurrentPmRegister(coordinator);
            } else {
                throw new NoSuchAttributeException(names[i], getType());
            }
        }
        return attributes;
    }

	
	/**
	 * Per-call cache. It fetches FRO attributes only while the map is still null and otherwise
	 * hands back the map it was given, so getAttributes must keep assigning the result to
	 * resultingAttr.
	 */
	private Map getAttrFromRes(Map resultingAttr, Coordinator coordinator) throws MoAccessException {
		if (resultingAttr == null) {
			return getFroAttributes(coordinator);
		} else {
			return resultingAttr;
		}
	}

	/**
	 * Two-argument proxy read used for reads. prepareSetFroAttr uses the three-argument form for
	 * writes.
	 */
	private Map getFroAttributes(Coordinator coordinator) throws MoAccessException {
		return this.ipInterfaceProxy.getAttributes(coordinator,getFroId(coordinator));
	}

    /**
     * Wraps a single name and value into the array form. setAttributes opens write access again.
     */
    public void setAttribute(String name, Object value, Coordinator coordinator)
            throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		String[] names = new String[1];
		names[0] = name;
		Object[] attributes = new Object[1];
		attributes[0] = value;
		setAttributes(names,attributes,coordinator);
    }

	
	/**
	 * Applies a batch of attribute changes. It starts from the FRO's current parameters, adds
	 * linkType and takes a snapshot. Each name is validated and written into the map, except
	 * userLabel, trafficType and the references, which go straight into MoData. VLAN changes are
	 * merged after the loop. Address uniqueness is then checked on the merged map, and the whole
	 * map is written to the FRO only if it differs from the snapshot. Notifications are pushed as
	 * each attribute is handled, before that final FRO write.
	 */
	public void setAttributes(
            String[] names, Object[] values, Coordinator coordinator)
					throws MoAccessException {

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		boolean vlanAttrSet = false;
        // A mutable map of every current FRO parameter. Unchanged values are resent with the
        // changed ones, because the FRO write sends the full set.
        Map prepareParamList = prepareSetFroAttr(coordinator);
        ManagedObject parent = this.getParent();
        int linkType = 0;
        // linkType is refreshed from a GigaBitEthernet parent, or set to 0 otherwise, as in
        // create.
        if (parent.getType().equals("GigaBitEthernet")) {
			linkType = ((GigaBitEthernetMo) parent).getLinkType(coordinator);
        }

        // Added before the snapshot, so a change in the parent's linkType alone never triggers a
        // write. It only travels along when some other parameter differs.
        prepareParamList.put("linkType", new SignedIntParameter("linkType", linkType));
		
        // A shallow copy is enough because changes replace map entries with new parameter objects
        // rather than altering existing ones, so the copy keeps the old values.
        @SuppressWarnings("unchecked")   
        HashMap copyOfOriginalVlanParams = (HashMap) ((HashMap)prepareParamList).clone();
        
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("userLabel")) {
                // Manage setting of the userLabel attribute
                if (!values[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("userLabel", "IpInterface");
                }
                // The same 0–128 length rule as at creation.
                MoAttributeValidator.checkStringWithLength((String) values[i],
                        "userLabel", "IpInterface", 128, 0);
                ((StringAttribute) data.getAttribute("userLabel"))
                        .setValue((String) values[i]);
                // The userLabel is not stored in FRO so it is sufficient to do a
                // setValue() on the data-attribute here.
            } else if (names[i].equalsIgnoreCase("trafficType")) {
                // Manage setting of the trafficType attribute
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("trafficType", "IpInterface");
                }

                // The value must be in EnumIpTrafficTypeCheck's values before it reaches MoData.
                MoAttributeValidator.checkEnumAttribute("trafficType",((Integer)values[i])
                        .intValue(), EnumIpTrafficTypeCheck.VALUES_ARRAY, "IpInterface");
                
                ((IntegerAttribute) data.getAttribute("trafficType"))
                        .setValue(((Integer) values[i]).intValue());
                // The trafficType is not stored in FRO so it is sufficient to do a
                // setValue() on the data-attribute here.
            } else if (names[i].equalsIgnoreCase("defaultRouterPingInterval")) {
                // Manage setting of the defaultRouterPingInterval attribute
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("defaultRouterPingInterval", "IpInterface");
                }
                int newDefaultRouterPingInterval = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("defaultRouterPingInterval",
                        newDefaultRouterPingInterval, 3, 100, "IpInterface");
                // The partner value is read from the FRO, not from this batch. With stored values
                // of 4 and 3, setting the interval to 10 and the wait to 8 together fails on the
                // wait, because 4 is less than 8, whatever the order of the names.
                int maxWaitForPingReply = ((Integer)getAttribute("maxWaitForPingReply",coordinator)).intValue();
                checkDefRouterPingInterval(newDefaultRouterPingInterval, maxWaitForPingReply);
                prepareParamList.put("defaultRouterPingInterval", new SignedIntParameter(
                        "defaultRouterPingInterval", newDefaultRouterPingInterval));
                sendNotification("defaultRouterPingInterval", new Integer(newDefaultRouterPingInterval), coordinator);
            } else if (names[i].equalsIgnoreCase("defaultRouter0")) {
                // Manage setting of the defaultRouter0 attribute
                if (!values[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("defaultRouter0", "IpInterface");
                }
                // Changing the primary router is refused while rps is true. The subnet rule means
                // the new router0 must stay inside the subnet it currently defines.
                Boolean rps = (Boolean)getAttribute("rps", coordinator);
                String defaultRouter0Str = (String) values[i];
                NetworkAddress networkAddress = getNetworkAddress(coordinator);
                HostIpAddress defaultRouter0 = new HostIpAddress(defaultRouter0Str, 
                        networkAddress.getNetworkPrefix());
                
                if (rps) {
                    throw new OperationNotAllowedException(names[i] + 
                            " is only allowed to set when RPS is false", "IpInterface");
                } else if (defaultRouter0Str.equals("0.0.0.0")) {
                    throw new ValueOutOfRangeException("defaultRouter0", "IpInterface", 
                            "defaultRouter0 can not be set to '0.0.0.0', must have a valid ip address.");
                } else {
					defaultRouter0.validateIpAddrWithinSubnet(networkAddress.getNetworkPrefix(), 
								new IpAddress(networkAddress.getSubnet()),"IpInterface");
                }
                prepareParamList.put("defaultRouter0", new StringParameter(
                        "defaultRouter0", defaultRouter0Str));

                
                String[] paramNames = {"defaultRouter0"};
                String[] paramValues = {defaultRouter0Str};                
                // The same single-attribute AVC that sendNotification would push.
                NotificationSender.instance().pushAVC(this, paramNames, paramValues, coordinator);
            } else if (names[i].equalsIgnoreCase("defaultRouter1")) {
                // Manage setting of the defaultRouter1 attribute
                if (!values[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("defaultRouter1", "IpInterface");
                }
                Boolean rps = (Boolean)getAttribute("rps", coordinator);
                String defaultRouter1 = (String) values[i];
                
                if (rps) {
                    throw new OperationNotAllowedException(names[i] +
                            " is only allowed to set when RPS is false", "IpInterface");
                } else if (!defaultRouter1.equals("0.0.0.0")) {
					NetworkAddress networkAddress = getNetworkAddress(coordinator);
                    HostIpAddress ipForRouter1 = new HostIpAddress(defaultRouter1, 
                            networkAddress.getNetworkPrefix());
					ipForRouter1.validateIpAddrWithinSubnet(
                            networkAddress.getNetworkPrefix(), 
                        new IpAddress(networkAddress.getSubnet()),"IpInterface");
                }
                prepareParamList.put("defaultRouter1", new StringParameter(
                        "defaultRouter1", defaultRouter1));
                sendNotification("defaultRouter1", defaultRouter1, coordinator);
            } else if (names[i].equalsIgnoreCase("defaultRouter2")) {
                // Manage setting of the defaultRouter2 attribute
                if (!values[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("defaultRouter2", "IpInterface");
                }
                Boolean rps = (Boolean)getAttribute("rps", coordinator);
                String defaultRouter2 = (String) values[i];
                
                if (rps) {
                    throw new OperationNotAllowedException(names[i] +
                            " is only allowed to set when RPS is false", "IpInterface");
                } else if (!defaultRouter2.equals("0.0.0.0")) {
					NetworkAddress networkAddress = getNetworkAddress(coordinator);
                    HostIpAddress ipForRouter2 = new HostIpAddress(defaultRouter2, 
                            networkAddress.getNetworkPrefix());
					IpAddress subnet = new IpAddress(networkAddress.getSubnet());
					ipForRouter2.validateIpAddrWithinSubnet(
                            networkAddress.getNetworkPrefix(), subnet ,"IpInterface");
				}
                
                prepareParamList.put("defaultRouter2", new StringParameter(
                        "defaultRouter2", defaultRouter2));
                sendNotification("defaultRouter2", defaultRouter2, coordinator);
            } else if (names[i].equalsIgnoreCase("maxNoOfFailedPings")) {
                // Manage setting of the maxNoOfFailedPings attribute
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("maxNoOfFailedPings", "IpInterface");
                }
                int newMaxNoOfFailedPings = ((Integer) values[i]).intValue();
                // Same 1 to 10 range as at creation.
                MoAttributeValidator.checkIntegerAttribute("maxNoOfFailedPings", newMaxNoOfFailedPings,
                        1, 10, "IpInterface");
                prepareParamList.put("maxNoOfFailedPings", new SignedIntParameter(
                        "maxNoOfFailedPings", newMaxNoOfFailedPings));
                sendNotification("maxNoOfFailedPings", new Integer(newMaxNoOfFailedPings), coordinator);
            } else if (names[i].equalsIgnoreCase("maxWaitForPingReply")) {
                // Manage setting of the maxWaitForPingReply attribute
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("maxWaitForPingReply", "IpInterface");
                }
                int newMaxWaitForPingReply = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("maxWaitForPingReply", newMaxWaitForPingReply,
                        3, 100, "IpInterface");
                // Checked against the stored ping interval. For example, an interval of 4 rejects
                // a new wait of 5.
                int defaultRouterPingInterval = ((Integer)getAttribute("defaultRouterPingInterval", coordinator)).intValue();
                checkDefRouterPingInterval(defaultRouterPingInterval, newMaxWaitForPingReply);
                prepareParamList.put("maxWaitForPingReply", new SignedIntParameter(
                        "maxWaitForPingReply", newMaxWaitForPingReply));
                sendNotification("maxWaitForPingReply", new Integer(newMaxWaitForPingReply), coordinator);
            } else if (names[i].equalsIgnoreCase("noOfPingsBeforeOk")) {
                // Manage setting of the noOfPingsBeforeOk attribute
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("noOfPingsBeforeOk", "IpInterface");
                }
                int newNoOfPingsBeforeOk = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("noOfPingsBeforeOk", newNoOfPingsBeforeOk,
                        1, 10, "IpInterface");
                prepareParamList.put("noOfPingsBeforeOk", new SignedIntParameter(
                        "noOfPingsBeforeOk", newNoOfPingsBeforeOk));
                sendNotification("noOfPingsBeforeOk", new Integer(newNoOfPingsBeforeOk), coordinator);
            } else if (names[i].equalsIgnoreCase("rps")) {
                // Manage setting of the rps attribute
                if (!values[i].getClass().equals(Boolean.class)) {
                    throw new WrongAttributeTypeException("rps", "IpInterface");
                }
                boolean newRps = ((Boolean) values[i]).booleanValue();
                // The active address is taken from the current FRO parameters, since this method
                // never changes it. Turning rps on is allowed only if an active address was
                // already set.
                String ownIpAddressActive = ((StringParameter)prepareParamList
                        .get("ownIpAddressActive")).getValue();
                
                if (newRps && ownIpAddressActive.equals("0.0.0.0")) {
                    throw new ValueOutOfRangeException("ownIpAddressActive must have a valid "
                            + "IP Address when rps is set to true.", "IpInterface");
                }

                prepareParamList.put("rps", new SignedIntParameter("rps", newRps));
                sendNotification("rps", new Boolean(newRps), coordinator);
            } else if (names[i].equalsIgnoreCase("vlanRef")) {
                // VLAN attributes are only flagged here. setVlanAttributes later receives the full
                // names and values arrays and picks them out.
                vlanAttrSet = true;
            } else if (names[i].equalsIgnoreCase("vid")) {
                vlanAttrSet = true;                        
            } else if (names[i].equalsIgnoreCase("vLan")) {
                vlanAttrSet = true;
            } else if (names[i].equalsIgnoreCase("switchBackTimer")) {
                // Manage setting of the switchBackTimer attribute
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("switchBackTimer", "IpInterface");
                }
                int newSwitchBackTimer = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("switchBackTimer", newSwitchBackTimer,
                        1, 3600, "IpInterface");
                prepareParamList.put("switchBackTimer", new SignedIntParameter(
                        "switchBackTimer", newSwitchBackTimer));
                sendNotification("switchBackTimer", new Integer(newSwitchBackTimer), coordinator);
            } else if (names[i].equalsIgnoreCase("mtu")) {
                // Manage setting of the mtu attribute
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("mtu", "IpInterface");
                }
                int newMtu = ((Integer) values[i]).intValue();
                MoAttributeValidator.checkIntegerAttribute("mtu", newMtu,
                        576, 2018, "IpInterface");
                
                // Uses the current parent, with the same 1492 cap when frameFormat is LLC/SNAP.
                checkMtu(newMtu, getParent(), coordinator);
                
                prepareParamList.put("mtu", new SignedIntParameter("mtu", newMtu));
                sendNotification("mtu", new Integer(newMtu), coordinator);
            } else if (names[i].equalsIgnoreCase("logging")) {
                // Manage setting of the logging attribute
                if (!values[i].getClass().equals(Integer.class)) {
                    throw new WrongAttributeTypeException("logging", "IpInterface");
                }
                int newLogging = ((Integer) values[i]).intValue();
                // Range-checked as 0 to 1 instead of through the enum check used at creation.
                MoAttributeValidator.checkIntegerAttribute("logging", newLogging,
                        0, 1, "IpInterface");
                prepareParamList.put("logging", new SignedIntParameter("logging", newLogging));
                sendNotification("logging", new Integer(newLogging), coordinator);
            } else if (names[i].equalsIgnoreCase("accessControlListRef")) {
                // The reference has three outcomes. Null clears it, releasing the old ACL and
                // sending FRO id 0. A different ACL releases the old one and reserves the new one.
                // The same ACL changes nothing. The MoData reference is updated immediately, while
                // the FRO id goes out with the final write. A notification is sent only on change.
                ManagedObject currentAcl = (ManagedObject) getAttribute(
                        "accessControlListRef", coordinator);
                boolean aclChanged = false;
                if (values[i] == null) {
                    if (currentAcl != null) {
                        prepareParamList.put("accessControlListRef",
                                new UnsignedIntParameter("accessControlListRef", 0));
                        ((Reservable) currentAcl).release(this, coordinator);
						// Now send the change to data
                        ((ReferenceAttribute) data.getAttribute("accessControlListRef"))
                                .setValue((ManagedObject)values[i]);
                        aclChanged = true;
                    }
                } else if (values[i] instanceof AccessControlListMo) {
                    if (currentAcl == null) {
                        int froId = ((AccessControlListMoImpl) values[i]).
                                                                                                                                getFroId(coordinator);   
                        prepareParamList.put("accessControlListRef",
                                new UnsignedIntParameter("accessControlListRef", froId));
                        ((Reservable) values[i]).reserve(this, coordinator);
						// Now send the change to data
                        ((ReferenceAttribute) data.getAttribute("accessControlListRef"))
                                .setValue((ManagedObject)values[i]);
                        aclChanged = true;
                    } else if (!((AccessControlListMoImpl) values[i]).equals(currentAcl)) {
                        int froId = ((AccessControlListMoImpl) values[i]).
                                                                                                    getFroId(coordinator);   
                        prepareParamList.put("accessControlListRef",
                                new UnsignedIntParameter("accessControlListRef", froId));
                        ((Reservable) currentAcl).release(this, coordinator);
                        ((Reservable) values[i]).reserve(this, coordinator);
						// Now send the change to data
                        ((ReferenceAttribute) data.getAttribute("accessControlListRef"))
                                .setValue((ManagedObject)values[i]);
                        aclChanged = true;
					}
				} else {
                    // Any non-null value that is not an AccessControlListMo is rejected.
                    throw new WrongAttributeTypeException("accessControlListRef", "IpInterface");
                }

                if (aclChanged == true) {
                    sendNotification("accessControlListRef", values[i], coordinator);
                }

            } else if (names[i].equalsIgnoreCase("trafficSchedulerRef")) {
                // Same three-way handling as the ACL reference: clear, first set, or replace, with
                // reservations moved and a notification only on change.
                ManagedObject currentSched = (ManagedObject) getAttribute("trafficSchedulerRef", coordinator);
                boolean schedChanged = false;
                if (values[i] == null) {
                    if (currentSched != null) {
						prepareParamList.put("trafficSchedulerRef", new UnsignedIntParameter("trafficSchedulerRef", 0));
                        ((Reservable) currentSched).release(this, coordinator);
						// Send the change to data
                        ((ReferenceAttribute) data.getAttribute("trafficSchedulerRef"))
                                .setValue((ManagedObject)values[i]);
                        schedChanged = true;
                    }
                } else if (values[i] instanceof TrafficSchedulerMo) {
                    if (currentSched == null) {
                        int froId = ((TrafficSchedulerMoImpl) values[i]).
                                                                                                                                getFroId(coordinator);
                        prepareParamList.put("trafficSchedulerRef", new UnsignedIntParameter("trafficSchedulerRef", froId));
                        ((Reservable) values[i]).reserve(this, coordinator);
						// Now send the change to data
                        ((ReferenceAttribute) data.getAttribute("trafficSchedulerRef"))
                                .setValue((ManagedObject)values[i]);
                        schedChanged = true;
                    } else if (!((TrafficSchedulerMoImpl) values[i]).equals(currentSched)) {
                        int froId = ((TrafficSchedulerMoImpl) values[i]).
                                                                                                    getFroId(coordinator);
                        prepareParamList.put("trafficSchedulerRef", new UnsignedIntParameter("trafficSchedulerRef", froId));
                        ((Reservable) currentSched).release(this, coordinator);
                        ((Reservable) values[i]).reserve(this, coordinator);
                        // Now send the change to data
                        ((ReferenceAttribute) data.getAttribute("trafficSchedulerRef"))
                                .setValue((ManagedObject) values[i]);
                        schedChanged = true;
                    }
                } else {
                    // Any non-null value that is not a TrafficSchedulerMo is rejected.
                    throw new WrongAttributeTypeException("trafficSchedulerRef", "IpInterface");
                }

                if (schedChanged == true) {
                    sendNotification("trafficSchedulerRef", values[i], coordinator);
                }
                
            } else if (!names[i].equalsIgnoreCase("logging")) {
                throw new NoSuchAttributeException(names[i], "IpInterface");
            }
        }
        if (vlanAttrSet == true) {
            // The returned VLAN parameters override the same keys in the working map. A null
            // result adds nothing.
            Map vlanParams = setVlanAttributes(names, values, coordinator);
            if (null != vlanParams) {
                // merge the VLAN parameters into the FRO parameter list
                prepareParamList.putAll(vlanParams);
            }
        }
        // Runs on the merged map so that combined changes are checked together, such as
        // defaultRouter1 and defaultRouter2 set to the same address in one call.
        checkIfIpAddressesIsUnique(getIpAddresses(prepareParamList));

        // Without a difference the FRO is not called at all, for example when an unchanged value
        // is written back.
        if(this.doesFroParametersDiffer(copyOfOriginalVlanParams, (HashMap) prepareParamList)) {
            ArrayList paramList = new ArrayList();
            paramList.addAll(prepareParamList.values());
            this.ipInterfaceProxy.setAttributes(coordinator, getFroId(coordinator), paramList);
        }
    }

    // Returns true if the parameter sets differ in keys or in any value's string form.
    private boolean doesFroParametersDiffer(HashMap orig, HashMap updated) {
        if(orig.size() != updated.size()) {
            return true;
        }

        Set originalKeySet = orig.keySet();
        Iterator keyIter = originalKeySet.iterator();
        while(keyIter.hasNext()) {
            Object key = keyIter.next();
            if(updated.containsKey(key)) {
                String oldValue = orig.get(key).toString();
                String newValue = updated.get(key).toString();
                if(!oldValue.equals(newValue)) {
                    return true;
                }
            }else {
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces the prefix, all three routers and the active address in one step, with checks tied
     * to a given IpHostLink. Router0 must be set and the prefix must lie between 8 and 30. If the
     * subnet or prefix changes, this interface must be reserved only by that IpHostLink. rps needs
     * a real active address, all five addresses must be distinct, and the new ones must fit the
     * new subnet. Unlike setAttributes, the FRO write is unconditional and is preceded by one
     * combined notification.
     */
    public void helpAssignIpAddress(int newPrefixLen, HostIpAddress newIpForRouter0, 
            HostIpAddress newIpForRouter1, HostIpAddress newIpForRouter2, HostIpAddress newIpForLowActive,
                                                IpHostLinkMo ipHostLinkMo, Coordinator coordinator) 
    throws MoAccessException {

        if (newIpForRouter0.equals(IpAddress.getDefaultIpAddress())) {
            throw new ValueOutOfRangeException("defaultRouter0", "IpInterface", 
                    "defaultRouter0 can not be set to '0.0.0.0', must have a valid ip address.");
        }
        
        if (newPrefixLen < 8 || newPrefixLen > 30) {
            throw new ValueOutOfRangeException("networkPrefixLength", "IpInterface");
        }
        IpAddress newSubnet = newIpForRouter0.getSubnetAddress(newPrefixLen);

        IpAddress subnet = new IpAddress(getSubnet(coordinator));


        if(newPrefixLen != getNetworkPrefixLength(coordinator) || !newSubnet.equals(subnet)) {
            ManagedObject[] reservedBy = getReservedBy(coordinator);
            // Both zero reservers and several reservers are refused. Exactly one reserver is
            // required, and it must be the calling ipHostLinkMo.
            if (reservedBy.length != 1) {
                throw new OperationNotAllowedException("Change of subnet not allowed when "
                        + "reserved by several hosts", "IpInterface");
            } else if (!(reservedBy[0].equals(ipHostLinkMo))) {
                throw new OperationNotAllowedException("reservedByChange of subnet only allowed when "
                        + "reserved by the calling IpHostLink:"+ipHostLinkMo +", current reserver = "+reservedBy[0], "IpInterface");
            }
        }
        if (getRps(coordinator) && newIpForLowActive.equals(IpAddress.getDefaultIpAddress())) {
            throw new ValueOutOfRangeException("ownIpAddressActive", "IpInterface", 
                    "ownIpAddressActive must have a valid IP Address when rps is set to true.");
        }

        
        ArrayList ipAddresses = new ArrayList(4);
        ipAddresses.add(newIpForRouter0.toString());
        ipAddresses.add(newIpForRouter1.toString());
        ipAddresses.add(newIpForRouter2.toString());
        ipAddresses.add(newIpForLowActive.toString());
        // The passive address is not changed here, but it still has to be unique among the new
        // values and inside the new subnet.
        String ownIpPassive = getOwnIpAddressPassive(coordinator);
        ipAddresses.add(ownIpPassive);

        checkIfIpAddressesIsUnique(ipAddresses);
        
        validateIpAddresses(newPrefixLen, newIpForRouter0, 
                new IpAddress[] {newIpForRouter1, newIpForRouter2, newIpForLowActive,
                        new IpAddress(ownIpPassive) });
        // -------------------------------------------------------------------
        // Set the attributes
        Map params2Set = prepareSetFroAttr(coordinator);
        params2Set.put("networkPrefixLength", new SignedIntParameter(
                "networkPrefixLength", newPrefixLen));
        params2Set.put("defaultRouter0", new StringParameter(
                "defaultRouter0", newIpForRouter0.toString()));
        params2Set.put("defaultRouter1", new StringParameter(
                "defaultRouter1", newIpForRouter1.toString()));
        params2Set.put("defaultRouter2", new StringParameter(
                "defaultRouter2", newIpForRouter2.toString()));
        params2Set.put("ownIpAddressActive", new StringParameter(
                "ownIpAddressActive", newIpForLowActive.toString()));
        
        // linkType is refreshed from the parent in the same way as in setAttributes.
        ManagedObject parentOfIpHostLink = this.getParent();
        int linkType = 0;
        if (parentOfIpHostLink.getType().equals("GigaBitEthernet")) {
            linkType = ((GigaBitEthernetMo) parentOfIpHostLink).getLinkType(coordinator);
        }
        params2Set.put("linkType", new SignedIntParameter("linkType", linkType));

        // "subnet" is included because it is derived from router0 and the prefix, both of which
        // may have changed.
        String[] names = {"networkPrefixLength", "defaultRouter0", "defaultRouter1", 
                "defaultRouter2", "ownIpAddressActive", "subnet"};
        Object[] values = {new Integer(newPrefixLen), newIpForRouter0.toString(), 
                newIpForRouter1.toString(), newIpForRouter2.toString(), 
                newIpForLowActive.toString(), newSubnet.toString()};
        
        NotificationSender.instance().pushAVC(this, names, values, coordinator);
        
        ArrayList paramList = new ArrayList();
        paramList.addAll(params2Set.values());
        this.ipInterfaceProxy.setAttributes(coordinator, getFroId(coordinator), paramList);
    }

    /**
     * Three-argument proxy read that returns the mutable parameter map. setAttributes casts the
     * result to HashMap and clones it, so it must be a HashMap.
     */
    private Map prepareSetFroAttr(Coordinator coordinator) throws MoAccessException{
		return this.ipInterfaceProxy.getAttributes(coordinator,getFroId(coordinator),null);
	}

	public String getType() {
        return "IpInterface";
    }

    /**
     * Read from MoData under read access. Many FRO calls in this class depend on it, and delete
     * calls it before data.delete.
     */
    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute("froId")).getValue(coordinator);
    }

    /**
     * Adds a reserver after two limits. The first is a count of reservedBy entries of the
     * reserver's own class, and types other than the four listed skip it. Because counts are taken
     * before adding, an IpAccessHostEt reserver is accepted when one already exists (making two)
     * and rejected when two exist. The second is the grandparent-wide host total, which is checked
     * for every type, IpHostLink included.
     */
    public void reserve(ManagedObject reserver, Coordinator coordinator)
            throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        
        int countIpAccessHostGpbReservers = 0;
    	int countIpAccessHostEtReservers = 0;
    	int countIpAccessHostSpbReservers = 0;
        int countIpHostLinkReservers = 0;
        
        if(reserver.getType().equals("IpAccessHostGpb")) {
			countIpAccessHostGpbReservers = getNoOfReservers(IPACCESSHOSTGPB_CLASSNAME, coordinator);
		} else if(reserver.getType().equals("IpAccessHostSpb")){
            countIpAccessHostSpbReservers = getNoOfReservers(IPACCESSHOSTSPB_CLASSNAME, coordinator);
        } else if(reserver.getType().equals("IpAccessHostEt")) {		
			countIpAccessHostEtReservers = getNoOfReservers(IPACCESSHOSTET_CLASSNAME, coordinator);
		} else if(reserver.getType().equals("IpHostLink")) {
			countIpHostLinkReservers = getNoOfReservers(IPHOSTLINK_CLASSNAME, coordinator);
		}

        // Only the counter for the reserver's own type can be non-zero, so at most one of these
        // four checks can fail.
        if (countIpAccessHostGpbReservers >= MAX_NO_OF_RESERVERS) {
            throw new MaxNumberExceededException("Max number of " + reserver.getType()
                                                                                        + " reservers is exceeded", "IpInterface");
        }
        
		if (countIpAccessHostSpbReservers >= MAX_NO_OF_RESERVERS) {
            throw new MaxNumberExceededException("Max number of " +  reserver.getType()
                                                        + " reservers is exceeded", "IpInterface");
        }
        
        if (countIpAccessHostEtReservers >= MAX_NO_OF_ETHOST_RESERVERS) {
            throw new MaxNumberExceededException("Max number of " +  reserver.getType()
                        + " reservers is exceeded", "IpInterface");
        }
        
        if (countIpHostLinkReservers >= MAX_NO_OF_IPHOSTLINK_RESERVERS) {
            throw new MaxNumberExceededException("Max number of " +  reserver.getType()
                        + " reservers is exceeded", "IpInterface");
        }

		checkTotalNoOfHostConnected(coordinator);
        
        // ReservableImpl records the reservation in the reservedBy sequence of this object's
        // MoData.
        ReservableImpl.reserve(reserver, coordinator, data, "reservedBy");
    }
    
    /**
     * The total number of host:s connected to the ExchangeTerminal cannot exceed 
     * 128.
     * 
     * @throws MaxNumberExceededException
     * @throws MoAccessException
     */
    public void checkTotalNoOfHostConnected (Coordinator coordinator) throws MoAccessException {
		// Walks every IpInterface found within two levels below the grandparent, this one
		// included, and keeps a running total of their Gpb, Spb and Et reservers. It throws as
		// soon as the total reaches 128. Since the new reserver is not counted yet, 127 existing
		// hosts still allow one more, while 128 do not. Every selected object is cast to
		// IpInterfaceMoImpl.
		ManagedObject exchangeTerminaleMo = getParent().getParent();
		int totalNoOfHostConnected = 0;

		MoTypeFilter typeFilter = new MoTypeFilter ("IpInterface");
		MoIterator interfaces = MoRepository.instance().select(	exchangeTerminaleMo, 2, typeFilter);

        if (interfaces != null) {
            while (interfaces.hasMoreElements()) {
                IpInterfaceMoImpl ipInterfaceMo = (IpInterfaceMoImpl) interfaces
                        .nextMo();
                totalNoOfHostConnected += ipInterfaceMo.getTotNoOfHostconnected(coordinator);
				
                if (totalNoOfHostConnected >= MAX_NO_OF_HOST_CONNECTIONS) {
                    throw new MaxNumberExceededException("The total number of host's connected "
                                                                                                                                                                                                + "to the ExchangeTerminal has exceeded " + MAX_NO_OF_HOST_CONNECTIONS,  
                                                                                                    "IpInterface");
                }
            }
        }
    }

    /**
     * IpHostLink reservers are left out, so they do not use up the 128-host total.
     */
    private int getTotNoOfHostconnected (Coordinator coordinator) throws MoAccessException {
        return getNoOfReservers(IPACCESSHOSTGPB_CLASSNAME, coordinator)
                + getNoOfReservers(IPACCESSHOSTSPB_CLASSNAME,coordinator)
                + getNoOfReservers(IPACCESSHOSTET_CLASSNAME,coordinator);
    }

	/**
	 * Counts reservedBy entries whose class matches className.
	 */
	private int getNoOfReservers(String className, Coordinator coordinator) throws MoAccessException {
		return ReservableImpl.noOfReservers(
				(SequenceAttribute) data.getAttribute("reservedBy"), className, coordinator);
	}

	/**
	 * ReservableImpl removes the reserver from this object's reservedBy sequence.
	 */
	public void release(ManagedObject reserver, Coordinator coordinator)
            throws MoAccessException {
        ReservableImpl.release(reserver, coordinator, data, "reservedBy");
    }

    /**
     * Returns the current reservers. An empty array is what allows delete to proceed.
     */
    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(
                (SequenceAttribute) data.getAttribute("reservedBy"), coordinator);
    }
	
	/**
	 * Validates that each non-default IP address is within the subnet of defaultRouter0.
	 * 
	 * @throws MoAccessException
	 */
	private static void validateIpAddresses(int prefixLenIn,
			IpAddress defaultRouter0, IpAddress[] ipInSubNetIn)
					throws MoAccessException {
		IpAddress subnetAddress = defaultRouter0.getSubnetAddress(prefixLenIn);
		IpAddress defaultAddress = IpAddress.getDefaultIpAddress();
		for (int i = 0; i < ipInSubNetIn.length; i++) {
			if (!ipInSubNetIn[i].equals(defaultAddress)) {
				ipInSubNetIn[i].validateIpAddrWithinSubnet(prefixLenIn, subnetAddress, "IpInterface");
			}
		}
	}
	
	/**
	 * Lets a caller test an address against this interface's current subnet and prefix. It throws
	 * on failure, through the same validation used for router and own addresses.
	 */
	public void checkIfIpAddressInSubnet(IpAddress newIpAddr, Coordinator coordinator) 
    throws MoAccessException {
        NetworkAddress networkAddress = getNetworkAddress(coordinator);
        newIpAddr.validateIpAddrWithinSubnet(networkAddress.getNetworkPrefix(), 
                    new IpAddress(networkAddress.getSubnet()),"IpInterface");
    }

    /**
     * Equal values are allowed: an interval of 3 with a wait of 3 passes.
     */
    private static void checkDefRouterPingInterval(int defRouterPingInterval, int maxWaitForPingReply) throws MoAccessException {
        if (defRouterPingInterval < maxWaitForPingReply) {
            throw new ValueOutOfRangeException("defaultRouterPingInterval must be "
                    + "larger or equal to maxWaitForPingReply.", "IpInterface");
        }
    }
    
    /**
     * Collects the five addresses from a parameter map in the same order as the list that create
     * builds. Every key must be present as a StringParameter.
     */
    private ArrayList getIpAddresses(Map params) throws MoAccessException {
        ArrayList ipAddressList = new ArrayList();
        ipAddressList.add(((StringParameter)params.get("defaultRouter0")).getValue());
        ipAddressList.add(((StringParameter)params.get("defaultRouter1")).getValue());
        ipAddressList.add(((StringParameter)params.get("defaultRouter2")).getValue());
        ipAddressList.add(((StringParameter)params.get("ownIpAddressActive")).getValue());
        ipAddressList.add(((StringParameter)params.get("ownIpAddressPassive")).getValue());

        return ipAddressList;
    }
        
    /**
     * Throws if any non-default IP address occurs more than once in the list.
     * 
     * @param ipAddressList
     * @throws MoAccessException
     */
    private static void checkIfIpAddressesIsUnique(ArrayList ipAddressList) 
    throws MoAccessException {
        String[] ipAddressArray = new String[ipAddressList.size()];

        ipAddressList.toArray(ipAddressArray);

        for (int ii = 0; ii < ipAddressArray.length; ii++) {
            if (!ipAddressArray[ii].equals(DEFAULT_IP_ADDRESS)) {
                for (int jj = 0; jj < ipAddressArray.length; jj++) {
                    if (jj != ii) {
                        if (ipAddressArray[ii].equals(ipAddressArray[jj])) {
                            throw new ValueOutOfRangeException("Duplicate ip address "
                                                            + ipAddressArray[ii], "IpInterface");
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Rejects an mtu above 1492 when the parent's frameFormat is 1.
     * 
     * @param newMtu
     * @throws MoAccessException
     */
    private static void checkMtu(int newMtu, ManagedObject parentOfIpIf, 
            Coordinator coordinator) throws MoAccessException {
        // The parent's frameFormat is read only for values above 1492, so 1492 or less always
        // passes. Both parent types get the same rule, and only the message names the parent type.
        if (newMtu > MTU_IEEE_802_3_LLC_SNAP_MAX) {
            if (parentOfIpIf.getType().equals("GigaBitEthernet")) {
                int frameFormat = ((Integer)parentOfIpIf.getAttribute("frameFormat", 
                        coordinator)).intValue();
                
                if (frameFormat == EnumEthFrameFormat.IEEE_802_3_LLC_SNAP) {
                    throw new ValueOutOfRangeException("frameFormat in GigaBitEthernet is "
                                    + "set to " + frameFormat + 
                                        ". The value on " + "mtu" + " can not exceed "
                                                                                                                + MTU_IEEE_802_3_LLC_SNAP_MAX, "IpInterface");
                }                               
            } else {
                int frameFormat = ((Integer)parentOfIpIf.getAttribute("frameFormat", 
                        coordinator)).intValue();
                if (frameFormat == EnumEthFrameFormat.IEEE_802_3_LLC_SNAP) {
                    throw new ValueOutOfRangeException("frameFormat in InternalEthernetPort "
                            + "is set to " + frameFormat + 
                                ". The value on " + "mtu" + " can not exceed "
                                                                                                        + MTU_IEEE_802_3_LLC_SNAP_MAX, "IpInterface");
                }               
            }
        }
    }
    /**
     * Pushes an attribute value change notification for one attribute.
     */
    private void sendNotification(String attrName, Object newValue, Coordinator coordinator) {       
        String[] names = {attrName};
        Object[] values = {newValue};
        
        NotificationSender.instance().pushAVC(this, names, values, coordinator);
    }
    
    /**
     * Handles a generic FRO event. It first reads additionalText from the event parameters. Only
     * the default-router-switch code is reported to the alarm manager as an event with that text,
     * and every other code is logged as unknown. A MoAccessException while reading parameters is
     * traced instead of being passed on.
     */
    public void eventRaised(MaoFroGenericEventInd ind) {
		try {
			String additionalText = ((StringParameter)ind.getParameters(
					TagNameDictionaries.getDefault()).get("additionalText")).getValue();
			if (ind.getSpecificEvent() == IP_INTERFACE_DH_DEFAULTROUTER_SWITCH) {
				AlarmManager.getReporter().reportEvent(
						6,
						this, "", additionalText, null);
			} else {
				MessageLog.info(getClass(), "Unknown specificEvent: "
						+ ind.getSpecificEvent()
						+ " sent in signal MaoFroGenericEventInd");
			}
		} catch (MoAccessException e) {
			MessageLog.traceError(getClass(),"Attribute tag  not in property file");
		}
	}
	
	/**
	 * Scans every IpInterface in the repository and compares the given address with each one's
	 * active address, three routers and passive address. Any match throws
	 * AttrValueNotUniqueException. If the repository returns no iterator, there is nothing to
	 * compare and the method returns.
	 */
	public static void checkOwnIpAddressIsUnique(String ownIpPassiveIn, Coordinator coordinatorIn)
    throws MoAccessException {
	    MoRepository repository = MoRepository.instance();
	    MoIterator ipInterfaceMos = repository.lookupType("IpInterface");
	    if (ipInterfaceMos == null)
            return;
	    
	    while (ipInterfaceMos.hasMoreElements()) {
	        ManagedObject mo = ipInterfaceMos.nextMo();
	        String ownIpActivePresent = (String)mo.getAttribute("ownIpAddressActive", coordinatorIn);
	        String defaultRouter0 = (String)mo.getAttribute("defaultRouter0", coordinatorIn);
	        String defaultRouter1 = (String)mo.getAttribute("defaultRouter1", coordinatorIn);
	        String defaultRouter2 = (String)mo.getAttribute("defaultRouter2", coordinatorIn);
	        String ownIpAPassivePresent = (String)mo.getAttribute("ownIpAddressPassive", coordinatorIn);
	        if (ownIpPassiveIn.equals(ownIpActivePresent)
	        || ownIpPassiveIn.equals(defaultRouter0) 
            || ownIpPassiveIn.equals(defaultRouter1) 
            || ownIpPassiveIn.equals(defaultRouter2) 
            || ownIpPassiveIn.equals(ownIpAPassivePresent)) {
	            throw new AttrValueNotUniqueException("ownIpAddressActive ownIpAddressPassive "
	                    + "should be Unique among all Interfaces.", "IpInterface");
	        }
	    }
	}
	
	/**
	 * Resolves a froId to its instance through the shared transactional map that the constructors
	 * fill.
	 */
	public static IpInterfaceMoImpl lookupInstance( int froId, Coordinator coordinator ) throws TransactionRequiredException {
	    return (IpInterfaceMoImpl) froIds.get( froId, coordinator );
	}
	
	/**
	 * Builds VLAN data from creation attributes. Null is passed as the owning object because none
	 * exists yet.
	 */
	private static VlanInfo analyzeVlanInfo( AttrList attrs, ManagedObject parent, Coordinator coordinator )
	throws MoAccessException, OperationNotAllowedException {
	    
	    VlanInfo result = new VlanInfo( attrs, parent, null );

	    // Validation runs before the two removals, so the checks still see vid and vLan.
	    result.creationCheck( attrs, coordinator );

	    removeAttr( "vid", attrs ); // Once vlans are validated, remove the attributes to pass the super-class creation check
	    removeAttr( "vLan", attrs );
	    
	    return result;
	    
	}

	/**
	 * Runs the VLAN steps in order: check the new values, notify, store them into this object's
	 * MoData, then return the parameters that setAttributes merges into the FRO write.
	 */
	private Map setVlanAttributes( String[] names, Object[] values, Coordinator coordinator ) 
	throws WrongAttributeTypeException, MoAccessException, OperationNotAllowedException {
	    
	    VlanInfo sa = new VlanInfo( names, values, this );
	    
	    sa.setAttrCheck( coordinator );
	    
	    sa.sendAVC( coordinator );

	    sa.storeIntoMoData( data, coordinator );

	    return sa.packVlanInfo( coordinator );
	    
	}

	public ManagedObject getAccessControlListRef(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("accessControlListRef", coordinator);
	}
	
	public void setAccessControlListRef(ManagedObject mo, Coordinator coordinator) throws MoAccessException {
        setAttribute("accessControlListRef", mo, coordinator);
	}
	
	/**
	 * Removes one named attribute from the list if present. A name that is absent leaves the list
	 * unchanged.
	 */
	private static void removeAttr( String name, AttrList attrs ) {
		
	    int attrIdx = attrs.indexOf( name );
	    
	    if (-1 ==  attrIdx)
	        return;
	    
	    attrs.removeElementAt( attrIdx );
	    
	}	

	public void setTrafficSchedulerRef(ManagedObject mo, Coordinator coordinator) throws MoAccessException {
        setAttribute("trafficSchedulerRef", mo, coordinator);
	}
	
	public ManagedObject getTrafficSchedulerRef(Coordinator coordinator) throws MoAccessException {
        return (ManagedObject) getAttribute("trafficSchedulerRef", coordinator);
	}

    /**
     * Uses the same PIU lookup that create applies to the parent, but starts from this interface.
     */
    public int getConnectedPiuFroId(Coordinator coordinator) throws MoAccessException
    {
        return PiuUtils.findPiuParentFroId(this);
    }
}
