package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the synchronization FRO to an SFN initialization time change (result U32, 0 is success, then the FRO id U32).
 */
public class NssSynchSetSfnInitTimeRsp extends FroRsp {

    public static final int SIGNO = 643609;

    public NssSynchSetSfnInitTimeRsp() {
        super(SIGNO, NssSyncProxy.NSS_SYNC_SW_ERROR_RESULT_NOT_OK);
    }
}
