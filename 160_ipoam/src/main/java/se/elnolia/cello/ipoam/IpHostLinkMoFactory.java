/*
 * Registers under the type name "IpHostLink" with MoFactoryMgr and makes IpHostLink MOs for the
 * framework. New MOs are built through IpHostLinkMoImpl.create and stored ones are rebuilt from
 * MoData. Every MO made receives the same FroProxy and indication handler held by the factory.
 */
package se.elnolia.cello.ipoam;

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

public class IpHostLinkMoFactory extends MoFactoryBase {

   /**
    * The factory sets the proxy and handler once in its constructor and passes them to every MO it
    * creates or recovers.
    */
   private FroProxy proxy = null;
   private MaoFroIndicationHandler indicationHandler = null;

   @Override
   public ManagedObject createMo(ManagedObject parent, AttrList initialValues,
         String ldn, ManagedObject precedingSibling, Coordinator tr)
         throws MoAccessException {
      // Creation is delegated to the static create method, which receives the parent, initial
      // values and name together with the shared proxy and handler.
      return IpHostLinkMoImpl.create(parent, initialValues, ldn, proxy,
                                                                  indicationHandler, tr);
   }

   @Override
   /*
    * (non-Javadoc)
    *
    * @see se.elnolia.cello.moframework.MoFactory#recoverMo(se.elnolia.cello.moframework.MoData)
    */
   public ManagedObject recoverMo(MoData md) throws MoNameAlreadyTakenException {
      return new IpHostLinkMoImpl(md, proxy, indicationHandler);
   }

   @Override
   /**
    * Method used by MO Repository
    */
   public String getMoTypeName() {

      return "IpHostLink";
   }

   /**
    * Register the IpHostLinkMoFactory with MoFactoryMgr
    */
   public void registerFactory() {
      // Registers this instance under "IpHostLink"; the manager's routing to the factory depends
      // on this call.
      MoFactoryMgr.instance().register(this, getMoTypeName());
   }

   /**
    * Instantiate the IpHostLinkMoFactory object.
    */
   protected IpHostLinkMoFactory(final FroProxy proxy) {
      super();
      this.proxy = proxy;
      // One indication handler is created per factory, keyed by the ipom_iphostlinkmi class.
      this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
            ipom_iphostlinkmi.class);
   }

}
