package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Answer to OsaIpSystemFroPingReq: result (U32), then the ping's printout as its length (U32) and
 * ISO-8859-1 bytes.
 */
public class OsaIpSystemFroPingRsp extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_IP_SYSTEM_FRO_PING_RSP;

	private int result = OsaIpSystemMgmntProxy.IP_SYSTEM_RESULT_NOK;
	private String pingRsp = "";

	public OsaIpSystemFroPingRsp() {
		super(SIGNO);
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public int getResult() {
		return result;
	}

	public String getPingRsp() {
		return pingRsp;
	}

	public void initSend() {
	}

	public void initReceive() {
		SignalInputStream in = getSignalInputStream();
		try {
			result = (int) in.readU32();
			int length = (int) in.readU32();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				bytes[i] = (byte) in.readU8();
			}
			pingRsp = new String(bytes, "ISO-8859-1");
		} catch (IOException e) {
			// a short answer keeps what was read
		}
	}
}
