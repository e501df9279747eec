package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp8;

/**
 * Answer to the stop request (66743).
 */
public class OsaNtpStopCfm extends FroRsp8 {

    public OsaNtpStopCfm() {
        super(66744, 0);
    }
}
