package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response number 525928 is one above the set request number 525927.
 */
public class SccMtp3bMgmt_SL_SetFroRsp extends FroRsp {
   public SccMtp3bMgmt_SL_SetFroRsp() {
      super(525928, 0);
   }
}
