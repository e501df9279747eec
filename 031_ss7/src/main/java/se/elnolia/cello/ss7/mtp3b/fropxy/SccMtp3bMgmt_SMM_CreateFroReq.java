package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Request signal that is only sent. Unlike its siblings it has no no-argument constructor, so
 * every instance needs all four values.
 */
public class SccMtp3bMgmt_SMM_CreateFroReq extends UnlinkedSignal {
   /**
    * Constructs a signal instance with the given parameters.
    * 
    *  @param transactionId
    *  @param mtp3bSpFroId
    *  @param origPointCode
    *  @param destPointCode
    */
   public SccMtp3bMgmt_SMM_CreateFroReq(int transactionId,
                                         int mtp3bSpFroId,
                                         int origPointCode,
                                         int destPointCode) {
      super(SIGNO);
      this.transactionId = transactionId;
      this.mtp3bSpFroId = mtp3bSpFroId;
      this.origPointCode = origPointCode;
      this.destPointCode = destPointCode;
   }

   public int getSignalNumber() {
      return SIGNO;
   }

   /**
    * The transactionId.
    */
   public int transactionId;

   /**
    * The mtp3bSpFroId.
    */
   public int mtp3bSpFroId;

   /**
    * The origPointCode.
    */
   public int origPointCode;

   /**
    * The destPointCode.
    */
   public int destPointCode;

   public void initReceive() {
   }

   /**
    * Writes four U32 values in field order, and the receiver decodes by position.
    */
   public void initSend() {
      SignalOutputStream out = getSignalOutputStream();
      try {
         out.writeU32(this.transactionId);
         out.writeU32(this.mtp3bSpFroId);
         out.writeU32(this.origPointCode);
         out.writeU32(this.destPointCode);
         out.flush();
      } catch (IOException e) {
         // The error is only logged and is not rethrown to the caller.
         MessageLog.traceError(getClass(), "Failed signal stream handling", e);
      }
   }

   private final static int SIGNO = 525839;
}
