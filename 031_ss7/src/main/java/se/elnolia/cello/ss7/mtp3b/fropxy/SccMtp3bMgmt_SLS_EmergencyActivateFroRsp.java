/*
 * Response signal with no logic of its own; FroRsp receives this signal number and a second
 * argument of 0.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_SLS_EmergencyActivateFroRsp extends FroRsp {

    public SccMtp3bMgmt_SLS_EmergencyActivateFroRsp() {

        super(0x00080688, 0X0);

    }

}
