/*
 * Carries an NTP create request as an OSE signal, keeping its eight values in public fields and
 * moving them into or out of the signal buffer. A sender fills the fields, through the full
 * constructor or directly, and then calls initSend. A receiver calls initReceive to load the
 * fields from the buffer.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaNtpCreateReq extends UnlinkedSignal {

	public static final int SIGNO = 66705;

	public long clientRef_p;
	public long txId;
	public int type;
	public long ipAddress;
	public long minPollInterval;
	public long maxPollInterval;
	public int burstFlag;
	public int start;

	public OsaNtpCreateReq() {
		super(SIGNO);
	}

	public OsaNtpCreateReq(int no) {
		super(no);
	}

	/**
	 * Uses the default signal number and copies each argument as given. The proxy passes ipAddress
	 * here already parsed from its string form into a long.
	 */
	public OsaNtpCreateReq(long clientRef_p, long txId, int type, long ipAddress,long minPollInterval,
						long maxPollInterval,int burstFlag,int start ) 
	{
		super(SIGNO);
		this.clientRef_p = clientRef_p;
		this.txId = txId;
		this.type =type;
		this.ipAddress = ipAddress;
		this.minPollInterval = minPollInterval;
		this.maxPollInterval = maxPollInterval;
		this.burstFlag = burstFlag;
		this.start = start;
	}

	/**
	 * Reads the fields in exactly the order and widths that initSend writes them. On IOException
	 * the trace is printed and the method returns normally, so fields after the failing read keep
	 * their previous values.
	 */
	public void initReceive() {
		SignalInputStream istream = this.getSignalInputStream();
		try {
			clientRef_p = istream.readU32();
			txId = istream.readU32();
			type = istream.readU8();
			ipAddress = istream.readU32();
			minPollInterval =istream.readU32();
			maxPollInterval =istream.readU32();
			burstFlag =istream.readU8();
			start = istream.readU8();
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
			ostream.writeU32(minPollInterval);
			ostream.writeU32(maxPollInterval);
			ostream.writeU8(burstFlag);
			ostream.writeU8(start);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
