/*
 * Builds EthernetBridgePort managed objects the same way as its superclass, after checking the
 * transaction, the parent type, the sibling count and the name. It also obtains an indication
 * handler for exs_ebp_mi when it is constructed. It keeps its own copies of the proxy, the STP
 * factory and the context, and the overridden createMo and recoverMo read these copies; call
 * setMaoContext before either method, or they pass a null context.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ContextAwareMoFactory;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Variant of the EthernetBridgePort MO factory that also creates an
 * indication handler for exs_ebp_mi.
 */
public class EthernetBridgePortExtMoFactory extends EthernetBridgePortMoFactory implements
        ContextAwareMoFactory {

    /**
     * Hides the superclass's private field of the same name; only this copy is filled by
     * setMaoContext below.
     */
    private InitialMaoContext initialMaoContext;

    private FroProxy proxy = null;

    private MaoFroIndicationHandler indicationHandler = null;

    private SwitchPortStpMoFactory portStpFactory = null;

    public EthernetBridgePortExtMoFactory(FroProxy proxy, SwitchPortStpMoFactory portStpFactory) {

        super(proxy, portStpFactory);
        this.proxy = proxy;
        // The handler is created once per factory instance, from the shared handler-factory
        // singleton, and is keyed by the exs_ebp_mi class.
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl
                .instance()
                .create(exs_ebp_mi.class);
        this.portStpFactory = portStpFactory;
    }

    /**
     * Create the EthernetBridgePort management object instance
     * EthernetBridgePortMoImpl
     */
    public ManagedObject createMo(ManagedObject parentMo, AttrList aVarList,
            String aLocalDn, ManagedObject assistingMo, Coordinator aCoordinator)
            throws MoAccessException {

        MoGenUtil.checkTransaction(aCoordinator);

        MoGenUtil.checkParent(parentMo, "EthernetSwitchModule");
        if (parentMo instanceof EthernetSwitchModuleMo) {
            // The 25-sibling limit is checked only when the parent is an EthernetSwitchModuleMo;
            // any other parent that passes checkParent skips the count.
            MoGenUtil.checkNoOfSiblings(parentMo, "EthernetBridgePort", 25);
        }
        MoGenUtil.checkIdentity("EthernetBridgePort", aLocalDn);

        return new EthernetBridgePortMoImpl(parentMo, aVarList, aLocalDn, aCoordinator,
                this.initialMaoContext, this.proxy, portStpFactory);
    }
    
    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException{
        // Recovery from stored MoData runs none of the creation checks and passes no port STP
        // factory.
        return new EthernetBridgePortMoImpl(data, this.initialMaoContext, this.proxy);        
    }
    
    @Override
    public void setMaoContext(InitialMaoContext list){
        initialMaoContext = list;
    }
}
