/*
 * Creates and recovers Spm MOs by delegating to SpmMoImpl. Each one gets the same indication
 * handler, made once per factory from the spp_spm_fro bundle. The instance is built eagerly when
 * the class initializes. Its constructor registers it with MoFactoryMgr under SpmMoImpl.TYPE_NAME,
 * so loading this class is enough to register it.
 */
package se.elnolia.cello.spu;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Singleton factory creating and recovering Spm managed objects; the MOs get the indication
 * handler of the Spm FRO's bundle.
 */
public class SpmMoFactory implements MoFactory {

	private static SpmMoFactory instance = new SpmMoFactory();

	/**
	 * Instance field initializers run before the constructor body, so the handler already exists
	 * by the time registration makes the factory reachable.
	 */
	private final MaoFroIndicationHandler indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
			spp_spm_fro.class);

	public static SpmMoFactory instance() {
		return instance;
	}

	public ManagedObject createMo(ManagedObject parent, AttrList attributes, String moName, ManagedObject relatedMo,
			Coordinator transact) throws MoAccessException {
		return SpmMoImpl.create(parent, attributes, moName, transact, indicationHandler);
	}

	public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
		return new SpmMoImpl(moData, indicationHandler);
	}

	public String getMoTypeName() {
		return SpmMoImpl.TYPE_NAME;
	}

	private SpmMoFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}
}
