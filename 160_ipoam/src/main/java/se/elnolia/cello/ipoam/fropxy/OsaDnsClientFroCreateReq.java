/*
 * Request signal asking for a DNS client FRO to be created, carrying a transaction id and
 * configuration tags.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaDnsClientFroCreateReq extends UnlinkedSignal {
	private static final int sigNo = IpOamSigNo.OSA_DNS_CLIENT_FRO_CREATE_REQ;
	private int txId;
    private int [] conftags;
	
    public OsaDnsClientFroCreateReq() {
        super(sigNo);
    }

    /**
     * Copies conftags element by element, so later changes to the caller's array do not alter the
     * signal.
     */
    public OsaDnsClientFroCreateReq(int txId, int [] conftags) {
		super(sigNo);
		this.txId = txId;
		
		this.conftags = new int[conftags.length];
		for(int i = 0 ; i < conftags.length ; i++)
			this.conftags[i] = conftags[i];
		
	}

	public int getSignalNumber() {
		return sigNo;
	}


	public void initReceive() {
		
	}

	/**
	 * Writes txId, then each tag as a U32, with no count, so two tags give three words; an
	 * IOException is dropped silently.
	 */
	public void initSend() {
        SignalOutputStream signalOutputStream = getSignalOutputStream();
        
        try {
        	signalOutputStream.writeU32(txId);

        	for(int i = 0 ; i < conftags.length ;i++){
        		signalOutputStream.writeU32(conftags[i]);
        	}
        	signalOutputStream.flush();
		} catch (IOException e) {}		
	}
}
