/*
 * Plugs IpSec objects into the managed-object framework. registerFactory files this factory under
 * "IpSec", and the framework then calls createMo for new objects and recoverMo to rebuild them
 * from stored MoData. Both paths hand IpSecMoImpl the proxy given at construction and the
 * indication handler created there for ipi_ipsecmi.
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

public class IpSecMoFactory implements MoFactory {

    public ManagedObject createMo(ManagedObject parent, AttrList attrs, 
            String name, ManagedObject template, Coordinator coordinator)
            throws MoAccessException 
    {
        return IpSecMoImpl.create(parent,attrs,name,template,coordinator,proxy,indicationHandler);
    }

	public ManagedObject recoverMo(MoData data)
			throws MoNameAlreadyTakenException {
		return new IpSecMoImpl ( data, proxy, indicationHandler );
	}

	public String getMoTypeName() {
		return "IpSec";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register ( this, getMoTypeName() );
	}

	/**
	 * The constructor is protected, so IpSecMgr builds it in this package with the IpSec proxy it
	 * fetched. registerFactory must then be called for the framework to use this factory.
	 */
	protected IpSecMoFactory ( FroProxy proxy ) {
		this.proxy = proxy;
		indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create (
                ipi_ipsecmi.class
			);

	}
	private FroProxy proxy = null;
	private MaoFroIndicationHandler indicationHandler = null;
}
