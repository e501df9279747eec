/*
 * Creates and recovers Program MOs whose parent is an Spm or an Spu, passing both paths to
 * ProgramMoSpuImpl. The one instance is built lazily by instance(). Its private constructor
 * fetches the ProgramMoFactoryBase service from the service locator and registers the factory
 * there under the parent types "Spm" and SpuMo.TYPE_NAME. Registration therefore happens once, on
 * the first call to instance(), and never earlier.
 */
package se.elnolia.cello.spu;

import se.elnolia.cello.equipment.ProgramMoFactoryBase;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Singleton factory for the Program MOs under an Spm or an Spu. It registers itself with the
 * ProgramMoFactoryBase service for both parent types, not with MoFactoryMgr.
 */
public class ProgramMoSpuFactory implements MoFactory {

	private static ProgramMoSpuFactory instance = null;

	/**
	 * The method is synchronized so that two first callers cannot each build an instance and
	 * register the factory twice with the base service.
	 */
	public static synchronized ProgramMoSpuFactory instance() {
		if (instance == null) {
			instance = new ProgramMoSpuFactory();
		}
		return instance;
	}

	public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity, ManagedObject source,
			Coordinator transact) throws MoAccessException {
		return ProgramMoSpuImpl.create(parent, attributes, identity, source, transact);
	}

	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		return new ProgramMoSpuImpl(moData);
	}

	public String getMoTypeName() {
		return "Program";
	}

	private ProgramMoSpuFactory() {
		ProgramMoFactoryBase base = (ProgramMoFactoryBase) ServiceLocatorFacade.getRepository().getService(
				ProgramMoFactoryBase.class);
		base.register(this, "Spm");
		base.register(this, SpuMo.TYPE_NAME);
	}
}
