/*
 * Lifecycle entry point of the SS7 module as a Mopplet. init sets up the MTP3b, SCCP and NSAAL
 * managers, then registers alarm definitions and their mappings. start writes the revision, then
 * starts the same three managers in the same order.
 */
package se.elnolia.cello.ss7;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.ss7.mtp3b.Mtp3bMgr;
import se.elnolia.cello.ss7.nsaal.NsaalMgr;
import se.elnolia.cello.ss7.sccp.SccpMgr;

public class Ss7Mgr
      implements Mopplet
{

   public void init()
   {
      Mtp3bMgr.instance().init();
      SccpMgr.instance().init();
      NsaalMgr.instance().init();
      // Definitions are registered before FroAlarmMappings.initiate, which maps these same alarm
      // numbers.
      GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());
      FroAlarmMappings.initiate();
   }

   public void start()
   {
      MaRevisionWriter.writeRevision(this);
      Mtp3bMgr.instance().start();
      SccpMgr.instance().start();
      NsaalMgr.instance().start();
   }
}
