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

/**
 * Factory class for creating/recovering MO "Mtp2HslTpItu"
 */
public class Mtp2HslTpItuMoFactory extends MoFactoryBase {

    /**
     * Shared by every MO this factory creates or recovers.
     */
    private FroProxy proxy;

    /**
     * Registers with MoFactoryMgr under the type name during construction, so the factory is in
     * use once built.
     */
    public Mtp2HslTpItuMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        registerFactory();
    }

    /**
     * Method to create an Mo "Mtp2HslTpItu"
     *
     * @param parent
     *            The parent MO
     * @param attributes
     *            The attributes in "Mtp2HslTpItu"
     * @param localDistinguishedName
     *            "Mtp2HslTpItuId"
     * @param moDataParent
     *            Parent moData
     * @param coordinator
     *            Handling transaction
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String localDistinguishedName,
            ManagedObject moDataParent, Coordinator coordinator) throws MoAccessException {
        // All validation, reservation and FRO creation happen inside create.
        return Mtp2HslTpItuMoImpl.create(parent, attributes, localDistinguishedName, moDataParent, coordinator, getMaoContext(), proxy);
    }


    /**
     * Method to recover an Mo "Mtp2HslTpItu"
     *
     * @param moData
     *            Storage data containing the MO values
     */
    @Override
    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        // Rebuilds from stored data; the MO constructor checks the data revision and the required
        // attributes.
        return new Mtp2HslTpItuMoImpl(moData, getMaoContext(), proxy);
    }

    @Override
    public String getMoTypeName() {
        return Mtp2HslTpItuMo.TYPE_NAME;
    }

    private void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
