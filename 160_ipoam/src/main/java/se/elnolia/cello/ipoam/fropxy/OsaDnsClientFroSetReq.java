/*
 * Builds the set request signal for the DnsClient FRO: the constructor copies a transaction id and
 * configuration tags, and initSend writes them as unsigned 32-bit words, id first, then each tag
 * in order.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaDnsClientFroSetReq extends UnlinkedSignal {

	private static final int sigNo = IpOamSigNo.OSA_DNS_CLIENT_FRO_SET_REQ;
	
	/**
	 * Transaction id.
	 */
	private int txId;
	
	/**
	 * Configuration parameters.
	 */
	private int[] conftags;

	
	/**
	 * Constructor.
	 */
	public OsaDnsClientFroSetReq() {
		super(sigNo);
	}
	
	/**
	 * Constructor.
	 * @param txId
	 * @param tags
	 */
	public OsaDnsClientFroSetReq(int txId, int[] tags) {
		super(sigNo);
		this.txId = txId;
		// Copies the tags one by one, so later changes to the caller's array do not alter the
		// signal.
		this.conftags = new int[tags.length];
		for(int i = 0; i < tags.length; i++){
			this.conftags[i] = tags[i];
		}
	}

	/**
	 * @see enea.ose.system.Signal#getSignalNumber()
	 */
	public int getSignalNumber() {
		return sigNo;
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
			// Payload is one word plus one per tag; three tags give four words.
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
