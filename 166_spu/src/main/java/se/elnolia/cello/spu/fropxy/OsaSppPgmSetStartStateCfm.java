package se.elnolia.cello.spu.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Reply to OsaSppPgmSetStartStateReq, whose signal number is one lower.
 */
public class OsaSppPgmSetStartStateCfm extends FroRsp {
    public OsaSppPgmSetStartStateCfm() {
        super(66087, 0);
    }
}
