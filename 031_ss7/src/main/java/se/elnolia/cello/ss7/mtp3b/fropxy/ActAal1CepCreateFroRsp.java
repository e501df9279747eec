/*
 * Reply signal 278977 that ActAal1CepProxy.sendCreateFroReq waits for and returns.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class ActAal1CepCreateFroRsp extends FroRsp {

	public ActAal1CepCreateFroRsp() {
		super(278977, 0);
	}
}
