/*
 * Routes the MO framework's create and recover requests for InternalLinkGroup to
 * InternalLinkGroupMoImpl through one lazily built instance. Building the instance does not
 * register it: callers first get it from instance() and then call registerFactory, after which
 * MoFactoryMgr can find it under the MO type name.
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
 * Singleton factory that hands creation and recovery of InternalLinkGroup objects to
 * InternalLinkGroupMoImpl.
 */
public class InternalLinkGroupMoFactory implements MoFactory {

	/**
	 * Null until the first instance() call; the synchronized accessor keeps concurrent first calls
	 * from building two factories.
	 */
	private static InternalLinkGroupMoFactory instance = null;

	public static synchronized InternalLinkGroupMoFactory instance() {
		if (instance == null) {
			instance = new InternalLinkGroupMoFactory();
		}
		return instance;
	}

	public ManagedObject createMo(ManagedObject parent, AttrList attributes,
			String localDN, ManagedObject context, Coordinator coord) throws MoAccessException {
		return InternalLinkGroupMoImpl.create(parent, attributes, localDN, context,  coord);
	}

	/**
	 * Recovery builds the group from its stored data alone, with no parent, attributes or
	 * transaction.
	 */
	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		return new InternalLinkGroupMoImpl(data);
	}

	public String getMoTypeName() {
		return InternalLinkGroupMo.MO_TYPE_NAME;
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	private InternalLinkGroupMoFactory() {
	}
}
