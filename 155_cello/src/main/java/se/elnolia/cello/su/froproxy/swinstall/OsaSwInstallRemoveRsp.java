package se.elnolia.cello.su.froproxy.swinstall;

import se.elnolia.cello.su.froproxy.OsaResultRsp;

/**
 * Response to a request to remove an installed file.
 */
public class OsaSwInstallRemoveRsp extends OsaResultRsp {

    public static final int SIGNO = 0x10E44;

    public OsaSwInstallRemoveRsp() {
        super(SIGNO);
    }
}
