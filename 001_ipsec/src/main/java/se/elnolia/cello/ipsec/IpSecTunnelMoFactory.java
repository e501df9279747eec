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

/**
 * Factory registered under "IpSecTunnel". Created and recovered MOs both receive this factory's
 * proxy and indication handler.
 */
public class IpSecTunnelMoFactory implements MoFactory {
	
	private FroProxy proxy = null;
	private MaoFroIndicationHandler ind = null; 
	
	/**
	 * Shared by all instances. The first constructor call fills it and later calls reuse it.
	 */
	static Class indicationMiClass;
	public ManagedObject createMo(ManagedObject parent, AttrList initAttrVals,
			String froIdentifier, ManagedObject container,
			Coordinator extTransCoord) throws MoAccessException {
		
		return IpSecTunnelMoImpl.create(parent, initAttrVals, froIdentifier,
				container, extTransCoord, proxy, ind);
	}

	/**
	 * Rebuilds an MO from saved data instead of an attribute list.
	 */
	public ManagedObject recoverMo(MoData savedMoData) throws MoNameAlreadyTakenException {
		return new IpSecTunnelMoImpl(savedMoData, proxy, ind);
	}

	public String getMoTypeName() {
		return "IpSecTunnel";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	protected IpSecTunnelMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		
		// The indication interface class is loaded by name once and cached
		ind = MaoFroIndicationHandlerFactoryImpl.instance().create(indicationMiClass == null ? (indicationMiClass = loadClass("se.elnolia.cello.ipsec.ipi_ipsectunnel_mi")) : indicationMiClass);
	}

	/**
	 * A missing class becomes NoClassDefFoundError, which is unchecked. The constructor therefore
	 * declares no exception but still fails.
	 */
	static Class loadClass(String className)
	{  
             try {
                   return Class.forName(className);
             } catch (ClassNotFoundException ex) {
                   throw new NoClassDefFoundError(ex.getMessage());
             }
	}
}
