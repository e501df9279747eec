package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response of the synchronization FRO to a PTP time feature state change (result U32, 0 is success, then the FRO id U32).
 */
public class NssSynchSetPtpTimeFeatureStateRsp extends FroRsp {

    public static final int SIGNO = 643607;

    public NssSynchSetPtpTimeFeatureStateRsp() {
        super(SIGNO, NssSyncProxy.NSS_SYNC_SW_ERROR_RESULT_NOT_OK);
    }
}
