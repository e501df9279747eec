/*
 * Builds SCCP policing managed objects for the framework. A single lazily created factory
 * registers itself with MoFactoryMgr under the type name SccpPolicing. It routes creation requests
 * to SccpPolicingMoImpl.create and rebuilds stored objects from MoData through the
 * SccpPolicingMoImpl constructor.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class SccpPolicingMoFactory implements MoFactory{

	private static SccpPolicingMoFactory instance = null;
	
	/**
	 * Private so that instance() is the only way to obtain the factory.
	 */
	private SccpPolicingMoFactory() {}
	
    public static synchronized SccpPolicingMoFactory instance() {
        if (instance == null) {
            instance = new SccpPolicingMoFactory();
        }
        return instance;
    }

    public ManagedObject createMo(ManagedObject parent,
                                      AttrList list,
                                      String mName,
                                      ManagedObject ro,
                                      Coordinator coordinator) throws MoAccessException {

        // All arguments, including ro, are passed through unchanged; validation is left to the
        // implementation's create.
        return SccpPolicingMoImpl.create(parent, list, mName, ro, coordinator);

    }

    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        return new SccpPolicingMoImpl(data);
    }

    public String getMoTypeName() {
        return "SccpPolicing";
    }

    public void registerFactory() {
        // The name registered here comes from getMoTypeName, so lookups by the type name
        // SccpPolicing reach this factory.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

}
