package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;

/**
 * Fixed position request of the synchronization FRO (the transaction id U32, then the fixedPosition U32).
 */
public class NssSynchSetFixedPositionReq extends FroReqU32U32 {

    public static final int SIGNO = 643626;

    public NssSynchSetFixedPositionReq(int txId, int fixedPosition) {
        super(SIGNO, txId, fixedPosition);
    }
}
