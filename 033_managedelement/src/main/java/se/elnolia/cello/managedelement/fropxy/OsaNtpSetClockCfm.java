package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp8;

/**
 * Answer to the set clock request (66767).
 */
public class OsaNtpSetClockCfm extends FroRsp8 {

    public OsaNtpSetClockCfm() {
        super(66768, 0);
    }
}
