/*
 * Builds ControlSwitchPort managed objects for the MO framework, either as new instances through
 * ControlSwitchPortMoImpl.create or from persisted MoData during recovery. Both paths receive the
 * same proxy and indication handler held by the factory, so every port it produces shares them.
 * registerFactory ties the factory to the ControlSwitchPort type in MoFactoryMgr.
 */
package se.elnolia.cello.extethswitch;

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

public class ControlSwitchPortMoFactory implements MoFactory {

    /**
     * Set only by the constructor and passed unchanged into every create and recovery call.
     */
    private FroProxy genericProxyInstance = null;

    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * @see MoFactory#createMo(se.elnolia.cello.moframework.ManagedObject,
     *      se.elnolia.cello.moframework.AttrList, java.lang.String,
     *      se.elnolia.cello.moframework.ManagedObject,
     *      se.elnolia.cello.transaction.Coordinator)
     */
    public ManagedObject createMo(ManagedObject parent, AttrList attr,
            String name, ManagedObject type, Coordinator transaction)
            throws MoAccessException {
        // The factory adds only its shared proxy and handler; all other handling of the arguments
        // is left to ControlSwitchPortMoImpl.create.
        return ControlSwitchPortMoImpl.create(
                parent,
                attr,
                name,
                type,
                transaction,
                this.genericProxyInstance,
                this.indicationHandler);
    }

    /**
     * @see se.elnolia.cello.moframework.MoFactory#recoverMo(se.elnolia.cello.moframework.MoData)
     */
    public ManagedObject recoverMo(MoData data)
            throws MoNameAlreadyTakenException {
        // Recovery goes through the MoData constructor instead of create, so the create path is
        // not run again for stored instances.
        return new ControlSwitchPortMoImpl(data, this.genericProxyInstance,
                this.indicationHandler);
    }

    /**
     * Method to register this factory for the MO it is designed to handle.
     */
    public void registerFactory() {
        // Ties this factory to the "ControlSwitchPort" type name in the shared MoFactoryMgr
        // registry.
        MoFactoryMgr.instance().register(this, "ControlSwitchPort");

    }

    /**
     * Protected, so only this package or subclasses can construct the factory.
     */
    protected ControlSwitchPortMoFactory(final FroProxy genericProxyInstance) {
        this.genericProxyInstance = genericProxyInstance;
        // One indication handler is created per factory and shared by every ControlSwitchPort it
        // creates or recovers.
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance()
                .create(exs_csxpmi.class);
    }

}
