/*
 * Creates and recovers Subrack managed objects for MoFactoryMgr, which holds this factory under
 * the type name "Subrack". Creation and recovery both go to SubrackMoImpl, passing along this
 * factory's FroProxy and indication handler. The shared static instance is built by the private
 * constructor, which registers at once but leaves the proxy and the handler null. The protected
 * constructor sets both of them but does not register.
 */
package se.elnolia.cello.equipment;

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
 * Factory for creating and recovering Subrack MO instances.
 * There is only one factory per Subrack MO type. The factory is
 * registered to the MoFactoryMgr interface together with its
 * type.
 */
public class SubrackMoFactory implements MoFactory {

	private SubrackMoFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	static SubrackMoFactory instance() {
		return instance;
	}

	// {{ MoFactory Interface
	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String name, 
            ManagedObject creator, Coordinator context) throws MoAccessException {

		// The new MO receives this factory's proxy and handler, which are null when this is called
		// on the shared instance.
		return SubrackMoImpl.create(attrList, name, parent, context, proxy, indicationHandler);
	}

	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		try {
			return new SubrackMoImpl(data, proxy, indicationHandler);
		} catch (MoNameAlreadyTakenException e) {
			throw e;
		}
	}

	public String getMoTypeName() {
		return "Subrack";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	// }} MoFactory Interface

	/** single instance of factory */
	private static SubrackMoFactory instance = new SubrackMoFactory();

	private FroProxy proxy = null;

	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * Builds the indication handler from the osa_srmi bundle class and leaves registration to a
	 * later registerFactory call.
	 */
	protected SubrackMoFactory(FroProxy proxy) {
		this.proxy = proxy;
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				osa_srmi.class);
	}

}
