package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;

/**
 * Test mode request of the synchronization FRO (the transaction id U32, then the testMode U32).
 */
public class NssSynchSetTestModeReq extends FroReqU32U32 {

    public static final int SIGNO = 643600;

    public NssSynchSetTestModeReq(int txId, int testMode) {
        super(SIGNO, txId, testMode);
    }
}
