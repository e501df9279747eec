package se.elnolia.cello.configurationversion.file.ipnetworkdata.proxy;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Class that contains a lookup method that returns a <code>IP_NetworkDataProxy</code>. The lookup method either returns the proxy
 * representing the ip address file in the given directory or, if the compare flag is set to <code>true</code> when invoking
 * the lookup method, compares that file to the one read for the first version and returns the proxy for the given directory
 * only if the contents of both files are equal.
 */
public class IP_NetworkDataProxyLookup
{

	/**
	 * Method that returns a proxy object representing the IpAdress file.
	 * 
	 * @param aPathToIP_AddressDir
	 *            The path to the directory containing the ip address file.
	 * @param aCompareToFirstVersion
	 *            If set to <code>true</code> this method compares the ip address, next hop ip address, subnet mask and
	 *            broadcast address of the file in the given directory to those read for the first version. If all of them
	 *            are equal the proxy for the given directory is returned, otherwise the proxy for the first version.
	 *            If set to <code>false</code> the method returns the proxy constructed from the
	 *            ip address file located in the given directory.
	 * @return A <code>IP_NetworkDataProxy</code> object representing the selected ip address file.
	 * @throws ConfigurationVersionException
	 * 
	 */
	public static IP_NetworkDataProxy getIP_NetworkDataProxy( String aPathToIP_AddressDir,
															 		boolean aCompareToFirstVersion) throws ConfigurationVersionException
	{
		// The proxy is built from the given directory and its four values are read before the flag
		// is checked, so both return paths go through this construction.
		if( Trace.valid( IP_NetworkDataProxyLookup.class, 20) )
			Trace.debug( IP_NetworkDataProxyLookup.class, 20, "getIP_NetworkDataProxy (String aPathToIP_AddressDir, boolean aCompareToFirstVersion)",
							"aPathToIP_AddressDir: " + aPathToIP_AddressDir +
							"\n\taCompareToFirstVersion: " + aCompareToFirstVersion);IP_NetworkDataProxy theProxy = new IP_NetworkDataProxy( aPathToIP_AddressDir);
		String theIpAddressFromFile = theProxy.getIP_Address();
		String theNextHopIpAddressFromFile = theProxy.getNextHopIP_Address();
		String theSubnetMaskFromFile = theProxy.getSubnetMask();
		String theBroadcastAddressFromFile = theProxy.getBroadcastAddress();
		if( !aCompareToFirstVersion)
		{
			return theProxy;
		}
		// A second proxy is built from the same path with the extra flag set to true. Its four
		// values are compared field by field with the first proxy's.
		IP_NetworkDataProxy theProxy2 = new IP_NetworkDataProxy( aPathToIP_AddressDir, true);
		String theIpAddressFromFile2 = theProxy2.getIP_Address();
		String theNextHopIpAddressFromFile2 = theProxy2.getNextHopIP_Address();
		String theSubnetMaskFromFile2 = theProxy2.getSubnetMask();
		String theBroadcastAddressFromFile2 = theProxy2.getBroadcastAddress();
		if( Trace.valid( IP_NetworkDataProxyLookup.class, 20) )
			Trace.debug( IP_NetworkDataProxyLookup.class, 20, "getIP_NetworkDataProxy (String aPathToIP_AddressDir)",
							"theIpAddressFromFile2: " + theIpAddressFromFile + 
							"\n\ttheNextHopIpAddressFromFile2: " + theNextHopIpAddressFromFile +
							"\n\ttheSubnetMaskFromFile2: " + theSubnetMaskFromFile + 
							"\n\ttheBroadcastAddressFromFile2: " + theBroadcastAddressFromFile +
							"\n\ttheIpAddressFromFile: " + theIpAddressFromFile2 + 
							"\n\ttheNextHopIpAddressFromFile: " + theNextHopIpAddressFromFile2 +
							"\n\ttheSubnetMaskFromFile: " + theSubnetMaskFromFile2 + 
							"\n\ttheBroadcastAddressFromFile: " + theBroadcastAddressFromFile2);
		// All four fields must match for the flag-less proxy to be returned. The comparison is
		// null-safe, so a field that is null in both proxies counts as equal.
		if( stringsEqual( theIpAddressFromFile, theIpAddressFromFile2) &&
			stringsEqual( theNextHopIpAddressFromFile, theNextHopIpAddressFromFile2) &&				
			stringsEqual( theSubnetMaskFromFile, theSubnetMaskFromFile2) &&
			stringsEqual( theBroadcastAddressFromFile, theBroadcastAddressFromFile2))
		{
			if( Trace.valid( IP_NetworkDataProxyLookup.class, 21) )
				Trace.debug( IP_NetworkDataProxyLookup.class, 21, "getIP_NetworkDataProxy (String aPathToIP_AddressDir)",
						"RETURNS - theProxy2: " + theProxy);
			// When every field matches, the proxy built without the flag is returned.
			return theProxy;
		}
		if( Trace.valid( IP_NetworkDataProxyLookup.class, 21) )
			Trace.debug( IP_NetworkDataProxyLookup.class, 21, "getIP_NetworkDataProxy (String aPathToIP_AddressDir)",
					"RETURNS - theProxy: " + theProxy2);
		// Any single differing field, including null against non-null, selects the proxy built
		// with the flag.
		return theProxy2;
	}

	/**
	 * Null-safe string equality. Both null gives true, exactly one null gives false, and otherwise
	 * String.equals decides, so the comparison is case-sensitive.
	 */
	private static boolean stringsEqual( final String a, final String b )
	{


		if ( a == null ) {

			if ( b == null ) {
				return true;
			}
			else {
				return false;
			}

		} 
		else {

			return a.equals( b );

		}
	}
}
