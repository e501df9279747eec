/*
 * Builds and recovers IpSecTunnel managed objects for the MO framework. One FroProxy and one
 * indication handler are held per factory and handed to every object it creates or recovers, so
 * all of them share the same proxy and handler. createMo passes the creation arguments straight to
 * IpSecTunnelMoImpl.create, recoverMo rebuilds an object from saved data, and registerFactory
 * enters this factory in MoFactoryMgr under the type name that getMoTypeName returns.
 */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class IpSecTunnelMoFactory implements MoFactory {
	
	private FroProxy proxy = null;
	private MaoFroIndicationHandler ind = null; 
	
	/**
	 * The parent, attribute list, FRO identifier, container and transaction coordinator are passed
	 * through unchanged, with this factory's shared proxy and handler added.
	 */
	public ManagedObject createMo(ManagedObject parent, AttrList initAttrVals,
			String froIdentifier, ManagedObject container,
			Coordinator extTransCoord) throws MoAccessException {
		
		return IpSecTunnelMoImpl.create(parent, initAttrVals, froIdentifier,
				container, extTransCoord, proxy, ind);
	}

	public ManagedObject recoverMo(MoData savedMoData) throws MoNameAlreadyTakenException {
		return new IpSecTunnelMoImpl(savedMoData, proxy, ind);
	}

	public String getMoTypeName() {
		return "IpSecTunnel";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * The indication handler is created here, once per factory, from
	 * MaoFroIndicationHandlerFactoryImpl for ipi_ipsectunnel_mi, so it exists before any create or
	 * recover call uses it.
	 */
	protected IpSecTunnelMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		
		ind = MaoFroIndicationHandlerFactoryImpl.instance().create(ipi_ipsectunnel_mi.class);
	}

}
