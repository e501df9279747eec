package se.elnolia.cello.atm.aal2.fropxy;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroRsp;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response to the QoS code point profile get request (329588): the result and the FRO id, then
 * the four code points A to D as signed 32-bit values.
 */
public class AnsAal2QosCppMiGetAttrRsp extends FroRsp {

	public static final int SIGNO = 329589;

	private int[] qosCodePointProfile;

	public AnsAal2QosCppMiGetAttrRsp() {
		super(SIGNO, AnsAal2QosCppMiProxy.ANS_A2QOSCPMI_NOT_OK);
	}

	public int[] getQosCodePointProfile() {
		return qosCodePointProfile;
	}

	@Override
	protected void initReceive() {
		super.initReceive();
		try {
			qosCodePointProfile = getSignalInputStream().readS32Array(4);
		} catch (IOException ioe) {
			MessageLog.traceError(this.getClass(), "Not able to read signal from stream", ioe);
		}
	}
}
