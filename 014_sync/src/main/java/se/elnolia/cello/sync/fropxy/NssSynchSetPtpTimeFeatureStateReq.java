package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;

/**
 * PTP time feature state request of the synchronization FRO (the transaction id U32, then the ptpState U32).
 */
public class NssSynchSetPtpTimeFeatureStateReq extends FroReqU32U32 {

    public static final int SIGNO = 643606;

    public NssSynchSetPtpTimeFeatureStateReq(int txId, int ptpState) {
        super(SIGNO, txId, ptpState);
    }
}
