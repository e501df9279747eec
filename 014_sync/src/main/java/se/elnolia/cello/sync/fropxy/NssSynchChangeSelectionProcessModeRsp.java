package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the synchronization FRO to a selection process mode change (result U32, 0 is success, then the FRO id U32).
 */
public class NssSynchChangeSelectionProcessModeRsp extends FroRsp {

    public static final int SIGNO = 643617;

    public NssSynchChangeSelectionProcessModeRsp() {
        super(SIGNO, NssSyncProxy.NSS_SYNC_SW_ERROR_RESULT_NOT_OK);
    }
}
