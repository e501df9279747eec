/*
 * Defines a FroRsp whose signal number is fixed at 525826.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_SP_CreateFroRsp extends FroRsp {

  public SccMtp3bMgmt_SP_CreateFroRsp() {
    super(525826, 0);
  }
}
