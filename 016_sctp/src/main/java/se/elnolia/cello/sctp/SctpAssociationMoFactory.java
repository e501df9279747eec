package se.elnolia.cello.sctp;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for SctpAssociation managed objects. Instances come only from autoCreateMo and
 * recoverMo, because createMo refuses manual creation.
 */
public class SctpAssociationMoFactory implements MoFactory {

    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    /**
     * <b>PARAMETERS:</b> <code>parentMo</code> - The parent of the the MO that
     * shall be created by this factory <code>attrList</code> - The
     * attribute list (not used) <code>moId</code> - the name of the
     * MO to be created <code>creatorMo</code> - not used <code>coord</code> - The coordinator of the transaction.
     *
     *
     * @Method comment: SctpAssociation instances can not be created manually,
     * so this method always throws.
     *
     */
    @Override
    public ManagedObject createMo(ManagedObject parentMo, AttrList attrList, String moId, ManagedObject creatorMo, Coordinator coord)
        throws MoAccessException {
        throw new MoCanNotBeCreatedException("SctpAssociation");
    }

    
    /**
     * <b>PARAMETERS:</b> <code>parentMo</code> - The parent of the the MO that
     * shall be created by this factory <code>target</code> - passed on to
     * SctpAssociationMoImpl.create <code>coord</code> - The coordinator of the transaction.
     *
     * <b>RETURN VALUE:</b> A newly created instance of the SctpAssociation
     * class.
     *
     * @Method comment: This method creates a new instance of the class
     * automatically.
     *
     */
    
    public ManagedObject autoCreateMo(ManagedObject parentMo, ArrayList target, Coordinator coord) throws MoAccessException {
        return SctpAssociationMoImpl.create(parentMo, target, coord, proxy, indicationHandler);
    }

    

     public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
         // Like autoCreateMo, passes this factory's proxy and indication handler, so every
         // instance it builds shares the same pair.
         return new SctpAssociationMoImpl(moData, proxy, indicationHandler);
     }

   
     
    /**
     * This string is the key registerFactory hands to MoFactoryMgr.
     */
    public String getMoTypeName() {
        return "SctpAssociation";
    }

     public void registerFactory() {
         // Registers under the same type name that createMo reports in its exception.
         MoFactoryMgr.instance().register(this, getMoTypeName());
     }
     
     protected SctpAssociationMoFactory(FroProxy p_proxy) {
        proxy = p_proxy;
        // The handler is bound to sctp_association_mi.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
              sctp_association_mi.class);
     }
     
}
