/*
 * Response signal whose behaviour is inherited entirely from FroRsp, fixed to its own signal
 * number and a second argument of 0.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_SA_SetFroRsp extends FroRsp{
    
    
 public SccMtp3bMgmt_SA_SetFroRsp(){
        
        super(0x0008066E,0X0);
        
    }
    
}
