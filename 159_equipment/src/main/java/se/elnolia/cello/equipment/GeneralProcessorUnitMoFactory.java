/*
 * Supplies GeneralProcessorUnit MOs to the framework. A single lazily made instance passes
 * creation to GeneralProcessorUnitMoImpl.create and recovery to its data constructor. It is
 * entered in MoFactoryMgr under "GeneralProcessorUnit" only by registerFactory.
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
 * Factory of the GeneralProcessorUnit MOs.
 */
public class GeneralProcessorUnitMoFactory implements MoFactory {

    private static GeneralProcessorUnitMoFactory instance = null;

    /**
     * Synchronized so that racing first callers share one instance.
     */
    static synchronized GeneralProcessorUnitMoFactory instance() {
        if (instance == null) {
            instance = new GeneralProcessorUnitMoFactory();
        }
        return instance;
    }

    private GeneralProcessorUnitMoFactory() {
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        return GeneralProcessorUnitMoImpl.create(parent, attributes, identity, coordinator);
    }

    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        return new GeneralProcessorUnitMoImpl(moData);
    }

    public String getMoTypeName() {
        return "GeneralProcessorUnit";
    }

    /**
     * Registration is separate from construction, unlike EquipmentMoFactory, and must be done
     * before the framework can create or recover GeneralProcessorUnits.
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
