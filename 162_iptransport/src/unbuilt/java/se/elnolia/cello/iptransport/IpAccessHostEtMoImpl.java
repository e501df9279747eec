/*
 * Implements the IpAccessHostEt managed object, which ties an IP host on ET hardware to one
 * referenced interface: an IpInterface, Ipv6Interface, IpInterfaceGroup or VpnInterface. The
 * static create validates the request, and only then does the private constructor reserve the
 * interface, create the backing FRO through the FroProxy and keep the returned FRO id in
 * persistent MoData. Reads draw on three sources: MoData (userLabel, reservedBy, the FRO id), one
 * proxy attribute fetch per call, and PM counters through a PmRequestContext. Writes validate each
 * attribute, collect FRO parameters, push AVC notifications and end with a single proxy
 * setAttributes. Delete needs the MO locked and unreserved, and undoes the constructor's steps
 * before removing the MoData.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.equipment.PiuUtils;
import se.elnolia.cello.equipment.PlugInUnitMoInternal;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.FroNotLockedException;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpAddressValidation;
import se.elnolia.cello.mao.IpException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.MaoPmStrategyForReqContext;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoNotPossibleToReserveException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.PmRequestContext;
import se.elnolia.cello.mao.PmRequestContextImpl;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.SetRequestContextImpl;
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
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class IpAccessHostEtMoImpl extends CelloMao implements IpAccessHostEtMo, Reservable, FroInfo {
	
	/**
	 * Persistent store for userLabel, reservedBy and the FRO id; transactional methods join the
	 * caller's transaction through it before touching attributes, and getFroId reads from it, so
	 * it must outlive the FRO.
	 */
	private MoData data;
	/**
	 * Proxy to the FRO that holds the runtime attributes (state, address, TTL, NTP settings,
	 * prefix length); every read or write of those goes through it by FRO id.
	 */
	private FroProxy genIpacHostEtProxy = null;
	/**
	 * Registered for this MO's FRO id in both constructors and deregistered in delete before the
	 * FRO is removed.
	 */
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Built from the resource bundle of the ipadm_ethostmi class; parameterChanged uses it to turn
	 * indication tags into attribute names.
	 */
	TagNameDictionary DICTIONARY = TagNameDictionaries.create(ResourceBundle
			.getBundle(ipadm_ethostmi.class.getName()));

	/**
	 * Key of the persistent IntegerAttribute that holds the id returned by the proxy's create;
	 * getHostFroId reads it back for every proxy call.
	 */
	private static final String ET_FRO_ID = "ipacHostEtFroId";

	private static final String PING = "ping";

	private static final String DEFAULT_IPv4_ADDRESS = "0.0.0.0";

	/**
	 * NTP server mode values; both create and setAttributes accept only the range from
	 * NOT_APPLICABLE to SERVER, that is 0 to 1.
	 */
	public static final int NTP_SERVER_MODE_NOT_APPLICABLE = 0;

	public static final int NTP_SERVER_MODE_SERVER = 1;

	/**
	 * Instance cap checked in create: with 2499 instances the next create passes and makes 2500,
	 * and with 2500 it throws MaxNumberExceededException.
	 */
	private static final int MAX_NUMBER_ET_HOSTS = 2500;

	/**
	 * Cap on VpnInterface reservations enforced in reserve.
	 */
	private static final int MAX_NUMBER_OF_VPN_RESERVED = 2;

	/**
	 * ntpDscp is accepted from 0 to 63 and defaults to 46 when create gets no value.
	 */
	private static final int NTP_DSCP_MIN = 0;

	private static final int NTP_DSCP_MAX = 63;

	private static final int NTP_DSCP_DEFAULT = 46;

	/**
	 * Name of the FRO parameter that carries the plug-in unit location resolved in the
	 * constructor.
	 */
	public static final String PIU_FRO_ID = "plugInUnitMoRef";
	    
	/**
	 * Assigned only by the creating constructor from PiuUtils; an instance rebuilt from MoData
	 * keeps 0, and getPiuFroid returns the field as is.
	 */
	private int thePiuFroId = 0;

	/**
	 * FRO parameter name and values for the configuration mode; getConfModeFromIpInterfaceMoRef
	 * yields one of these two values.
	 */
	static final String CONF_MODE = "confMode";

	static final int CONF_MODE_MANUAL = 0;

	static final int CONF_MODE_IKE = 1;

	/**
	 * Passed to a new PmRequestContextImpl on every getAttributes call, so whatever that context
	 * stores in it is shared across reads.
	 */
	private Map myPmProxyFroIdMap = new HashMap(3);

	/**
	 * Requires a locked MO with no reservers, then releases the interface, deregisters
	 * notifications, deletes the FRO and the base MO, and drops MoData last because getFroId still
	 * reads the FRO id from it.
	 */
	@Override
	public void delete(Coordinator coordinator) throws MoAccessException {
		// Joins the transaction as writer first so the reservation and state checks below are read
		// inside the same transaction as the delete.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		// Any MO still holding a reservation on this host blocks deletion.
		if (getReservedBy(coordinator).length != 0) {
			throw new MoReservedNotDeletableException(this);
		}

		String[] attr = { "administrativeState", "ipInterfaceMoRef" };

		// Both values come from one getAttributes call, so the FRO attributes are fetched only
		// once.
		Object[] attrVal = getAttributes(attr, coordinator);

		int adminState = ((Integer) attrVal[0]).intValue();
		// 0 is the locked state: an unlocked or other non-zero state is refused with
		// FroNotLockedException.
		if (adminState != 0) {
			throw new FroNotLockedException(getType(),
					"The MO can not be deleted when unlocked");
		}

		ManagedObject ipInterface = (ManagedObject) attrVal[1];

		// Gives back the reservation taken in the constructor so the interface can be reused or
		// deleted.
		if (ipInterface != null) {
			((Reservable) ipInterface).release(this, coordinator);
		}
		// Deregistration and FRO deletion both take the FRO id from MoData, which is why
		// data.delete comes after them.
		indicationHandler.deregisterForNotifications(coordinator,
				getFroId(coordinator));
		genIpacHostEtProxy.delete(coordinator, getFroId(coordinator), null);

		super.delete(coordinator);

		data.delete(coordinator);

	}

	private static final int MO_DATA_REVISION_5100 = 5100;

	private static final int MO_DATA_REVISION_6100 = 6100;

	private static final int MO_DATA_REVISION_LATEST = 6100;

	private static final int IP_INTERFACE_REF_TYPE = 1;

	private static final int IP_INTERFACE_GROUP_REF_TYPE = 2;

	private static final int IPv6_INTERFACE_REF_TYPE = 10;

	private static final int VPN_INTERFACE_REF_TYPE = 11;

	private static final int MIN_INTERFACE_REF_THAT_ALLOW_IPV6 = IPv6_INTERFACE_REF_TYPE;

	/**
	 * Validates every create attribute against the node's current MOs, and calls the constructor
	 * only if all checks pass, so a rejected request reserves nothing and creates no FRO. It is
	 * synchronized so that concurrent creates run the instance count and uniqueness scans one at a
	 * time. Mandatory: ipInterfaceMoRef, plus ipAddress unless the interface is in IKE mode.
	 * Optional with defaults: userLabel "", administrativeState 0, ipDefaultTtl 64,
	 * networkPrefixLength 64 (IPv6 only), ntpDscp 46, ntpServerMode 0.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList attrList, String localDistinguishedName,
			ManagedObject owner, Coordinator coordinator, FroProxy genIpAccess,
			MaoFroIndicationHandler indHandler, InitialMaoContext maoContext)
			throws MoAccessException {

		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkIdentity("IpAccessHostEt", localDistinguishedName);
		MoAttributeValidator.checkParent(parent, "IpSystem");
		// A null result means no instances exist yet, so the cap check is skipped.
		MoIterator ipAccessContainer = maoContext.getMoAccessor()
				.lookupType("IpAccessHostEt");
		if (ipAccessContainer != null
				&& ipAccessContainer.size() >= MAX_NUMBER_ET_HOSTS) {
			throw new MaxNumberExceededException("Can not exceed "
					+ MAX_NUMBER_ET_HOSTS + " instances",
					"IpAccessHostEt");
		}
		// Also checks the cardinality of host MOs of several kinds under the parent, through
		// IpValidator.
		IpValidator.checkCombinedHostCardinality(parent,
				"IpAccessHostEt");

		String userLabel = MoAttributeValidator
				.checkAndGetStringAttributeWithLength("userLabel", attrList,
						false, "", "IpAccessHostEt", 128, 0);

		// Optional, default 0 (locked), range 0 to 2.
		int administrativeState = MoAttributeValidator
				.checkAndGetIntegerAttribute("administrativeState", attrList,
						false, 0, 0, 2,
						"IpAccessHostEt");

		// Optional TTL, default 64, range 1 to 255.
		int ipDefaultTtl = MoAttributeValidator
				.checkAndGetIntegerAttribute("ipDefaultTtl", attrList, false,
						64, 1, 255,
						"IpAccessHostEt");

		// Mandatory reference; it must be one of the four interface kinds listed, and each later
		// check branches on which one it is.
		ManagedObject ipInterface = MoAttributeValidator
				.checkAndGetReferenceAttribute("ipInterfaceMoRef", attrList,
						true, new Class[] { IpInterfaceMo.class,
								Ipv6InterfaceMo.class, VpnInterfaceBuildIF.class,
								IpInterfaceGroupMo.class },
						"IpAccessHostEt");
		String ip = "";
		// The interface's configuration mode decides the address: MANUAL requires ipAddress, and
		// IKE forbids it and leaves ip empty. Interface kinds without a mode count as MANUAL.
		int ipv4EtConf = getConfModeFromIpInterfaceMoRef(ipInterface,
				coordinator);
		if (ipv4EtConf == CONF_MODE_MANUAL) {
			ip = MoAttributeValidator.checkAndGetStringAttribute("ipAddress",
					attrList, true, "", "IpAccessHostEt");
		} else if (ipv4EtConf == CONF_MODE_IKE) {
			ip = "";
			if (attrList.indexOf("ipAddress") != -1) {
				throw new IllegalAttributeValueException(
						"For DHCP/IKE configurations, ipAddress should not be "
								+ "supplied in create request. ", "IpAccessHostEt");
			}
		}

        // For a VpnInterface whose ipVersion is 1 (the value this code uses for IPv6), every
        // existing host is scanned. Creation fails if another host refers to a different
        // VpnInterface that also has ipVersion 1. Hosts on the same VpnInterface pass here, but
        // checkIFRelationships rejects them later.
        if(ipInterface instanceof VpnInterfaceBuildIF) {
            if((((VpnInterfaceBuildIF)ipInterface).getIpVersion(coordinator)) == 1){
            // check no other instance refers to another ipv6 VpnInterface
            MoIterator mos = MoRepository.instance().lookupType("IpAccessHostEt");
            ManagedObject mo = null;
            if (mos != null) {
                while (mos.hasMoreElements()) {
                    mo = mos.nextMo();
                    ManagedObject vpnIf = (ManagedObject) mo.getAttribute("ipInterfaceMoRef", coordinator);
                    if (!(vpnIf.getLocalDistinguishedName().equals(ipInterface.getLocalDistinguishedName()))
                            && (vpnIf instanceof VpnInterfaceBuildIF)
                            && (((VpnInterfaceBuildIF) vpnIf).getIpVersion(coordinator) == 1)) {
                    	throw new MoCanNotBeCreatedException("Only one IpAccessHostEt MO can refer to an VpnInterface MO in the node. ");
                    }
                }
            }
        }
        }

		boolean isIpv6Addr = Ipv6AddressValidation.isProperIPv6Address(ip);
		int networkPrefixLength = 64;
		if (isIpv6Addr) {
			Ipv6AddressValidation.validateIpv6(ip);
			networkPrefixLength = MoAttributeValidator
					.checkAndGetIntegerAttribute("networkPrefixLength",
							attrList, false,
							64,
							1,
							128,
							"IpAccessHostEt");
		} else {
			int i = attrList.indexOf("networkPrefixLength");
			if(i != -1) {
				attrList.removeElementAt(i);
			}
		}
		// Runs the full address rules: format, interface kind, VPN mode and version, IPv6 prefix
		// checks or IPv4 subnet and uniqueness checks, and clashes with IpHostLink addresses.
		validateIpAddress(coordinator, ip, ipInterface, networkPrefixLength);

		// validate interconnection between IpAccessHostEt and referenced IF
		checkIFRelationships(isIpv6Addr, ipInterface, coordinator);

		int ntpDscp = MoAttributeValidator.checkAndGetIntegerAttribute(
				"ntpDscp", attrList, false, NTP_DSCP_DEFAULT, NTP_DSCP_MIN,
				NTP_DSCP_MAX, "IpAccessHostEt");

		int ntpServerMode = MoAttributeValidator
				.checkAndGetIntegerAttribute("ntpServerMode", attrList, false,
						NTP_SERVER_MODE_NOT_APPLICABLE,
						NTP_SERVER_MODE_NOT_APPLICABLE,
						NTP_SERVER_MODE_SERVER, "IpAccessHostEt");
		// SERVER mode needs an IPv4 address, no IpSyncRef in the node, and no other server-mode
		// host on the same equipment.
		validateNtpServerMode(coordinator, ip, ipInterface, ntpServerMode);

		// Checks whatever remains in attrList; it runs last so that the IPv4 removal of
		// networkPrefixLength above has already happened.
		MoAttributeValidator.checkOtherAttributes(attrList,
				"IpAccessHostEt");

		// Only now are side effects started: the constructor reserves the interface and creates
		// the FRO.
		return new IpAccessHostEtMoImpl(parent, localDistinguishedName,
				userLabel, administrativeState, ipInterface, ip, ipDefaultTtl,
				ntpServerMode, ntpDscp, networkPrefixLength, coordinator,
				genIpAccess, indHandler, maoContext);
	}

	/**
	 * Only IpInterface and VpnInterface carry a configuration mode; IpInterfaceGroup,
	 * Ipv6Interface and anything else count as MANUAL. The type name is matched ignoring case, and
	 * an IpInterface is cast to its Impl class to read the mode.
	 */
	private static int getConfModeFromIpInterfaceMoRef(ManagedObject ipInterface, Coordinator coordinator) throws MoAccessException {

		if (ipInterface.getType().equalsIgnoreCase("IpInterface")) {
			return ((IpInterfaceMoImpl) ipInterface)
					.getConfigurationMode(coordinator);
		}
		if (ipInterface.getType().equalsIgnoreCase("VpnInterface")) {
			return ((VpnInterfaceBuildIF) ipInterface).getConfigurationMode(coordinator);
		}
    	return CONF_MODE_MANUAL;
	}
	private static void validateNtpServerMode(Coordinator coordinator,
			String ip, ManagedObject ipInterface, int ntpServerMode)
			throws IllegalAttributeValueException, MoAccessException {
		// A non-null lookup for IpSyncRef counts as at least one existing IpSyncRef; either that
		// or a non-IPv4 address rejects SERVER mode.
		if ((ntpServerMode == NTP_SERVER_MODE_SERVER)
				&& (MoRepository.instance().lookupType("IpSyncRef") != null ||
				!Ipv4AddressValidation.isIpv4(ip))) {
			throw new IllegalAttributeValueException(
					"ntpServerMode cannot be set to ENABLED, "
							+ "if there are any IpSyncRef MOs in the node or "
							+ "IpAddress is not Ipv4",
					"IpAccessHostEt");
		}

		// The per-equipment uniqueness check only runs for SERVER mode, because NOT_APPLICABLE can
		// never conflict.
		if (ntpServerMode == NTP_SERVER_MODE_SERVER) {
			checkNtpServerMode(ipInterface, coordinator);
		}
	}

	/*
	 * Only one IpAccessHostEt may refer to the same VpnInterface,
	 * IpInterfaceGroup or Ipv6Interface.
	 */
	private static void checkIFRelationships(boolean ipv6Config,
			ManagedObject ipInterface, Coordinator coordinator)
			throws MoAccessException {
		// Only the group, Ipv6 and VPN kinds collect reservers; a plain IpInterface or an unknown
		// type leaves mos null, so any number of hosts may share an IpInterface.
		int interfaceType = getInterfaceType(ipInterface);
		ManagedObject[] mos = null;
		switch (interfaceType) {
		case IP_INTERFACE_GROUP_REF_TYPE:
			mos = ((IpInterfaceGroupMo) ipInterface).getReservedBy(coordinator);
			break;
		case IPv6_INTERFACE_REF_TYPE:
			mos = ((Ipv6InterfaceMo) ipInterface).getReservedBy(coordinator);
			break;
		case VPN_INTERFACE_REF_TYPE:
			// For a VPN the address family is checked against the VPN's ipVersion before its
			// reservers are read.
			validateVpnIpVersion(ipInterface, ipv6Config, coordinator);
			mos = ((VpnInterfaceBuildIF) ipInterface).getReservedBy(coordinator);
			break;
		}

		// Any reserver of type IpAccessHostEt means another host already uses this interface,
		// which is reported as a cardinality breach.
		if (mos != null) {
			for (int i = 0; i < mos.length; i++) {
				if (mos[i].getType().equals("IpAccessHostEt")) {
					throw new MaxNumberExceededException(
							"Only one instance of IpAccessHostEt"
									+ " MO can refer to a VpnInterface MO, "
									+ "an IpInterfaceGroup MO or an Ipv6Interface MO",
							"IpAccessHostEt");
				}
			}
		}

	}

	/*
	 * Validates that an ipv6 address is used only with an Ipv6Interface or
	 * VpnInterface, and that an Ipv6Interface is not used with an ipv4 address.
	 */
	private static void validateIpVersionAndInterfaceType(
			boolean ipv6Address, ManagedObject ipInterface)
			throws MoAccessException {
		// The kind codes are ordered so that only codes 10 and up (Ipv6Interface, VpnInterface)
		// allow IPv6. Examples: an IpInterface (1) or IpInterfaceGroup (2) with an IPv6 address is
		// rejected; an Ipv6Interface (10) with IPv4 is rejected; a VpnInterface (11) passes here
		// with either family. Unknown kinds (-1) skip both checks.
		int interfaceType = getInterfaceType(ipInterface);
		if (interfaceType > -1) {
			if (interfaceType < MIN_INTERFACE_REF_THAT_ALLOW_IPV6 && ipv6Address) {
				throw new IllegalAttributeValueException(
						"ipInterfaceMoRef must refer to "
								+ "Ipv6Interface or VpnInterface for ipv6 addresses",
						"IpAccessHostEt");
			} else if (interfaceType == IPv6_INTERFACE_REF_TYPE && !ipv6Address) {
				throw new IllegalAttributeValueException(
						"ipInterfaceMoRef can not refer to "
								+ "Ipv6Interface for ipv4 addresses",
						"IpAccessHostEt");
			}
		}
	}

	private static void validateVpnIpVersion(ManagedObject interfaceRef,
			boolean ipv6, Coordinator coordinator) throws MoAccessException {
		// Checks the address family against the VPN's ipVersion, where 0 is IPv4 and 1 is IPv6.
		// The check applies only in MANUAL mode; in IKE mode no address is supplied, so there is
		// nothing to compare.
		int vpnIfCount = 0;
		int ipInterfaceRefCount = 0;
		int conf = ((VpnInterfaceBuildIF) interfaceRef)
				.getConfigurationMode(coordinator);
		int ipversion = ((VpnInterfaceBuildIF) interfaceRef)
				.getIpVersion(coordinator);

		if (conf == CONF_MODE_MANUAL) {
			if ((ipv6 && (ipversion == 0))
					|| ((!ipv6) && (ipversion == 1))) {
				throw new IllegalAttributeValueException(
						"Ip addresses must match the referenced "
								+ "VpnInterface ipVersion (ipv4/ipv6) when "
								+ "VpnInterface configurationMode is "
								+ "MANUAL ", "IpAccessHostEt");
			}
		}

	}
	

	/**
	 * Returns the interface type of the referenced interface, or -1 if it is
	 * not a known type.
	 */
	private static int getInterfaceType(ManagedObject interfaceRef) {
		// Matches type names exactly and case-sensitively, unlike getConfModeFromIpInterfaceMoRef,
		// which ignores case; the codes it returns feed checkIFRelationships,
		// validateIpVersionAndInterfaceType and validateIpAddress.
		int interfaceType = -1;
		if (interfaceRef.getType().equals("IpInterface")) {
			interfaceType = IP_INTERFACE_REF_TYPE;
		}
		if (interfaceRef.getType().equals("IpInterfaceGroup")) {
			interfaceType = IP_INTERFACE_GROUP_REF_TYPE;
		}
		if (interfaceRef.getType().equals("Ipv6Interface")) {
			interfaceType = IPv6_INTERFACE_REF_TYPE;
		}
		if (interfaceRef.getType().equals("VpnInterface")) {
			interfaceType = VPN_INTERFACE_REF_TYPE;
		}
		return interfaceType;
	}

	private static void validateIpv6Address(String ip, int prefixLength,
			ManagedObject ipInterface, Coordinator coordinator)
			throws MoAccessException {
		// Order matters: the format check runs first, so the type and prefix helpers only ever
		// parse a well-formed IPv6 string.
		validateIpv6Format(ip);
		validateIpv6Type(ip);
		validateNetPrefix(ip, prefixLength, ipInterface, coordinator);
	}

	private static void validateNetPrefix(String ip, int prefixLength,
			ManagedObject ipInterface, Coordinator coordinator)
			throws MoAccessException {

		// PathSupervision children of the Ipv6Interface take precedence. The DefaultRouter checks
		// run only when the interface has no PathSupervision child at all.
		boolean beenValidated = false;
		int v6EtConf = 0;
		beenValidated = validateAgainstPathSupervision(ip, prefixLength,
				ipInterface, coordinator);
		if (!beenValidated) {
			validateAgainstDefaultRouter(ip, prefixLength, ipInterface,
					coordinator);
		}
	}

	private static void validateAgainstDefaultRouter(String ip,
			int prefixLength, ManagedObject ipInterface, Coordinator coordinator)
			throws MoAccessException, NoSuchAttributeException,
			IpFormatException, IllegalAttributeValueException {
		// Only an Ipv6Interface has the DefaultRouter children checked here; for other kinds there
		// is nothing to compare.
		MoIterator defaultRouters = null;
		if (ipInterface instanceof Ipv6InterfaceMo) {
			defaultRouters = ipInterface.getChildren();
		} else {
			return;
		}
		while (defaultRouters.hasMoreElements()) {
			ManagedObject router = defaultRouters.nextMo();
			if (router.getType().equals("DefaultRouter")) {

				String nextHopAddr = (String) router.getAttribute(
						"nextHopIpAddr", coordinator);

				// The host address must differ from each router's next hop.
				validateIsUnique(ip, nextHopAddr);

				// A globally routable next hop must share the host's network prefix, cut at the
				// host's prefix length. Example at /64: 2001:db8:1::5 with next hop 2001:db8:1::1
				// passes, while next hop 2001:db8:2::1 is rejected. Non-global next hops are only
				// checked for equality above.
				if (Ipv6AddressValidation.isGlobalUnicastIpv6(nextHopAddr)
						&& !Ipv6AddressValidation.compareNetPrefix(ip,
								nextHopAddr, prefixLength)) {
					throw new IllegalAttributeValueException(
							"The network prefix of ipAddress and "
									+ "DefaultRouter MO(s)"
									+ "nextHopIpAddr"
									+ " for the same Ipv6Interface MO must "
									+ "be the same ",
							"IpAccessHostEt");

				}
			}
		}

	}

	/**
	 * Returns true as soon as a PathSupervision child exists, even if its own address is
	 * unspecified and so goes unchecked; that return value stops validateNetPrefix from running
	 * the DefaultRouter checks.
	 */
	private static boolean validateAgainstPathSupervision(String ip,
			int prefixLength, ManagedObject ipInterface, Coordinator coordinator)
			throws MoAccessException, NoSuchAttributeException,
			IpFormatException, IllegalAttributeValueException {
		boolean beenValidated = false;
		MoIterator pathSupervisions = null;
		if (ipInterface instanceof Ipv6InterfaceMo) {
			pathSupervisions = ipInterface.getChildren();
		} else {
			return beenValidated;
		}

		while (pathSupervisions.hasMoreElements()) {

			ManagedObject pathSupervision = pathSupervisions.nextMo();
			if (pathSupervision.getType().equals("PathSupervision")) {
				beenValidated = true;

				String ipCheck = (String) pathSupervision.getAttribute(
						"ownIpAddress", coordinator);
				// A PathSupervision with an unspecified own address imposes no constraint.
				if (!Ipv6AddressValidation.isUnspecifiedIpv6(ipCheck)) {
					int prefixCheck = (Integer) pathSupervision.getAttribute(
							"networkPrefixLength",
							coordinator);
					int linkSiteCheck = (Integer) pathSupervision.getAttribute(
							"linkSide", coordinator);
					String addressNetPrefix = Ipv6AddressValidation
							.getNetworkPrefix(ip, prefixLength);
					
					String pathSupervisionNetPrefix = Ipv6AddressValidation
							.getNetworkPrefix(ipCheck, prefixCheck);
					// The prefix length and the network prefix must both match the
					// PathSupervision's. If they match, the same host address is refused only when
					// linkSide is 1. Example, host 2001:db8::5/64: own address 2001:db8::9/64
					// passes; 2001:db8:1::9/64 or 2001:db8::9/48 throws the prefix error;
					// 2001:db8::5/64 with linkSide 1 throws the sharing error.
					if (prefixLength == prefixCheck
							&& addressNetPrefix.equalsIgnoreCase(pathSupervisionNetPrefix)) {
						if (linkSiteCheck == 1
								&& Ipv6AddressValidation.getIpv6Addres(ip)
										.getHostAddress().equalsIgnoreCase(
												Ipv6AddressValidation
														.getIpv6Addres(ipCheck)
														.getHostAddress())) {
							throw new IllegalAttributeValueException(
									"ipAddress can only be shared with "
											+ "PathSupervision MO "
											+ "ownIpAddress for the active link, "
											+ "PathSupervision MO linkSide=ACTIVE ",
									"IpAccessHostEt");
						}
					} else {
						throw new IllegalAttributeValueException(
								"The network prefix of IpAccessHostEt MO "
										+ "ipaddress and PathSupervison MO "
										+ "ownIpAddress"
										+ " for the same Ipv6Interface MO "
										+ "must be the same ",
										"IpAccessHostEt");
					}
				}
			}
		}

		return beenValidated;
	}

	/*
	 * The ip address must differ from the given other address.
	 */
	private static void validateIsUnique(String ip, String secondAddress)
			throws IpFormatException, AttrValueNotUniqueException {
		// Compares the results of getIpv6Addres with equals, not the raw strings, so two spellings
		// of one address are meant to count as equal.
		Object ipv6 = Ipv6AddressValidation.getIpv6Addres(ip);
		Object otherIpv6 = Ipv6AddressValidation.getIpv6Addres(secondAddress);

		if (ipv6.equals(otherIpv6)) {
			throw new AttrValueNotUniqueException("ipAddress must be unique",
					"IpAccessHostEt");
		}

	}

	/*
	 * The ipAddress must be a valid Ipv6 address
	 */
	private static void validateIpv6Format(String ipAddress)
			throws IpFormatException {
		if (!Ipv6AddressValidation.isValidIpv6Addres(ipAddress)) {
			throw new IpFormatException(
					"Wrong Ipv6 address format for ipAddress");

		}
	}

	private static void validateIpv6Type(String ipAddress)
			throws IpFormatException, IllegalAttributeValueException {
		boolean linkLocal = false;
		// Either a global unicast or a link-local address is accepted, although the error text
		// mentions only global unicast.
		boolean global = Ipv6AddressValidation.isGlobalUnicastIpv6(ipAddress);
		if(!linkLocal){ linkLocal=  Ipv6AddressValidation.isLinkLocalIpv6(ipAddress);}

		if (!(linkLocal || global)) {
			throw new IllegalAttributeValueException(
					"The addres type must be global unicast for ipAddress",
					"IpAccessHostEt");
		}

	}

	/**
	 * These two helpers test the Java type with instanceof, while getInterfaceType tests the type
	 * name string.
	 */
	private static boolean isVpnInterface(ManagedObject interfaceRef) {
		return   interfaceRef instanceof VpnInterfaceBuildIF;
	}

	private static boolean isIpInterfaceGroup(ManagedObject interfaceRef) {
		return interfaceRef instanceof IpInterfaceGroupMo;
	}


	/**
	 * Does the side effects that create deferred, in this order: register persistent attributes,
	 * find the physical interface(s) for the plug-in unit location, reserve the referenced
	 * interface, create the FRO, store its id, set the data revision, register for indications and
	 * join the transaction. An unsupported reference kind throws before anything is reserved.
	 */
	private IpAccessHostEtMoImpl(ManagedObject parent, String localDistinguishedName,
			String userLabel, int administrativeState,
			ManagedObject ipInterfaceRef, String ip, int ipDefaultTtl,
			int ntpServerMode, int ntpDscp, int networkPrefixLangth,
			Coordinator c, FroProxy genIpAccess,
			MaoFroIndicationHandler indHandler, InitialMaoContext context)
			throws MoAccessException {
		super(parent, "IpAccessHostEt", localDistinguishedName, c, context);
		// Installs the strategy that serves PM attributes through PmRequestContext in
		// getAttributes.
		setPmHandler(new MaoPmStrategyForReqContext(this, myPmAppPortal));

		/*
		 * Allocate the MoData object.
		 */
		data = new MoData(getLocalDistinguishedName(), getType(), true, c);

		genIpacHostEtProxy = genIpAccess;
		indicationHandler = indHandler;

		// Only these attributes, and the FRO id added later, are persisted in MoData; every other
		// attribute lives in the FRO.
		data.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
		data.registerPersistentAttr(new SequenceAttribute("reservedBy", false));


		ManagedObject plugInUnitRef = null;
        ManagedObject secondaryInterfaceRef = null;

        ManagedObject interfaceRef = null;
		// Finds an interface that PiuUtils can map to a plug-in unit. For a VpnInterface it
		// follows the VPN's own IpAccessHostEt to that host's interface, and further to its
		// Ethernet reference if that is an Ipv6Interface. A group gives its primary and secondary
		// interfaces, an IpInterface is used as is, and an Ipv6Interface gives its Ethernet
		// reference.
		if (isVpnInterface(ipInterfaceRef)) {
			interfaceRef =((IpAccessHostEtMo) ((VpnInterfaceBuildIF) ipInterfaceRef).getIpAccessHostEtRef(c)).getIpInterfaceMoRef(c);
			if(interfaceRef instanceof Ipv6InterfaceMo) {
			    interfaceRef =  ((Ipv6InterfaceMo) interfaceRef).getEthernetRef(c);
			}
			
		} else if (isIpInterfaceGroup(ipInterfaceRef)) {
            interfaceRef =  ((IpInterfaceGroupMo) ipInterfaceRef).getPrimaryIpInterfaceRef(c);
            secondaryInterfaceRef = ((IpInterfaceGroupMo) ipInterfaceRef).getSecondaryIpInterfaceRef(c);
		} else if(ipInterfaceRef instanceof IpInterfaceMo){
            interfaceRef =   ipInterfaceRef;
		} else if(ipInterfaceRef instanceof Ipv6InterfaceMo){
	        interfaceRef =   ((Ipv6InterfaceMo)ipInterfaceRef).getEthernetRef(c);
		} else {
            throw new InvalidReferenceException(this.getType(), ipInterfaceRef);
        }

        thePiuFroId = PiuUtils.findPiuParentFroId(interfaceRef);
        // Without a secondary interface (any kind other than a group), the secondary location
        // equals the primary, so the FRO gets the same location twice.
        int secondaryPiuFroid = thePiuFroId;
        if(secondaryInterfaceRef != null) {
            secondaryPiuFroid  = PiuUtils.findPiuParentFroId(secondaryInterfaceRef);
        }
        ((Reservable) ipInterfaceRef).reserve(this, c);
		int froId = createEtFro(c, thePiuFroId, administrativeState,
				ipInterfaceRef, ip, ipDefaultTtl,
				ntpServerMode, ntpDscp, networkPrefixLangth, secondaryPiuFroid);
		data.registerPersistentAttr(new IntegerAttribute(ET_FRO_ID, false, froId));

		// The revision written here is the one the recovery constructor asserts.
		data.setRevision(MO_DATA_REVISION_LATEST);

		indicationHandler.registerForNotifications(c, this, froId);
		
		// Joins the creating transaction as writer so the new MoData state is handled with the
		// rest of the transaction.
		data.handleTransaction(c, MoData.WRITE_ACCESS);
	}

	/**
	 * Rebuilds an instance from stored MoData: it checks the revision and the three persistent
	 * attributes, then registers for indications on the stored FRO id with no coordinator. It
	 * reserves nothing and creates no FRO, because those already exist.
	 */
	public IpAccessHostEtMoImpl(MoData data, FroProxy genIpAccess,
			MaoFroIndicationHandler indHandler, InitialMaoContext context) throws MoNameAlreadyTakenException {
		super(data.getLocalDistinguishedName(), context);
		setPmHandler(new MaoPmStrategyForReqContext(this, myPmAppPortal));

		this.data = data;

		genIpacHostEtProxy = genIpAccess;
		indicationHandler = indHandler;

		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
		// Recovery accepts only data at the latest revision and with all of userLabel, the FRO id
		// and reservedBy present.
		helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		helper.assertAttribute("userLabel");
		helper.assertAttribute(ET_FRO_ID);
		helper.assertAttribute("reservedBy");

		indicationHandler.registerForNotifications(null, this,
				((IntegerAttribute) this.data.getAttribute(ET_FRO_ID)).getValue(null));
	}


	/**
	 * Builds the FRO creation parameter list. The referenced interface is sent as its own FRO id,
	 * read from the kind's Impl class, and getAttributes later maps that id back to an MO by
	 * searching each kind. Configuration mode and IP version are derived from the interface, not
	 * taken from the request.
	 */
	private int createEtFro(Coordinator c, int plugInlocation, int administrativeState,
			ManagedObject ipInterfaceRef, String ip, int ipDefaultTtl,
			int ntpServerMode, int ntpDscp, int networkPrefixLangth, int secondaryPlugInLocation)
			throws MoAccessException {

		// 11 is the initial list capacity, matching the parameters added below when the interface
		// kind is one of the four handled.
		int numParams = 11;

		ArrayList attrList = new ArrayList(numParams);

		attrList.add(new SignedIntParameter(PIU_FRO_ID,
                plugInlocation));
		attrList.add(new SignedIntParameter(
               "secondaryLocation", secondaryPlugInLocation));
		attrList.add(new SignedIntParameter("administrativeState",
				administrativeState));

		if (isVpnInterface(ipInterfaceRef)) {
			Integer vpnFroId = ((VpnInterfaceBuildIF) ipInterfaceRef).getFroId(c);
			attrList.add(new SignedIntParameter("ipInterfaceMoRef",
					vpnFroId.intValue()));
		}else if (isIpInterfaceGroup(ipInterfaceRef)) {
        	Integer interfaceFroId = ((IpInterfaceGroupMoImpl) ipInterfaceRef).getFroId(c);
			attrList.add(new SignedIntParameter("ipInterfaceMoRef",
					interfaceFroId.intValue()));
		} else if (ipInterfaceRef instanceof Ipv6InterfaceMo){
			Integer interfaceFroId = ((Ipv6InterfaceMoImpl) ipInterfaceRef).getFroId(c);
			attrList.add(new SignedIntParameter("ipInterfaceMoRef",	interfaceFroId.intValue()));
		}else if(ipInterfaceRef instanceof IpInterfaceMo){
			Integer interfaceFroId = ((IpInterfaceMoImpl) ipInterfaceRef).getFroId(c);
			attrList.add(new SignedIntParameter("ipInterfaceMoRef",
					interfaceFroId.intValue()));
		}
		attrList.add(new StringParameter("ipAddress", ip, 47));
		attrList.add(new SignedIntParameter("ipDefaultTtl", ipDefaultTtl));
		attrList.add(new SignedIntParameter("ntpServerMode", ntpServerMode));
		attrList.add(new SignedIntParameter("ntpDscp", ntpDscp));
		attrList.add(new SignedIntParameter("networkPrefixLength",
				networkPrefixLangth));
        int temp = getConfModeFromIpInterfaceMoRef(ipInterfaceRef, c);
        attrList.add(new SignedIntParameter(CONF_MODE, temp));
        
        temp = getIpVersionFromIpInterfaceMoRef(ipInterfaceRef, c);
        attrList.add(new SignedIntParameter("ipVersion", temp));

		// The FRO id in the proxy's reply becomes this MO's identity for all later proxy calls.
		return genIpacHostEtProxy.create(c, attrList).getFroId();
	}
	/**
	 * Maps the interface to an IP version: 0 for IpInterface and any unlisted kind (an
	 * IpInterfaceGroup included), 1 for Ipv6Interface, and the VPN's own setting for a
	 * VpnInterface. actionPing and createEtFro rely on this mapping.
	 */
	private int getIpVersionFromIpInterfaceMoRef(ManagedObject ipInterface, Coordinator coordinator) throws MoAccessException {

		if (ipInterface.getType().equalsIgnoreCase("IpInterface")) {
			return 0;
		}
		if (ipInterface.getType().equalsIgnoreCase("Ipv6Interface")) {
			return 1;
		}
		if (ipInterface.getType().equalsIgnoreCase("VpnInterface")) {
			return ((VpnInterfaceBuildIF) ipInterface).getIpVersion(coordinator);
		}
		return 0;

	}

	public int getFroId(Coordinator c) throws MoAccessException {
		return getHostFroId(c);
	}

	public int getHostFroId(Coordinator c) throws MoAccessException {
		// Joins the transaction for reading before the stored FRO id is returned; each proxy
		// operation in this class gets its id this way.
		data.handleTransaction(c, MoData.READ_ACCESS);
		return ((IntegerAttribute) data.getAttribute(ET_FRO_ID)).getValue(c);
	}

	/**
	 * Admission rules before delegating to ReservableImpl: the reserving MO must not be null, at
	 * most one IpMux, at most one DnsResolver, and at most two VpnInterface reservers. A duplicate
	 * check is left to ReservableImpl.
	 */
	public void reserve(ManagedObject reservingMO, Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		if (reservingMO == null) {
			throw new InvalidReferenceException("IpAccessHostEt",
					"null");
		}
		SequenceAttribute sa = (SequenceAttribute) (data
				.getAttribute("reservedBy"));
		ManagedObject[] mos = ReservableImpl.retrieveRefArrayFromSequence(sa,
				coordinator);
		// The count starts at 1 for the incoming reservation and grows with each existing VPN
		// reserver. Example, with existing reservers [vpnA, vpnB] and a VPN reserving: after the
		// first entry the count is 2 (allowed), after the second it is 3, which exceeds 2 and
		// throws. With only vpnA the count reaches 2 and the reservation succeeds.
		int vpnIfCount = 1;
		for (int i = 0; i < mos.length; i++) {
			if (isVpnInterface(mos[i])) {
				vpnIfCount++;
			}
			if ((reservingMO instanceof IpMuxMo) && (mos[i] instanceof IpMuxMo)) {
				throw new MoNotPossibleToReserveException(
						"Only one IpMux instance is allowed to reserve IpAccessHostEt, "
								+ "Already reserved by: " + mos[i],
						"IpAccessHostEt");
			}

			// The error text names entries 0 and 1 of the current reservers, which are the two
			// reservers present when the limit is reached.
			if ((vpnIfCount > MAX_NUMBER_OF_VPN_RESERVED)
					&& (reservingMO instanceof VpnInterfaceBuildIF)) {
				throw new MoNotPossibleToReserveException(
						"Only two VpnInterface instances are allowed to reserve IpAccessHostEt, "
								+ "Already reserved by: " + mos[0] + " and "
								+ mos[1], "IpAccessHostEt");
			}
			if ((reservingMO instanceof DnsResolverMo)
					&& (mos[i] instanceof DnsResolverMo)) {
				throw new MoNotPossibleToReserveException(
						"Only one DnsResolver instance is allowed to reserve IpAccessHostEt, "
								+ "Already reserved by: " + mos[i],
						"IpAccessHostEt");
			}
		}

		ReservableImpl.reserve(reservingMO, coordinator, data, "reservedBy");
	}

	public void release(ManagedObject reservingMO, Coordinator coordinator)
			throws MoAccessException {
		// Release has no type rules; ReservableImpl removes the entry from reservedBy.
		ReservableImpl.release(reservingMO, coordinator, data, "reservedBy");
	}

	public String getType() {
		return "IpAccessHostEt";
	}

	public Object getAttribute(String attrName, Coordinator c)
			throws MoAccessException,
			NoSuchAttributeException {
		// Single-name form of getAttributes, so both follow the same name rules and raise the same
		// errors.
		data.handleTransaction(c, MoData.READ_ACCESS);

		String[] argAttrNames = { attrName };

		return getAttributes(argAttrNames, c)[0];
	}

	public Object[] getAttributes(String[] attrNames, Coordinator c)
			throws MoAccessException {

		// Serves each requested name from one of three sources: MoData (userLabel, reservedBy),
		// the base class (naming attribute), or the FRO and PM context. Names match ignoring case,
		// and results come back in request order. One unknown name throws NoSuchAttributeException
		// for the whole request.
		data.handleTransaction(c, MoData.READ_ACCESS);

		Object[] results = new Object[attrNames.length];
		// The FRO map is fetched lazily through getAttrFromRes on the first FRO-backed name, then
		// reused, so a request for several FRO attributes costs one proxy call.
		Map froAttrs = null;

		PmRequestContext pmReqCtx = new PmRequestContextImpl(this,
				myPmProxyFroIdMap, c);

		// Loop over the requested attributes and select how to handle them
		for (int i = 0; i < attrNames.length; i++) {
			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				// Fetch user label
				results[i] = ((StringAttribute) (data
						.getAttribute("userLabel"))).getValue(c);
			} else if (attrNames[i].equalsIgnoreCase(getType() + "Id")) {
				// Get naming attribute
				results[i] = super.getNamingAttributeValue();
			} else if (attrNames[i].equalsIgnoreCase("reservedBy")) {
				SequenceAttribute sa = (SequenceAttribute) (data
						.getAttribute("reservedBy"));
				results[i] = ReservableImpl.retrieveRefArrayFromSequence(sa, c);
			}
			// Fetch the attributes from the FRO.
			else if (attrNames[i].equalsIgnoreCase("administrativeState")) {
				froAttrs = getAttrFromRes(froAttrs, c);
				SignedIntParameter p = (SignedIntParameter) froAttrs
						.get("administrativeState");
				results[i] = new Integer(p.getValue());
			} else if (attrNames[i].equalsIgnoreCase("availabilityStatus")) {
				froAttrs = getAttrFromRes(froAttrs, c);
				SignedIntParameter p = (SignedIntParameter) froAttrs
						.get("availabilityStatus");
				results[i] = new Integer(p.getValue());
			} else if (attrNames[i].equalsIgnoreCase("operationalState")) {
				froAttrs = getAttrFromRes(froAttrs, c);
				SignedIntParameter p = (SignedIntParameter) froAttrs
						.get("operationalState");
				results[i] = new Integer(p.getValue());		
            } else if (attrNames[i].equalsIgnoreCase("ipAddress")) {
            	froAttrs = getAttrFromRes(froAttrs, c);
				StringParameter p = (StringParameter) froAttrs.get("ipAddress");
				results[i] = p.getValue();  
            } else if (attrNames[i].equalsIgnoreCase("ipDefaultTtl")) {
                froAttrs = getAttrFromRes(froAttrs, c);
                SignedIntParameter p = (SignedIntParameter) froAttrs.get("ipDefaultTtl");
                results[i] = new Integer(p.getValue());
			} else if (attrNames[i].equalsIgnoreCase("ipInterfaceMoRef")) {
				froAttrs = getAttrFromRes(froAttrs, c);
				SignedIntParameter p = (SignedIntParameter) froAttrs
						.get("ipInterfaceMoRef");
				// The FRO holds only the referenced interface's FRO id, which is resolved by
				// trying IpInterface, IpInterfaceGroup, Ipv6Interface and then VpnInterface. The
				// first kind with a match wins. If no kind matches, the stored reference has no MO
				// and ConfigurationMismatchException is thrown.
				results[i] = IpInterfaceMoImpl.lookupInstance((int) p.getValue(), c);
				int value=p.getValue();
				if(results[i]==null)
					results[i]=findIpInterfaceGroup(value, c);
 				if(results[i]==null)
				    results[i]=Ipv6InterfaceMoImpl.lookupInstance(value, c);
				if(results[i]==null)
					results[i]=findVpnInterface(value, c);
				if(results[i]==null)
					throw new ConfigurationMismatchException("Failed to fetch reference ", "IpAccessHostEt","ipInterfaceMoRef");
		   } else if (attrNames[i].equalsIgnoreCase("ntpServerMode")) {
				froAttrs = getAttrFromRes(froAttrs, c);
				SignedIntParameter p = (SignedIntParameter) froAttrs
						.get("ntpServerMode");
				results[i] = new Integer(p.getValue());
			} else if (attrNames[i].equalsIgnoreCase("ntpDscp")) {
				froAttrs = getAttrFromRes(froAttrs, c);
				SignedIntParameter p = (SignedIntParameter) froAttrs
						.get("ntpDscp");
				results[i] = new Integer(p.getValue());
			} else if (attrNames[i].equalsIgnoreCase("networkPrefixLength")) {
				froAttrs = getAttrFromRes(froAttrs, c);
				SignedIntParameter p = (SignedIntParameter) froAttrs
						.get("networkPrefixLength");
				results[i] = new Integer(p.getValue());
			}
			// Fetch the PM attributes
			else if (attrNames[i].equalsIgnoreCase("pmIcmpInDestUnreachs")) {
				// The PM counters are all read as INTEGER_PM_TYPE through the request context
				// built above, not through the FRO attribute map.
				results[i] = pmReqCtx.getPmAttribute(
						"pmIcmpInDestUnreachs", INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpInEchoReps")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpInEchoReps",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpInEchos")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpInEchos",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpInErrors")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpInErrors",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpInMsgs")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpInMsgs",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpInParamProbs")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpInParamProbs",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpInRedirects")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpInRedirects",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpInSrcQuenchs")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpInSrcQuenchs",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpInTimeExcds")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpInTimeExcds",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpOutDestUnreachs")) {
				results[i] = pmReqCtx.getPmAttribute(
						"pmIcmpOutDestUnreachs", INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpOutEchoReps")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpOutEchoReps",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpOutEchos")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpOutEchos",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpOutErrors")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpOutErrors",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpOutMsgs")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpOutMsgs",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIcmpOutParamProbs")) {
				results[i] = pmReqCtx.getPmAttribute("pmIcmpOutParamProbs",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpInAddrErrors")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpInAddrErrors",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpInDelivers")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpInDelivers",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpInDiscards")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpInDiscards",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpInHdrErrors")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpInHdrErrors",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpInReceives")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpInReceives",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpInUnknownProtos")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpInUnknownProtos",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpOutDiscards")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpOutDiscards",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpOutRequests")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpOutRequests",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmMeanAtmConnSetupIntensity")) {
				results[i] = pmReqCtx.getPmAttribute(
						"pmMeanAtmConnSetupIntensity", INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmPeakAtmConnSetupIntensity")) {
				results[i] = pmReqCtx.getPmAttribute(
						"pmPeakAtmConnSetupIntensity", INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmStdDevAtmSetupIntensity")) {
				results[i] = pmReqCtx.getPmAttribute(
						"pmStdDevAtmSetupIntensity", INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmUdpInDatagrams")) {
				results[i] = pmReqCtx.getPmAttribute("pmUdpInDatagrams",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmUdpInErrors")) {
				results[i] = pmReqCtx.getPmAttribute("pmUdpInErrors",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmUdpNoPorts")) {
				results[i] = pmReqCtx.getPmAttribute("pmUdpNoPorts",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmUdpOutDatagrams")) {
				results[i] = pmReqCtx.getPmAttribute("pmUdpOutDatagrams",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpReasmReqds")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpReasmReqds",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpReasmOks")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpReasmOks",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpReasmFails")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpReasmFails",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpFragOks")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpFragOks",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpFragFails")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpFragFails",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpFragCreates")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpFragCreates",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmIpPortUnreachable")) {
				results[i] = pmReqCtx.getPmAttribute("pmIpPortUnreachable",
						INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("pmInAppLayerError")) {
				results[i] = pmReqCtx
						.getPmAttribute("pmInAppLayerError", INTEGER_PM_TYPE);
			} else if (attrNames[i].equalsIgnoreCase("currentPmRegister")) {
				// Returns the PM register instance from the same request context.
				results[i] = pmReqCtx.getCurrentPmRegister();
			} else {
				throw new NoSuchAttributeException(attrNames[i], getType());
			}
		}

		return results;
	}

    /** Finds the VpnInterface with the given FRO id, or null if there is none. */
    private VpnInterfaceBuildIF findVpnInterface(final int froId, Coordinator coordinator) throws  MoAccessException{
        // Scans every VpnInterface and returns the first whose FRO id matches; a null lookup
        // result (no VpnInterface at all) yields null at once.
        MoIterator vpnIterator = null;
        ManagedObject mo = null;
        vpnIterator = MoRepository.instance().lookupType("VpnInterface");
        while (vpnIterator != null && vpnIterator.hasMoreElements()) {
           mo = vpnIterator.nextMo();
           if(froId ==((VpnInterfaceBuildIF)mo).getFroId(coordinator))
        	   return (VpnInterfaceBuildIF)mo ;
          }
        return null;
      }
    
    /** Finds the IpInterfaceGroup with the given FRO id, or null if there is none. */
    private IpInterfaceGroupMo findIpInterfaceGroup(final int froId, Coordinator coordinator) throws  MoAccessException{
        // Same linear scan over IpInterfaceGroup MOs, reading the id through the Impl class; null
        // when none matches.
        MoIterator ipInterfaceGroupIterator = null;
        ManagedObject mo = null;
        ipInterfaceGroupIterator = MoRepository.instance().lookupType("IpInterfaceGroup");
        while (ipInterfaceGroupIterator != null && ipInterfaceGroupIterator.hasMoreElements()) {
        	mo = ipInterfaceGroupIterator.nextMo();
           if(froId ==((IpInterfaceGroupMoImpl)mo).getFroId(coordinator))
        	   return (IpInterfaceGroupMo)mo ;
          }
        return null;
      }

	/**
	 * Allows one SERVER-mode host per piece of equipment, where the equipment is the grandparent
	 * (parent of parent) of the physical IP interface. A VpnInterface reference is not checked. A
	 * group is checked against the equipment of both its primary and its secondary interface. Any
	 * other reference kind is checked against its own grandparent.
	 */
	private static void checkNtpServerMode(ManagedObject interfaceRef,
			Coordinator coordinator) throws MoAccessException {
		if (isVpnInterface(interfaceRef)) {
			// No validation needed
		} else if (isIpInterfaceGroup(interfaceRef)) {
            MoIterator mos = MoRepository.instance().lookupType("IpAccessHostEt");
            Object next;
			IpInterfaceMo ipif1 = (IpInterfaceMo) ((IpInterfaceGroupMo) interfaceRef)
					.getPrimaryIpInterfaceRef(coordinator);
			ManagedObject primIpIfc = ipif1.getParent().getParent(); 

			performNtpServerModeCheck(mos, primIpIfc,
					coordinator);
			IpInterfaceMo ipif2 = (IpInterfaceMo) ((IpInterfaceGroupMo) interfaceRef)
					.getSecondaryIpInterfaceRef(coordinator);
            ManagedObject sndpiu = ipif2.getParent().getParent();
			// A fresh iterator is needed because the first check consumed the previous one.
			mos = MoRepository.instance().lookupType("IpAccessHostEt");
			performNtpServerModeCheck(mos, sndpiu, coordinator);
		} else {
            MoIterator mos = MoRepository.instance().lookupType("IpAccessHostEt");
            interfaceRef=interfaceRef.getParent().getParent();
            performNtpServerModeCheck(mos, interfaceRef, coordinator);
		}

	}
	private static void performNtpServerModeCheck(MoIterator mos,
                                                  ManagedObject ipInterfaceParent,
                                                  Coordinator coordinator)
			throws MoAccessException {
        ManagedObject mo = null;
        Object next;
		// Throws if any existing host is in SERVER mode and its referenced interface has the same
		// grandparent, compared by local distinguished name. A null lookup result means there are
		// no hosts and nothing to check.
		while (mos != null && mos.hasMoreElements()) {
            next = mos.nextMo();
            mo = (ManagedObject) next;
            
			if (((IpAccessHostEtMo) mo).getNtpServerMode(coordinator) == NTP_SERVER_MODE_SERVER
					&& ((IpAccessHostEtMo) mo).getIpInterfaceMoRef(coordinator)
							.getParent().getParent().getLocalDistinguishedName().equals(
                            ipInterfaceParent.getLocalDistinguishedName())) {
				throw new IllegalAttributeValueException(
						"Of all instancies of IpAccessHostEt that are connected "
								+ "to a EtMfg, only one can have the ntpServerMode "
								+ "set to ENABLE",
						"IpAccessHostEt");
			}
		}
	}

	/**
	 * Lazy cache for one getAttributes call: the proxy is called only while the map is still null.
	 */
	private Map getAttrFromRes(Map attrSet, Coordinator c) throws MoAccessException {
		if (attrSet == null) {
			return getFroAttributes(c);
		}
		return attrSet;
	}

	/**
	 * Scans all PlugInUnit MOs and keeps the last one whose resource id equals the given FRO id.
	 * If none matches, ConfigurationMismatchException is thrown instead of returning null.
	 */
	private ManagedObject piuFroId2MaoInstance(Coordinator c, int piuFroId) throws MoAccessException {
        MoIterator plugIterator = null;
        Object next;
        ManagedObject plugUnit = null;
        plugIterator = MoRepository.instance().lookupType("PlugInUnit");
        
        while (plugIterator != null && plugIterator.hasMoreElements()) {
                next = plugIterator.nextMo();
                ManagedObject unit = (ManagedObject) next;
                int froId = ((PlugInUnitMoInternal) unit).getResourceId(c);
                if (piuFroId == froId) {
                        plugUnit = unit;
                }
        }
        if(plugUnit == null) {
            throw new ConfigurationMismatchException(
                    "Failed to fetch reference plugInUnitMoRef",
                    "IpAccessHostEt");
        }
        return plugUnit;
    }

	public void setAttribute(String attrName, Object value, Coordinator Coordinator)
			throws MoAccessException {

		// Joins as writer before delegating so the single-attribute form behaves like
		// setAttributes.
		data.handleTransaction(Coordinator, MoData.WRITE_ACCESS);

		String[] argAttrNames = { attrName };
		Object[] argValues = { value };

		setAttributes(argAttrNames, argValues, Coordinator);
	}

	/**
	 * Settable attributes: userLabel, administrativeState, ipDefaultTtl, ntpServerMode, ntpDscp
	 * and ipAddress. Each is type-checked by exact class and range-checked. userLabel is written
	 * to MoData directly; the others are collected as FRO parameters, each with its AVC
	 * notification pushed. The proxy gets one setAttributes call at the end, and only if any FRO
	 * parameter was collected. Other names, networkPrefixLength included, throw
	 * NoSuchAttributeException.
	 */
	public void setAttributes(String[] attrNames, Object[] attrValues,
			Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		String ipAddress = "0.0.0.0";


		ArrayList froAttrs = new ArrayList();

		for (int i = 0; i < attrNames.length; i++) {
			if (attrNames[i].equalsIgnoreCase("userLabel")) {
				if (!attrValues[i].getClass().equals(String.class)) {
					throw new WrongAttributeTypeException("userLabel",
							"IpAccessHostEt");
				}
				MoAttributeValidator.checkStringWithLength(
						(String) attrValues[i], "userLabel",
						"IpAccessHostEt", 128, 0);
				((StringAttribute) data.getAttribute("userLabel"))
						.setValue((String) attrValues[i]);
			} else if (attrNames[i].equalsIgnoreCase("administrativeState")) {
				// Validate datatype
				if (!(attrValues[i].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException("administrativeState",
							"IpAccessHostEt");
				}

				// Validate integrity
				int l = ((Integer) attrValues[i]).intValue();
				// Same 0 to 2 range as create.
				MoAttributeValidator.checkIntegerAttribute("administrativeState",
						l, 0,
						2,
						"IpAccessHostEt");

				// Add the attribute to the collection that will be used once
				// setAttributes is called on the proxy
				froAttrs.add(new SignedIntParameter("administrativeState", l));

				sendNotification("administrativeState", new Integer(l),
						coordinator);
			} else if (attrNames[i].equalsIgnoreCase("ipDefaultTtl")) {
				// Validate datatype
				if (!(attrValues[i].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException("ipDefaultTtl",
							"IpAccessHostEt");
				}

				// Validate integrity
				int l = ((Integer) attrValues[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("ipDefaultTtl", l,
								1,
								255,
								"IpAccessHostEt");

				// Add the attribute to the collection that will be used once
				// setAttributes is called on the proxy
				froAttrs.add(new SignedIntParameter("ipDefaultTtl", l));

				sendNotification("ipDefaultTtl", new Integer(l), coordinator);
			} else if (attrNames[i].equalsIgnoreCase("ntpServerMode")) {
				// Validate datatype
				if (!(attrValues[i].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException("ntpServerMode",
							"IpAccessHostEt");
				}

				// Validate integrity
				int ntpMode = ((Integer) attrValues[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("ntpServerMode",
						ntpMode, NTP_SERVER_MODE_NOT_APPLICABLE,
						NTP_SERVER_MODE_SERVER, "IpAccessHostEt");

				// The IPv4 test uses the address currently stored in the FRO, so an ipAddress set
				// in the same request is not yet seen here.
				if ((ntpMode == NTP_SERVER_MODE_SERVER) && (
						(MoRepository.instance().lookupType("IpSyncRef") != null)
						|| ! Ipv4AddressValidation.isIpv4(getIpAddress(coordinator)))){
					throw new IllegalAttributeValueException(
							"ntpServerMode cannot be set to ENABLED, "
									+ "if there are any IpSyncRef MOs in the node or "
									+ "IP Address is not Ipv4",
							"IpAccessHostEt");
				}

				if (ntpMode == NTP_SERVER_MODE_SERVER) {
					// Uses the current interface reference, resolved from the FRO id on each call.
					checkNtpServerMode(getIpInterfaceMoRef(coordinator), coordinator);
				}

				// Add the attribute to the collection that will be used once
				// setAttributes is called on the proxy
				froAttrs.add(new SignedIntParameter("ntpServerMode", ntpMode));

				sendNotification("ntpServerMode", new Integer(ntpMode),
						coordinator);
			} else if (attrNames[i].equalsIgnoreCase("ntpDscp")) {

				// Validate datatype
				if (!(attrValues[i].getClass().equals(Integer.class))) {
					throw new WrongAttributeTypeException("ntpDscp",
							"IpAccessHostEt");
				}

				// Validate integrity
				int ntpDscp = ((Integer) attrValues[i]).intValue();
				MoAttributeValidator.checkIntegerAttribute("ntpDscp", ntpDscp,
						NTP_DSCP_MIN, NTP_DSCP_MAX, "IpAccessHostEt");

				// Add the attribute to the collection that will be used once
				// setAttributes is called on the proxy
				froAttrs.add(new SignedIntParameter("ntpDscp", ntpDscp));

				sendNotification("ntpDscp", new Integer(ntpDscp), coordinator);
			}
			else if (attrNames[i].equalsIgnoreCase("ipAddress")) {
				// An address change needs the locked state (0); this check runs before the type
				// check, so an unlocked MO reports FroNotLockedException even for a value of the
				// wrong type.
				int l = getAdministrativeState(coordinator);
				if(l != 0){
					throw new FroNotLockedException(getType(), 
							"AdministrativeState need to be locked when setting ip address");
				}
				if (!(attrValues[i].getClass().equals(String.class))) {
					throw new WrongAttributeTypeException("ipAddress",
							"IpAccessHostEt");
				}
				
				// In IKE mode the address is not set by this MO, so setting it is refused here, as
				// create refuses it.
				if(getConfModeFromIpInterfaceMoRef(getIpInterfaceMoRef(coordinator), coordinator) == CONF_MODE_IKE) {
					throw new OperationNotAllowedException(
							"Set ipAddress when configurationMode "
							+ "is DHCP/IKE is not allowed.",
							"IpAccessHostEt");
				}
				
				ipAddress = (String) attrValues[i];
				// Uses the stored prefix length; for IPv4 hosts that is the 64 create always
				// sends, which the IPv4 path below does not use.
				validateIpAddress(coordinator, ipAddress,
						getIpInterfaceMoRef(coordinator),
						getNetworkPrefixLength(coordinator));

				froAttrs.add(new StringParameter("ipAddress", ipAddress, 47));

				sendNotification("ipAddress", ipAddress, coordinator);
			} else {
				// Invalid attribute name
				throw new NoSuchAttributeException(attrNames[i], getType());
			}
		}

		// Zero FRO parameters (only userLabel changed, say) means no proxy call.
		if (froAttrs.size() > 0) {
			genIpacHostEtProxy.setAttributes(coordinator, getFroId(coordinator), 
					froAttrs);
		}
	}

	/**
	 * Shared by create and setAttributes. An empty address skips format validation. For a
	 * VpnInterface in IKE mode a non-empty address is refused and an empty one ends all checks at
	 * once. A MANUAL VpnInterface has its IP version matched. Then the interface kind is checked
	 * against the address family, and the IPv6 or the IPv4 rules run, each followed by the
	 * IpHostLink clash check.
	 */
	private static void validateIpAddress(Coordinator coordinator,
                                          String ipAddress,
                                          ManagedObject ipInterface,
                                          int networkPrefixLangth) throws
			MoAccessException, NoSuchAttributeException,
			OperationNotAllowedException {

		if(!ipAddress.equals("")) {
		    IpAddressValidation.validate(ipAddress);
		}
		boolean ipv6Add =  Ipv6AddressValidation.isIpv6(ipAddress);

		if(isAttachedToVpnIf(ipInterface)) { 
            boolean confMode=isConfModeIKE(((VpnInterfaceBuildIF)ipInterface).getConfigurationMode(coordinator));
            if (confMode ) {
				if(!ipAddress.equals("")) {
                    throw new OperationNotAllowedException(
                            "Setting an " 
                            + " ipAddress is only allowed when IpAccessHostEt refers to a VpnInterface with configurationMode MANUAL",
                            "IpAccessHostEt");
                }else {
					return;
				}
			} else if (getInterfaceType(ipInterface) ==  VPN_INTERFACE_REF_TYPE){
                validateVpnIpVersion(ipInterface, ipv6Add, coordinator);
            }
		}

		validateIpVersionAndInterfaceType(ipv6Add, ipInterface);
		int ipv4EtConf = getConfModeFromIpInterfaceMoRef(ipInterface,
				coordinator);

		// IPv4 checks run only for MANUAL interfaces; an IPv4 host on an IKE IpInterface skips the
		// subnet and IpHostLink checks.
		if (ipv6Add) {
			validateIpv6Address(ipAddress, networkPrefixLangth, ipInterface,
					coordinator);
			checkIpAddressWithIpHostLink(ipAddress, ipv6Add, coordinator);
		} else if (ipv4EtConf == CONF_MODE_MANUAL) {
			ipv4Validations(coordinator, ipAddress, ipInterface);
			checkIpAddressWithIpHostLink(ipAddress, ipv6Add, coordinator);
		}
		
	}

	/**
	 * Reads the prefix length for the interface kind, using the primary interface for a group, and
	 * builds HostIpAddress or IpAddress objects only for what their constructors check; the
	 * objects are not kept, and any exception they raise propagates. Then the subnet checks run.
	 */
	private static void ipv4Validations(
			Coordinator coordinator, String ipAddress,ManagedObject ipInterface) throws MoAccessException, IpFormatException, IpException, OperationNotAllowedException {
		int netLength = 0;
		
		if (ipInterface instanceof IpInterfaceMo) {
			netLength =  ((IpInterfaceMo)ipInterface).getNetworkPrefixLength(coordinator);
			HostIpAddress hostip = new HostIpAddress(ipAddress, netLength);

		}
		else if(ipInterface instanceof VpnInterfaceBuildIF){
			netLength = ((VpnInterfaceBuildIF)ipInterface).getNetworkPrefixLength(coordinator);
			IpAddress vpnAddr = new IpAddress(ipAddress);
		}else if(ipInterface instanceof IpInterfaceGroupMo){
			netLength = ((IpInterfaceMo )((IpInterfaceGroupMo)ipInterface).getPrimaryIpInterfaceRef(coordinator)).getNetworkPrefixLength(coordinator);
			HostIpAddress hostip = new HostIpAddress(ipAddress, netLength);
		}
		ipv4subnetValidations(coordinator, ipAddress, ipInterface);
	}

	private static void ipv4subnetValidations(
			Coordinator coordinator, String ipAddress,ManagedObject ipInterface) throws MoAccessException, OperationNotAllowedException {
		// First the address must be unique among IpInterfaces, then it must fit the interface. A
		// group is checked against its primary IpInterface, an Ipv6Interface is not checked
		// against an interface at all, and other kinds are checked against the reference itself.
		IpValidator.checkIfIpv4AddrIsUniqueAmongIpInt(ipAddress, ipInterface,
				coordinator, "IpAccessHostEt");
		if (ipInterface instanceof IpInterfaceGroupMo) {
			IpInterfaceMo [] primaryInterfaceRef={(IpInterfaceMo)((IpInterfaceGroupMo)ipInterface).getPrimaryIpInterfaceRef(coordinator)};
			IpValidator.validateAddressTowardsInterface(ipAddress, primaryInterfaceRef[0], "IpAccessHostEt", coordinator);
		}
		else if(!ipInterface.getType().equals("Ipv6Interface")){
			IpValidator.validateAddressTowardsInterface(ipAddress, ipInterface, "IpAccessHostEt", coordinator);
		}
	}

	private Map getFroAttributes(Coordinator c) throws MoAccessException {
		// One proxy call returns every FRO attribute as a map from attribute name to parameter
		// object; getAttributes casts each entry to its expected parameter type.
		return genIpacHostEtProxy.getAttributes(c, getFroId(c));
	}

	// ++++ Begin attribute-method interface ++++++++++++++++++

	/**
	 * User-defined label of the MO.
	 */
	public String getUserLabel(Coordinator c) throws MoAccessException {
		return (String) getAttribute("userLabel", c);
	}

	public void setUserLabel(String label, Coordinator c)
			throws MoAccessException {
		setAttribute("userLabel", label, c);
	}

	public int getAvailabilityStatus(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("availabilityStatus", c)).intValue();
	}

	public int getOperationalState(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("operationalState", c)).intValue();
	}

	public int getAdministrativeState(Coordinator c) throws MoAccessException {
		// Read from the FRO; setAttributes and delete rely on 0 meaning locked.
		return ((Integer) getAttribute("administrativeState", c)).intValue();
	}

	public void setAdministrativeState(int administrativeState,
			Coordinator Coordinator) throws MoAccessException {
		setAttribute("administrativeState", new Integer(administrativeState),
				Coordinator);
	}

	/**
	 * The IpInterface, Ipv6Interface, IpInterfaceGroup or VpnInterface that
	 * the host refers to.
	 */
	public ManagedObject getIpInterfaceMoRef(Coordinator c)
			throws MoAccessException {
		// Resolved through a repository scan on each call, because only the interface's FRO id is
		// stored.
		return (ManagedObject) getAttribute("ipInterfaceMoRef", c);
	}

	/**
	 * Sets the local IP address of the ET host. The MO must be locked.
	 */
	public void setIpAddress(String val, Coordinator Coordinator)
			throws MoAccessException {
		setAttribute("ipAddress", val, Coordinator);
	}

	public String getIpAddress(Coordinator c) throws MoAccessException {
		return (String) getAttribute("ipAddress", c);
	}

	/**
	 * Defines the default Time to Live value to be used on outgoing traffic.
	 */
	public int getIpDefaultTtl(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("ipDefaultTtl", c)).intValue();
	}

	public void setIpDefaultTtl(int ipDefaultTtl, Coordinator Coordinator)
			throws MoAccessException {
		setAttribute("ipDefaultTtl", new Integer(ipDefaultTtl), Coordinator);
	}

	public int getNtpServerMode(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("ntpServerMode", c)).intValue();
	}

	public void setNtpServerMode(int ntpServerMode, Coordinator Coordinator)
			throws MoAccessException {
		setAttribute("ntpServerMode", new Integer(ntpServerMode), Coordinator);
	}

	/**
	 * Specifies the DiffServ value to be used on NTP-related traffic.
	 * 
	 */
	public int getNtpDscp(Coordinator c) throws MoAccessException {
		return ((Integer) getAttribute("ntpDscp", c)).intValue();
	}

	public void setNtpDscp(int ntpDscp, Coordinator Coordinator)
			throws MoAccessException {
		setAttribute("ntpDscp", new Integer(ntpDscp), Coordinator);
	}

	/**
	 * The naming attribute of the MO.
	 */
	public String getIpAccessHostEtId(Coordinator c) throws MoAccessException {
		return (String) getAttribute(getType() + "Id",
				c);
	}

	/**
	 * The bit length of the IP address network prefix.
	 * 
	 * 
	 */
	public int getNetworkPrefixLength(Coordinator c) throws MoAccessException {
		// From the FRO; for IPv4 hosts this is the 64 create always sends.
		return ((Integer) getAttribute("networkPrefixLength", c)).intValue();
	}

	/**
	 * This attribute represents the PM Register Instance.
	 * 
	 */
	public String[] getCurrentPmRegister(Coordinator c) throws MoAccessException {
		return (String[]) getAttribute("currentPmRegister", c);
	}


	public int getPmIcmpInDestUnreachs(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInDestUnreachs", Coordinator)).intValue();
	}


	public int getPmIcmpInEchoReps(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInEchoReps", Coordinator)).intValue();
	}

	public int getPmIcmpInEchos(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInEchos", Coordinator)).intValue();
	}

	public int getPmIcmpInErrors(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInErrors", Coordinator)).intValue();
	}

	public int getPmIcmpInMsgs(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInMsgs", Coordinator)).intValue();
	}

	public int getPmIcmpInParamProbs(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInParamProbs", Coordinator)).intValue();
	}

	public int getPmIcmpInRedirects(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInRedirects", Coordinator)).intValue();
	}

	public int getPmIcmpInSrcQuenchs(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInSrcQuenchs", Coordinator)).intValue();
	}

	public int getPmIcmpInTimeExcds(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpInTimeExcds", Coordinator)).intValue();
	}

	public int getPmIcmpOutDestUnreachs(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutDestUnreachs", Coordinator)).intValue();
	}

	public int getPmIcmpOutEchoReps(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutEchoReps", Coordinator)).intValue();
	}

	public int getPmIcmpOutEchos(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutEchos", Coordinator)).intValue();
	}

	public int getPmIcmpOutErrors(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutErrors", Coordinator)).intValue();
	}

	public int getPmIcmpOutMsgs(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutMsgs", Coordinator)).intValue();
	}

	public int getPmIcmpOutParamProbs(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIcmpOutParamProbs", Coordinator)).intValue();
	}


	public int getPmIpInAddrErrors(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpInAddrErrors", Coordinator)).intValue();
	}


	public int getPmIpInDelivers(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpInDelivers", Coordinator)).intValue();
	}


	public int getPmIpInDiscards(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpInDiscards", Coordinator)).intValue();
	}


	public int getPmIpInHdrErrors(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpInHdrErrors", Coordinator)).intValue();
	}


	public int getPmIpInReceives(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpInReceives", Coordinator)).intValue();
	}


	public int getPmIpInUnknownProtos(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpInUnknownProtos", Coordinator)).intValue();
	}


	public int getPmIpOutDiscards(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpOutDiscards", Coordinator)).intValue();
	}


	public int getPmIpOutRequests(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpOutRequests", Coordinator)).intValue();
	}

	public int getPmMeanAtmConnSetupIntensity(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmMeanAtmConnSetupIntensity", Coordinator)).intValue();
	}


	public int getPmPeakAtmConnSetupIntensity(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmPeakAtmConnSetupIntensity", Coordinator)).intValue();
	}


	public int getPmStdDevAtmSetupIntensity(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmStdDevAtmSetupIntensity", Coordinator)).intValue();
	}


	public int getPmUdpInDatagrams(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmUdpInDatagrams", Coordinator)).intValue();
	}


	public int getPmUdpInErrors(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmUdpInErrors", Coordinator)).intValue();
	}


	public int getPmUdpNoPorts(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmUdpNoPorts", Coordinator)).intValue();
	}


	public int getPmIpPortUnreachable(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpPortUnreachable", Coordinator)).intValue();
	}


	public int getPmUdpOutDatagrams(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmUdpOutDatagrams", Coordinator)).intValue();
	}


	public int getPmIpReasmReqds(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpReasmReqds", Coordinator)).intValue();
	}


	/**
	 * Both capitalisations read the same pmIpReasmOks counter.
	 */
	public int getPmIpReasmOKs(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpReasmOks", Coordinator)).intValue();
	}


	public int getPmIpReasmOks(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpReasmOks", Coordinator)).intValue();
	}


	public int getPmIpReasmFails(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpReasmFails", Coordinator)).intValue();
	}


	public int getPmIpFragOks(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpFragOks", Coordinator)).intValue();
	}
	
	/**
	 * Same counter as getPmIpFragOks under a second capitalisation.
	 */
	public int getPmIpFragOKs(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpFragOks", Coordinator)).intValue();
	}


	public int getPmIpFragFails(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpFragFails", Coordinator)).intValue();
	}



	public int getPmIpFragCreates(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmIpFragCreates", Coordinator)).intValue();
	}

	public int getPmInAppLayerError(Coordinator Coordinator) throws MoAccessException {
		return ((Integer) getAttribute("pmInAppLayerError", Coordinator)).intValue();
	}

	// ++++ End attribute-method interface ++++++++++++++++++

	private void sendNotification(String key, Object value, final Coordinator c) {
		String[] attrNameArr = { key };
		Object[] attrValArr = { value };
		// With no coordinator the AVC is pushed without being tied to a transaction; otherwise it
		// is tied to the given coordinator.
		if (c == null) {
			NotificationSender.instance().pushAVC(this, attrNameArr, attrValArr);
		} else {
			NotificationSender.instance().pushAVC(this, attrNameArr, attrValArr,
					c);
		}
	}

	/**
	 * Turns FRO parameter-change indications into AVC notifications. Tags are translated through
	 * DICTIONARY, and only administrativeState and ipAddress produce notifications; any other name
	 * is logged. If translation throws MoAccessException it is logged, and whatever was collected
	 * so far is still sent, since the send comes after the catch.
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd ind) {
		// Collect the notifications to be sent.
		SetRequestContextImpl ctx = new SetRequestContextImpl();

		// Get the indication parameters and their values translated to the MO
		// attributes.
		Map paramList;
		try {
			paramList = ind.getParameters(DICTIONARY);

			// Loop over the parameters in the indication and add them to the
			// existing notifications to be sent.
			Iterator itr = paramList.keySet().iterator();
			String attrName = null;

			while (itr.hasNext()) {
				attrName = (String) itr.next();
				if (attrName.equals("administrativeState")) {
					ctx
							.addAvcNotification("administrativeState", new Integer(
									((SignedIntParameter) paramList.get("administrativeState")).getValue()));
				} else if (attrName.equals("ipAddress")) {
					ctx
							.addAvcNotification("ipAddress", ((StringParameter) paramList.get("ipAddress"))
									.getValue());
				} else {
					// If the parameter received in the indication does not match
					// MO attribute names, an error is added to the log.
					MessageLog.traceError(this.getClass(),
							"Unknown attribute in parameterChanged(): " + attrName);
				}
			}
		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(),
					"Attribute tag not in property file");
		}

		// Send the collected notifications.
		ctx.sendAvcNotifications(this);

		return;
	}
	
	/**
	 * Validates the target address, requires it to match the family of the referenced interface,
	 * and asks the FRO to ping it. It returns the pingReply string, or an empty string when the
	 * reply has none. The FRO action is invoked with a null coordinator, outside any transaction.
	 */
	public String actionPing(String ip, Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		boolean isIPv6 = Ipv6AddressValidation.isProperIPv6Address(ip);
		// IPv4 targets are checked by building an IpAddress, whose constructor raises on bad
		// input; IPv6 targets go through IpAddressValidation.
		if (!isIPv6) {
			new IpAddress(ip);
		}
		else {
			IpAddressValidation.validate(ip);
		}
		
		int ipVersion = getIpVersionFromIpInterfaceMoRef(getIpInterfaceMoRef(coordinator), coordinator);
		// Version 0 (IpInterface, a group or an IPv4 VPN) rejects an IPv6 target. Any other
		// version rejects an IPv4 target.
		if (ipVersion == 0) {
			if (Ipv6AddressValidation.isIpv6(ip)) {
				throw new IllegalAttributeValueException(
						"Called host must have the same IP version as this MO.",
						"IpAccessHostEt");
			}
		}
		else {
			if (Ipv4AddressValidation.isIpv4(ip)) {
				throw new IllegalAttributeValueException(
						"Called host must have the same IP version as this MO. ",
						"IpAccessHostEt");
			}
		}
		
		ArrayList paramList = new ArrayList();
		
		paramList.add(new StringParameter("ipAddress", ip, 47));
		
		// The action number is passed to the FRO as is.
		Map out = genIpacHostEtProxy.actionWithCfm(
				null,
				getFroId(coordinator),
				2001,
				paramList);
		StringParameter res = (StringParameter) out.get("pingReply");
		String rspStr = "";
		if (res != null) {
			rspStr = res.getValue();
		}
		return rspStr;
	}

	public ManagedObject[] getReservedBy(Coordinator coordinator)
			throws MoAccessException {
		// Reads the reservers recorded by reserve; delete refuses while this returns a non-empty
		// array.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		SequenceAttribute sa = (SequenceAttribute) (data
				.getAttribute("reservedBy"));
		return ReservableImpl.retrieveRefArrayFromSequence(sa, coordinator);
	}

	/**
	 * Rejects an address that equals an IpHostLink address of the same family. For IPv6 only the
	 * first entry of each link's IPv6 list is compared, and an empty list leaves the empty
	 * default. Both sides go through IpAddressValidation.getIpAddress before comparison, not
	 * compared as raw strings.
	 */
	private static void checkIpAddressWithIpHostLink(String ipAddress,
			boolean isIpv6, Coordinator coordinator) throws MoAccessException {

		MoIterator hLinks = null;
		ManagedObject mo = null;
		hLinks = MoRepository.instance().lookupType("IpHostLink");

		while (hLinks != null && hLinks.hasMoreElements()) {
			ManagedObject hlink = hLinks.nextMo();
			String link = "";
			if (isIpv6) {
				Struct[] ipv6Struct = ((IpHostLinkMo) hlink)
						.getIpv6Addresses(coordinator);
				if (ipv6Struct != null && ipv6Struct.length > 0) {
					link = (String) ipv6Struct[0].getValue("ipAddress");
				}
			} else {
				link = ((IpHostLinkMo) hlink).getIpAddress(coordinator);
			}
			if (IpAddressValidation.getIpAddress(ipAddress).equals(
					IpAddressValidation.getIpAddress(link))) {
				throw new IllegalAttributeValueException(
						"The IpAddress "
								+ ipAddress
								+ " is already using by IpHostLink MO,choose other value for IpAddress",
						"IpAccessHostEt");
			}
		}

	}

	/**
	 * For a VpnInterface reference, the plug-in unit comes from the interface of the host that the
	 * VPN points to. Otherwise it comes from this host's own interface, through PiuUtils.
	 */
	public int getPlugInUnitHostId(final Coordinator coordinator) throws MoAccessException {		
		final ManagedObject piuRef = getIpInterfaceMoRef(coordinator);
		ManagedObject ipInterfaceMoRef = null;
		IpAccessHostEtMo etMo = null;
		
		if(piuRef instanceof VpnInterfaceBuildIF) {		
			etMo = (IpAccessHostEtMo)((VpnInterfaceBuildIF)piuRef).getIpAccessHostEtRef(coordinator);
		}
		else {
			etMo = this;
		}
		ipInterfaceMoRef= etMo.getIpInterfaceMoRef(coordinator);

		return PiuUtils.findPiuParentFroId(ipInterfaceMoRef);
	}
	
	private static boolean isAttachedToVpnIf(ManagedObject ipInterface) throws MoAccessException{

		if(ipInterface instanceof VpnInterfaceBuildIF) {
			return true;
		}
			return false;
	}
	
	private static boolean isConfModeIKE(int conf) throws MoAccessException  {
		if(conf ==  CONF_MODE_IKE){
			return true;}
		return false;
	}

	public int getPiuFroid(Coordinator coordinator) throws MoAccessException {
		// Returns the value cached at creation without joining a transaction; the coordinator
		// argument is not used.
		return thePiuFroId;
	}

}
