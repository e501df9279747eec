/*
 * Confirmation signal, a FroRsp8 built with signal number 66706 and 0.
 */
package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp8;

public class OsaNtpCreateCfm extends FroRsp8 {

    public OsaNtpCreateCfm() {
        super(66706, 0);
    }
}
