/*
 * Reply type for the SPU restart signal, built on FroRsp4 with the SPP_SPU_RESTART_FRO_RSP number.
 */
package se.elnolia.cello.spu.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp4;

public class SppSpuRestartFroRsp extends FroRsp4 {

	public SppSpuRestartFroRsp() {
		super(SpuSigNo.SPP_SPU_RESTART_FRO_RSP, 0);
	}
}
