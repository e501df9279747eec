/*
 * Builds a generic Struct for one ACL entry from eleven typed arguments. createStruct boxes the
 * booleans and ints, lays all values out in one array in the same order as ELEMENT_NAMES, and
 * passes both arrays to StructImpl.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructAclEntry
{
  public StructAclEntry() {}
  
  public static Struct createStruct(
    java.lang.String localIpAddressValue,
    java.lang.String remoteIpAddressValue,
    boolean localPortFilteringValue,
    boolean remotePortFilteringValue,
    int protocolValue,
    int aclActionValue,
    int localIpAddressMaskValue,
    int localPortValue,
    int remoteIpAddressMaskValue,
    int remotePortValue,
    int icmpTypeValue
  )
  {
    // The value order must match ELEMENT_NAMES entry for entry, because reordering, adding or
    // removing one without the other puts values under the wrong names. No null or range checks
    // are made, so an icmpType above ICMP_TYPE_MAX goes in unchanged.
    Object values[] =
    {
      localIpAddressValue,
      remoteIpAddressValue,
      new Boolean(localPortFilteringValue),
      new Boolean(remotePortFilteringValue),
      new Integer(protocolValue),
      new Integer(aclActionValue),
      new Integer(localIpAddressMaskValue),
      new Integer(localPortValue),
      new Integer(remoteIpAddressMaskValue),
      new Integer(remotePortValue),
      new Integer(icmpTypeValue),
    };
    return new StructImpl(ELEMENT_NAMES, values);
  }
  
  public final static String LOCAL_IP_ADDRESS  = "localIpAddress";
  public final static String REMOTE_IP_ADDRESS  = "remoteIpAddress";
  public final static String LOCAL_PORT_FILTERING  = "localPortFiltering";
  public final static boolean LOCAL_PORT_FILTERING_DEFAULT = false;
  public final static String REMOTE_PORT_FILTERING  = "remotePortFiltering";
  public final static boolean REMOTE_PORT_FILTERING_DEFAULT = false;
  public final static String PROTOCOL  = "protocol";
  public final static String ACL_ACTION  = "aclAction";
  public final static String LOCAL_IP_ADDRESS_MASK  = "localIpAddressMask";
  public final static String LOCAL_PORT  = "localPort";
  public final static String REMOTE_IP_ADDRESS_MASK  = "remoteIpAddressMask";
  public final static String REMOTE_PORT  = "remotePort";
  public final static String ICMP_TYPE  = "icmpType";
  public final static int ICMP_TYPE_MIN = 0;
  public final static int ICMP_TYPE_MAX = 256;
  /**
   * ELEMENT_NAMES is public and not final, so any change to it alters the names every later
   * createStruct passes on.
   */
  public static String[] ELEMENT_NAMES = { LOCAL_IP_ADDRESS, REMOTE_IP_ADDRESS, LOCAL_PORT_FILTERING, REMOTE_PORT_FILTERING, PROTOCOL, ACL_ACTION, LOCAL_IP_ADDRESS_MASK, LOCAL_PORT, REMOTE_IP_ADDRESS_MASK, REMOTE_PORT, ICMP_TYPE };
}
