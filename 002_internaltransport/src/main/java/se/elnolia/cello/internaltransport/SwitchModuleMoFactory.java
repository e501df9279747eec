/*
 * Routes create and recover requests for SwitchModule to SwitchModuleMoImpl through one lazily
 * built instance. Unlike the link and group factories, registration happens in the private
 * constructor, so the first instance() call both builds and registers the factory and there is no
 * separate registration step.
 */
package se.elnolia.cello.internaltransport;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Singleton factory that hands creation and recovery of SwitchModule objects to
 * SwitchModuleMoImpl. It registers itself when InternalTrspMgr first asks for it.
 */
public class SwitchModuleMoFactory implements MoFactory {

	/**
	 * Null until the first instance() call; the synchronized accessor builds, and so registers, at
	 * most one factory.
	 */
	private static SwitchModuleMoFactory instance = null;

	public static synchronized SwitchModuleMoFactory instance() {
		if (instance == null) {
			instance = new SwitchModuleMoFactory();
		}
		return instance;
	}

	private SwitchModuleMoFactory() {
		// getMoTypeName only returns a constant, so calling it before construction finishes still
		// gives the right key.
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	public ManagedObject createMo(ManagedObject parent, AttrList attributes, String localDN,
			ManagedObject context, Coordinator coord) throws MoAccessException {
		return SwitchModuleMoImpl.create(parent, attributes, localDN, context, coord);
	}

	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		return new SwitchModuleMoImpl(data);
	}

	public String getMoTypeName() {
		return SwitchModuleMo.TYPE_NAME;
	}
}
