package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;

/**
 * SyncE feature state request of the synchronization FRO (the transaction id U32, then the syncEState U32).
 */
public class NssSynchSetSyncEFeatureStateReq extends FroReqU32U32 {

    public static final int SIGNO = 643624;

    public NssSynchSetSyncEFeatureStateReq(int txId, int syncEState) {
        super(SIGNO, txId, syncEState);
    }
}
