package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the synchronization FRO to a test mode change (result U32, 0 is success, then the FRO id U32).
 */
public class NssSynchSetTestModeRsp extends FroRsp {

    public static final int SIGNO = 643601;

    public NssSynchSetTestModeRsp() {
        super(SIGNO, NssSyncProxy.NSS_SYNC_SW_ERROR_RESULT_NOT_OK);
    }
}
