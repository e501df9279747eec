package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Signal class for OSA Ip Fro create request.
 */
public class OsaIpFroCreateReq extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_IP_FRO_CREATE_REQ;
	
	/**
	 * Transaction id.
	 */
	private int txId;
	
	/**
	 * Configuration parameters.
	 */
	private int[] conftags;

	private byte[] byteArray;
	
	/**
	 * Constructor.
	 */
	public OsaIpFroCreateReq() {
		// This constructor leaves conftags null, so initSend must not run on an instance built
		// this way.
		super(SIGNO);
	}
	
	/**
	 * Constructor.
	 * @param txId
	 * @param tags
	 */
	public OsaIpFroCreateReq(int txId, int[] tags) {
		super(SIGNO);
		this.txId = txId;
		// The tags are cloned, so later changes to the caller's array do not alter the signal.
		// Null tags throw NullPointerException.
		this.conftags = tags.clone();
	}

	/**
	 * @see enea.ose.system.Signal#getSignalNumber()
	 */
	public int getSignalNumber() {
		return SIGNO;
	}
	
	/**
	 * @see enea.ose.system.Signal#initReceive()
	 */
	public void initReceive() {
	}

	/**
	 * @see enea.ose.system.Signal#initSend()
	 */
	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();
		try {
			// No count precedes the tags, so the number of words after txId is the number of tags.
			// For example, txId 3 with tags {9} writes 8 bytes.
			os.writeU32(txId);
			for(int i = 0; i < conftags.length; i++){
				os.writeU32(conftags[i]);
			}
			os.flush();
		} catch (IOException e) {
			// write errors are ignored
		}
	}

}
