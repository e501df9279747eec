/*
 * Creates and recovers PacketTimeSyncRef managed objects, handing each one the FRO proxy and
 * indication handler held by this factory. SyncMgr builds the factory with the proxy constructor
 * and registers it under the type name. The framework then uses createMo for new objects and
 * recoverMo for stored ones.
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

public class PacketTimeSyncRefMoFactory implements MoFactory {
	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;

	/**
	 * The eagerly built shared instance comes from the private constructor, so its proxy and
	 * handler fields are null.
	 */
	private static PacketTimeSyncRefMoFactory instance = new PacketTimeSyncRefMoFactory();

	public ManagedObject createMo(final ManagedObject parent, final AttrList initAttrs, final String identity, final ManagedObject ref,
			final Coordinator coordinator) throws MoAccessException {

		// The transaction, parent, sibling-count and identity checks all throw on failure. The
		// sibling limit passed for this type is 8.
		MoGenUtil.checkTransaction(coordinator);
		MoGenUtil.checkParent(parent, "Synchronization");
		MoGenUtil.checkNoOfSiblings(parent, "PacketTimeSyncRef", 8);
        MoGenUtil.checkIdentity("PacketTimeSyncRef", identity);

		return new PacketTimeSyncRefMoImpl(parent, initAttrs, identity, coordinator, proxy,indicationHandler);

	}

	public ManagedObject recoverMo(final MoData data) throws MoNameAlreadyTakenException {
		// Recovered objects bypass the creation checks and are rebuilt from stored data with the
		// same proxy and handler.
		return new PacketTimeSyncRefMoImpl(data, proxy, indicationHandler);
	}

	public String getMoTypeName() {

		return "PacketTimeSyncRef";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, this.getMoTypeName());
	}
	protected PacketTimeSyncRefMoFactory(final FroProxy proxy) {
		this.proxy = proxy;
		// Binding the handler to sync_tim_mi matches the interface class SyncMgr uses for this
		// factory's proxy.
		this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				sync_tim_mi.class);

	}

	private PacketTimeSyncRefMoFactory() {
	}

	public static synchronized PacketTimeSyncRefMoFactory instance() {
		return instance;
	}

}
