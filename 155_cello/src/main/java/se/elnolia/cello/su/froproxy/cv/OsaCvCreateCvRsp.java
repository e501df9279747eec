package se.elnolia.cello.su.froproxy.cv;

import se.elnolia.cello.su.froproxy.OsaResultRsp;

/**
 * Response to a request to create a CV.
 */
public class OsaCvCreateCvRsp extends OsaResultRsp {

    public static final int SIGNO = 0x10E61;

    public OsaCvCreateCvRsp() {
        super(SIGNO);
    }
}
