/*
 * Defines a FroRsp whose signal number is fixed at 525890.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_SP_DeleteFroRsp extends FroRsp {

  public SccMtp3bMgmt_SP_DeleteFroRsp() {
    super(525890, 0);
  }
}
