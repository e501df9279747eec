package se.elnolia.cello.su.froproxy.cv;

import se.elnolia.cello.su.froproxy.OsaResultRsp;

/**
 * Response to a request to delete a CV.
 */
public class OsaCvDeleteCvRsp extends OsaResultRsp {

    public static final int SIGNO = 0x10E63;

    public OsaCvDeleteCvRsp() {
        super(SIGNO);
    }
}
