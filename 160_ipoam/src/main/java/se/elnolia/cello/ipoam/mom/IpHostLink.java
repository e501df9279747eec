package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 *        Represents a relation between P_TYPE: A Host Link is  
 *        managed by this exchange. P_TYPE: This function is used to  
 *        relate Host Links to other objects.
 *      
 */
public interface IpHostLink
{
    /**
     * The type name of managed object IpHostLink.
     */
    public static final String TYPE_NAME = "IpHostLink";

    /**
     * The name of attribute availabilityStatus.
     */
    public static final String AVAILABILITY_STATUS = "availabilityStatus";
    /**
     * availabilityStatus is read-only, with no setter declared. Every accessor here takes the
     * caller's Coordinator and reports failure only through MoAccessException.
     */
    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute currentPmRegister.
     */
    public static final String CURRENT_PM_REGISTER = "currentPmRegister";
    /**
     * currentPmRegister is read-only. It comes back as a whole String array, and no setter exists.
     */
    public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute interfaceName.
     */
    public static final String INTERFACE_NAME = "interfaceName";
    public String getInterfaceName(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute ipAddress.
     */
    public static final String IP_ADDRESS = "ipAddress";

    /**
     * The default value of attribute ipAddress.
     */
    public static final String IP_ADDRESS_DEFAULT = "";
    /**
     * ipAddress is a single read-only String. This is separate from the ipv4Addresses and
     * ipv6Addresses lists declared further down.
     */
    public String getIpAddress(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute IpHostLinkId.
     */
    public static final String IP_HOST_LINK_ID = "IpHostLinkId";

    /**
     * The name of attribute ipInterfaceMoRef.
     */
    public static final String IP_INTERFACE_MO_REF = "ipInterfaceMoRef";
    /**
     * The reference is returned as a ManagedObject, not as a name. It cannot be changed through
     * this interface.
     */
    public ManagedObject getIpInterfaceMoRef(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute operationalState.
     */
    public static final String OPERATIONAL_STATE = "operationalState";
    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    /**
     * The name of attribute userLabel.
     */
    public static final String USER_LABEL = "userLabel";

    /**
     * The max length of attribute userLabel.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /**
     * The min length of attribute userLabel.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    /**
     * The default value of attribute userLabel.
     */
    public static final String USER_LABEL_DEFAULT = "";
    public String getUserLabel(Coordinator coordinator) throws MoAccessException;
    /**
     * Keep userLabel between USER_LABEL_MIN_LENGTH and USER_LABEL_MAX_LENGTH, that is 0 to 128
     * characters. This declaration does not check the bound itself.
     */
    public void setUserLabel(String userLabel,Coordinator coordinator) throws MoAccessException;

// Pm statistics
    public static final String PM_NO_OF_IF_IN_UCAST_PKTS = "pmNoOfIfInUcastPkts";
    /**
     * Each PM constant pairs with the getter of the same name below. Renaming one without the
     * other leaves the name and its accessor out of step.
     */
    public static final String PM_NO_OF_IF_IN_NUCAST_PKTS = "pmNoOfIfInNUcastPkts";
    public static final String PM_NO_OF_IF_OUT_UCAST_PKTS = "pmNoOfIfOutUcastPkts";
    public static final String PM_NO_OF_IF_IN_ERRORS = "pmNoOfIfInErrors";
    public static final String PM_NO_OF_IF_IN_DISCARDS = "pmNoOfIfInDiscards";
    public static final String PM_NO_OF_IF_OUT_NUCAST_PKTS = "pmNoOfIfOutNUcastPkts";
    public static final String PM_NO_OF_IF_OUT_DISCARDS = "pmNoOfIfOutDiscards";

// Address attributes
    public static final String IPV4_ADDRESSES = "ipv4Addresses";
    /**
     * ipv4Addresses travels as String[] but ipv6Addresses as Struct[]. Treat them separately when
     * copying values between the two.
     */
    public static final String IPV6_ADDRESSES = "ipv6Addresses";

    /**
     * PM counters come back as int, so a count above Integer.MAX_VALUE (2147483647) cannot be
     * represented by these getters.
     */
    public int getPmNoOfIfInUcastPkts(Coordinator coordinator) throws MoAccessException;
    public int getPmNoOfIfInNUcastPkts(Coordinator coordinator) throws MoAccessException;
    public int getPmNoOfIfOutUcastPkts(Coordinator coordinator) throws MoAccessException;
    public int getPmNoOfIfInErrors(Coordinator coordinator) throws MoAccessException;
    public int getPmNoOfIfInDiscards(Coordinator coordinator) throws MoAccessException;
    public int getPmNoOfIfOutNUcastPkts(Coordinator coordinator) throws MoAccessException;
    public int getPmNoOfIfOutDiscards(Coordinator coordinator) throws MoAccessException;

// Address operations
    /**
     * Action actionAssignIpAddress exists.
     *
     *             This action is used to configure an IP Address on the specified P_INST:
     *             interfaceName in the P_TYPE: IpHostLink MO. In case of invalid  
     *                      P_INST: interfaceName, invalid field would be  
     *             interfaceName. If the given P_INST: addressType is not valid, the 
     *                      invalid field will be aliasInterfaceName. If the given
     *                      P_INST: addressType is ALIAS then P_INST:
     *                      interfaceName should be without colon.Else P_INST:
     *                      interfaceName must be with colon (e.g. xcb0:1). In case  
     *                      of duplicate entry,  this actions blocks the entry in DB 
     *                      and invalid field would be brokenParameter.
     *      
     */
    public void actionAssignIpAddress(String address,int prefixLength,String broadcastAddress,String interfaceName,String addressType,String addressState,Coordinator coordinator) throws MoAccessException;


    /**
     * Action actionAssignIpAddress2 exists.
     *
     *             This action is used to configure an IPv6 Address on the specified
     *             P_INST: interfaceName in the P_TYPE: IpHostLink MO. In case of 
     *                      invalid P_INST: interfaceName, invalid field would be  
     *            interfaceName. In case of duplicate entry, this actions blocks  
     *                      the entry in DB and invalid field would be  
     *            brokenParameters.
     *      
     */
    public void actionAssignIpAddress2(String address,int prefixLength,Coordinator coordinator) throws MoAccessException;

// Address attributes accessors
    public String[] getIpv4Addresses(Coordinator coordinator) throws MoAccessException;
    /**
     * The whole array is passed at once. To add one address, read the array, extend it and write
     * all of it back.
     */
    public void setIpv4Addresses(String[] ipv4Addresses,Coordinator coordinator) throws MoAccessException;
    /**
     * Each element is a generic Struct. StructIpv6AddressInfo.createStruct builds one with the
     * elements ipAddress and prefixLength.
     */
    public Struct[] getIpv6Addresses(Coordinator coordinator) throws MoAccessException;
    /**
     * This replaces the full ipv6Addresses array in one call. actionAssignIpAddress2 offers a
     * single-address path instead.
     */
    public void setIpv6Addresses(Struct[] ipv6Addresses,Coordinator coordinator) throws MoAccessException;

}
