/*
 * Builds and recovers Lag managed objects for the MO framework, giving each one the FroProxy and
 * the port-STP factory supplied at construction. registerFactory puts the factory in MoFactoryMgr
 * under the type name "Lag", so the proxy has to be set through the constructor before
 * registration.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class LagMoFactory implements MoFactory {

	private FroProxy Proxy = null;  
	private SwitchPortStpMoFactory portStpFactory = null;  
	
    public String getMoTypeName() {
    	return "Lag";
    }

    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
    	// Recovered objects receive only the proxy; the port-STP factory is passed only when a new
    	// LAG is created.
    	return new LagMoImpl(data, Proxy);
    }

    public ManagedObject createMo(
    	ManagedObject parent,
    	AttrList attrList,
    	String name,
    	ManagedObject aClass,
    	Coordinator coordinator) throws MoAccessException {
    		
        return LagMoImpl.create(parent, attrList, name, aClass, coordinator, Proxy, portStpFactory);
    }

    // register in moe
    public void registerFactory() {
    	MoFactoryMgr.instance().register(this, getMoTypeName());
    }
    
    // No default constructor. should be instantiated with right proxy
    protected LagMoFactory (FroProxy froProxy, SwitchPortStpMoFactory portStpFact) {
    	Proxy = froProxy;
    	portStpFactory = portStpFact;
    }
}
