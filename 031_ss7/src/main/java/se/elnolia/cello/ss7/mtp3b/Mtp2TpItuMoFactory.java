/*
 * Serves as the single factory for Mtp2TpItu managed objects. A caller gets it from instance(),
 * and registerFactory() records it with MoFactoryMgr under "Mtp2TpItu". createMo and recoverMo
 * then build Mtp2TpItuMoImpl objects, either fresh from an attribute list with a transaction
 * Coordinator or again from a MoData.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp2TpItuMoFactory implements MoFactory {
    /**
     * Instance of factory object
     */
    private static Mtp2TpItuMoFactory instance = null;

    /**
     * @return Retrieve instance of factory object
     */
    public static synchronized Mtp2TpItuMoFactory instance() {
	// Runs under the class lock, so only the first call ever constructs; the private constructor
	// leaves this the only path.
	if (instance == null) {
	    instance = new Mtp2TpItuMoFactory();
	}

	return instance;
    }

    /**
     * {@inheritDoc}
     * 
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attrListData,
	    String moName, ManagedObject requestor, Coordinator coordinator)
	    throws MoAccessException {
	// All arguments pass straight through; a MoAccessException from create is not caught here.
	return Mtp2TpItuMoImpl.create(parent, attrListData, moName, requestor,
		coordinator);

    }

    /**
     * {@inheritDoc}
     * 
     */
    public ManagedObject recoverMo(MoData moData)
	    throws MoNameAlreadyTakenException {
	return new Mtp2TpItuMoImpl(moData);
    }

    /**
     * {@inheritDoc}
     * 
     */
    public String getMoTypeName() {
	return "Mtp2TpItu";
    }

    /**
     * {@inheritDoc}
     * 
     */
    public void registerFactory() {
	MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * inhibit creation of multiple instances of factory using constructor
     */
    private Mtp2TpItuMoFactory() {
    }

}
