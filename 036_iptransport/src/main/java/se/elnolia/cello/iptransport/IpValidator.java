package se.elnolia.cello.iptransport;

import java.util.StringTokenizer;

import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.IpValidatorCommon;
import se.elnolia.cello.mao.NetworkAddress;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCardinalityViolationException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Static validation helpers for IP transport MOs. Each check reports failure by throwing and
 * returns normally when the input passes.
 */
public class IpValidator {
	
	
	/**
	 * This method is used for cardinality validation, i.e it checks if the
	 * number of IpAccessHost instances have reached the maximum numlber of
	 * 128 instances and if so, it throws and exception
	 * 
	 * @param ipAccessHostContainer
	 * 			   The ManagedObject whose IpAccessHosts are to be validated
	 * 
	 * @param dummyImplementationObjectType
	 * 				Used in the exception for debugging purposes                 
	 * 
	 * @throws MoAccessException
	 */
	
	public static void checkCombinedHostCardinality(
			ManagedObject ipAccessHostContainer,
			String dummyImplementationObjectType) throws MoAccessException {
		// Only IpAccessHostSpbMo and IpAccessHostGpbMo children are counted, so the two types
		// share one limit. Other child types under the container are ignored.
		int instanceCounter = 0;
		MoIterator iter = ipAccessHostContainer.getChildren();
		while (iter.hasMoreElements()) {
			ManagedObject tempObj = iter.nextMo();
			if ( tempObj instanceof IpAccessHostSpbMo |
					tempObj instanceof IpAccessHostGpbMo ) {
				instanceCounter++;
			}
		}
		// The check throws once 128 or more hosts already exist, so a container that holds 127
		// still passes.
		if( instanceCounter >= 128 ) {
			throw new MoCardinalityViolationException(dummyImplementationObjectType);
		}
	}
	
	
	/**
	 * This method is used for 'dotted decimal' notations syntax validation,
	 * i.e. It checks if an address has four numbers separated by
	 * dots, and each number have an value range of 0 to 255 .  
	 * 
	 * @param inAddress
	 * 		 The string containing the IP address
	 * 
	 * @throws IpFormatException
	 */
	
	public static void checkIpaddressFormat(String inAddress) throws IpFormatException {
		// StringTokenizer skips empty tokens, so the dot count alone can't catch "1..2.3". That
		// string has three dots but only three tokens, and the final count of four rejects it. The
		// same holds for a leading or trailing dot.
		StringTokenizer st = new StringTokenizer(inAddress,".");
		int dotCount = 0;
		int numberCount = 0;
		int addressValue;			

		for (int i=0; i < inAddress.length(); i++){
			if (inAddress.charAt(i) == '.' )
				dotCount++;
		}
		// Exactly three dots are required before any token is parsed.
		if( dotCount != 3 ){
			throw new IpFormatException("Not a valid IP address");
		}	
		while(st.hasMoreTokens()){
			try{
				addressValue = Integer.parseInt(st.nextToken());
			} catch (NumberFormatException e){
				throw new IpFormatException("Not a valid IP address");
			}

			// The range check rejects a signed token such as "-1", which parseInt accepts.
			if ((addressValue >255 ) || (addressValue < 0) ){
				throw new IpFormatException("Not a valid IP address");
			}
			numberCount++;
		}
		// Four in-range numbers are still required after the dot check, because empty parts
		// produce fewer tokens.
		if( numberCount != 4 ) {
			throw new IpFormatException("Not a valid IP address");
		}
	}
	
	/**
	 * 
	 * This method validates interface1 and interface2.
	 * It checks whether the interface1 and interface2 are not the same MO instance and that the MO's do not level part of same ET-IP 
	 * board. If  interface1 and interface2  are the same Ip interface instances or the MO's are on the same ET_IP
	 * board then the method throws ValueOutOfRangeException.
	 * 
	 * @param interface1
	 * 
	 * @param interface2
	 * 
	 * @throws ValueOutOfRangeException
	 */    
	public static void checkInterfacesNotSameInstance(ManagedObject interface1, ManagedObject interface2 )  throws MoAccessException {


		// Identity is decided by local distinguished name, not by object reference.
		if (interface1.getLocalDistinguishedName().equals(interface2.getLocalDistinguishedName())){
			throw new ValueOutOfRangeException(
					"Attributes interface1 and interface2 must not be the same MO instance",
					"IpAccessHostSpb");
		}
		// The board rule applies only when both interfaces are IpInterface. For those, the
		// grandparent's name identifies the board, so two interfaces under the same grandparent
		// are rejected.
		if (interface1.getType().equals("IpInterface") && interface2.getType().equals("IpInterface")){
			if(interface1.getParent().getParent().getLocalDistinguishedName().equals(interface2.getParent().getParent().getLocalDistinguishedName())){
				throw new ValueOutOfRangeException(
						"Attributes interface1 and interface2 must not be on same ET-IP boards",
						"IpAccessHostGpb");
			}
		}
	}
	
	/**
	 * 
	 * This method validates IP address towards interface.
	 * 
	 * @param address
	 * 
	 * @param mo
	 * 
	 * @param moTypeName
	 * 
	 * @param coordinator
	 * 
	 * @throws MoAccessException
	 */

	public static void validateAddressTowardsInterface(String address, ManagedObject mo, String moTypeName, Coordinator coordinator)
			throws MoAccessException {

		NetworkAddress na = null;

		// Only IpInterface and VpnInterfaceBuildIF can supply the network address. Any other MO
		// type is rejected before the subnet is read.
		if (mo instanceof IpInterface) {

			na = ((IpInterface) mo).getNetworkAddress(coordinator);

		} else if (mo instanceof VpnInterfaceBuildIF) {

			na = ((VpnInterfaceBuildIF) mo).getNetworkAddress(coordinator);

		} else {

			throw new WrongAttributeTypeException(
					"validateAddressTowardsInterface failed, MAO instance of wrong type",
					moTypeName);

		}

		String ipAddress = address;
		// The subnet and the prefix length both come from the interface's network address, and the
		// given address is checked against them.
		String subnetMask = na.getSubnet();
		int prefixLength = na.getNetworkPrefix();

		// Common address validations
		IpValidatorCommon.validateIpAddrWithinSubnet(prefixLength, subnetMask,
				ipAddress, moTypeName);

	}
	
	/**
	 * This method is used for 0.0.0.0 IP address validation,
	 * 
	 * @param inAddress
	 *            The string containing the IP address
	 * 
	 * @throws MoAccessException
	 */
	
	public static void checkForZeroIpAddress(String inAddress)
			throws MoAccessException {
		int zeroCount = 0;
		StringTokenizer st = new StringTokenizer(inAddress, ".");

		// This expects a numeric dotted string. A non-numeric part makes parseInt throw
		// NumberFormatException, which is not a MoAccessException.
		while (st.hasMoreElements()) {
			int j = Integer.parseInt(st.nextToken());
			if (j == 0) {
				zeroCount++;
			}
		}
		if (zeroCount == 4) {
			throw new OperationNotAllowedException("ntpServerIpAddress" + " must be a valid IP address. 0.0.0.0 is not allowed", "IpSyncRef");
		}
	}

}
