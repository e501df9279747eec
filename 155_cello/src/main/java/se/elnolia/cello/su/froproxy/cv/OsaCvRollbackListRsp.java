package se.elnolia.cello.su.froproxy.cv;

import se.elnolia.cello.su.froproxy.OsaResultRsp;

/**
 * Response to a request to change the rollback list.
 */
public class OsaCvRollbackListRsp extends OsaResultRsp {

    public static final int SIGNO = 0x10E6B;

    public OsaCvRollbackListRsp() {
        super(SIGNO);
    }
}
