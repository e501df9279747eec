package se.elnolia.cello.equipment;

import enea.ose.system.InSignal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.PnpSignalPort;
import se.elnolia.cello.common.fropxy.PnpSignalPortManager;
import se.elnolia.cello.mao.UpgradeTrace;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Singleton proxy that routes PnP parameter change indications to the PfmUnit MO subscribed for
 * each FRO id.
 */
public class PfmPnpProxy extends FroProxy {

   private static PfmPnpProxy instance = null;

   /**
    * Signal port used to forward signals to the PnP controller.
    */
   private static PnpSignalPort pnpSignalPort;

   private Coordinator coordinator = null;

   /**
    * Forwards parameter change indications to the subscribed PfmUnit MO.
    */
   @Override
   public void signalReceived(InSignal signal) {
      // Other signal types are ignored. The subscriber is looked up by the FRO id boxed as an
      // Integer.
      if (signal instanceof MaoFroGenericParameterChdInd) {
         int froId = ((MaoFroGenericParameterChdInd) signal).getFroId();
         PfmUnitMoImpl pfmMoUnit = (PfmUnitMoImpl) subscriptions.get(new Integer(froId));
         pfmMoUnit.signalReceived(signal);
      }
   }

   @Override
   public void serviceAdded(String className) {

   }

   /**
    * Synchronized so the singleton and its observer registration are made only once.
    */
   public static synchronized PfmPnpProxy instance() {
      UpgradeTrace.debug(PfmPnpProxy.class, 70, "instance()");
      if (instance == null) {
         instance = new PfmPnpProxy();

         // pnpSignalPort is assigned by the constructor, so this call must follow the new
         // PfmPnpProxy() above.
         pnpSignalPort.addInternalSignalObserver(instance, 
                        MaoFroGenericParameterChdInd.class);

      }
      return instance;
   }

   /**
    * Queues the signal on the static pnpSignalPort.
    */
   protected void addSignalToPnpController(InSignal signal) {
      // pnpSignalPort is static and is only set once instance() has built the singleton.
      pnpSignalPort.addSignalToQueue(signal);
   }

   /**
    * Registers the MO for notifications on the given unit.
    * 
    * @param myCoord
    *        The coordinator to be used.
    * @param registrantMo
    *        The registrant MO.
    * @param unitId
    *        The unit id.
    */
   protected void registerForPnpNotification(Coordinator myCoord, ManagedObject registrantMo, int unitId) {
      super.registerForNotifications(myCoord, registrantMo, unitId);
   }

   protected void deregisterForPnpNotifications(Coordinator myCoord, int unitId) {
      super.deregisterForNotifications(myCoord, unitId);
   }

   /**
    * Constructor hidden since only to be called from instance().
    */
   private PfmPnpProxy() {
      pnpSignalPort = PnpSignalPortManager.instance();
   }

}
