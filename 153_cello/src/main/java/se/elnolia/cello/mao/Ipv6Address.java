package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

/**
 * Classifies address strings by counting separators and validates them. The format checks always
 * end by throwing IpFormatException, so any failed check stops the method that made it.
 */
public class Ipv6Address {
  
  /**
   * Returns true if the string has 3 dots, otherwise false.
   * @param s
   * @return 
   */
  public static boolean isIpv4(String s) {
    
    // Only the number of dots counts here, not what is between them, so "a.b.c.d" also passes. A
    // null string throws NullPointerException.
    int dotTotal = 0;
    
    for(int idx = 0; idx < s.length(); idx++) {
      if(s.charAt(idx) == '.') {
        dotTotal++;
      } 
    }
    
    // IPv4 contains 3 dots.
    if(dotTotal != 3) {
      return false;
    }
    
    return true;
  }
  
  /**
     * Returns true if the string contains at least 2 colons, otherwise false.
     * @param s
     * @return 
     */
  public static boolean isIpv6(String s) {
    
    int colonTotal = 0;
    
    for(int idx = 0; idx < s.length(); idx++) {
      if(s.charAt(idx) == ':') {
        colonTotal++;
      }
    }
    
    // A string with two or more colons counts as IPv6, even if it also holds dots.
    if(colonTotal < 2) {
      return false;
    }
    
    return true;
  }
  
