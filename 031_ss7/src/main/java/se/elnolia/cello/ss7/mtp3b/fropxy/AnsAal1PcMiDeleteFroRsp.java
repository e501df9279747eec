/*
 * Reply signal 332915, set up entirely by the FroRsp11 constructor.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp11;

public class AnsAal1PcMiDeleteFroRsp extends FroRsp11 {
	
	public AnsAal1PcMiDeleteFroRsp(){
		super(332915,0);
	}
}
