package se.elnolia.cello.su.froproxy.cv;

import se.elnolia.cello.su.froproxy.OsaResultRsp;

/**
 * Response to a request to copy the files of a CV.
 */
public class OsaCvCopyFilesFromCvRsp extends OsaResultRsp {

    public static final int SIGNO = 0x10E69;

    public OsaCvCopyFilesFromCvRsp() {
        super(SIGNO);
    }
}
