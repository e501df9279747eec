/*
 * Reply signal 332913, paired with the 332912 create request, built on FroRsp2.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp2;

public class AnsAal1PcMiCreateFroRsp extends FroRsp2 {

    public AnsAal1PcMiCreateFroRsp() {
		super(332913,0);
	}
}
