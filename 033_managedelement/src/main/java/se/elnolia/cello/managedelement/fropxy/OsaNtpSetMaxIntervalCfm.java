package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp8;

/**
 * Answer to the set maximum poll interval request (66723).
 */
public class OsaNtpSetMaxIntervalCfm extends FroRsp8 {

    public OsaNtpSetMaxIntervalCfm() {
        super(66724, 0);
    }
}
