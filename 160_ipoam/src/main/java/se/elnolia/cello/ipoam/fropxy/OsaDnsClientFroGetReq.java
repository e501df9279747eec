/*
 * Request signal asking the DNS client FRO for the attributes named by a list of configuration
 * tags.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaDnsClientFroGetReq extends UnlinkedSignal {
    private static final int sigNo = IpOamSigNo.OSA_DNS_CLIENT_FRO_GET_REQ;
    private int [] conftags;
	
    public OsaDnsClientFroGetReq() {
        super(sigNo);
    }
    /**
     * Copies the tags, so the caller's array can change after construction without affecting the
     * signal.
     */
    public OsaDnsClientFroGetReq(int[] conftags) {
		super(sigNo);
		this.conftags = new int[conftags.length];
		for(int i=0; i<conftags.length; i++)
			this.conftags[i] = conftags[i];
	}

    public int getSignalNumber() {
		return sigNo;
	}


	public void initReceive() {
		
	}

	/**
	 * Writes only the tags, one U32 each, with no transaction id and no count, unlike the create
	 * request.
	 */
	public void initSend() {
        SignalOutputStream signalOutputStream = getSignalOutputStream();
        
        try {
        	for(int i = 0 ; i < conftags.length ;i++){
        		signalOutputStream.writeU32(conftags[i]);
        	}
        	signalOutputStream.flush();
		} catch (IOException e) {}		
	}
}
