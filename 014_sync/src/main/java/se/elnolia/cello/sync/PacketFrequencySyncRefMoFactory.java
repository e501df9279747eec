/*
 * Creates and recovers PacketFrequencySyncRef managed objects, handing each one the FRO proxy and
 * indication handler that this factory holds. SyncMgr builds a factory with the proxy constructor
 * and registers it with MoFactoryMgr under the type name. After that, the framework calls createMo
 * for new objects and recoverMo for objects restored from stored MoData.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class PacketFrequencySyncRefMoFactory implements MoFactory {
	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * The shared instance is built with the private no-argument constructor, so its proxy and
	 * indication handler stay null, and objects it creates receive those nulls.
	 */
	private static PacketFrequencySyncRefMoFactory instance = new PacketFrequencySyncRefMoFactory();

	public ManagedObject createMo(final ManagedObject parent, final AttrList initAttrs, final String identity, final ManagedObject ref,
			final Coordinator coordinator) throws MoAccessException {

		// Each check throws on failure, so no object is built unless a transaction is present, the
		// parent passes the Synchronization check, the sibling count passes with limit 8 and the
		// identity is accepted.
		MoGenUtil.checkTransaction(coordinator);
		MoGenUtil.checkParent(parent, "Synchronization");
		MoGenUtil.checkNoOfSiblings(parent, "PacketFrequencySyncRef", 8);
		MoGenUtil.checkIdentity("PacketFrequencySyncRef", identity);

		return new PacketFrequencySyncRefMoImpl(parent, initAttrs, identity, coordinator, proxy, indicationHandler);

	}

	public ManagedObject recoverMo(final MoData data) throws MoNameAlreadyTakenException {
		// Recovery skips the checks that createMo runs and builds the object straight from the
		// stored data.
		return new PacketFrequencySyncRefMoImpl(data, proxy, indicationHandler);
	}

	public String getMoTypeName() {

		return "PacketFrequencySyncRef";
	}

	protected PacketFrequencySyncRefMoFactory(final FroProxy proxy) {
		this.proxy = proxy;
		// The handler is bound to sync_freq_mi, the same class SyncMgr uses to obtain this
		// factory's proxy.
		this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				sync_freq_mi.class);

	}

	private PacketFrequencySyncRefMoFactory() {
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, this.getMoTypeName());
	}

	public static synchronized PacketFrequencySyncRefMoFactory instance() {
		return instance;
	}
}
