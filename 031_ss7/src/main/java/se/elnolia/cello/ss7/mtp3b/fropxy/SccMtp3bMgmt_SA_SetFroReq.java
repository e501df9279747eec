/*
 * Request signal that hands its signal number, a transaction id, a manager id and an FRO id to
 * FroReqU32U32U32, which handles all further behaviour.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32U32;

public class SccMtp3bMgmt_SA_SetFroReq extends FroReqU32U32U32 {
    public static final int SIGNO = 0x0008066D;   // 525933
    
    public SccMtp3bMgmt_SA_SetFroReq(final int transActionId,
                                     final int mtp3MgrId,
                                     final int froId) {
        
        super(SIGNO, transActionId, mtp3MgrId, froId);
    }
}
