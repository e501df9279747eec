/*
 * Checks the attributes of a DNS resolver managed object on create and on set. It decides whether
 * automatic DNS server configuration is allowed for the interface behind the referenced
 * IpAccessHostEt. When automatic configuration is off, it requires a non-empty dnsServerAddress
 * list. It also requires the addresses to be unique and of that interface's IP version. onCreate
 * takes both attributes from the request, while onSetAttributes fills in whichever attribute is
 * absent from the value stored in the transaction. Both feed the same private checks, and any
 * failed check throws a MoAccessException subtype.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.DomainNameFormatException;
import se.elnolia.cello.mao.DomainNameValidation;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.SetRequestContext;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class DnsResolverMoImpl extends DnsResolverMoGen {

	public DnsResolverMoImpl(final ManagedObject parentMo,
			final AttrList attrList, final String moId, final Coordinator tx,
			final InitialMaoContext context, final FroProxy proxy,
			final MaoFroIndicationHandler indications)
			throws MoAccessException {
		super(tx, parentMo, moId, proxy, context, attrList, indications);
	}

	public DnsResolverMoImpl(final MoData moData,
			final InitialMaoContext context, final FroProxy proxy,
			final MaoFroIndicationHandler indications)
			throws MoNameAlreadyTakenException {
		super(moData, context, proxy, indications);
	}
	
	/**
	 * The absent-attribute defaults are dnsServerAutoConfig false and an empty address array, so a
	 * create request with neither attribute fails the emptiness check. The interface is reached
	 * through the requested ipAccessHostEtRef, which is cast to IpAccessHostEtMoImpl.
	 */
	protected void onCreate(SetRequestContext context)
	        throws MoAccessException {
	    Coordinator tx = context.getCoordinator();
	    boolean dnsServerAutoConfig = false;
	    
	    // default value of attribute dnsServerAutoConfig is false
	    if(context.isIncludedInRequest("dnsServerAutoConfig")){
	        dnsServerAutoConfig = ((Boolean)context.
	                getAttributeFromRequest("dnsServerAutoConfig")).booleanValue();
	    }
	    
	    ManagedObject ipAccessHostEtMoRef = (ManagedObject) context
	            .getAttributeFromRequest("ipAccessHostEtRef");
	    
	    ManagedObject ipInterfaceMoRef = ((IpAccessHostEtMoImpl) ipAccessHostEtMoRef)
	            .getIpInterfaceMoRef(tx);
	    
	    String[] dnsServerAddress = new String[0];
	    
	    if (context.isIncludedInRequest("dnsServerAddress")) {
	        dnsServerAddress = (String[]) context
	                .getAttributeFromRequest("dnsServerAddress");
	    }
	    
	    // With auto config on, an empty address list is accepted. The address checks below still
	    // run, but checkDnsServerAddress skips them when the list is empty.
	    if (dnsServerAutoConfig) {
	        checkDnsServerAutoConfig(ipInterfaceMoRef, tx);
	    }
	    else {
	        checkAddressesWhenServerAutoConfigIsFalse(dnsServerAutoConfig, dnsServerAddress);
	    }
	    
	    checkDnsServerAddress(dnsServerAddress, ipAccessHostEtMoRef,
	            ipInterfaceMoRef, tx);
	}
	
	/**
	 * An array length is never negative, so this throws OperationNotAllowedException exactly when
	 * the array is empty.
	 */
	private void checkAddressesWhenServerAutoConfigIsFalse(boolean dnsServerAutoConfig, 
	        String[] dnsServerAddresses) throws MoAccessException{
	    
	    if (dnsServerAddresses.length <= 0) {
	        throw new OperationNotAllowedException(
	        		"dnsServerAddress cannot be empty if dnsServerAutoConfig=false", 
	        		"DnsResolver");
	    }
	}
	
	/**
	 * Nothing is checked unless dnsServerAutoConfig or dnsServerAddress is in the request.
	 * Example: if only dnsServerAutoConfig=false is sent, the stored address list must be
	 * non-empty. If only addresses are sent, the stored flag is read, and the new list must be
	 * non-empty if that flag is false. If both are sent with the flag false, the emptiness check
	 * runs once in the first block, and the second block only checks format.
	 */
	protected void onSetAttributes(SetRequestContext context)
		throws MoAccessException {
	    
	    boolean dnsServerAutoConfig_incl = context.isIncludedInRequest("dnsServerAutoConfig");
	    boolean dnsServerAddress_incl = context.isIncludedInRequest("dnsServerAddress");
	    
	    if(dnsServerAutoConfig_incl || dnsServerAddress_incl) {
	        Coordinator tx = context.getCoordinator();
	        // The reference comes from the stored attribute, because a set request is not expected
	        // to change ipAccessHostEtRef here.
	        ManagedObject ipAccessHostEtMoRef = getIpAccessHostEtRef(tx);
	        ManagedObject ipInterfaceMoRef = ((IpAccessHostEtMoImpl) ipAccessHostEtMoRef).getIpInterfaceMoRef(tx);

	        if(dnsServerAutoConfig_incl){
	            boolean dnsServerAutoConfig = ((Boolean) context
	                    .getAttributeFromRequest("dnsServerAutoConfig"))
	                    .booleanValue();

	            if (dnsServerAutoConfig) {
	                checkDnsServerAutoConfig(ipInterfaceMoRef, tx);
	            }
	            else {
	                // A stored list is used when the request omits the addresses, so turning auto
	                // config off is refused if no addresses are already configured.
	                String[] dnsServerAddresses;
	                
	                if(dnsServerAddress_incl){
	                    dnsServerAddresses = (String[])context.getAttributeFromRequest("dnsServerAddress");
	                }
	                else{
	                    dnsServerAddresses = getDnsServerAddress(tx);
	                }
	                
	                checkAddressesWhenServerAutoConfigIsFalse(dnsServerAutoConfig, 
	                        dnsServerAddresses);
	            }
	        }
	        
	        if(dnsServerAddress_incl){
	            String[] dnsServerAddress = (String[]) context
	                    .getAttributeFromRequest("dnsServerAddress");
	            
	            if(!dnsServerAutoConfig_incl){
	                boolean dnsServerAutoConfig = getDnsServerAutoConfig(tx);
	                
	                if (!dnsServerAutoConfig) {
	                    checkAddressesWhenServerAutoConfigIsFalse(dnsServerAutoConfig, 
	                            dnsServerAddress);
	                }
	            }
	            
	            checkDnsServerAddress(dnsServerAddress, ipAccessHostEtMoRef,
	                    ipInterfaceMoRef, tx);
	        }
	    }
	}

	/*
	 * configurationMode shall be IKE for a VpnInterface or DHCP for an
	 * IpInterface.
	 */
	private void checkDnsServerAutoConfig(ManagedObject ipInterfaceMoRef,
			Coordinator tx) throws MoAccessException {

		// The check passes only for a VpnInterfaceBuildIF or an IpInterfaceMo whose
		// getConfigurationMode returns 1. Any other reference, including an Ipv6InterfaceMo,
		// leaves check false and throws.
		boolean check = false;
		if (ipInterfaceMoRef instanceof VpnInterfaceBuildIF) {
			VpnInterfaceBuildIF vpnInterface = (VpnInterfaceBuildIF) ipInterfaceMoRef;
			if (vpnInterface.getConfigurationMode(tx) == 1) {
				check = true;
			}
		} else if (ipInterfaceMoRef instanceof IpInterfaceMo) {
			IpInterfaceMo ipInterface = (IpInterfaceMo) ipInterfaceMoRef;
			if (ipInterface.getConfigurationMode(tx) == 1) {
				check = true;
			}
		}

		if (!check) {
			throw new IllegalAttributeValueException(
					"dnsServerAutoConfig can be set to true only if referred IpAccessHostEt referes to VpnInterface with configurationMode=IKE or to IpInterface with configurationMode=DHCP",
					"DnsResolver");
		}
	}

	/*
	 * The addresses shall have the same ip version as the interface
	 * referred by IpAccessHostEt.
	 */
	/*
	 * The attributes dnsServerAddress shall be with unique values in the
	 * attributes dnsServerAddress when set.
	 */
	private void checkDnsServerAddress(String[] dnsServerAddress,
			ManagedObject ipAccessHostEtMoRef,
			ManagedObject ipInterfaceMoRef, Coordinator tx)
			throws MoAccessException {
	    
		// An empty list skips both the uniqueness and the version checks, which is how
		// auto-configured resolvers with no addresses pass.
		if (dnsServerAddress.length > 0) {

			MoGenUtil.checkUniquenessOfArray("dnsServerAddress",
					dnsServerAddress, "DnsResolver");
			validateIpAddressandVersion(ipInterfaceMoRef,
					dnsServerAddress, tx);
		}
	}

	private void validateIpAddressandVersion(ManagedObject ipInterfaceMoRef,
			String[] dnsServerAddress, Coordinator tx)
			throws MoAccessException {
	    
		// A false value means IPv4 addresses are expected and true means IPv6. A VpnInterface
		// counts as IPv6 when getIpVersion is non-zero, an IpInterfaceMo is always IPv4, and an
		// Ipv6InterfaceMo is always IPv6.
		boolean ipVersion = false;

		if (ipInterfaceMoRef instanceof VpnInterfaceBuildIF) {
			VpnInterfaceBuildIF vpnInterface = (VpnInterfaceBuildIF) ipInterfaceMoRef;
			ipVersion = (vpnInterface.getIpVersion(tx) != 0);
		} else if (ipInterfaceMoRef instanceof IpInterfaceMo) {
			ipVersion = false;
		} else if (ipInterfaceMoRef instanceof Ipv6InterfaceMo) {
			ipVersion = true;
		} else {
			// Any other interface type is rejected before a single address is looked at.
			throw new IllegalAttributeValueException("Invalid IpAccessHostEt reference",
					"DnsResolver");
		}

		// The loop stops at the first failing address. The family test comes before the format
		// test, so an IPv6 address on an IPv4 interface reports the version error rather than a
		// format error.
		for (int i = 0; i < dnsServerAddress.length; i++) {
			String dnsServerAddress_i = dnsServerAddress[i];

			if (!ipVersion) {
				if (!Ipv4AddressValidation.isIpv4(dnsServerAddress_i)) {

					throw new IllegalAttributeValueException(
							"The specified ipAddress should have the same ip version as IpAccessHostEtRef",
							"dnsServerAddress", "DnsResolver");
				}
				if (!Ipv4AddressValidation.isValidIpv4Address(dnsServerAddress_i)) {
					throw new IpFormatException("dnsServerAddress should be in valid ipv4 format");
				}
			}

			else {
				if (!Ipv6AddressValidation.isIpv6(dnsServerAddress_i)) {
					throw new IllegalAttributeValueException(
							"The specified ipAddress should have the same ip version as IpAccessHostEtRef",
							"dnsServerAddress", "DnsResolver");
				}
				if (!Ipv6AddressValidation.isValidIpv6Addres(dnsServerAddress_i)) {
					throw new IpFormatException("dnsServerAddress should be in valid ipv6 format");
				}
			}
		}
	}

	@Override
	public ManagedObject fetchIpAccessHostEtRef(SignedIntParameter ipAccessHostEtRef, Coordinator tx)
			throws MoAccessException {
	    
		// Turns the numeric id carried in the parameter into the IpAccessHostEt managed object
		// within the given transaction.
		return MaoFroTypeConverter.froId2MaoInstance("IpAccessHostEt",
				ipAccessHostEtRef.getValue(), tx);
	}

	protected void validateDefDomainName(String value, SetRequestContext context)
		throws MoAccessException {
	    
		// An empty domain name is accepted without validation. A DomainNameFormatException is
		// rethrown as ValueOutOfRangeException naming defDomainName.
		if (!value.equals("")) {
			try {
				DomainNameValidation.validate(value);
			} catch (DomainNameFormatException e) {
				throw new ValueOutOfRangeException("defDomainName", "DnsResolver",  value
						+ " is not valid domain name");
			}
		}
	}

	protected void validateIpAccessHostEtRef(ManagedObject ipAccessHostEtRef, 
	        SetRequestContext context) throws MoAccessException {
	    
		// instanceof is false for null, so a missing reference is also rejected as the wrong type.
		if (!(ipAccessHostEtRef instanceof IpAccessHostEtMo)) {
			throw new WrongAttributeTypeException(
					"ipAccessHostEtRef", "DnsResolver");
		}
	}
}
