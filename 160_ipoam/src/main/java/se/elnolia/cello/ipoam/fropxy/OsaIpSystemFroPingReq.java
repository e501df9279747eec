package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Asks the IP system FRO to run a ping with the operator's arguments; answered by
 * OsaIpSystemFroPingRsp.
 */
public class OsaIpSystemFroPingReq extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_IP_SYSTEM_FRO_PING_REQ;

	private long froId;
	private String payload;

	public OsaIpSystemFroPingReq(long froId, String payload) {
		super(SIGNO);
		this.froId = froId;
		this.payload = payload;
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();
		try {
			// The FRO id, then the arguments as their length (U32) and ISO-8859-1 bytes.
			os.writeU32(froId);
			byte[] bytes = payload.getBytes("ISO-8859-1");
			os.writeU32(bytes.length);
			for (int i = 0; i < bytes.length; i++) {
				os.writeU8(bytes[i]);
			}
			os.flush();
		} catch (IOException e) {
			// write errors are ignored
		}
	}

	public void initReceive() {
	}
}
