/*
 * Response signal with no logic of its own; FroRsp receives this signal number and 0.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_SLS_CreateFroRsp extends FroRsp {

    public SccMtp3bMgmt_SLS_CreateFroRsp() {

        super(0x00080606, 0X0);

    }

}
