package se.elnolia.cello.su.froproxy.swinstall;

import se.elnolia.cello.su.froproxy.OsaResultRsp;

/**
 * Response to a request to fetch one file.
 */
public class OsaSwInstallFileRsp extends OsaResultRsp {

    public static final int SIGNO = 0x10E42;

    public OsaSwInstallFileRsp() {
        super(SIGNO);
    }
}
