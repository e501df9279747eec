package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Set IP address request in the R1A format, where the server address travels as a 32-bit number.
 * OsaNtp2SetIpAddressReq carries the address as text from R2A on.
 */
public class OsaNtpSetIpAddressReq extends UnlinkedSignal {

	public static final int SIGNO = 66717;

	public long clientRef_p;
	public long txId;
	public int type;
	public long ipAddress;

	public OsaNtpSetIpAddressReq() {
		super(SIGNO);
	}

	public OsaNtpSetIpAddressReq(int no) {
		super(no);
	}

	public OsaNtpSetIpAddressReq(long clientRef_p, long txId, int type, long ipAddress) {
		super(SIGNO);
		this.clientRef_p = clientRef_p;
		this.txId = txId;
		this.type = type;
		this.ipAddress = ipAddress;
	}

	public void initReceive() {
		SignalInputStream istream = this.getSignalInputStream();
		try {
			clientRef_p = istream.readU32();
			txId = istream.readU32();
			type = istream.readU8();
			ipAddress = istream.readU32();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void initSend() {
		SignalOutputStream ostream = this.getSignalOutputStream();
		try {
			ostream.writeU32(clientRef_p);
			ostream.writeU32(txId);
			ostream.writeU8(type);
			ostream.writeU32(ipAddress);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
