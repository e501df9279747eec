package se.elnolia.cello.equipment;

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
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.support.servloc.ServiceProvider;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Factory for PfmUnit MOs. They are created only through createPfmUnits or recovered from store,
 * and never through createMo.
 */
public class PfmUnitMoFactory implements MoFactory {

   private FroProxy proxy = null;

   private MaoFroIndicationHandler indicationHandler = null;

   /**
    * PfmUnit MOs cannot be created through this method; always throws.
    * 
    * @throws MoAccessException
    */
   public ManagedObject createMo(ManagedObject parent, AttrList attributes, String proposedLocalDN,
         ManagedObject relatedMo, Coordinator coord) throws MoAccessException {
      throw new MoCanNotBeCreatedException("PfmUnit");
   }

   
   /**
    * Creates two PfmUnit MOs in a fixed order, with FRO ids 1 and 27 and string arguments "1" and
    * "2". Both share this factory's proxy and indication handler.
    */
   public void createPfmUnits(ManagedObject parent, int piuID, Coordinator coord) throws MoAccessException {
      final int canonicalFroId = 1;
      PfmUnitMoImpl.create(parent, piuID, 0, canonicalFroId,
            0, "1", coord, proxy, indicationHandler);
      final int cpuLoadFroId = 27;
      PfmUnitMoImpl.create(parent, piuID, 1, cpuLoadFroId,
            0, "2", coord, proxy, indicationHandler);
   }
   
   /**
    * Recover MO with attribute data from store.
    * @param moData
    * @throws MoNameAlreadyTakenException 
    */
   public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
      return new PfmUnitMoImpl(moData, proxy, indicationHandler);
   }


   /**
    * Get MO type name.
    */
   public String getMoTypeName() {
      return "PfmUnit";
   }

   /**
    * Register this MOFactory with MOFactoryManager.
    */
   public void registerFactory() {
      MoFactoryMgr.instance().register(this, getMoTypeName());
   }

   /**
    * Creates the indication handler for the osa_pfmmi class and registers "PfmUnit" as a plug-in
    * unit MO type with the UpgradeRegistryBase service.
    */
   protected PfmUnitMoFactory(FroProxy proxy) {
      this.proxy = proxy;
      indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(osa_pfmmi.class);
      
      ServiceProvider sp = (ServiceProvider)ServiceLocatorFacade.getRepository();
      UpgradeRegistryBase upgradeRegistryBase = (UpgradeRegistryBase)(sp.getService(UpgradeRegistryBase.class));
      upgradeRegistryBase.addPlugInUnitMoTypeName("PfmUnit");
   }
   
}
