package se.elnolia.cello.su.froproxy.cv;

import se.elnolia.cello.su.froproxy.OsaResultRsp;

/**
 * Response to a request to set the startable CV.
 */
public class OsaCvSetStartableRsp extends OsaResultRsp {

    public static final int SIGNO = 0x10E65;

    public OsaCvSetStartableRsp() {
        super(SIGNO);
    }
}
