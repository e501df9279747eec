/*
 * Response (329621) to AetImaLinkProxy's create request 329620; its result starts as
 * AET_IMALINKMI_NOT_OK.
 */
package se.elnolia.cello.atm.atm.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class AetImaLinkMiCreateRsp extends FroRsp {

	public static final int SIGNO = 329621;

	public AetImaLinkMiCreateRsp() {
		super(SIGNO, AetImaLinkProxy.AET_IMALINKMI_NOT_OK);
	}
}
