package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response signal that is only received. initSend writes nothing.
 */
public class SccMtp3bMgmt_SMM_GetFroRsp extends UnlinkedSignal {
   /**
    * Constructs a signal instance capable of performing serialization and
    * deserialization.
    */
   public SccMtp3bMgmt_SMM_GetFroRsp() {
      super(SIGNO);
   }

   /**
    * Constructs a signal instance with the given parameters.
    * 
    *  @param result
    *  @param froId
    *  @param origPointCode
    *  @param destPointCode
    */
   public SccMtp3bMgmt_SMM_GetFroRsp(int result,
                                      int froId,
                                      int origPointCode,
                                      int destPointCode) {
      super(SIGNO);
      this.result = result;
      this.froId = froId;
      this.origPointCode = origPointCode;
      this.destPointCode = destPointCode;
   }

   public int getSignalNumber() {
      return SIGNO;
   }

   /**
    * The result.
    */
   public int result;

   /**
    * The froId.
    */
   public int froId;

   /**
    * The origPointCode.
    */
   public int origPointCode;

   /**
    * The destPointCode.
    */
   public int destPointCode;

   public void initReceive() {
      SignalInputStream in = getSignalInputStream();
      try {
         // result is read as U16, so it lies in the range 0 to 65535.
         this.result = in.readU16();
         // The int cast keeps the low 32 bits, so a wire value of 4294967295 reads back as -1.
         this.froId = (int)in.readU32();
         this.origPointCode = (int)in.readU32();
         this.destPointCode = (int)in.readU32();
      } catch (IOException e) {
         // The error is only logged. Fields read before the failure keep their new values.
         MessageLog.traceError(getClass(), "Get Read response failed", e);
      }
   }

   public void initSend() {
   }

   private final static int SIGNO = 525872;
}
