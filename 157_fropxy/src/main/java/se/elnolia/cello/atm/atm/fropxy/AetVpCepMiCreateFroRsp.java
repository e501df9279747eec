/*
 * Response (329601) to VpCep create request 329600; its result starts as AET_VPCEPMI_NOT_OK.
 */
package se.elnolia.cello.atm.atm.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class AetVpCepMiCreateFroRsp extends FroRsp {

	public static final int SIGNO = 329601;

	public AetVpCepMiCreateFroRsp() {
		super(SIGNO, AetVpCepMiProxy.AET_VPCEPMI_NOT_OK);
	}
}
