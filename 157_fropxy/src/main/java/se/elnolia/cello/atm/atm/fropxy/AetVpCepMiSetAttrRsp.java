/*
 * Response (329609) to VpCep set request 329608; its result starts as AET_VPCEPMI_NOT_OK.
 */
package se.elnolia.cello.atm.atm.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class AetVpCepMiSetAttrRsp extends FroRsp {

	public static final int SIGNO = 329609;

	public AetVpCepMiSetAttrRsp() {
		super(SIGNO, AetVpCepMiProxy.AET_VPCEPMI_NOT_OK);
	}
}
