/*
 * Builds Mtp2HslTpChina managed objects for the framework. Each new or recovered instance receives
 * this factory's FroProxy and the base class's MAO context. The factory registers itself with the
 * MoFactoryMgr singleton under its type name as soon as it is constructed.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp2HslTpChinaMoFactory extends MoFactoryBase {

    private FroProxy proxy = null;

    public Mtp2HslTpChinaMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        // Runs after proxy is assigned, so a create or recover request routed here already sees
        // the proxy.
        registerFactory();
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attrList,
            String instanceId, ManagedObject parentReference,
            Coordinator coordinator) throws MoAccessException {
        // All validation, reservation and FRO creation happen in the implementation's create, and
        // the parentReference argument is passed on unchanged.
        return Mtp2HslTpChinaMoImpl.create(parent, attrList, instanceId,
                parentReference, coordinator, getMaoContext(), proxy);
    }

    public ManagedObject recoverMo(MoData data)
            throws MoNameAlreadyTakenException {
        // Uses the recovery constructor, which checks the stored revision and attributes instead
        // of validating input or creating a FRO.
        return new Mtp2HslTpChinaMoImpl(data, getMaoContext(), proxy);

    }

    public String getMoTypeName() {
        return "Mtp2HslTpChina";
    }

    private void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

}
