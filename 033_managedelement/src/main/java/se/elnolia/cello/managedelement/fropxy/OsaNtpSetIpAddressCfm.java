package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp8;

/**
 * Answer to the set IP address request (66717, or 68572 from R2A on).
 */
public class OsaNtpSetIpAddressCfm extends FroRsp8 {

    public OsaNtpSetIpAddressCfm() {
        super(66718, 0);
    }
}
