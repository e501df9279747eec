package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Request signal that is only sent. initReceive reads nothing.
 */
public class SccMtp3bMgmt_SL_SetFroReq extends UnlinkedSignal {
   /**
    * Constructs a signal instance capable of performing serialization and
    * deserialization.
    */
   public SccMtp3bMgmt_SL_SetFroReq() {
      super(SIGNO);
   }

   /**
    * Constructs a signal instance with the given parameters.
    * 
    *  @param transactionId
    *  @param mtp3bSlFroId
    *  @param prioBeforeSio
    */
   public SccMtp3bMgmt_SL_SetFroReq(long transactionId,
                                     long mtp3bSlFroId,
                                     int prioBeforeSio) {
      super(SIGNO);
      this.transactionId = transactionId;
      this.mtp3bSlFroId = mtp3bSlFroId;
      this.prioBeforeSio = prioBeforeSio;
   }

   public int getSignalNumber() {
      return SIGNO;
   }

   /**
    * The transactionId.
    */
   public long transactionId;

   /**
    * The mtp3bSlFroId.
    */
   public long mtp3bSlFroId;

   /**
    * The prioBeforeSio.
    */
   public int prioBeforeSio;

   public void initReceive() {
   }

   /**
    * Writes two U32 values and then one U8 value, in field order. The receiver decodes by
    * position. An IOException is only logged and is not rethrown.
    */
   public void initSend() {
      SignalOutputStream out = getSignalOutputStream();
      try {
         out.writeU32(this.transactionId);
         out.writeU32(this.mtp3bSlFroId);
         out.writeU8(this.prioBeforeSio);
         out.flush();
      } catch (IOException e) {
         MessageLog.traceError(getClass(), "Write request failed", e);
      }
   }

   public final static int SIGNO = 525927;
}
