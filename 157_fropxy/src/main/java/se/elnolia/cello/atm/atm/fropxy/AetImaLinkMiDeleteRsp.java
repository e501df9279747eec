/*
 * Response (329623) to AetImaLinkProxy's delete request 329622; its result starts as
 * AET_IMALINKMI_NOT_OK.
 */
package se.elnolia.cello.atm.atm.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class AetImaLinkMiDeleteRsp extends FroRsp {

	public static final int SIGNO = 329623;

	public AetImaLinkMiDeleteRsp() {
		super(SIGNO, AetImaLinkProxy.AET_IMALINKMI_NOT_OK);
	}
}
