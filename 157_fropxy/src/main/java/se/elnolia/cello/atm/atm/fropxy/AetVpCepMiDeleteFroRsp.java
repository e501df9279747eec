/*
 * Response (329603) to VpCep delete request 329602; its result starts as AET_VPCEPMI_NOT_OK.
 */
package se.elnolia.cello.atm.atm.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class AetVpCepMiDeleteFroRsp extends FroRsp {

	public static final int SIGNO = 329603;

	public AetVpCepMiDeleteFroRsp() {
		super(SIGNO, AetVpCepMiProxy.AET_VPCEPMI_NOT_OK);
	}
}
