package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd6;

/**
 * Uses the FroFaultInd6 base as is; only signal number 525847 is set here.
 */
public class SccMtp3bMgmt_SL_FroFaultInd extends FroFaultInd6 {

   /**
    * Constructs a signal instance capable of performing serialization and
    * deserialization.
    */
   public SccMtp3bMgmt_SL_FroFaultInd() {
      super(525847);
   }

}
