package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;

/**
 * PTP frequency feature state request of the synchronization FRO (the transaction id U32, then the ptpState U32).
 */
public class NssSynchSetPtpFreqFeatureStateReq extends FroReqU32U32 {

    public static final int SIGNO = 643604;

    public NssSynchSetPtpFreqFeatureStateReq(int txId, int ptpState) {
        super(SIGNO, txId, ptpState);
    }
}
