/*
 * Builds and recovers VpnInterface managed objects for the MO framework, using one FroProxy and
 * one indication handler per factory that are shared by every object it produces. createMo
 * forwards the creation arguments to VpnInterfaceMoImpl.create, recoverMo rebuilds an object from
 * saved MoData, and registerFactory enters the factory in MoFactoryMgr under the name
 * "VpnInterface".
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

public class VpnInterfaceMoFactory implements MoFactory {
	
	private FroProxy proxy = null;
	private MaoFroIndicationHandler ind = null;

	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList initAttrVals,
			String froIdentifier, ManagedObject container,
			Coordinator extTransCoord) throws MoAccessException {
		
		// All creation arguments are passed through unchanged, and the shared proxy and handler
		// are added last.
		return VpnInterfaceMoImpl.create(parent, initAttrVals, froIdentifier, container, extTransCoord, proxy, ind);
	}


	@Override
	public ManagedObject recoverMo(MoData savedMoData) throws MoNameAlreadyTakenException {


		// Recovery uses the same proxy and handler as creation, so a recovered object gets the
		// same indication routing as a new one.
		return new VpnInterfaceMoImpl(savedMoData, proxy, ind);
	}


	public String getMoTypeName() {
		return "VpnInterface";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	protected VpnInterfaceMoFactory(FroProxy proxy) {
		this.proxy = proxy;		
						
		// The handler is made once here for ipcp_vpni_mi, before any create or recover call can
		// use it.
		ind = MaoFroIndicationHandlerFactoryImpl.instance().create(ipcp_vpni_mi.class);
	}

}
