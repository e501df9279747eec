/*
 * Holds an IPv4 address both as a dotted A.B.C.D string and as an unsigned 32-bit value in a long.
 * Either constructor parses and formats, so both fields always agree and the string is in
 * canonical form. Equality and hashing use that string. The subnet helpers AND the address with a
 * prefix mask and compare the result against an expected subnet address.
 */
package se.elnolia.cello.mao;

import java.util.StringTokenizer;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

public class IpAddress {
    
    private String addrAsString;
    private long   addrAsLong;
    
    /**
     * Created on the first call to getDefaultIpAddress and reused afterwards.
     */
    private static IpAddress defaultIpAddress;

    /**
     * Class representing an IP address and operations related to the same.
     * 
     * @param ipAddrString
     *            The IP address provided in A.B.C.D format
     * @throws IpFormatException
     *             if the ipAddrString cannot be parsed as an IP address
     */
    public IpAddress(String ipAddrString) throws IpFormatException {
        this.addrAsLong = ipAddrString2Long(ipAddrString);
        this.addrAsString = ipAddrInt2String((int) this.addrAsLong);
    }

    public IpAddress(long ipAddress) throws IpFormatException {
        this.addrAsString = ipAddrInt2String((int) ipAddress);
        this.addrAsLong = ipAddrString2Long(this.addrAsString);
    }

    public static IpAddress getDefaultIpAddress() throws IpFormatException {
        if (defaultIpAddress == null) {
            defaultIpAddress = new IpAddress("0.0.0.0");
        }
        return defaultIpAddress;
    }

    public String toString() {
        return this.addrAsString;
    }

    public int toInt() {
        return (int)this.addrAsLong;
    }

    public long toLong() {
        return this.addrAsLong;
    }

    public IpAddress getSubnetAddress(int networkPrefix)
        throws IpException, IpFormatException {
        return new IpAddress(
            this.toInt() & IpAddress.getSubnetMask(networkPrefix));
    }

    /**
     * Builds a mask with networkPrefix leading one bits: prefix 24 shifts 0xffffffff down to 0xff
     * and inverts it to 0xffffff00, prefix 0 yields 0 and prefix 32 yields 0xffffffff.
     */
    public static int getSubnetMask(int networkPrefix) throws IpException {
        if (networkPrefix < 0 || networkPrefix > 32) {
            throw new IpException(
                "Illegal value for networkPrefix. Allowed value is [0,32]. " +
                "Value is: " + networkPrefix);
        }

        int subnetMask = 0xffffffff;
        // a shift by 32 would be taken as a shift by 0
        subnetMask = (networkPrefix == 32) ? 0 : subnetMask >>> networkPrefix;
        subnetMask = ~subnetMask;

        return subnetMask;
    }

    public void validateIpAddrWithinSubnet(
        int networkPrefix, IpAddress subnetIpAddr, String propName)
        throws MoAccessException {
        IpAddress ownSubnetIpAddr = this.getSubnetAddress(networkPrefix);

        // A null subnetIpAddr never compares equal, so it also leads to ValueOutOfRangeException.
        if (!ownSubnetIpAddr.equals(subnetIpAddr)) {
            throw new ValueOutOfRangeException(
                "The ipAddress " + addrAsString + " and prefix " +
                networkPrefix + " produces the subnet: " +
                ownSubnetIpAddr +
                " which is not equal to subnet: " +
                subnetIpAddr, propName);
        }
    }

    public boolean equals(Object obj) {
        return (obj instanceof IpAddress &&
                this.addrAsString.equals(obj.toString()));
    }

    public int hashCode() {
        return this.addrAsString.hashCode();
    }
    
    protected static long ipAddrString2Long(String ipAddr) 
        throws IpFormatException {
        
        StringTokenizer st = new StringTokenizer(ipAddr, ".");
        int part = 0;
        int count = 0;
        String hexValue = "";
        String oneCstring = "";
        int cCount = 0;
        
        for (int i=0; i<ipAddr.length(); i++) {
            if (ipAddr.charAt(i) == '.')
            cCount++;    
        }
        
        if (cCount != 3) {
			formatException(ipAddr);
		}
        
        while (st.hasMoreTokens()) {
            // Convert each part of the ip address to two hex digits
            try {
                part = Integer.parseInt(st.nextToken());
            } catch (NumberFormatException e) {
            	// formatException always throws, so a failed parse never continues with the
            	// previous value of part.
            	formatException(ipAddr);
            }
            
            if (part < 0 || part > 255) {
				formatException(ipAddr);
			}            
            
            oneCstring = Integer.toHexString(part);
            if (oneCstring.length() == 1) {
                hexValue += "0";
                hexValue += oneCstring;
            } else {
            	hexValue += oneCstring;
            }
            count++;
        }
        
        if (count != 4) {
			formatException(ipAddr);
		}
                
        return Long.parseLong(hexValue, 16);
    }
    
    private static void formatException(String ipAddr)
    throws IpFormatException {
    	throw new IpFormatException(
			"The address " +
			ipAddr +
			" is not a valid IP address");
    }
    
    private String ipAddrInt2String(int ipAddrInt) {
        // As long is used to avoid problems with negative IP address
        // We convert the ipAddrInt into long with the correct value.
        // Then all computation is done with long.
        long longValue = (ipAddrInt < 0) ?
                         0x100000000L + (long) ipAddrInt :
                         (long) ipAddrInt;
        return new StringBuffer()
                   .append(Long.toString(longValue >>> 24))
                   .append(".")
                   .append(Long.toString((longValue >>> 16) & 0xff))
                   .append(".")
                   .append(Long.toString((longValue >>> 8) & 0xff))
                   .append(".")
                   .append(Long.toString( longValue & 0xff))
                   .toString();
    }
}
