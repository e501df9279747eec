package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp8;

/**
 * Answer to the set minimum poll interval request (66720).
 */
public class OsaNtpSetMinIntervalCfm extends FroRsp8 {

    public OsaNtpSetMinIntervalCfm() {
        super(66721, 0);
    }
}
