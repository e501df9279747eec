/*
 * Defines the response signal for deleting an NSAAL CEP, built on FroRsp11 with the
 * delete-response signal number and a second constructor argument of zero.
 */
package se.elnolia.cello.ss7.nsaal.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp11;

public class DeleteNsaalCepFroRsp extends FroRsp11 {

	public DeleteNsaalCepFroRsp() {
		super(NsaalSigNo.ACT_NSAAL_CEP_MGMT_DELETE_FRO_RSP, 0);
	}

}
