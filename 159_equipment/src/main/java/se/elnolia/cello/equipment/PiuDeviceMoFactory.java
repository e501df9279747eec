/*
 * Creates and recovers PiuDevice MOs for the framework factory manager. Each MO gets the FroProxy
 * given at construction and an indication handler built once per factory for the piu_Device class,
 * and registerFactory records the factory under the name from getMoTypeName.
 */
package se.elnolia.cello.equipment;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class PiuDeviceMoFactory extends MoFactoryBase {

   private static PiuDeviceMoFactory instance = null;

   private FroProxy proxy = null;

   private MaoFroIndicationHandler indicationHandler = null;

   /**
    * Creating child MO with given attributes.
    */
   public ManagedObject createMo(ManagedObject parent, AttrList attributes, String proposedLocalDN,
         ManagedObject relatedMo, Coordinator coord) throws MoAccessException {
      // The creation rules live in PiuDeviceMoImpl.create; relatedMo, the proxy and this factory's
      // handler are passed on unchanged.
      return PiuDeviceMoImpl.create(parent, attributes, proposedLocalDN, relatedMo, proxy, indicationHandler, coord);
   }

   /**
    * Recover MO with attribute data from store.
    */
   public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
      // Recovery uses the same proxy and handler as creation, so created and recovered MOs from
      // one factory share a single handler.
      return new PiuDeviceMoImpl(moData, proxy, indicationHandler);
   }

   /**
    * Register this MOFactory with MOFactoryManager.
    */
   public void registerFactory() {
      // The factory is registered under the string returned by getMoTypeName.
      MoFactoryMgr.instance().register(this, getMoTypeName());
   }

   /**
    * Get MO type name.
    */
   public String getMoTypeName() {
      return "PiuDevice";
   }

   /**
    * One indication handler is made per factory for the piu_Device class.
    */
   public PiuDeviceMoFactory(FroProxy proxy) {
      this.proxy = proxy;
      indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(piu_Device.class);
   }
   
}
