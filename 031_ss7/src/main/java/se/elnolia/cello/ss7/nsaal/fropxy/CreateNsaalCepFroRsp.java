/*
 * Create response that passes a fixed signal number and 0 to FroRsp.
 */
package se.elnolia.cello.ss7.nsaal.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class CreateNsaalCepFroRsp extends FroRsp {

	public CreateNsaalCepFroRsp() {
		super(282883, 0);
	}

}
