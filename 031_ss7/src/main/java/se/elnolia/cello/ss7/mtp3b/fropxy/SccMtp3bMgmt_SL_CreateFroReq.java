package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Request signal that is only sent. initReceive reads nothing, so a received instance keeps its
 * default field values.
 */
public class SccMtp3bMgmt_SL_CreateFroReq extends UnlinkedSignal {
   /**
    * Constructs a signal instance capable of performing serialization and
    * deserialization.
    */
   public SccMtp3bMgmt_SL_CreateFroReq() {
      super(SIGNO);
   }

   /**
    * Constructs a signal instance with the given parameters.
    * 
    *  @param transactionId
    *  @param mtp3bSlsFroId
    *  @param tpFroId
    *  @param signLinkCode
    *  @param autoStartLink
    *  @param prioBeforeSio
    *  @param linkClass
    */
   public SccMtp3bMgmt_SL_CreateFroReq(long transactionId,
                                        long mtp3bSlsFroId,
                                        long tpFroId,
                                        long signLinkCode,
                                        int autoStartLink,
                                        int prioBeforeSio,
                                        int linkClass) {
      super(SIGNO);
      this.transactionId = transactionId;
      this.mtp3bSlsFroId = mtp3bSlsFroId;
      this.tpFroId = tpFroId;
      this.signLinkCode = signLinkCode;
      this.autoStartLink = autoStartLink;
      this.prioBeforeSio = prioBeforeSio;
      this.linkClass = linkClass;
   }

   public int getSignalNumber() {
      return SIGNO;
   }

   /**
    * The transactionId.
    */
   private long transactionId;

   /**
    * The mtp3bSlsFroId.
    */
   private long mtp3bSlsFroId;

   /**
    * The tpFroId.
    */
   private long tpFroId;

   /**
    * The signLinkCode.
    */
   private long signLinkCode;

   /**
    * The autoStartLink.
    */
   private int autoStartLink;

   /**
    * The prioBeforeSio.
    */
   private int prioBeforeSio;

   /**
    * The linkClass.
    */
   private int linkClass;

   public void initReceive() {
   }

   /**
    * Writes the fields in declaration order: four U32 values, then three U8 values. The receiver
    * decodes by position, so any reordering or width change breaks it. An IOException is only
    * logged and is not rethrown.
    */
   public void initSend() {
      SignalOutputStream out = getSignalOutputStream();
      try {
         out.writeU32(this.transactionId);
         out.writeU32(this.mtp3bSlsFroId);
         out.writeU32(this.tpFroId);
         out.writeU32(this.signLinkCode);
         out.writeU8(this.autoStartLink);
         out.writeU8(this.prioBeforeSio);
         out.writeU8(this.linkClass);
         out.flush();
      } catch (IOException e) {
         MessageLog.traceError(getClass(), "Failed signal stream handling", e);
      }
   }

   private final static int SIGNO = 525831;
}
