/*
 * Lazily created singleton factory that builds SccpApLocal objects, either freshly through
 * SccpApLocalMoImpl.create or from persisted MoData, and registers itself under the type name
 * "SccpApLocal".
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class SccpApLocalMoFactory implements MoFactory {
	private static SccpApLocalMoFactory instance=null;
	/**
	 * Synchronized so that concurrent first calls cannot create two factories.
	 */
	public synchronized static SccpApLocalMoFactory instance(){
		if(instance==null){
			instance = new SccpApLocalMoFactory();
		}
		return instance;
	}
	   private SccpApLocalMoFactory(){}
	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList attrList,
			String name, ManagedObject subMo, Coordinator coordinator)
			throws MoAccessException {
		// All validation and construction is delegated to the implementation's static create
		// method.
		return SccpApLocalMoImpl.create(parent, attrList, name, subMo, coordinator);
	}

	@Override
	public ManagedObject recoverMo(MoData moData)
			throws MoNameAlreadyTakenException {
		// Recovery hands the stored data to the implementation's recovery constructor.
		return new SccpApLocalMoImpl(moData);
	}

	public String getMoTypeName() {
		return "SccpApLocal";
	}

	/**
	 * registerFactory must be called before the manager can route SccpApLocal create or recover
	 * requests to this factory.
	 */
	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	

}
