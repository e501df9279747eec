/*
 * Builds MediumAccessUnit MOs for the framework. Operator creation goes to
 * MediumAccessUnitMoImpl.create, and recovery wraps the stored data in a new
 * MediumAccessUnitMoImpl. The single instance registers itself with MoFactoryMgr in its
 * constructor, so one call to instance() makes the type known to the framework.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory of the MediumAccessUnit MOs. The single instance registers itself under "MediumAccessUnit" when it
 * is made.
 */
public class MediumAccessUnitMoFactory implements MoFactory {

    /**
     * Created on the first call to instance(); the synchronized accessor keeps it single.
     */
    private static MediumAccessUnitMoFactory instance = null;

    static synchronized MediumAccessUnitMoFactory instance() {
        if (instance == null) {
            instance = new MediumAccessUnitMoFactory();
        }
        return instance;
    }

    private MediumAccessUnitMoFactory() {
        // getMoTypeName() runs here before construction ends, which works because it only returns
        // a constant and reads no field.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        return MediumAccessUnitMoImpl.create(parent, attributes, identity, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new MediumAccessUnitMoImpl(moData);
    }

    public String getMoTypeName() {
        return "MediumAccessUnit";
    }
}