  /**
   * Return true if string is 0.0.0.0 otherwise false.
   * @param s
   * @return 
   */
  public static boolean isDefault(String s) {
    if(s.equals("0.0.0.0")) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * 
   * Checks if ipv4 string is valid.
   * <p>
   * @param ipv4
   * @throws IpFormatException 
   */
  private static void validateIpv4(String ipv4) throws IpFormatException {
    
    int currPos = 0;
    int nxtPos = ipv4.indexOf(".");
    int fieldValue = 0;
    int dotTotal = 0;
    
    
    // A field that is empty ("1..2.3") or not a number makes parseInt throw, which is reported as
    // a format error. A minus sign parses, so the range check below rejects "-1".
    while(nxtPos >= 0) {
      String field = ipv4.substring(currPos, nxtPos);
      
      try {
        fieldValue = Integer.parseInt(field);
      } catch(NumberFormatException nfe) {
        formatException(ipv4, "v4");
      }
      
      if(fieldValue < 0 || fieldValue > 255) {
        formatException(ipv4, "v4");
      }
      
      currPos = nxtPos + 1;
      nxtPos = ipv4.indexOf(".", currPos);
      dotTotal++;
    }
    
     String field = ipv4.substring(currPos);
     
      try {
        fieldValue = Integer.parseInt(field);
      } catch(NumberFormatException nfe) {
        formatException(ipv4, "v4");
      }
      
      if(fieldValue < 0 || fieldValue > 255) {
        formatException(ipv4, "v4");
      }
      
      if(dotTotal != 3) {
        formatException(ipv4, "v4");
      }
      
  }
  
  /**
   * Checks if ipv6 address is valid.<br>
   * @param ipv6
   * @throws IpFormatException 
   */
  private static void validateIpv6(String ipv6) throws IpFormatException {
    
    int currPos = 0;
    int nxtPos = ipv6.indexOf(":");
    int hexCount = 0;
    
    
    // double colons can be only be inserted once to compress a string of zeros 
    // e.g., ::
    // valid :: doubleColonCount = 1
    // non-valid :: doubleColonCount > 1
    if(ipv6.indexOf("::") >= 0) {
      if(ipv6.indexOf("::") != ipv6.lastIndexOf("::")) {
        formatException(ipv6, "v6");
      }
    }
    
    // there can also be a mix of ipv4 and ipv6 
    // e.g., ::400:192.16.22.1
    //
    // ipv4 part is evaluated to see if it is a valid ipv4 string
    
    if(ipv6.indexOf(".") > 0) {
      // The text after the last colon is checked as dotted IPv4. The string is then cut so that it
      // ends with that colon. nxtPos was found on the full string and stays valid, because the
      // kept prefix is unchanged. The cut leaves an empty last field, which isHexValue accepts.
      // The dotted part is counted as one group.
      String ipv4_part = ipv6.substring(ipv6.lastIndexOf(":") + 1);
      validateIpv4(ipv4_part);
      ipv6 = ipv6.substring(0,ipv6.lastIndexOf(":") + 1);
      hexCount++;
    }
    
    //each field has up to 4 hexadecimal digits
    //abcd:ef01:2345:6789:abcd:ef01:2345:6789
    //0:0:45ae:0:0:8a01:0:1a21
    
    while(nxtPos >= 0) {      
      String field = ipv6.substring(currPos, nxtPos);
      
      
      if(!isHexValue(field)) {
        formatException(ipv6, "v6");
      }
      
      currPos = nxtPos + 1;
      nxtPos = ipv6.indexOf(":", currPos);
      hexCount++;
      // The count is of colons seen. Eight groups need seven colons, so "1:2:3:4:5:6:7:8" is the
      // largest form accepted.
      if(hexCount > 7) {
        formatException(ipv6, "v6");
      }
      
    }
    
    if(hexCount > 7) {
      formatException(ipv6, "v6");
    }
    
    String field = ipv6.substring(currPos);
    if(!isHexValue(field)) {
        formatException(ipv6, "v6");
      }
    
    
  }
  
  /**
   * Checks if string is the allowed hex range..
   * @param value
   * @return 
   */
  private static boolean isHexValue(String value) {
    
    boolean flag = false;
    char[] hexTable = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
    // Lower-casing lets "FF01" match the table.
    String cmpValue = value.toLowerCase();
    
    // An empty field is accepted. This lets "::" and leading or trailing colons through, for
    // example "::1".
    if(cmpValue.length() == 0) {
      return true;
    } else if(cmpValue.length() > 4) {
      return false;
    }
    
    for(int idx = 0; idx < cmpValue.length(); idx++) {
      flag = false;
      for(int idx2 = 0;idx2 < hexTable.length; idx2++) {
        if(cmpValue.charAt(idx) == hexTable[idx2]) {
          flag = true;
          break;
        }
      }
      
      if(flag == false) {
        return flag;
      }
    }
    return flag;
  }
  
  
  
  /**
   * The  text  representation of IPv6 addresses has the following format:
   * x:x:x:x:x:x:x:x, where each
   * "x"  is one to four (equivalent to 16 bits) hexadecimal digits
   * of the eight 16-bit pieces of the address.
   * 1080:0:0:0:8:800:200C:417A is a unicast address, and FF01:0:0:0:0:0:0:101
   * is a multicast address.
   * <p>
   * The use of "::" indicates one or more groups of 16 bits of zeros.
   * FF01::101 is a multicast address. ::1 is the loopback address. 
   * ::  is the unspecified address.
   * <p>
   * An alternative  form  which  is sometimes more convenient when dealing with mixed 
   * environments of  IPv4 and IPv6 nodes is x:x:x:x:x:x:d.d.d.d.
   * ::FFFF:129.144.52.38
   * ::129.144.52.38
   * <p>
   * Addresses with 3 dots and fewer than 2 colons are validated as IPv4.
   * @param ipAddr
   * @throws IpFormatException 
   */
  public static void validate(String ipAddr) throws IpFormatException {
    
    //The default address 0.0.0.0 is always accepted.
    if(isDefault(ipAddr)) {
      return;
    }
    
    if(isIpv6(ipAddr)) {
      validateIpv6(ipAddr);return;
    } else if(isIpv4(ipAddr)) {
      validateIpv4(ipAddr);return;
    } else {
      // An empty version gives the message text "...not a valid IP address".
      formatException(ipAddr, "");
    }
    
    
  }
  
  private static void formatException(String address, String version) throws IpFormatException {
    throw new IpFormatException("The address " + address + " is not a valid IP" + version + " address");
  }

    /**
     * Accepts a valid IPv4 or IPv6 address, or a valid host name.
     */
    public static void validateHostName(String host, String moType) throws MoAccessException {
        if (isIpv6(host) || isIpv4(host)) {
            validate(host);
            return;
        }
        try {
            DomainNameValidation.validate(host);
        } catch (DomainNameFormatException e) {
            throw new ValueOutOfRangeException(host + " is not a valid host name", moType);
        }
    }

    /**
     * Uses the same two-colon rule as isIpv6. Nothing in this body throws.
     */
    public static boolean isProperIPv6Address(String s) throws IpFormatException {
    
    int colonTotal = 0;
    boolean result = true;
    
    for(int idx = 0; idx < s.length(); idx++) {
      if(s.charAt(idx) == ':') {
        colonTotal++;
      } 
    }
    
    if(colonTotal < 2) {
      result = false;
    }
    
    return result;
  }
  
}
