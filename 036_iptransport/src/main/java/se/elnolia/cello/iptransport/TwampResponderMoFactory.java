/*
 * Creates and recovers TwampResponder managed objects for the MO framework. A create first checks
 * the transaction, that the parent is an Ippm, the sibling count and the name, and only then
 * builds a TwampResponderMoImpl. A recovery rebuilds the MO from stored MoData without those
 * checks. Both paths hand the MO the one FroProxy and indication handler this factory holds.
 * registerFactory enters the factory in the MoFactoryMgr singleton under the type name.
 */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for MOs of MO class TwampResponder.
 */
public class TwampResponderMoFactory implements MoFactory
{
    
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;
    
    
    /**
     * Create an MO of MO class TwampResponder.
     * 
     * @see MoFactory
     */
    public ManagedObject createMo(ManagedObject parent,
                                  AttrList initValues,
                                  String localName,
                                  ManagedObject eTRef,
                                  Coordinator coordinator)
                                   throws MoAccessException
    {
        // These checks run before the constructor, so a rejected request never reaches the FRO
        // creation that the MO constructor performs.
        MoGenUtil.checkTransaction(coordinator);
        MoGenUtil.checkParent(parent, "Ippm");
        // Caps TwampResponder siblings under one Ippm parent at 32.
        MoGenUtil.checkNoOfSiblings(parent, getMoTypeName(), 32);
        MoGenUtil.checkIdentity(getMoTypeName(), localName);
        return new TwampResponderMoImpl(parent,
                                                          initValues,
                                                          localName,
                                                          coordinator,
                                                          proxy,
                                                          indicationHandler);
    }

    
    /**
     * Recover an MO of MO class TwampResponder.
     * 
     * @see MoFactory
     */
    public ManagedObject recoverMo(MoData moData)
        throws MoNameAlreadyTakenException
    {
        // Recovery re-registers the MO for notifications using the froId stored in its data,
        // instead of creating a new FRO.
        return new TwampResponderMoImpl(moData, proxy, indicationHandler);
    }

    
    /**
     * Get the MO type name.
     * 
     * @see MoFactory
     */
    public String getMoTypeName()
    {
        return "TwampResponder";
    }

    
    public void registerFactory()
    {
        // The registration key is getMoTypeName(), the same string the MO reports as its type.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
    
    protected TwampResponderMoFactory(FroProxy proxy)
    {
        this.proxy = proxy;
        // One indication handler is created per factory and passed to every MO it creates or
        // recovers.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
                ipa_twampresponder_mi.class
        );        
    }
    
}
