/*
 * Validates the attributes of a packet-based frequency sync reference and finds the FRO id of the
 * timing unit on the board that carries its IP interface. The generated base class calls the
 * validate methods, and each returns the value to store or throws ConfigurationMismatchException.
 * The PTP domain must not match any existing PacketFrequencySyncRef or PacketTimeSyncRef. The
 * server address must be either an IP address in the same version as the referenced
 * IpAccessHostEt, or a simple domain name. syncReserve and syncRelease pass straight through to
 * the base reserve and release.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.equipment.CbuMo;
import se.elnolia.cello.equipment.PiuDeviceMo;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.ExchangeTerminalIpMo;
import se.elnolia.cello.iptransport.IpInterfaceMo;
import se.elnolia.cello.iptransport.Ipv6InterfaceMo;
import se.elnolia.cello.iptransport.mom.IpAccessHostEt;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv6Address;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.sync.mom.PacketFrequencySyncRef;
import se.elnolia.cello.transaction.Coordinator;

public class PacketFrequencySyncRefMoImpl extends PacketFrequencySyncRefMoGen  implements FroInfo ,SyncReservable{

	/**
	 * The server address length bounds are 0 and 255, so an empty address passes the length check.
	 */
	private static final int MIN_LENGTH_SERVER_IPADDRESS = 0;
	private static final int MAX_LENGTH_SERVER_IPADDRESS = 255;

	public PacketFrequencySyncRefMoImpl(final ManagedObject parent, final AttrList initAttrs, final String identity, final Coordinator coordinator, final FroProxy proxy, final MaoFroIndicationHandler indicationHandler)
			throws MoAccessException {
		super(coordinator, parent, identity, proxy, initAttrs,  indicationHandler);

	}

	public PacketFrequencySyncRefMoImpl(final MoData moData, final FroProxy proxy, final MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
		super(moData, proxy, indicationHandler);
	}

	/**
	 * Walks up from an IP interface to its plug-in unit, then searches down for a TimingUnitMo and
	 * returns its FRO id, or 0 if none is found.
	 */
	protected int findTuFroID(ManagedObject mo) throws MoAccessException{
		   ManagedObject ipET = null;
		  // An IPv4 interface's parent is used directly, while an IPv6 interface is followed
		  // through its ethernet reference, read with a null coordinator.
		  if(mo instanceof IpInterfaceMo){
			  ipET = ((IpInterfaceMo)mo).getParent();
		  }else if (mo instanceof Ipv6InterfaceMo){
			  ipET = ((Ipv6InterfaceMo)mo).getEthernetRef(null);
		  }
		  // The object reached in the previous step must have an ExchangeTerminalIpMo parent, or
		  // this cast throws ClassCastException.
		  ExchangeTerminalIpMo ipMo = (ExchangeTerminalIpMo)ipET.getParent();
		  PlugInUnitMo piuMo  = null;
		  // When the exchange terminal sits under a PiuDeviceMo, the search climbs one more level
		  // to reach the PlugInUnitMo.
		  if (ipMo.getParent()instanceof PiuDeviceMo)
		    piuMo = (PlugInUnitMo)ipMo.getParent().getParent();
		  else
		    piuMo = (PlugInUnitMo)ipMo.getParent();
	      MoIterator piuChildren = piuMo.getChildren();
	      ManagedObject cbuMo = null;
	      ManagedObject tuMo = null;
	    	  // The search goes at most two levels deep: a TimingUnitMo that is a direct child of
	    	  // the plug-in unit, or one under a CbuMo child. The first match in iteration order
	    	  // wins.
	    	  if (piuChildren != null){
	    		  while(piuChildren.hasMoreElements()){
	    			  ManagedObject nextMo = piuChildren.nextMo();
	    			  if (nextMo instanceof TimingUnitMo){
	    				  return ((FroInfo)nextMo).getFroId(null);
	    			  }else if(nextMo instanceof CbuMo){
	    				  MoIterator cbuIt = nextMo.getChildren();
	    				  while(cbuIt.hasMoreElements()){
	    					  ManagedObject cbuNextMo = cbuIt.nextMo();
	    					  if (cbuNextMo instanceof TimingUnitMo){
	    						  return ((FroInfo)cbuNextMo).getFroId(null);
	    					  }
	    				  }
	    			  }
	    		  }
	    	  }
	    	  // Zero means no timing unit was found under the plug-in unit.
	    	  return 0;
	   }

	@Override
	protected int validatePtpDomain(final AttrList newProps, final int ptpDomain, final Coordinator coordinator) throws MoAccessException{
		// The range is checked first, so an out-of-range value fails before the repository is
		// scanned.
		MoGenUtil.checkIntegerAttribute("ptpDomain", ptpDomain, PacketFrequencySyncRef.PTP_DOMAIN_MIN, PacketFrequencySyncRef.PTP_DOMAIN_MAX, "PacketFrequencySyncRef");
		/* check that only one PacketTimeSync or PacketFrequencySync exist with the same ptpDomain*/
		final MoIterator packetFrequencySyncIt = MoRepository.instance().lookupType("PacketFrequencySyncRef");
		final MoIterator packetTimeSyncIt = MoRepository.instance().lookupType("PacketTimeSyncRef");
		PacketFrequencySyncRefMo packetFrequencyMo;
		PacketTimeSyncRefMo packetTimeMo;
		while(packetFrequencySyncIt != null && packetFrequencySyncIt.hasMoreElements()){
			packetFrequencyMo = (PacketFrequencySyncRefMo)packetFrequencySyncIt.nextElement();
			// The identity check against this object skips it during the scan, so re-validating
			// its own current domain does not clash with itself.
			if (packetFrequencyMo != this &&  ptpDomain == packetFrequencyMo.getPtpDomain(coordinator))
				throw new ConfigurationMismatchException("PtpDomain has to be a unique number among the configured packetTimeSyncRef and packetFrequencySyncRef objects.","PacketFrequencySyncRef");
		}
		while(packetTimeSyncIt != null && packetTimeSyncIt.hasMoreElements()){
			packetTimeMo = (PacketTimeSyncRefMo)packetTimeSyncIt.nextElement();
			if (packetTimeMo != this &&  ptpDomain == packetTimeMo.getPtpDomain(coordinator))
				throw new ConfigurationMismatchException("PtpDomain has to be a unique number among the configured packetTimeSyncRef and packetFrequencySyncRef objects.","PacketFrequencySyncRef");
		}
		return ptpDomain;
	}

	protected String validateServerAddress(final AttrList newProps, String serverAddress, ManagedObject ipAccessHost, Coordinator coordinator) throws MoAccessException{
		// The maximum is passed before the minimum, in the order this MoGenUtil method takes,
		// giving a 0..255 length check.
		MoGenUtil.checkStringWithLength(serverAddress, "serverAddress", MAX_LENGTH_SERVER_IPADDRESS, MIN_LENGTH_SERVER_IPADDRESS, "PacketFrequencySyncRef");
		// ipAccessHost must be an IpAccessHostEt, since it is cast without a check.
		String accessHostIpAddress = ((IpAccessHostEt)ipAccessHost).getIpAddress(coordinator);
		try{
			// If the address does not parse as IPv4 or IPv6, the IpFormatException routes it to
			// the domain-name check instead.
			Ipv6Address.validate(serverAddress);

			// The server address must use the same IP version as the access host address
			if ((Ipv6Address.isIpv4(accessHostIpAddress) && !Ipv6Address.isIpv4(serverAddress))
					|| (Ipv6Address.isIpv6(accessHostIpAddress) && !Ipv6Address.isIpv6(serverAddress)))	
					throw new ConfigurationMismatchException("the IP address in this attribute must be of same format as the referenced IpAccessHostEt MO","PacketFrequencySyncRef");
		} catch(IpFormatException ex){
			// Any text that is not an IP address, including an empty string, is judged as a domain
			// name here.
			checkForValidDomainName(serverAddress);
		}
		return serverAddress;
	}
	
	/**
	 * Reservation is delegated to the inherited reserve with the arguments swapped into its order.
	 */
	public void syncReserve(Coordinator coordinator, ManagedObject fromMo) throws MoAccessException {
		this.reserve(fromMo, coordinator);
	}

	public void syncRelease(Coordinator coordinator, ManagedObject fromMo) throws MoAccessException {
		this.release(fromMo, coordinator);
	}
	
	
	private static void checkForValidDomainName(String domainName) throws ConfigurationMismatchException, MoAccessException{

		// If the serversAddress is an empty string the domain name is valid
		if (domainName.length() == 0) {
			return;
		}

		char firstChar = domainName.charAt(0);
		char lastChar = domainName.charAt(domainName.length() - 1);
		
		// Character.isLetterOrDigit accepts any Unicode letter or digit, not only ASCII. For
		// example, "-srv" fails here and "srv." fails the last-character check.
		if (!Character.isLetterOrDigit(firstChar)) {
			throw new ConfigurationMismatchException("serverAddress must be either a valid IP address or a valid domain name. First character must be a letter or a digit.","PacketFrequencySyncRef");
		}

		if (!Character.isLetterOrDigit(lastChar)) {
			throw new ConfigurationMismatchException("serverAddress must be either a valid IP address or a valid domain name. Last character must be a letter or a digit.","PacketFrequencySyncRef");
		}

		// The first and last characters are already known to be letters or digits, so this only
		// catches inner spaces, as in "ntp srv".
		if (domainName.indexOf(" ") != -1) {
			throw new ConfigurationMismatchException("serverAddress must be either a valid IP address or a valid domain name. Space characters are not allowed in the domain name.","PacketFrequencySyncRef");
		}

		// Only letters, digits, '-' and '.' pass. For example, "ntp_1" is rejected for its
		// underscore, while "ntp-1.lab" passes.
		checkDomain(domainName);

	}

	private static void checkDomain(String domainName) throws ConfigurationMismatchException{
		for (int i = 0; i < domainName.length(); i++) {
			char ch = domainName.charAt(i);
			if (!Character.isLetterOrDigit(ch) && ch != '-' && ch != '.') {
				throw new ConfigurationMismatchException("serverIpAddress must be either a valid IP address or a valid domain name. The domain name contains an invalid character.","PacketFrequencySyncRef");
			}
		}
	}

}
