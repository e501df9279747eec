/*
 * Lets the managed-object framework create and recover IkePeer objects. registerFactory files this
 * factory under the type name "IkePeer", and the framework then calls createMo for new objects and
 * recoverMo for stored ones. Both paths hand IkePeerMoImpl the same proxy and indication handler,
 * which are fixed at construction.
 */
package se.elnolia.cello.ipsec;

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

public class IkePeerMoFactory implements MoFactory {

	public ManagedObject createMo(ManagedObject parent, AttrList attrs,
			String name, ManagedObject template, Coordinator coordinator)
			throws MoAccessException {
		return IkePeerMoImpl.create(parent, attrs, name, template, coordinator,
				proxy, indicationHandler);
	}

	public ManagedObject recoverMo(MoData data)
			throws MoNameAlreadyTakenException {
		return new IkePeerMoImpl(data, proxy, indicationHandler);
	}

	public String getMoTypeName() {
		return "IkePeer";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

	/**
	 * The constructor is protected, so IpSecMgr in this package builds it with the IkePeer proxy.
	 * The indication handler is created here once and passed to every object this factory makes.
	 */
	protected IkePeerMoFactory(FroProxy froProxy) {
		proxy = froProxy;
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
				ipi_ikepeermi.class);
	}

	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;
}
