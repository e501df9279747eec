package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response number 525840 is one above the create request number 525839.
 */
public class SccMtp3bMgmt_SMM_CreateFroRsp extends FroRsp {
   public SccMtp3bMgmt_SMM_CreateFroRsp() {
      super(525840, 0);
   }
}
