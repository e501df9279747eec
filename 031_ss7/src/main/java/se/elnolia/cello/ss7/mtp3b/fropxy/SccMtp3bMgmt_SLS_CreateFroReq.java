package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/** Mtp3b request signal to create a Signalling Link Set FRO */
public class SccMtp3bMgmt_SLS_CreateFroReq extends UnlinkedSignal {

    /**
     * Static but not final, like the other SIGNO fields here. The constructors and getSignalNumber
     * both read it.
     */
    private static int SIGNO = 0x00080605; // 525829 
    
    private int transactionId;
    private int mtp3bSpFroId;
    private int mtp3bSrsFroId;
    private int cLinkAnsi;
  

    /**
     * get signal number of the signal
     */
    public int getSignalNumber() {
        return SIGNO;
    }

    /**
     * initReceive reads nothing, so an instance built here keeps all fields 0.
     */
    public SccMtp3bMgmt_SLS_CreateFroReq() {
        super(SIGNO);
    }

    /**
     * get transaction id from the signal
     * @return transaction id
     */
    public int getTransactionId() {
        return transactionId;
    }

    /**
     * get MTP3B Sp Fro id from the signal
     * @return fro id of MTP3B SP
     */
    public int getMtp3bSpFroId() {
        return mtp3bSpFroId;
    }

    /**
     * get MTP3B Srs Fro id from the signal
     * @return fro id of MTP3B SRS
     */
    public int getMtp3bSrsFroId() {
        return mtp3bSrsFroId;
    }

	/**
	 * @return the cLinkAnsi
	 */
	public int getCLinkAnsi() {
		return cLinkAnsi;
	}

	public SccMtp3bMgmt_SLS_CreateFroReq(int transactionId, int mtp3bSpFroId,
			int mtp3bSrsFroId, int cLinkAnsi) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.mtp3bSpFroId = mtp3bSpFroId;
		this.mtp3bSrsFroId = mtp3bSrsFroId;
		this.cLinkAnsi = cLinkAnsi;
	}
	

    @Override
    public void initReceive() {
      
            

    }
    
    /** Writes the request fields to the outgoing signal */
    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            // The wire layout is three 32-bit ids in this order, then one byte: 13 bytes in total.
            sos.writeU32(transactionId);
            sos.writeU32(mtp3bSpFroId);
            sos.writeU32(mtp3bSrsFroId);
            // cLinkAnsi is an int but goes out as a single byte, so keep it within 0..255.
            sos.writeU8(cLinkAnsi);
            sos.flush();
        } catch (IOException ex) {
            // The failure is only traced. The caller gets no exception.
            MessageLog.traceError(this.getClass(), "Send failed for SccMtp3bMgmt_SLS_CreateFroReq", ex);
        }

    }
}
