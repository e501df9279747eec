/*
 * Confirm for a start-state change, built on the shared FroRsp reply type with its own signal
 * number.
 */
package se.elnolia.cello.spu.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class OsaSppPgmSetStartStateCfm extends FroRsp {
    public OsaSppPgmSetStartStateCfm() {
        super(SpuSigNo.OSA_SPP_PGM_SET_START_STATE_CFM, 0);
    }
}
