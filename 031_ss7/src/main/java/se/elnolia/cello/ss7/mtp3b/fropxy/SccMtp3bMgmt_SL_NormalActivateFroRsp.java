package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Only the signal number and a zero second argument are set here.
 */
public class SccMtp3bMgmt_SL_NormalActivateFroRsp extends FroRsp {
   public SccMtp3bMgmt_SL_NormalActivateFroRsp() {
      super(525964, 0);
   }
}
