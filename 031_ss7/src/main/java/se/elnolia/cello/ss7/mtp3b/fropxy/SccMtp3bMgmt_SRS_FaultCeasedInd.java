/*
 * Indication type that passes only 525907 to FroFaultCeasedInd and adds no members.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

public class SccMtp3bMgmt_SRS_FaultCeasedInd extends FroFaultCeasedInd {

    public SccMtp3bMgmt_SRS_FaultCeasedInd() {
        super(525907);
    }
}
