/*
 * Indication type that passes 525843 to FroFaultInd6 and defines nothing else.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd6;

public class SccMtp3bMgmt_SRS_FaultInd extends FroFaultInd6 {

    public SccMtp3bMgmt_SRS_FaultInd() {
        super(525843);
    }
}
