package se.elnolia.cello.ipoam;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import se.elnolia.cello.configirpimpl.AsynchronousTxCollector;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.mom.IpHostLink;
import se.elnolia.cello.ipoam.suaccess.IpHostLinkMoSU_Access;
import se.elnolia.cello.iptransport.Ipv6InterfaceMo;
import se.elnolia.cello.iptransport.VpnInterfaceBuildIF;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoCanNotBeDeletedException;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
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
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

public class IpHostLinkMoImpl extends CelloMao implements IpHostLinkMo,
		NodeIpAddressCarrier, IpHostLinkMoSU_Access, FroInfo {

	/**
	 * Used by parameterChanged to decode the indication's parameter tags.
	 */
	protected static final TagNameDictionary DICTIONARY = TagNameDictionaries
			.create(new ipom_iphostlinkmi());
	/** The piu froId tag name. */
	public static final String PIU_FRO_ID = "piuFroId";

	private final static int MAX_NO_IP_HOST_LINK = 2;

	private final static String EMPTY_STRING = "";

	/**
	 * The autoconfiguration address, special-cased in IPv4 validation and in both assign actions.
	 */
	private final static String AUTOCONFIGURATION_IP_ADDRESS = "0.0.0.0";

	private final static int MAX_NO_IPV4ADDRESSESS = 5;

	/**
	 * Supported versions.
	 */
	private static final String[] SUPPORTED_VERSIONS = { "SU_1" };

	private static final int MO_DATA_REVISION_70 = 7000;

	private static final int MO_DATA_REVISION_LATEST = 7000;

	/** Local attributes data representation. */
	private MoData moData;

	// Private
	private MaoFroIndicationHandler indHandler;
	/**
	 * Static, so all instances share one proxy. Each constructor overwrites it with the proxy it
	 * was given, and later calls on any IpHostLink then use the last one set.
	 */
	private static FroProxy ipHostLinkProxy = null;

	/**
	 * Synchronized on the class, so creations run one at a time. The sibling check allows at most
	 * 2 IpHostLink under one Ip.
	 */
	public static synchronized IpHostLinkMo create(ManagedObject parentMo,
			AttrList attributeList, String localDistinguishedName,
			FroProxy froProxy, MaoFroIndicationHandler indicationHandler,
			Coordinator coordinator) throws MoAccessException {

		MoAttributeValidator.checkTransaction(coordinator);

		MoAttributeValidator.checkParent(parentMo, "Ip");

		MoAttributeValidator.checkIdentity("IpHostLink",
				localDistinguishedName);

		MoAttributeValidator.checkNoOfSiblings(parentMo,
				"IpHostLink", MAX_NO_IP_HOST_LINK);

		ArrayList froParams = new ArrayList();

		// --- Validation of managed object reference

		// Mandatory. Need to get the connected objects froId and check so that
		// the moType is ok.
		ManagedObject ipInterfaceMo = MoAttributeValidator
				.checkAndGetReferenceAttribute("ipInterfaceMoRef",
						attributeList, true, new Class[] { IpHostLinkIpInterfaceBuildIF.class },
						"IpHostLink");

		// Get the propagation froId and assemble. Cannot do anything else
		// because of possible non committed modifications in the IpInterface.
		froParams.add(new SignedIntParameter(
				"ipInterfaceMoRef",
				((IpHostLinkIpInterfaceBuildIF) ipInterfaceMo)
						.getFroId(coordinator)));

		// --- IpAddress is local

		String[] ipv4List = IpHostLinkMoImpl
				.checkAndGetIpv4Addresses(attributeList);

		String[] ipv4Addresses = IpHostLinkMoImpl.createIpAddressArray(
				MoAttributeValidator.checkAndGetStringAttribute(
						"ipAddress",
						attributeList,
						false,
						IpHostLinkMoImpl.EMPTY_STRING,
						"IpHostLink"), ipv4List);

		// --- Validation of managed object ipv6Addresses attribute

		Struct[] ipv6Addresses = (Struct[]) MoGenUtil.checkAndGetAttributeType(
				"ipv6Addresses",
				attributeList,
				Struct[].class, "IpHostLink");

		// Get the param and assemble
		if (ipv6Addresses != null) {
			IpHostLinkMoImpl.validateIpv6Addresses(ipv6Addresses,
					ipInterfaceMo, coordinator);
			// The IPv6 array parameter is capped with the same limit, 5, as the IPv4 list.
			// Validation runs first, so a reference that is not an Ipv6Interface fails before
			// anything is added.
			froParams.add(IpHostIpv6AddressInfo.createArrayParameter(
					ipv6Addresses, "IpHostLink",
					"ipv6Addresses", MAX_NO_IPV4ADDRESSESS));
		}

		// Build the ipv4Address array
		if (ipv4Addresses.length != 0) {
			ArrayParameter ipv4Parameter = new ArrayParameter("ipv4Addresses");
			for (int i = 0; i < ipv4Addresses.length; i++) {
				ipv4Parameter.add(new StringParameter("ipv4Address",
						ipv4Addresses[i], 15));
			}
			froParams.add(ipv4Parameter);
		}

		// --- Validation of managed object userLabel attribute
		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", attributeList, false,
				IpHostLinkMoImpl.EMPTY_STRING, "IpHostLink",
				IpHostLink.USER_LABEL_MAX_LENGTH, IpHostLink.USER_LABEL_MIN_LENGTH);

		// Runs last, after every attribute this MO reads has been taken from the list.
		MoAttributeValidator.checkOtherAttributes(attributeList,
				"IpHostLink");

		// --- Instantiate and register members

		return new IpHostLinkMoImpl(parentMo,
				localDistinguishedName, userLabel, ipInterfaceMo, ipv4Addresses,
				froParams, coordinator, froProxy, indicationHandler);
	}

	private IpHostLinkMoImpl(ManagedObject parentMo,
			String localDistinguishedName, String userLabel,
			ManagedObject ipInterfaceMo, String[] ipv4Addresses,
			ArrayList froParams, Coordinator coordinator,
			FroProxy ipHostLinkProxy, MaoFroIndicationHandler indHandler)
			throws MoAccessException {
		super(parentMo, "IpHostLink",
				localDistinguishedName, coordinator);
		IpHostLinkMoImpl.ipHostLinkProxy = ipHostLinkProxy;
		this.moData = new MoData(this.getLocalDistinguishedName(), this
				.getType(), true, coordinator);
		this.indHandler = indHandler;

		((Reservable) ipInterfaceMo).reserve(this, coordinator);

		// Get the piu froId and add to fro creation params.
		int piuFroId = ((IpHostLinkIpInterfaceBuildIF) ipInterfaceMo)
				.getConnectedPiuFroId(coordinator);
		froParams.add(new SignedIntParameter(IpHostLinkMoImpl.PIU_FRO_ID,
				piuFroId));

		// validate that if an ipV4s is set the ipInterfaceMoRef must be of
		// ipInterfaceBuildIF type or vpnInterfaceBuildIF
		validateIpv4Addresses(ipv4Addresses, ipInterfaceMo,
				coordinator);

		// ==== Create the managed object
		final int froId = IpHostLinkMoImpl.ipHostLinkProxy.create(coordinator,
				froParams).getFroId();
		// ==== Write the data representation
		// No actions necessary. The default values are set by validation
		// framework

		moData.registerPersistentAttr(new ReferenceAttribute("ipInterfaceMoRef",
				false, ipInterfaceMo));
		moData.registerPersistentAttr(new StringAttribute("userLabel",
				true, userLabel));
		// froId names the FRO created above. Recovery and every later proxy call find the object
		// through it.
		moData.registerPersistentAttr(new IntegerAttribute("froId",
				false, froId));
		// register fro
		indHandler.registerForNotifications(coordinator, this, getFroId(coordinator));

		// New data gets the latest revision, the one the recovery constructor asserts.
		moData.setRevision(IpHostLinkMoImpl.MO_DATA_REVISION_LATEST);

		// Write access is taken last, after every attribute has been registered.
		this.moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	public IpHostLinkMoImpl(MoData moData, FroProxy ipHostLinkProxy,
			MaoFroIndicationHandler indHandler)
			throws MoNameAlreadyTakenException {
		super(moData.getLocalDistinguishedName()); // Will throw
		// MoNameAlreadyTakenException if
		// already instantiated.
		this.moData = moData;
		IpHostLinkMoImpl.ipHostLinkProxy = ipHostLinkProxy;

		// Check that all attribs exist
		MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.moData, this);
		// The stored data must be at revision 7000. Both revision constants are currently 7000.
		helper.assertMoDataRevision(IpHostLinkMoImpl.MO_DATA_REVISION_70);

		helper.assertAttribute("ipInterfaceMoRef");
		helper.assertAttribute("userLabel");
		helper.assertAttribute("froId");

		// register for notifications with the stored froId
		this.indHandler = indHandler;
		// Recovery runs outside a transaction, so registration uses the stored froId with a null
		// coordinator.
		indHandler.registerForNotifications(null, this, ((IntegerAttribute) this.moData
				.getAttribute("froId")).getValue(null));
	}

	public void delete(Coordinator coordinator) throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// Runs before the interface is released and the FRO is deleted, so a refused delete leaves
		// both in place.
		checkNodeIpAddressAtDelete(coordinator);

		// ==== Unreserve the interface Mo
		// Dont know the afi so use the generic reservation handling.
		((Reservable) getIpInterfaceMoRef(coordinator)).release(this,
				coordinator);

		// Delete in proxy.
		IpHostLinkMoImpl.ipHostLinkProxy.delete(coordinator, getFroId(coordinator), null);
		// unregister from notifications
		indHandler.deregisterForNotifications(coordinator, getFroId(coordinator));
		// ==== Delete the data represenation
		super.delete(coordinator);
		// The data representation is deleted last because getFroId, used above for the proxy
		// delete and the deregistration, reads froId from it.
		this.moData.delete(coordinator);
	}

	/**
	 * Check if IpHostLink is referenced by nodeInterfaceName in Ip MO to make
	 * sure nodeIpAddress and nodeIpv6Address is not "".
	 * 
	 * @param coordinator
	 * @throws MoAccessException
	 */
	private void checkNodeIpAddressAtDelete(Coordinator coordinator)
			throws MoAccessException {
		// Delete is blocked only when two things hold. First, this host's interfaceName equals the
		// Ip MO's nodeInterfaceName or nodeIpv6InterfaceName. Second, its first IPv4 or first IPv6
		// address equals the matching node address. Empty addresses never block.
		String nodeInterfaceName = ((IpMoImpl) this.getParent())
				.getNodeInterfaceName(coordinator);
		String nodeIpv6InterfaceName = ((IpMoImpl) this.getParent())
				.getNodeIpv6InterfaceName(coordinator);
		String interfaceName = (String) this
				.getAttribute("interfaceName", coordinator);

		// Check only when referenced interfacename in created IpInterface is
		// configured in Node Mo Interface name or ipv6Address(accept unique
		// name) available at deleting
		if (interfaceName.equals(nodeInterfaceName)
				|| interfaceName.equals(nodeIpv6InterfaceName)) {
			String nodeIpAddress = ((IpMoImpl) this.getParent())
					.getNodeIpAddress(coordinator);

			String nodeIpv6Address = ((IpMoImpl) this.getParent())
					.getNodeIpv6Address(coordinator);

			Struct[] attribute = (Struct[]) this.getAttribute("ipv6Addresses",
					coordinator);
			String ipv6Address = "";

			// accept only unique name
			if (attribute.length > 0) {
				ipv6Address = (String) (attribute[0]).getValue("ipAddress");
			}

			if (!(this.getIpAddress(coordinator)).equals("")
					&& ((this.getIpAddress(coordinator)).equals(nodeIpAddress))) {
				throw new MoCanNotBeDeletedException(this
						+ " cannot be deleted when its ipAddress is used as nodeIpAddress, nodeIpAddress: "
						+ nodeIpAddress);
			} else if (!ipv6Address.equals("")
					&& (ipv6Address.equals(nodeIpv6Address))) {
				throw new MoCanNotBeDeletedException(this
						+ " cannot be deleted when its ipAddress is used as nodeIpv6Address, nodeIpv6Address: "
						+ nodeIpv6Address);
			}
		}
	}

	public String[] getSupportedVersions() {
		return IpHostLinkMoImpl.SUPPORTED_VERSIONS;
	}

	public String getInterfaceName(Coordinator coordinator)
			throws MoAccessException {
		return (String) getAttribute("interfaceName", coordinator);
	}

	public String getIpAddress(Coordinator coordinator)
			throws MoAccessException {
		return (String) getAttribute("ipAddress", coordinator);
	}

	public void setIpAddress(String val, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("ipAddress", val, coordinator);
	}

	public void setIpv4Addresses(String[] val, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("ipv4Addresses", val, coordinator);
	}

	public String[] getIpv4Addresses(Coordinator coordinator)
			throws MoAccessException {
		return (String[]) getAttribute("ipv4Addresses", coordinator);
	}

	public void setIpv6Addresses(Struct[] val, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("ipv6Addresses", val, coordinator);
	}

	public Struct[] getIpv6Addresses(Coordinator coordinator)
			throws MoAccessException {
		return (Struct[]) getAttribute("ipv6Addresses", coordinator);
	}

	public ManagedObject getIpInterfaceMoRef(Coordinator coordinator)
			throws MoAccessException {
		return (ManagedObject) getAttribute("ipInterfaceMoRef", coordinator);
	}

	public String getUserLabel(Coordinator coordinator)
			throws MoAccessException {
		return (String) getAttribute("userLabel", coordinator);
	}

	public void setUserLabel(String val, Coordinator coordinator)
			throws MoAccessException {
		setAttribute("userLabel", val, coordinator);
	}

	public int getOperationalState(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("operationalState", coordinator))
				.intValue();
	}

	public int getAvailabilityStatus(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("availabilityStatus", coordinator))
				.intValue();
	}

	public int getPmNoOfIfInDiscards(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfIfInDiscards", coordinator))
				.intValue();
	}

	public int getPmNoOfIfInErrors(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfIfInErrors", coordinator))
				.intValue();
	}

	public int getPmNoOfIfInNUcastPkts(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfIfInNUcastPkts", coordinator))
				.intValue();
	}

	public int getPmNoOfIfInUcastPkts(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfIfInUcastPkts", coordinator))
				.intValue();
	}

	public int getPmNoOfIfOutDiscards(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfIfOutDiscards", coordinator))
				.intValue();
	}

	public int getPmNoOfIfOutNUcastPkts(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfIfOutNUcastPkts", coordinator))
				.intValue();
	}

	public int getPmNoOfIfOutUcastPkts(Coordinator coordinator)
			throws MoAccessException {
		return ((Integer) getAttribute("pmNoOfIfOutUcastPkts", coordinator))
				.intValue();
	}

	public void actionAssignIpAddress(String hostIpAddress,
			int networkPrefixLength, String networkIpAddress,
			String masterSubentAddress, String sanSubentAddress1,
			String sanSubentAddress2, Coordinator coordinator)
			throws MoAccessException {
		this.moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// asynchronous handling
		AsynchronousTxCollector asyncTxCol = (AsynchronousTxCollector) ServiceLocatorFacade
				.getRepository().getService(
						AsynchronousTxCollector.class);
		// The collector is optional; without it the action still runs.
		if (asyncTxCol != null) {
			asyncTxCol.register(coordinator);
		} // if

		if (getIpInterfaceMoRef(coordinator) instanceof IpInterfaceBuildIF) {
			HostIpAddress hostIpAddr = new HostIpAddress(hostIpAddress,
					networkPrefixLength);
			HostIpAddress networkIpAddr = new HostIpAddress(networkIpAddress,
					networkPrefixLength);

			// Unless hostIpAddress is 0.0.0.0, it shall be in the same subnet
			// as networkIpAddress.
			if (hostIpAddress.equals(AUTOCONFIGURATION_IP_ADDRESS) == false) {
				hostIpAddr.validateIpAddrWithinSubnet(networkPrefixLength,
						networkIpAddr
								.getSubnetAddress(networkPrefixLength),
						"IpHostLink");
			} // if

			((IpInterfaceBuildIF) getIpInterfaceMoRef(coordinator))
					.helpAssignIpAddress(networkPrefixLength,
							networkIpAddr, // networkIpAddr
							new HostIpAddress(masterSubentAddress,
									networkPrefixLength),
							new HostIpAddress(sanSubentAddress1,
									networkPrefixLength),
							new HostIpAddress(sanSubentAddress2,
									networkPrefixLength), this, coordinator);

			this.setAttribute("ipAddress", hostIpAddress, coordinator);
		} else {
			throw new OperationNotAllowedException(
					"Action actionAssignIpAddress is only allowed when IpHostLink refers to a IpInterface:  ",
					"IpHostLink");
		}
	}

	public void actionAssignIpAddress2(String ipAddress,
			int networkPrefixLength, Coordinator coordinator)
			throws MoAccessException {
		this.moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// asynchronous handling
		AsynchronousTxCollector asyncTxCol = (AsynchronousTxCollector) ServiceLocatorFacade
				.getRepository().getService(
						AsynchronousTxCollector.class);

		if (asyncTxCol != null) {
			asyncTxCol.register(coordinator);
		}

		// The command is only intended for VpnIf
		if (getIpInterfaceMoRef(coordinator) instanceof VpnInterfaceBuildIF) {
			IpAddress netIpAddr = new IpAddress(ipAddress);
			((VpnInterfaceBuildIF) getIpInterfaceMoRef(coordinator))
					.helpAssignVpnAddress(networkPrefixLength,
							new IpAddress(ipAddress), coordinator);
			// Here is the validation of ipAddr performed on interface address
			// which must be != 0.0.0.0.
			if (ipAddress.equals(AUTOCONFIGURATION_IP_ADDRESS)) {
				throw new OperationNotAllowedException(
						"IpAddress cannot be set to 0.0.0.0 when IpHostLink refers to a VpnInterface",
						"IpHostLink");
			}
			netIpAddr.validateIpAddrWithinSubnet(networkPrefixLength,
					netIpAddr.getSubnetAddress(networkPrefixLength),
					"IpHostLink");
			setAttribute("ipAddress", ipAddress, coordinator);
		} else {
			throw new OperationNotAllowedException(
					"Only allowed when IpHostLink refers to a VpnInterface",
					"IpHostLink");
		}

		return;
	}

	/**
	 * Takes read access, then delegates to getAttributes with a single name.
	 */
	public Object getAttribute(String attributeName, Coordinator coordinator)
			throws MoAccessException {
		this.moData.handleTransaction(coordinator, MoData.READ_ACCESS);

		return this.getAttributes(new String[] { attributeName }, coordinator)[0];
	}

	/**
	 * Names match case-insensitively. userLabel, froId and ipInterfaceMoRef come from the local
	 * data, the naming attribute from the MO name, and the rest from the FRO or the PM register.
	 * One unknown name throws, and no values are returned.
	 */
	public Object[] getAttributes(String[] attributeNameArray,
			Coordinator coordinator) throws MoAccessException {
		this.moData.handleTransaction(coordinator, MoData.READ_ACCESS);
		Object[] retVal = new Object[attributeNameArray.length];
		// Both stay null until first needed. The branches below fill each at most once, so one
		// call reads the FRO attributes and the PM register no more than once each, however many
		// names are asked for.
		Map attribs = null;
		String[] pmRegister = null;
		// Retrieve the attributes by name
		for (int i = 0; i < attributeNameArray.length; ++i) {
			// Find out which attribute it is and retrieve it.
			if (attributeNameArray[i]
					.equalsIgnoreCase("userLabel")) {
				// The userLabel attribute
				retVal[i] = ((StringAttribute) this.moData
						.getAttribute("userLabel"))
						.getValue(coordinator);
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("froId")) {
				// The control layers froId attribute
				retVal[i] = new Integer(((IntegerAttribute) this.moData
						.getAttribute("froId"))
						.getValue(coordinator));
			} else if (attributeNameArray[i]
					.equalsIgnoreCase(getType() + "Id")) {
				// Naming attribute
				retVal[i] = super.getNamingAttributeValue();
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("availabilityStatus")) {
				// Look up in froAttributes
				attribs = getAttrFromRes(attribs, coordinator);
				SignedIntParameter froParam = (SignedIntParameter) attribs
						.get("availabilityStatus");
				retVal[i] = new Integer(froParam.getValue());
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("operationalState")) {
				// Look up in froAttributes
				attribs = getAttrFromRes(attribs, coordinator);
				SignedIntParameter froParam = (SignedIntParameter) attribs
						.get("operationalState");
				retVal[i] = new Integer(froParam.getValue());
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("interfaceName")) {
				// Look up in froAttributes
				attribs = getAttrFromRes(attribs, coordinator);
				StringParameter froParam = (StringParameter) attribs
						.get("interfaceName");
				retVal[i] = new String(froParam.getValue());
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("ipAddress")) {
				// Look up in froAttributes
				attribs = getAttrFromRes(attribs, coordinator);
				ArrayParameter froParam = (ArrayParameter) attribs
						.get("ipv4Addresses");
				// ipAddress is not stored on its own. It is the first entry of the FRO
				// ipv4Addresses list, or "" when that list is empty.
				if (froParam.size() > 0) {
					StringParameter ipAddressStringParam = (StringParameter) froParam
							.get(0);
					retVal[i] = ipAddressStringParam.getValue();
				} else {
					retVal[i] = "";
				}
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("ipInterfaceMoRef")) {
				// Then the attribute is in the DM
				retVal[i] = ((ReferenceAttribute) this.moData
						.getAttribute("ipInterfaceMoRef"))
						.getValue(coordinator);
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("ipv4Addresses")) {
				// Look up in froAttributes
				attribs = getAttrFromRes(attribs, coordinator);
				ArrayParameter parameterArray = (ArrayParameter) attribs
						.get("ipv4Addresses");
				String[] stringArray = new String[parameterArray.size()];
				for (int j = 0; j < stringArray.length; j++) {
					StringParameter ipAddressStringParameter = (StringParameter) parameterArray
							.get(j);
					stringArray[j] = ipAddressStringParameter.getValue();
				}
				retVal[i] = stringArray;
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("ipv6Addresses")) {
				// Look up in froAttributes
				attribs = getAttrFromRes(attribs, coordinator);
				ArrayParameter paramArray = (ArrayParameter) attribs
						.get("ipv6Addresses");
				// Do the stuff in a utility class
				retVal[i] = IpHostIpv6AddressInfo
						.getStructs(paramArray);
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("currentPmRegister")) {
				pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
				// Straight forward. The current pmNoOfIf... array
				retVal[i] = pmRegister;
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("pmNoOfIfInDiscards")) {
				pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
				retVal[i] = helpGetPmValue("pmNoOfIfInDiscards", pmRegister);
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("pmNoOfIfInErrors")) {
				pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
				retVal[i] = helpGetPmValue("pmNoOfIfInErrors", pmRegister);
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("pmNoOfIfInNUcastPkts")) {
				pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
				retVal[i] = helpGetPmValue("pmNoOfIfInNUcastPkts", pmRegister);
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("pmNoOfIfInUcastPkts")) {
				pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
				retVal[i] = helpGetPmValue("pmNoOfIfInUcastPkts", pmRegister);
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("pmNoOfIfOutDiscards")) {
				pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
				retVal[i] = helpGetPmValue("pmNoOfIfOutDiscards", pmRegister);
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("pmNoOfIfOutNUcastPkts")) {
				pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
				retVal[i] = helpGetPmValue("pmNoOfIfOutNUcastPkts", pmRegister);
			} else if (attributeNameArray[i]
					.equalsIgnoreCase("pmNoOfIfOutUcastPkts")) {
				pmRegister = helpGetCurrentPmRegister(coordinator, pmRegister);
				retVal[i] = helpGetPmValue("pmNoOfIfOutUcastPkts", pmRegister);
			} else {
				throw new NoSuchAttributeException(attributeNameArray[i],
						"IpHostLink");
			}// else
		}// for

		return retVal;
	}

	public void setAttribute(String attributeName, Object val,
			Coordinator coordinator) throws MoAccessException {
		this.moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		this.setAttributes(new String[] { attributeName }, new Object[] { val },
				coordinator);
	}

	/**
	 * FRO-side changes are gathered in froParams and sent in a single proxy call after the loop.
	 * userLabel is written to the local data at once. An AVC is pushed for each FRO attribute as
	 * it is handled, before that proxy call.
	 */
	public void setAttributes(String[] attributeNameArray, Object[] values,
			Coordinator coordinator) throws MoAccessException {
		this.moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// The changed attibutes
		ArrayList froParams = new ArrayList();

		// Loop over attrbs and assign to correct layer
		for (int i = 0; i < attributeNameArray.length; ++i) {
			// ===> DataManger scope
			// The userLabel attribute
			if (attributeNameArray[i]
					.equalsIgnoreCase("userLabel")) {
				// Validate
				if (!values[i].getClass().equals(
						String.class))
					throw new WrongAttributeTypeException(
							"userLabel",
							"IpHostLink");
				// Uses the same 128 and 0 bounds as at creation. The type check above needs the
				// exact class String, so a null value ends in NullPointerException.
				MoAttributeValidator.checkStringWithLength((String) values[i],
						"userLabel",
						"IpHostLink", IpHostLink.USER_LABEL_MAX_LENGTH, IpHostLink.USER_LABEL_MIN_LENGTH);

				// Write
				((StringAttribute) this.moData
						.getAttribute("userLabel"))
						.setValue((String) values[i]);
			}
			// ===> FRO scope
			// Execute the setattribute on each proxy
			// Set it at once

			// ip v6 list
			else if (attributeNameArray[i]
					.equalsIgnoreCase("ipv6Addresses")) {
				// Validate
				if (!(values[i] instanceof Struct[]))
					throw new WrongAttributeTypeException(
							"ipv6Addresses",
							"IpHostLink");

				// The check against the Ip MO's nodeIpv6InterfaceName runs before the format and
				// duplicate checks.
				Struct[] structArray = (Struct[]) values[i];
				validateIpv6AddressesWithNodeIpv6InterfaceName(
						structArray, getIpInterfaceMoRef(coordinator),
						coordinator);
				IpHostLinkMoImpl.validateIpv6Addresses(structArray,
						getIpInterfaceMoRef(coordinator), coordinator);

				// Write to fro attributes
				froParams
						.add(IpHostIpv6AddressInfo.createArrayParameter(
								(Struct[]) values[i],
								"IpHostLink",
								"ipv6Addresses",
								MAX_NO_IPV4ADDRESSESS));
				// Send avc
				sendNotification("ipv6Addresses",
						values[i], coordinator);
			}
			// IpV4 list
			else if (attributeNameArray[i]
					.equalsIgnoreCase("ipv4Addresses")) {
				// Validate
				if (!(values[i] instanceof String[]))
					throw new WrongAttributeTypeException(
							"ipv4Addresses",
							"IpHostLink");

				// The instanceof check above also refuses null, as a wrong type.
				String[] stringArray = (String[]) values[i];
				// check so that the interface is not equal to nodesinterfaceName
				validateIpv4AddressesWithNodeInterfaceName(
						stringArray, getIpInterfaceMoRef(coordinator),
						coordinator);

				// Check so that the user not tries to set the ipV4 fro an
				// ipv6Interface.
				validateIpv4Addresses(stringArray,
						getIpInterfaceMoRef(coordinator), coordinator);

				// Write to fro attributes
				if (stringArray.length != 0) {
					ArrayParameter ipv4Parameter = new ArrayParameter(
							"ipv4Addresses");
					for (int j = 0; j < stringArray.length; j++) {
						ipv4Parameter.add(new StringParameter("ipv4Address",
								stringArray[j], 15));
					}
					froParams.add(ipv4Parameter);
				}
				// Send avc
				sendNotification("ipv4Addresses",
						values[i], coordinator);
			}
			// the ipAddress attribute
			else if (attributeNameArray[i]
					.equalsIgnoreCase("ipAddress")) {
				// Validate
				if (!(values[i] instanceof String))
					throw new WrongAttributeTypeException(
							"ipAddress",
							"IpHostLink");

				// Write to the attrList
				String ipAddress = (String) values[i];

				String[] newIpAddressArray = new String[1];
				newIpAddressArray[0] = ipAddress.toString();
				this.setIpv4Addresses(newIpAddressArray, coordinator);

				// Send avc
				sendNotification("ipAddress",
						values[i], coordinator);
			}
			// Finally
			else
				throw new NoSuchAttributeException(attributeNameArray[i],
						"IpHostLink");

		}

		// Call the underlying layers to handle the changes
		// This will assume all the setAttributes are done at once
		if (froParams.size() > 0) {
			// Set attributes in Proxy
			ipHostLinkProxy.setAttributes(coordinator, getFroId(coordinator), froParams);
		}
	}// setAttributes

	public int getFroId(Coordinator coordinator) throws MoAccessException {
		return ((Integer) getAttribute("froId",
				coordinator)).intValue();
	}

	private Map getAttrFromRes(Map attrib, Coordinator coordinator)
			throws MoAccessException {
		// Fetch the fro attributes only once when several attributes are
		// read.
		return (attrib == null) ? getFroAttributes(coordinator)
				: attrib;
	}

	private Map getFroAttributes(Coordinator coordinator) throws MoAccessException {
		return ipHostLinkProxy.getAttributes(coordinator, this.getFroId(coordinator));
	}

	/**
	 * Fetches the PM register once per getAttributes call, as getAttrFromRes does for FRO
	 * attributes.
	 */
	private String[] helpGetCurrentPmRegister(Coordinator coordinator,
			String[] pmRegister) throws MoAccessException {
		if (pmRegister == null) {
			pmRegister = getCurrentPmRegister(coordinator);
		}
		return pmRegister;
	}

	private Integer helpGetPmValue(String pmReg, String[] pmRegister)
			throws NoSuchAttributeException {
		return new Integer(super.getPmIntAttributeValue(pmReg, pmRegister));
	}

	/**
	 * This method validates the parameters and returns the plain string array
	 * 
	 * @param attributeList
	 * @return the ipv4Addresses, or an empty array if not given
	 * @throws MoAccessException
	 */
	public static String[] checkAndGetIpv4Addresses(AttrList attributeList)
			throws MoAccessException {
		int idx = attributeList.indexOf("ipv4Addresses");
		String[] retVal = null;
		if (idx == -1) {
			// Then return with an empty array
			retVal = new String[0];
		} else {
			// Validate that the value is ok
			if (attributeList.getValue(idx) == null)
				throw new ValueOutOfRangeException("ipv4Addresses",
						"IpHostLink");
			if (!(attributeList.getValue(idx) instanceof String[]))
				throw new WrongAttributeTypeException("ipv4Addresses",
						"IpHostLink");

			// The entry is removed from attributeList, so the caller's list no longer holds
			// ipv4Addresses after this call. A present but null value is refused as out of range;
			// it is not treated as absent.
			String[] nonTypedStringArray = (String[]) attributeList
					.getValue(idx);

			// Remove it from the array
			attributeList.removeElementAt(idx);

			// Return value
			retVal = nonTypedStringArray;
		}
		return retVal;
	}

	/**
	 * Check the ipv4Addresses before they are set - they may not be empty
	 * while the Ip MO nodeInterfaceName refers to this host, and there may
	 * not be too many of them.
	 * 
	 * @throws MoAccessException
	 */
	private void validateIpv4AddressesWithNodeInterfaceName(
			String[] ipAddresses, ManagedObject ipIf,
			Coordinator coordinator)
			throws MoAccessException {

		// check create/update ipv4Address is comment out, then compare interfaceName-ipif
		// and node interface
		if (ipAddresses.length == 0) {
			if (this.getInterfaceName(coordinator).equals(
					(((IpMoImpl) this.getParent())
							.getNodeInterfaceName(coordinator)))) {
				throw new ConfigurationMismatchException(
						"The ipv4Address cannot be set to empty because Ip Mo (nodeInterfaceName) refers to IpHostLink !!!",
						"IpHostLink");
			}
		} else if (((ipAddresses[0]).equals("") || Ipv6Address
				.isDefault(ipAddresses[0]))
				&& this.getInterfaceName(coordinator).equals(
						(((IpMoImpl) this.getParent())
								.getNodeInterfaceName(coordinator)))) {
			throw new ConfigurationMismatchException(
					"The ipv4Address cannot be set to empty because Ip Mo (nodeInterfaceName) refers to IpHostLink !!!",
					"IpHostLink");
		}
		// add ipv4Addresses length check
		if (ipAddresses.length > MAX_NO_IPV4ADDRESSESS) {
			throw new ConfigurationMismatchException(
					"Cannot create IpHostLink with more than "
							+ MAX_NO_IPV4ADDRESSESS
							+ " elements of Ipv4Addresses Array",
					"IpHostLink");
		}
	}

	private void validateIpv4Addresses(String[] ipAddresses, ManagedObject ipif,
			Coordinator coordinator) throws MoAccessException {
		// This method check so that the user not tries to set the ipV4 fro an
		// ipv6Interface.
		if (ipAddresses.length > 0) {
			if ((ipif instanceof Ipv6InterfaceMo))
				throw new WrongAttributeTypeException(
						"If an IpV4Address is set the ipInterfaceRef must be of type IpInterface or VpnInterface",
						"IpHostLink");
		}

		// helper to find duplicate addresses
		HashSet set = new HashSet();
		// make validation for subnets

		for (int i = 0; i < ipAddresses.length; i++) {
			/*
			 * Check here if the ipInterfaceMo is of type IpInterface. A variant
			 * of an auto-config is to set the ipAddress to 0.0.0.0.
			 */
			if (ipAddresses[i].equals(AUTOCONFIGURATION_IP_ADDRESS)) {
				// Only allow auto config if the interface can use it.
				// Assume this for IpV4Interface.
				ManagedObject reserver;

				if ((ipif instanceof IpInterfaceBuildIF)) {
					ManagedObject[] reservedArray = ((IpInterfaceBuildIF) ipif)
							.getReservedBy(coordinator);
					if (reservedArray.length != 1)
						throw new ValueOutOfRangeException(
								"ipAddress",
								"IpHostLink",
								"Value '0.0.0.0' not allowed when referenced IpInterface MO is reserved by several hosts");

					reserver = reservedArray[0];
					if (!reserver.equals(this))
						throw new ValueOutOfRangeException(
								"ipAddress",
								"IpHostLink",
								"Value '0.0.0.0' not allowed when referenced IpInterface MO is reserved by another host. Currently reserved by: "
										+ reserver);
				} else if ((ipif instanceof VpnInterfaceBuildIF)) {
					throw new OperationNotAllowedException(
							"IpHostLink Mo tied with VpnInterface cannot be created since ipAddress is set to 0.0.0.0",
							"IpHostLink");
				} // else if
			} else {
				if (set.contains(ipAddresses[i])) {
					throw new ConfigurationMismatchException(
							"Duplicate ipAddress " + ipAddresses[i],
							"IpHostLink");
				} else { // Store Ipaddress in helper set
					set.add(ipAddresses[i]);
				}
				/*
				 * The address shall be in the subnet of the referenced
				 * interface.
				 */
				if (ipif instanceof IpInterfaceBuildIF) {
					int prefix = ((IpInterfaceBuildIF) ipif).getNetworkPrefixLength(coordinator);
					HostIpAddress requestIpAddrObj = new HostIpAddress(ipAddresses[i], prefix);
					((IpInterfaceBuildIF) ipif).checkIfIpAddressInSubnet(
							requestIpAddrObj, coordinator);
				} else if (ipif instanceof VpnInterfaceBuildIF) {
					((VpnInterfaceBuildIF) ipif).getNetworkPrefixLength(coordinator);
					IpAddress requestIpAddrObj = new IpAddress(
							ipAddresses[i]);
					((VpnInterfaceBuildIF) ipif).checkIfIpAddressInSubnet(
							requestIpAddrObj, coordinator);
				} // else if
			}// else
		}// for

	}

	/**
	 * This method builds the ipv4 address array from either the ipAddress or
	 * the ipv4Addresses attribute; both may not be given.
	 * 
	 * @param ipAddress
	 * @param attrIpAddress
	 * @return the ipv4 address array
	 * @throws MoAccessException
	 */
	private static String[] createIpAddressArray(String ipAddress,
			String[] attrIpAddress) throws MoAccessException {
		String[] retVal = null;
		if (attrIpAddress.length == 0) {
			if (ipAddress.equals(IpHostLinkMoImpl.EMPTY_STRING)) {
				// Then return with an empty array
				retVal = new String[0];
			} else {
				retVal = new String[1];
				retVal[0] = ipAddress;
			}
		} else {
			if (ipAddress.equals(IpHostLinkMoImpl.EMPTY_STRING)) {
				retVal = attrIpAddress;
			} else {
				throw new ConfigurationMismatchException(
						"It is not allowed to configure both ipAddress and ipv4Addresses",
						"IpHostLink");
			}
		}
		return retVal;
	}

	/**
	 * null means the attribute was not given and passes. Any non-null array, even an empty one,
	 * needs an Ipv6Interface reference. Duplicates are found by exact string comparison, after the
	 * format checks.
	 */
	private static void validateIpv6Addresses(Struct[] ipv6Addresses,
			ManagedObject ipif, Coordinator coordinator)
			throws MoAccessException {
		if (ipv6Addresses != null) {
			if (!(ipif instanceof Ipv6InterfaceMo))
				throw new WrongAttributeTypeException(
						"IpV6Address can only be set if the ipInterfaceRef refers to a Ipv6Interface",
						"IpHostLink");

			// Check for duplicates
			// Init helper set
			HashSet set = new HashSet();
			for (int i = 0; i < ipv6Addresses.length; i++) {
				String argument = (String) ipv6Addresses[i].getValue("ipAddress");
				// Do a syntactic check
				if (!Ipv6Address.isIpv6(argument))
					throw new IpFormatException("The address " + argument
							+ " is not a valid IPv6 address");
				// do a validation of the value.
				Ipv6Address.validate(argument);

				if (set.contains(argument))
					throw new ConfigurationMismatchException(
							"Duplicate ipAddress" + argument,
							"IpHostLink");
				else // Store value in helper set
					set.add(argument);
			}// for
		}
	}

	/**
	 * Only the first entry is looked at, and "" or "::" counts as empty. An empty array or an
	 * empty first entry is refused while this host's interfaceName equals the Ip MO's
	 * nodeIpv6InterfaceName. null passes.
	 */
	private void validateIpv6AddressesWithNodeIpv6InterfaceName(
			Struct[] structArray, ManagedObject ipIf,
			Coordinator coordinator)
			throws MoAccessException {

		// check create/update ipv6Address is comment out, then compare ipv6InterfaceName-ipif
		// and node ipv6interface

		// only the first entry is checked

		if (structArray != null) {
			if (structArray.length == 0) {
				if (this.getInterfaceName(coordinator).equals(
						(((IpMoImpl) this.getParent())
								.getNodeIpv6InterfaceName(coordinator)))) {
					throw new ConfigurationMismatchException(
							"The ipv6Address cannot be set to empty because Ip Mo (nodeIpv6InterfaceName) refers to IpHostLink !!!",
							"IpHostLink");
				}
			} else if ((((String) structArray[0]
					.getValue("ipAddress"))
					.equals("")
					|| ((String) structArray[0].getValue("ipAddress"))
							.equals("::"))
					&& this.getInterfaceName(coordinator).equals(
							(((IpMoImpl) this.getParent())
									.getNodeIpv6InterfaceName(coordinator)))) {
				throw new ConfigurationMismatchException(
						"The ipv6Address cannot be set to empty because IpMo (nodeIpv6InterfaceName) refers to IpHostLink !!!",
						"IpHostLink");
			}
		}
	}

	/**
	 * Gets called when an attributeChanged notification is received from the
	 * proxy and calls sendNotification.
	 * 
	 * @param ind
	 *            the parameter changed indication
	 */
	public void parameterChanged(MaoFroGenericParameterChdInd ind) {

		//  pick out the attributes and send notification
		try {

			  // double check the attributes are valid
			  Map params = ind.getParameters(DICTIONARY);

			  ArrayParameter ipv4 =  (ArrayParameter) params.get("ipv4Addresses");

			  ArrayParameter ipv6 =  (ArrayParameter) params.get("ipv6Addresses");
			  // send the notifcations
			  if (ipv4 != null) {
				  String[] ipv4Addresses = new String[ipv4.size()];
				  for (int j = 0; j < ipv4Addresses.length; j++) {
					  StringParameter ipAddressStringParameter = (StringParameter) ipv4.get(j);
					  ipv4Addresses[j] = ipAddressStringParameter.getValue();
				  }

				  sendNotification("ipv4Addresses", ipv4Addresses);
			  }
			  // If the indication carries no ipv6Addresses, no AVC is sent for it.
			  if (ipv6 != null) {
				  sendNotification("ipv6Addresses",
						           IpHostIpv6AddressInfo.getStructs(ipv6));
			  }

		} catch (MoAccessException ex) {
			MessageLog.traceError(this.getClass(), "Attribute tag not found");
		}
	}

	/**
	 * Sends a notification. As there is no coordinator there can not be a lock.
	 * 
	 * @param attributeName
	 *            name of the attribute that was changed
	 * @param val
	 *            value resulting in the notification
	 */
	private void sendNotification(String attributeName, Object val) {
		String[] attributes = { attributeName };
		Object[] values = { val };
		// send an AVC
		NotificationSender.instance().pushAVC(this, attributes, values);
	}

	/**
	 * Sends a notification under coordinator control
	 * 
	 * @param attributeName
	 *            name of the attribute that was changed
	 * @param val
	 *            value resulting in the notification
	 * @param coordinator
	 *            the coordinator (shall be locked during operation)
	 */
	private void sendNotification(String attributeName, Object val,
			Coordinator coordinator) {
		String[] attributes = { attributeName };
		Object[] values = { val };
		// send an AVC
		NotificationSender.instance().pushAVC(this, attributes, values,
				coordinator);
	}

	/**
	 * Unlike getIpAddress, which gives "" for an empty list, this returns null.
	 */
	public String getIpv4Address(Coordinator coordinator) throws MoAccessException {
		String[] ipv4Addresses = getIpv4Addresses(coordinator);
		if (ipv4Addresses.length > 0) {
			return ipv4Addresses[0];
		}
		return null;
	}

	public String getIpv6Address(Coordinator coordinator)
			throws MoAccessException {
		Struct[] ipv6Addresses = getIpv6Addresses(coordinator);

		if (ipv6Addresses.length > 0) {
			return (String) ipv6Addresses[0].getValue("ipAddress");
		}
		return null;
	}

}
