package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp8;

/**
 * Answer to the set burst request (66726).
 */
public class OsaNtpSetBurstCfm extends FroRsp8 {

    public OsaNtpSetBurstCfm() {
        super(66727, 0);
    }
}
