package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This class is implemented as a singleton to give one access point to the Factory that creates the SccpEntitySetMO.
 *
 */

public class SccpEntitySetMoFactory implements MoFactory {

	/**
	 * Created lazily by the synchronized instance(), so only one factory exists.
	 */
	private static SccpEntitySetMoFactory instance = null;

	public static synchronized SccpEntitySetMoFactory instance() {
		if (instance == null) {
			instance = new SccpEntitySetMoFactory();
		}
		return instance;
	}

	/** Create a MO */
	@Override
	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name, ManagedObject referencedMo,
			Coordinator coordinator) throws MoAccessException {
		// The referenced MO is passed on unchanged. All validation happens in
		// SccpEntitySetMoImpl.create.
		return SccpEntitySetMoImpl.create(parent, attrList, name, referencedMo, coordinator);
	}

	/** Recover a MO given the MoData */
	@Override
	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		return new SccpEntitySetMoImpl(data);
	}

	/** Get the type of MO */
	public String getMoTypeName() {
		return "SccpEntitySet";
	}

	/** Register this factory to the factory manager */
	public void registerFactory() {
		// The factory manager finds this factory by the type name "SccpEntitySet".
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * The private constructor forces callers to use instance().
	 */
	private SccpEntitySetMoFactory() {
	}
}
