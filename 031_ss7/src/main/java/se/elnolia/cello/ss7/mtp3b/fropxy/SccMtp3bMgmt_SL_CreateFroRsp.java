package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response number 525832 is one above the create request number 525831.
 */
public class SccMtp3bMgmt_SL_CreateFroRsp extends FroRsp {
   public SccMtp3bMgmt_SL_CreateFroRsp() {
      super(525832, 0);
   }
}
