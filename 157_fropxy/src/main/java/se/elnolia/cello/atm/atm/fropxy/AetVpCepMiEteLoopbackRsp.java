/*
 * Response (329605) to VpCep end-to-end loopback request 329604; its result starts as
 * AET_VPCEPMI_NOT_OK.
 */
package se.elnolia.cello.atm.atm.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class AetVpCepMiEteLoopbackRsp extends FroRsp {

	public static final int SIGNO = 329605;

	public AetVpCepMiEteLoopbackRsp() {
		super(SIGNO, AetVpCepMiProxy.AET_VPCEPMI_NOT_OK);
	}
}
