package se.elnolia.cello.su.froproxy.cv;

import se.elnolia.cello.su.froproxy.OsaResultRsp;

/**
 * Response to a capacity request: 0 the CVs fit, 10 the maximum number of CVs would be exceeded,
 * 12 insufficient disk space.
 */
public class OsaCvCapacityRsp extends OsaResultRsp {

    public static final int SIGNO = 0x10E6F;

    public OsaCvCapacityRsp() {
        super(SIGNO);
    }
}
