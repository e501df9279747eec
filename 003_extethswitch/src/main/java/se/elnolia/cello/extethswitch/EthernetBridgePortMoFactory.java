/*
 * Creates and recovers EthernetBridgePort managed objects for the MO framework, passing each one
 * the FRO proxy, the port STP factory and the MAO context held by the factory. registerFactory
 * adds the instance to the MoFactoryMgr singleton under the name from getMoTypeName. The context
 * arrives separately through setMaoContext and stays null until then.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ContextAwareMoFactory;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class EthernetBridgePortMoFactory implements ContextAwareMoFactory{
    
    private InitialMaoContext initialMaoContext;
    
    private FroProxy proxy = null;

    private SwitchPortStpMoFactory switchPortStpMoFactory = null;

    public ManagedObject createMo(ManagedObject parentMo, AttrList aVarList, String aLocalDn,
            ManagedObject assistingMo,Coordinator aCoordinator) throws MoAccessException {

        // The checks run in a fixed order before any object is built: the transaction, the parent
        // type, the sibling count and then the local name.
        MoGenUtil.checkTransaction(aCoordinator);        
        MoGenUtil.checkParent(parentMo, "EthernetSwitchModule");
        if (parentMo instanceof EthernetSwitchModuleMo) {
            // Passes a limit of 25 EthernetBridgePort siblings; parents that are not
            // EthernetSwitchModuleMo instances skip this check.
            MoGenUtil.checkNoOfSiblings(parentMo, "EthernetBridgePort", 25);
        }
        MoGenUtil.checkIdentity("EthernetBridgePort", aLocalDn);

        return new EthernetBridgePortMoImpl(parentMo, aVarList,aLocalDn, aCoordinator, this.initialMaoContext, this.proxy, switchPortStpMoFactory);

    }

    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException{
        return new EthernetBridgePortMoImpl(data, this.initialMaoContext, this.proxy);        
    }
    
    public String getMoTypeName() {
        return "EthernetBridgePort";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this,getMoTypeName());
    }
    
    /**
     * Protected, so instances come from subclasses or from code in the same package.
     */
    protected EthernetBridgePortMoFactory(FroProxy proxy, SwitchPortStpMoFactory switchPortStpMoFactory) {
        this.proxy = proxy;
        this.switchPortStpMoFactory = switchPortStpMoFactory;
    }
    
    
    public void setMaoContext(InitialMaoContext list){
        initialMaoContext = list;
    }

}
