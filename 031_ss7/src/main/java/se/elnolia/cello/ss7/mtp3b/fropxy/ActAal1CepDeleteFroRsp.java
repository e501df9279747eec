/*
 * Reply signal 278979 that ActAal1CepProxy.sendDeleteFroReq waits for and returns.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp11;

public class ActAal1CepDeleteFroRsp extends FroRsp11 {
	
	public ActAal1CepDeleteFroRsp(){
		super(278979,0);
	}
	
}
