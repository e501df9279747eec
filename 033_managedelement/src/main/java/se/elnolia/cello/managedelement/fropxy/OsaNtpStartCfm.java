package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp8;

/**
 * Answer to the start request (66714).
 */
public class OsaNtpStartCfm extends FroRsp8 {

    public OsaNtpStartCfm() {
        super(66715, 0);
    }
}
