package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response signal that is only received. initSend writes nothing, and initReceive fills the public
 * fields in wire order.
 */
public class SccMtp3bMgmt_SL_GetFroRsp extends UnlinkedSignal {
   /**
    * Constructs a signal instance capable of performing serialization and
    * deserialization.
    */
   public SccMtp3bMgmt_SL_GetFroRsp() {
      super(SIGNO);
   }

   /**
    * Constructs a signal instance with the given parameters.
    * 
    *  @param result
    *  @param mtp3bSlFroId
    *  @param signLinkCode
    *  @param operationalState
    *  @param availabilityStatus
    *  @param linkState
    *  @param usageState
    *  @param proceduralState
    *  @param linkCongestLevel
    *  @param autoStartLink
    *  @param prioBeforeSio
    *  @param linkClass
    */
   public SccMtp3bMgmt_SL_GetFroRsp(int result,
                                     long mtp3bSlFroId,
                                     long signLinkCode,
                                     int operationalState,
                                     long availabilityStatus,
                                     long linkState,
                                     long usageState,
                                     long proceduralState,
                                     long linkCongestLevel,
                                     int autoStartLink,
                                     int prioBeforeSio,
                                     int linkClass) {
      super(SIGNO);
      this.result = result;
      this.mtp3bSlFroId = mtp3bSlFroId;
      this.signLinkCode = signLinkCode;
      this.operationalState = operationalState;
      this.availabilityStatus = availabilityStatus;
      this.linkState = linkState;
      this.usageState = usageState;
      this.proceduralState = proceduralState;
      this.linkCongestLevel = linkCongestLevel;
      this.autoStartLink = autoStartLink;
      this.prioBeforeSio = prioBeforeSio;
      this.linkClass = linkClass;
   }

   public int getSignalNumber() {
      return SIGNO;
   }

   /**
    * The result.
    */
   public int result;

   /**
    * The mtp3bSlFroId.
    */
   public long mtp3bSlFroId;

   /**
    * The signLinkCode.
    */
   public long signLinkCode;

   /**
    * The operationalState.
    */
   public int operationalState;

   /**
    * The availabilityStatus.
    */
   public long availabilityStatus;

   /**
    * The linkState.
    */
   public long linkState;

   /**
    * The usageState.
    */
   public long usageState;

   /**
    * The proceduralState.
    */
   public long proceduralState;

   /**
    * The linkCongestLevel.
    */
   public long linkCongestLevel;

   /**
    * The autoStartLink.
    */
   public int autoStartLink;

   /**
    * The prioBeforeSio.
    */
   public int prioBeforeSio;

   /**
    * The linkClass.
    */
   public int linkClass;

   /**
    * The fixed read order is U16 result, U32 id, U32 link code, U16 operational state, five U32
    * states, then three U8 values. Each read starts where the previous one ended, so the order
    * must match the sender exactly.
    */
   public void initReceive() {
      SignalInputStream in = getSignalInputStream();
      try {
         this.result = in.readU16();
         this.mtp3bSlFroId = in.readU32();
         this.signLinkCode = in.readU32();
         this.operationalState = in.readU16();
         // U32 values go into long fields, so values up to 4294967295 stay positive.
         this.availabilityStatus = in.readU32();
         this.linkState = in.readU32();
         this.usageState = in.readU32();
         this.proceduralState = in.readU32();
         this.linkCongestLevel = in.readU32();
         this.autoStartLink = in.readU8();
         this.prioBeforeSio = in.readU8();
         this.linkClass = in.readU8();
      } catch (IOException e) {
         MessageLog.traceError(getClass(), "Get Read response failed", e);
      }
   }

   public void initSend() {
   }

   public final static int SIGNO = 525864;
}
