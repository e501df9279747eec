package se.elnolia.cello.su.froproxy.upi;

import se.elnolia.cello.su.froproxy.OsaResultRsp;

/**
 * Answer of the upgrade interface (UPI) service to a request that it takes or refuses (super
 * timer, error escalation, no rollback of plug-in units): result 0 taken, else refused.
 */
public class OsaUpiRsp extends OsaResultRsp {

    public static final int SIGNO = 0x10E8F;

    public OsaUpiRsp() {
        super(SIGNO);
    }
}
