/*
 * Builds M3ua managed objects for the framework: registerFactory enters this factory in the
 * MoFactoryMgr singleton under the type name M3ua, then new objects come from createMo and objects
 * rebuilt from stored MoData from recoverMo.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class M3uaMoFactory extends MoFactoryBase{

	/**
	 * Set once in the constructor and handed unchanged, with the framework's MAO context, to every
	 * M3uaMoImpl this factory creates or recovers.
	 */
	private FroProxy proxy = null;

	public M3uaMoFactory (FroProxy proxyGen){
		this.proxy = proxyGen;
	}

	public ManagedObject createMo (ManagedObject parent, AttrList attrs, String name, ManagedObject sctpRef, Coordinator coord) throws MoAccessException {
		return M3uaMoImpl.create(parent, attrs, name, sctpRef, coord, getMaoContext(),proxy);
	}

	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		return new M3uaMoImpl(moData,getMaoContext(),proxy);
	}

	public String getMoTypeName() {
		return "M3ua";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

}
