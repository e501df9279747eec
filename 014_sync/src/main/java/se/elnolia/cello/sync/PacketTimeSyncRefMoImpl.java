/*
 * Validates the attributes of a packet-based time sync reference and finds the FRO id of the
 * timing unit on the board under a given interface. The generated base class calls
 * validatePtpDomain, which returns the accepted value or throws ConfigurationMismatchException.
 * syncReserve and syncRelease forward to the inherited reserve and release.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.equipment.CbuMo;
import se.elnolia.cello.equipment.PiuDeviceMo;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.ExchangeTerminalIpMo;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.sync.mom.PacketTimeSyncRef;
import se.elnolia.cello.transaction.Coordinator;

public class PacketTimeSyncRefMoImpl extends PacketTimeSyncRefMoGen{


	public PacketTimeSyncRefMoImpl(final ManagedObject parent, final AttrList initAttrs, final String identity, final Coordinator coordinator, final FroProxy proxy, final MaoFroIndicationHandler indicationHandler)
			throws MoAccessException {
		super(coordinator, parent,identity, proxy,initAttrs,indicationHandler);
	}
	public PacketTimeSyncRefMoImpl(final MoData moData, final FroProxy proxy, final MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
		super(moData,proxy,indicationHandler);
	}

	/**
	 * The domain must lie within the PTP_DOMAIN_MIN..PTP_DOMAIN_MAX range before the uniqueness
	 * scan runs.
	 */
	protected int validatePtpDomain(final AttrList newProps, final int ptpDomain, final Coordinator coordinator) throws MoAccessException{
		MoGenUtil.checkIntegerAttribute("ptpDomain", ptpDomain, PacketTimeSyncRef.PTP_DOMAIN_MIN, PacketTimeSyncRef.PTP_DOMAIN_MAX, "PacketTimeSyncRef");
		/* check that only one PacketTimeSync exist with the same ptpDomain*/
		final MoIterator packetTimeSyncIt = MoRepository.instance().lookupType("PacketTimeSyncRef");
		PacketTimeSyncRefMo packetTimeMo;
		while(packetTimeSyncIt != null && packetTimeSyncIt.hasMoreElements()){
			packetTimeMo = (PacketTimeSyncRefMo)packetTimeSyncIt.nextElement();
			if (packetTimeMo != this &&  ptpDomain == packetTimeMo.getPtpDomain(coordinator))
				throw new ConfigurationMismatchException("PtpDomain has to be a unique number among the configured packetTimeSyncRef and packetFrequencySyncRef objects.","PacketTimeSyncRef");
		}
		return ptpDomain;
	}

	/**
	 * The argument's parent is cast straight to ExchangeTerminalIpMo, so it must be an object
	 * whose parent is an exchange terminal.
	 */
	protected int findTuFroID(ManagedObject mo) throws MoAccessException{
		   ExchangeTerminalIpMo ipMo = (ExchangeTerminalIpMo)mo.getParent();
		  PlugInUnitMo piuMo  = null;
		  // An intermediate PiuDeviceMo is skipped by taking its parent as the plug-in unit.
		  if (ipMo.getParent()instanceof PiuDeviceMo)
		    piuMo = (PlugInUnitMo)ipMo.getParent().getParent();
		  else
		    piuMo = (PlugInUnitMo)ipMo.getParent();
	      MoIterator piuChildren = piuMo.getChildren();
	      ManagedObject cbuMo = null;
	      ManagedObject tuMo = null;
	    	  // The first TimingUnitMo found, either directly under the plug-in unit or one level
	    	  // down under a CbuMo, supplies the FRO id.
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
	    	  // Zero is returned when no timing unit is found.
	    	  return 0;
	   }

	/**
	 * This forwards to the inherited reserve, swapping the arguments into its order.
	 */
	public void syncReserve(Coordinator coordinator, ManagedObject fromMo) throws MoAccessException {
		this.reserve(fromMo, coordinator);
	}

	public void syncRelease(Coordinator coordinator, ManagedObject fromMo) throws MoAccessException {
		this.release(fromMo, coordinator);
	}
}
