/*
 * Implements the managed object for an Ethernet link. Before a new ipv4Addresses or ipv6Addresses
 * array is stored, each address is checked for format, for duplicates within the array and for
 * clashes with IpHostLink siblings under the parent. The list cannot be emptied while the parent
 * Ip MO's node interface name points at this link. The single-value attributes ipAddress,
 * subnetMask and broadcastAddress are derived from the first ipv4Addresses entry, and writing them
 * replaces the whole array with one entry. Parameter-change and event indications become attribute
 * notifications or reported events, and MAU lookups scan the repository by FRO id.
 */
package se.elnolia.cello.ipoam;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.equipment.MediumAccessUnitMo;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.suaccess.EthernetLinkMoSU_Access;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MoCanNotBeDeletedException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.maofro.proxy.ValueNotFoundException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The MO implementation for class <code>EthernetLink</code>.
 * 
 */
public class EthernetLinkMoImpl extends EthernetLinkMoGen implements EthernetLinkMoSU_Access, Reservable,
        NodeIpAddressCarrier, FroInfo {

    /**
     * Decodes incoming parameter-change indications into a map from attribute name to parameter;
     * parameterChanged passes it to getParameters.
     */
    protected static final TagNameDictionary DICTIONARY = TagNameDictionaries.create(new ipom_ethlink_mi());
    /**
     * Sentinel accepted in place of a broadcast address by actionAssignAllIpAddresses, matched
     * case-insensitively, so "current_value" also means keep the existing broadcast address.
     */
    private static final String BROADCASTADDR_CURRENT = "CURRENT_VALUE";

    /**
     * Throws on the first rule broken, so later entries are not examined. Each entry needs a valid
     * IPv4 ipAddress that is unique in the array and unused by any IpHostLink sibling, a valid
     * prefixLength and a valid IPv4 broadcastAddress.
     */
    protected void validateIpv4Addresses(AttrList attributes, Struct[] structs, Coordinator coordinator)
            throws MoAccessException {

        // An empty array would remove every IPv4 address. That is refused while the parent Ip MO
        // names this link's interface as its nodeInterfaceName.
        if (structs.length == 0) {
            if (getInterfaceName(coordinator).equals(((IpMoImpl) getParent())
                    .getNodeInterfaceName(coordinator))) {
                throw new ConfigurationMismatchException(
                        "The ipv4Address cannot be set to empty because Ip Mo (nodeInterfaceName) refers to EthernetLink !!!",
                        "EthernetLink");
            }
        } else {
            // A first entry whose ipAddress is "" or is accepted by Ipv6Address.isDefault counts
            // as empty for the same guard; only the first entry is tested this way.
            if (structs[0].getValue("ipAddress").equals("") || Ipv6Address.isDefault((String) structs[0].getValue("ipAddress"))) {
                if (getInterfaceName(coordinator).equals(((IpMoImpl) getParent())
                        .getNodeInterfaceName(coordinator))) {
                    throw new ConfigurationMismatchException(
                            "The ipv4Address cannot be set to empty because Ip Mo (nodeInterfaceName) refers to EthernetLink !!!",
                            "EthernetLink");
                }
            }
        }

        for (int i = 0; i < structs.length; i++) {
            final Struct ipAddressStruct = structs[i];
            final String ipAddress = (String) ipAddressStruct.getValue("ipAddress");

            // The format test runs before Ipv6Address.validate, so an IPv6 text is rejected here
            // with an IPv4-specific message.
            if (!Ipv6Address.isIpv4(ipAddress))
                throw new IpFormatException("The address " + ipAddress + " is not a valid IPv4 address");

            Ipv6Address.validate(ipAddress);

            // Each entry is compared with every earlier one. For [a, b, a], the third entry
            // matches index 0 and throws.
            for (int j = 0; j < i; j++) {
                if (ipAddress.equals(structs[j].getValue("ipAddress"))) {
                    throw new ConfigurationMismatchException("The ipv4Address " + ipAddress + " is duplicated !!!",
                            "EthernetLink");
                }
            }
            // The address is also checked against every IpHostLink child of the parent, not only
            // against this array.
            compareIpAddresses(getParent(), ipAddress, coordinator);

            // Validates the prefix length
            NetworkMask.calculateIpV4Prefix(ipAddressStruct.getValue("prefixLength")
                    .toString());
            // The broadcast address gets the same format checks as ipAddress but is not compared
            // with it or with the prefix here.
            final String ipBroadcastAddress = (String) ipAddressStruct.getValue("broadcastAddress");
            if (!Ipv6Address.isIpv4(ipBroadcastAddress))
                throw new IpFormatException("The address " + ipBroadcastAddress + " is not a valid IPv4 address");

            Ipv6Address.validate(ipBroadcastAddress);

            // TODO Maybe we should do validation of ip and brodadcast in relation
            // to each other.
        }
    }

    /**
     * IPv6 counterpart of validateIpv4Addresses. The emptiness guard uses the parent's
     * nodeIpv6InterfaceName, and each entry is checked for format, duplicates and IpHostLink
     * clashes; prefix length is not checked.
     */
    protected void validateIpv6Addresses(AttrList attributes, Struct[] structs, Coordinator coordinator)
            throws MoAccessException {

        if (structs.length == 0) {
            if (getInterfaceName(coordinator).equals(((IpMoImpl) getParent())
                    .getNodeIpv6InterfaceName(coordinator))) {
                throw new ConfigurationMismatchException(
                        "The ipv6Address cannot be set to empty because Ip Mo (nodeIpv6InterfaceName) refers to EthernetLink !!!",
                        "EthernetLink");
            }
        } else {
            // "" and the unspecified address "::" both count as empty, and only for the first
            // entry.
            if (structs[0].getValue("ipAddress").equals("") || structs[0].getValue("ipAddress").equals("::")) {
                if (getInterfaceName(coordinator).equals(((IpMoImpl) getParent())
                        .getNodeIpv6InterfaceName(coordinator))) {
                    throw new ConfigurationMismatchException(
                            "The ipv6Address cannot be set to empty because Ip Mo (nodeIpv6InterfaceName) refers to EthernetLink !!!",
                            "EthernetLink");
                }
            }
        }

        for (int i = 0; i < structs.length; i++) {
            Struct struct = structs[i];
            String ipAddress = (String) struct.getValue("ipAddress");

            if (!Ipv6Address.isIpv6(ipAddress))
                throw new IpFormatException("The address " + ipAddress + " is not a valid IPv6 address");

            Ipv6Address.validate(ipAddress);

            for (int j = 0; j < i; j++) {
                if (ipAddress.equals(structs[j].getValue("ipAddress"))) {
                    throw new ConfigurationMismatchException("The ipv6Address " + ipAddress + " is duplicated !!!",
                            "EthernetLink");
                }
            }

            compareIpAddresses(getParent(), ipAddress, coordinator);
        }

    }

    /**
     * Creates a new MO from an initial attribute list inside the coordinator's transaction.
     */
    public EthernetLinkMoImpl(ManagedObject parent, AttrList attributes, String ldn, Coordinator coordinator,
            FroProxy proxy, MaoFroIndicationHandler indicationHandler) throws MoAccessException {

        super(coordinator, parent, ldn, proxy, attributes, indicationHandler);

    }

    /**
     * Rebuilds an MO from stored MoData; fails if its name is already taken in the repository.
     */
    public EthernetLinkMoImpl(MoData data, FroProxy proxy, MaoFroIndicationHandler indicationHandler)
            throws MoNameAlreadyTakenException {

        super(data, proxy, indicationHandler);

    }

    // Action implementation.
    /**
     * Action to assign all IP addresses
     */
    public void actionAssignAllIpAddresses(String ipAddress, String subnetMask, String broadcastAddress,
            Coordinator coordinator) throws MoAccessException {
        // Joins the coordinator's transaction with write access before any attribute is read or
        // replaced.
        this.data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // Only IPv4 is accepted; any other text falls through to the IpFormatException at the end.
        if (Ipv6Address.isIpv4(ipAddress)) {
            Ipv6Address.validate(ipAddress);
            compareIpAddresses(getParent(), ipAddress.toString(), coordinator);
            String broadCast = null;
            // With the sentinel, the stored broadcastAddress is reused without revalidation;
            // otherwise the given one is validated first.
            if (broadcastAddress.equalsIgnoreCase(BROADCASTADDR_CURRENT)) {
                broadCast = getBroadcastAddress(coordinator);
            } else {
                Ipv6Address.validate(broadcastAddress);
                broadCast = broadcastAddress;
            }
            // Set value for Ipv4 addresses
            int subnet = NetworkMask.calculateIpV4Prefix(subnetMask);
            // The broadcast must fall inside the subnet of ipAddress unless it is the default
            // address (see validateIpAddresses).
            validateIpAddresses(subnet, new IpAddress(ipAddress), new IpAddress(broadCast));
            // The stored prefix length comes from the mask computed above, not from the mask text.
            Struct structIp = Ipv4AddressInfo.createMomStruct(ipAddress, subnet, broadCast);
            ArrayList<Struct> listIp = new ArrayList<Struct>();
            listIp.add(structIp);

            // The whole ipv4Addresses array is replaced by this one entry, so any further
            // addresses are dropped.
            this.setIpv4Addresses(listIp.toArray(new Struct[0]), coordinator);
            // The change notification reports the subnet as the Integer prefix length, not the
            // mask string passed in.
            sendChangeNotification(this, new String[] { "ipAddress", "subnetMask",
                    "broadcastAddress" }, new Object[] { ipAddress, new Integer(subnet), broadCast },
                    coordinator);
        } else {
            throw new IpFormatException("The address " + ipAddress + " is not a valid IPv4 address");
        }

    }

    /**
     * This method is used to get the value of @ref{broadcastAddress} attribute.<br>
     */
    protected Object handleGetBroadcastAddress(Map parameters, Coordinator coordinator) throws MoAccessException {
        // Derived from the first element of the ipv4Addresses parameter. An empty array gives
        // null, and a first element that is not a struct throws ValueNotFoundException.
        ArrayParameter parameter = (ArrayParameter) parameters.get("ipv4Addresses");
        if (parameter.size() == 0) {
            return null;
        }
        Parameter elem = parameter.get(0);
        if (elem instanceof StructParameter)
            return Ipv4AddressInfo.toMomStruct((StructParameter) elem).getValue("broadcastAddress");
        else
            throw new ValueNotFoundException("Value not Found");
    }

    /**
     * This method is used to get the value of @ref{ipAddress} attribute.
     */
    protected Object handleGetIpAddress(Map parameters, Coordinator coordinator) throws MoAccessException {
        // Same derivation as handleGetBroadcastAddress, taking the first entry's ipAddress.
        ArrayParameter parameter = (ArrayParameter) parameters.get("ipv4Addresses");
        if (parameter.size() == 0) {
            return null;
        }
        Parameter elem = parameter.get(0);
        if (elem instanceof StructParameter)
            return Ipv4AddressInfo.toMomStruct((StructParameter) elem).getValue("ipAddress");
        else
            throw new ValueNotFoundException("Value not Found");
    }

    /**
     * This method is used to get the value of @ref{subnetMask} attribute.
     */
    protected Object handleGetSubnetMask(Map parameters, Coordinator coordinator) throws MoAccessException {
        // Same derivation, but the first entry's prefixLength is converted back to dotted mask
        // text.
        ArrayParameter parameter = (ArrayParameter) parameters.get("ipv4Addresses");
        if (parameter.size() == 0) {
            return null;
        }
        Parameter elem = parameter.get(0);
        if (elem instanceof StructParameter)
            return NetworkMask.calculateIpV4SubnetMask(
                    (Integer) Ipv4AddressInfo.toMomStruct((StructParameter) elem).getValue("prefixLength")).toString();
        else
            throw new ValueNotFoundException("Value not Found");

    }

    /**
     * This method is used to set the value of @ref{broadcastAddress} attribute.<br>
     */
    protected void handleSetBroadcastAddress(int attrIndex, Object[] attrs, ArrayList modifiedAttrs,
            Coordinator coordinator) throws MoAccessException {

        // A non-String value is rejected before any attribute is read.
        if (!(attrs[attrIndex] instanceof String)) {
            throw new WrongAttributeTypeException("broadcastAddress", "EthernetLink");
        }
        String broadcastAddress = (String) attrs[attrIndex];
        // Reads the current derived values. Both are null when ipv4Addresses is empty, and in that
        // case the set is refused.
        Object[] value = getAttributes(new String[] { "ipAddress", "subnetMask" }, coordinator);
        if (value[0] != null && value[1] != null) {
            int subnetMask = NetworkMask.calculateIpV4Prefix(value[1].toString());
            // Rebuilds a single-entry array from the current address, the prefix of the current
            // mask and the new broadcast address, which drops any further entries.
            Struct structIp = Ipv4AddressInfo.createMomStruct(value[0].toString(), subnetMask, broadcastAddress);
            ArrayList<Struct> listIp = new ArrayList<Struct>();
            listIp.add(structIp);

            this.setIpv4Addresses(listIp.toArray(new Struct[0]), coordinator);
            super.sendNotification("broadcastAddress", broadcastAddress, coordinator);
        } else {
            throw new ConfigurationMismatchException(
                    "Cannot Set Broadcast without IpAddress and Subnetmask", "EthernetLink");
        }

    }

    /**
     * Will construct an AttributeValueChange notification and send it.
     */
    private void sendChangeNotification(ManagedObject mo, String[] attributeNames, Object[] newValues,
            Coordinator coordinator) {
        // Pushes one AttributeValueChange carrying all the names and values together through the
        // NotificationSender singleton.
        NotificationSender.instance().pushAVC(mo, attributeNames, newValues, coordinator);
    }

    /**
     * Scans only the direct children of mo, the parent Ip MO at every caller. It throws if an
     * IpHostLink child's ipAddress equals the given text exactly as a string.
     */
    private static void compareIpAddresses(final ManagedObject mo, final String ipAddress, Coordinator coordinator)
            throws MoAccessException, OperationNotAllowedException {
        final MoIterator it = mo.getChildren();
        while (it.hasMoreElements()) {
            ManagedObject eachMo = it.nextMo();
            if (eachMo.getType().equals("IpHostLink")) {
                if (ipAddress.equals(((IpHostLinkMoImpl) eachMo).getIpAddress(coordinator))) {
                    throw new OperationNotAllowedException(
                            "EthernetLinkMo ipAddress must not be identical to the "
                                    + "ipAddress in the MO IpHostLink", "EthernetLink");
                }
            }
        }
    }

    /**
     * Fetch and return the ManagedObject that links to the MAU through the 'selected' FRO.
     * 
     * @param selected
     * @return ManagedObject
     */
    public ManagedObject fetchActiveMau(final SignedIntParameter selected, final Coordinator coordinator)
            throws MoAccessException {

        // Returns the first MediumAccessUnit whose FRO id equals selected, or null when none match
        // or the type lookup returns null.
        MoIterator it = null;
        it = MoRepository.instance().lookupType("MediumAccessUnit");

        while (it != null && it.hasMoreElements()) {

            MediumAccessUnitMo eachMo = (MediumAccessUnitMo) it.nextElement();
            if (eachMo instanceof FroInfo)
                if (((FroInfo) eachMo).getFroId(coordinator) == selected.getValue()) {
                    return eachMo;
                }
        }

        return null;

    }

    /**
     * Fetch and return the ManagedObjects that link to all MAUs through the 'froIds' FROs.
     * 
     * @param froIds
     * @return ManagedObject[]
     */
    public ManagedObject[] fetchAvailableMaus(final ArrayParameter froIds, final Coordinator coordinator)
            throws MoAccessException {
        // The set keeps each matching MAU once even if its id repeats in froIds; the result order
        // is undefined and an empty froIds gives an empty array.
        HashSet<MediumAccessUnitMo> hashSet = new HashSet<MediumAccessUnitMo>();
        MoIterator it = null;
        SignedIntParameter selected = null;
        for (Iterator elements = froIds.iterator(); elements.hasNext();) {
            int curFROId = -1;
            selected = (SignedIntParameter) elements.next();
            curFROId = selected.getValue();

            // The repository is scanned again for every requested id, so the work grows with ids
            // times MAUs.
            it = MoRepository.instance().lookupType("MediumAccessUnit");
            while (it != null && it.hasMoreElements()) {
                MediumAccessUnitMo eachMo = (MediumAccessUnitMo) it.nextElement();
                if (eachMo instanceof FroInfo)
                    if (((FroInfo) eachMo).getFroId(coordinator) == curFROId) {
                        hashSet.add(eachMo);
                    }
            }
        }

        return hashSet.toArray(new ManagedObject[0]);
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        // Write access is taken before the guard so the check and the deletion run in the same
        // transaction.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

        // can't delete LDN of EthernetLink if it's ipAddress is used by IpMo
        final IpMoImpl ipMo = (IpMoImpl) getParent();
        // Deletion is refused while the parent Ip MO's nodeInterfaceName names this link;
        // otherwise the superclass performs it.
        if (getInterfaceName(coordinator).equals(ipMo.getNodeInterfaceName(coordinator))) {
            throw new MoCanNotBeDeletedException(this
                    + " cannot be deleted when its ipAddress is used as nodeIpAddress");
        }

        super.delete(coordinator);
    }

    /**
     * Computes the subnet address of subnetAddress for the given prefix length and requires the
     * broadcast address to lie inside it. The default broadcast address skips the check.
     */
    private static void validateIpAddresses(int subnet, IpAddress subnetAddress, IpAddress broadcastAddress)
            throws MoAccessException {
        IpAddress ipAddrWithinSubnet = subnetAddress.getSubnetAddress(subnet);

        // We allow DEFAULT broadcast addresses
        if (!broadcastAddress.equals(IpAddress.getDefaultIpAddress())) {
            // Validate that the broadcast address is within the subnet address
            broadcastAddress.validateIpAddrWithinSubnet(subnet, ipAddrWithinSubnet, "EthernetLink");
        }
    }

    public void parameterChanged(MaoFroGenericParameterChdInd parameters) {
        try {
            // Each of the five attributes present in the indication gives its own notification,
            // and absent ones (null) are skipped. A MoAccessException from decoding or conversion
            // is logged and swallowed, so notifications after the failing one are not sent.
            Map parameterMap = parameters.getParameters(DICTIONARY);
            SignedIntParameter mtuSize = ((SignedIntParameter) parameterMap
                    .get("mtuSize"));
            SignedIntParameter metric = ((SignedIntParameter) parameterMap
                    .get("metric"));
            StringParameter macAdrs = ((StringParameter) parameterMap
                    .get("macAddress"));
            ArrayParameter ipv4AddressInfo = ((ArrayParameter) parameterMap
                    .get("ipv4Addresses"));
            ArrayParameter ipv6AddressInfo = ((ArrayParameter) parameterMap
                    .get("ipv6Addresses"));

            if (mtuSize != null) {
                super.sendNotification("mtuSize", new Integer(mtuSize.getValue()));
            }
            if (metric != null) {
                super.sendNotification("metric", new Integer(metric.getValue()));
            }
            if (macAdrs != null) {
                super.sendNotification("macAddress", macAdrs.getValue());
            }
            if (ipv4AddressInfo != null) {
                // The address arrays are converted to MO structs before being sent.
                super.sendNotification("ipv4Addresses",
                        Ipv4AddressInfo.toMomStructs(ipv4AddressInfo));
            }
            if (ipv6AddressInfo != null) {
                super.sendNotification("ipv6Addresses",
                        EthIpv6AddressInfo.toMomStructs(ipv6AddressInfo));
            }
        } catch (MoAccessException e) {
            MessageLog.traceError(this.getClass(), "Attribute tag not found");
        }

    }

    public void reserve(ManagedObject applMO, Coordinator coordinator) throws MoAccessException {
        // The reserving MO is recorded in the reservedBy attribute through ReservableImpl; release
        // below removes it from the same attribute.
        ReservableImpl.reserve(applMO, coordinator, super.data, "reservedBy");
    }

    public void release(ManagedObject applMO, Coordinator coordinator) throws MoAccessException {
        ReservableImpl.release(applMO, coordinator, data, "reservedBy");
    }

    /**
     * Reports an event naming the active client MAU.
     */
    public void eventRaised(MaoFroGenericMomDefinedEventInd info) {
        // The event text names the MAU returned by getActiveMau, read with a null coordinator. The
        // event goes out under the indication's event id, and a MoAccessException is only logged.
        try {

            /* Format the definitive text */
            String text = "The Active Client MAU LDN: " + getActiveMau(null);
            AlarmManager.getReporter().reportEvent(info.getEventId(), this, "", text, null);
        } catch (MoAccessException e) {
            MessageLog.traceError(this.getClass(), "Attribute tag  not in property file");
        }

    }

    /**
     * Versions reported through getSupportedVersions, which hands out this shared array itself.
     */
    private final static String[] SUPPORTED_VERSIONS = new String[] { "SU_1" };

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    @Override
	public String getIpv4Address(Coordinator coordinator) throws MoAccessException {
        // Returns the first entry's ipAddress, or null when the array is empty.
        final Struct[] addresses = getIpv4Addresses(coordinator);
        if (addresses.length > 0) {
            return (String) addresses[0].getValue("ipAddress");
        } else {
            return null;
        }
    }

    @Override
	public String getIpv6Address(Coordinator coordinator) throws MoAccessException {
        // Returns the first IPv6 entry's ipAddress, or null when the array is empty.
        final Struct[] addresses = getIpv6Addresses(coordinator);
        if (addresses.length > 0) {
            return (String) addresses[0].getValue("ipAddress");
        } else {
            return null;
        }
    }

}
