package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * This is an abstract holder of element names plus a factory, so it cannot be instantiated. Unlike
 * the address structs, it declares no length or default constants.
 */
public abstract class StructDhcpResultData
{
    /**
     * The attribute dhcpOptions.
     */
    public static final String DHCP_OPTIONS = "dhcpOptions";

    /**
     * The attribute bootFileName.
     */
    public static final String BOOT_FILE_NAME = "bootFileName";

    /**
     * The attribute serverHostName.
     */
    public static final String SERVER_HOST_NAME = "serverHostName";

    /**
     * The attribute clientHwAddress.
     */
    public static final String CLIENT_HW_ADDRESS = "clientHwAddress";

    /**
     * The attribute relayAgentIpAddress.
     */
    public static final String RELAY_AGENT_IP_ADDRESS = "relayAgentIpAddress";

    /**
     * The attribute serverIpAddress.
     */
    public static final String SERVER_IP_ADDRESS = "serverIpAddress";

    /**
     * The attribute yourIpAddress.
     */
    public static final String YOUR_IP_ADDRESS = "yourIpAddress";

    /**
     * The attribute clientIpAddress.
     */
    public static final String CLIENT_IP_ADDRESS = "clientIpAddress";

    /**
     * The attribute interfaceName.
     */
    public static final String INTERFACE_NAME = "interfaceName";

    /**
     * List of struct element names.
     */
    public static String[] ELEMENT_NAMES = {
        DHCP_OPTIONS ,
        BOOT_FILE_NAME ,
        SERVER_HOST_NAME ,
        CLIENT_HW_ADDRESS ,
        RELAY_AGENT_IP_ADDRESS ,
        SERVER_IP_ADDRESS ,
        YOUR_IP_ADDRESS ,
        CLIENT_IP_ADDRESS ,
        INTERFACE_NAME ,
    };

    /**
     * Creates instance of the struct using the given element values,
     * in the order of ELEMENT_NAMES.
     *
     * @return The struct.
     */
    public static Struct createStruct(int[] dhcpOptions,String bootFileName,String serverHostName,String clientHwAddress,String relayAgentIpAddress,String serverIpAddress,String yourIpAddress,String clientIpAddress,String interfaceName)
    {
      // Values must stay index for index with ELEMENT_NAMES, because StructImpl gets two parallel
      // arrays. dhcpOptions goes in as an int[] object, and null arguments are stored as given.
      Object[] values = new Object[] { 
            dhcpOptions,
            bootFileName,
            serverHostName,
            clientHwAddress,
            relayAgentIpAddress,
            serverIpAddress,
            yourIpAddress,
            clientIpAddress,
            interfaceName,
        };

        // There are nine names and nine values. A new element must go into both lists at the same
        // position.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
