package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Answer to OsaIpSystemFroTraceReq: result (U32), then the traceroute's printout as its length (U32) and
 * ISO-8859-1 bytes.
 */
public class OsaIpSystemFroTraceRsp extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_IP_SYSTEM_FRO_TRACE_RSP;

	private int result = OsaIpSystemMgmntProxy.IP_SYSTEM_RESULT_NOK;
	private String traceRsp = "";

	public OsaIpSystemFroTraceRsp() {
		super(SIGNO);
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public int getResult() {
		return result;
	}

	public String getTraceRsp() {
		return traceRsp;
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
			traceRsp = new String(bytes, "ISO-8859-1");
		} catch (IOException e) {
			// a short answer keeps what was read
		}
	}
}
