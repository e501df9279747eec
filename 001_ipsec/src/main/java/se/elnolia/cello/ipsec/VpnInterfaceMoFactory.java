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
 * Factory registered under "VpnInterface". Created and recovered MOs share this factory's proxy
 * and indication handler.
 */
public class VpnInterfaceMoFactory implements MoFactory {
	
	private FroProxy proxy = null;
	private MaoFroIndicationHandler ind = null;

	/**
	 * Shared by all instances and filled on the first constructor call. It is separate from the
	 * IpSecTunnel factory's cache.
	 */
	static Class indicationMiClass;
	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList initAttrVals,
			String froIdentifier, ManagedObject container,
			Coordinator extTransCoord) throws MoAccessException {
		
		return VpnInterfaceMoImpl.create(parent, initAttrVals, froIdentifier, container, extTransCoord, proxy, ind);
	}


	@Override
	public ManagedObject recoverMo(MoData savedMoData) throws MoNameAlreadyTakenException {


		// Rebuilds an MO from saved data instead of an attribute list.
		return new VpnInterfaceMoImpl(savedMoData, proxy, ind);
	}


	public String getMoTypeName() {
		return "VpnInterface";
	}

	public void registerFactory() {
		// getMoTypeName supplies the key, so renaming the type changes which requests reach this
		// factory.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	protected VpnInterfaceMoFactory(FroProxy proxy) {
		this.proxy = proxy;		
						
		// The indication interface class is loaded by name once and cached
		ind = MaoFroIndicationHandlerFactoryImpl.instance().create(indicationMiClass == null ? (indicationMiClass = loadClass("se.elnolia.cello.ipsec.ipcp_vpni_mi")) : indicationMiClass);
	}

	/**
	 * ClassNotFoundException is rethrown as NoClassDefFoundError carrying only the message. The
	 * constructor fails unchecked without a throws clause.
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
