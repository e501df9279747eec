/*
 * Models the response signal that carries the PM counters of one FRO. A received signal is decoded
 * by initReceive: it reads a 16-bit result, and only when the result is 0 does it read the FRO id
 * and every counter, in a fixed wire order that differs from the field order. Getters expose the
 * decoded values. A signal can also be built locally, either through the multi-argument
 * constructor, which fills the result, the FRO id and part of the counters, or through
 * setPmCountersUnavailable, which marks every counter with -1. Sending writes no payload, so the
 * signal only carries data when it is received or built locally.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/** Mtp3b response signal carrying the PM counters of an SA FRO */
public class SccMtp3bMgmt_SA_GetPmCountersFroRsp extends UnlinkedSignal {

    /**
     * Signal number passed to the superclass by both constructors and returned by getSignalNumber;
     * the trailing decimal comment is the same value written in base 10.
     */
    private static int SIGNO        = 0x0008069F; // 525983
    /**
     * Status of the response: 0 means the FRO id and counters follow on the wire, and any other
     * value leaves them unread. It is read as unsigned 16-bit and narrowed to short, so 65535 on
     * the wire shows here as -1.
     */
    private short      result;
    /**
     * Read as unsigned 32-bit and narrowed to int, so wire values above 2147483647 show as
     * negative; for example, 4294967295 becomes -1.
     */
    private int        froId;
    /**
     * Counter fields hold 32-bit values decoded by initReceive, or -1 after
     * setPmCountersUnavailable. A counter decoded from 0xFFFFFFFF also reads as -1, so the two
     * cases cannot be told apart from the value alone.
     */
    private int        PmNoOfCommunicationLost;
    private int        PmNoOfCongestions;
    private int        PmNoOfDataMsgSent;
    private int        PmNoOfDunaRec;
    private int        PmNoOfDavaRec;
    private int        PmNoOfSconRec;
    private int        PmNoOfDupuRec;
    private int        PmNoOfDunaSent;
    private int        PmNoOfDavaSent;
    private int        PmNoOfSconSent;
    private int        PmNoOfDupuSent;
    private int        PmNoOfDataMsgRec;
    private int        PmNoOfErrorMsgRec;
    private int        PmNoOfErrorMsgSent;
    private int        PmNoOfNotifyMsgRec;
    private int        PmNoOfM3uaDataMsgDiscarded;
    private int        PmNoOfDaudMsgRec;
    private int        PmNoOfDaudMsgSent;
    private int        PmNoOfAspupSent;
    private int        PmNoOfAspupReceived;
    private int        PmNoOfAspdnSent;
    private int        PmNoOfAspdnReceived;
    private int        PmNoOfAspacSent;
    private int        PmNoOfAspacReceived;
    private int        PmNoOfAspiaSent;
    private int        PmNoOfAspiaReceived;
    private int        PmNoOfAspupAckSent;
    private int        PmNoOfAspupAckReceived;
    private int        PmNoOfAspdnAckSent;
    private int        PmNoOfAspdnAckReceived;
    private int        PmNoOfAspacAckSent;
    private int        PmNoOfAspacAckReceived;
    private int        PmNoOfAspiaAckSent;
    private int        PmNoOfAspiaAckReceived;
    private int        PmNoOfRecUserData;
    private int        PmNoOfSentUserData;
    
    
    /** @return the signal number */
    @Override
    public int getSignalNumber() {
        return SIGNO;
    }
    
    /**
     * Creates a signal that carries only its signal number; every other field stays 0 until
     * initReceive or a setter method changes it.
     */
    public SccMtp3bMgmt_SA_GetPmCountersFroRsp() {
        super(SIGNO);
    }
    
    /** @return the result */
    public short getResult() {
        return result;
    }
    
    /** @return the froId */
    public int getFroId() {
        return froId;
    }
    
    public int getPmNoOfCommunicationLost() {
        return PmNoOfCommunicationLost;
    }
    
    public int getPmNoOfCongestions() {
        return PmNoOfCongestions;
    }
    
    /**
     * This counter is not a parameter of the multi-argument constructor, so on a locally built
     * signal it stays 0 unless setPmCountersUnavailable sets it.
     */
    public int getPmNoOfDataMsgSent() {
        return PmNoOfDataMsgSent;
    }
    
    public int getPmNoOfDunaRec() {
        return PmNoOfDunaRec;
    }
    
    public int getPmNoOfDavaRec() {
        return PmNoOfDavaRec;
    }
    
    public int getPmNoOfSconRec() {
        return PmNoOfSconRec;
    }
    
    public int getPmNoOfDupuRec() {
        return PmNoOfDupuRec;
    }
    
    public int getPmNoOfDunaSent() {
        return PmNoOfDunaSent;
    }
    
    public int getPmNoOfDavaSent() {
        return PmNoOfDavaSent;
    }
    
    public int getPmNoOfSconSent() {
        return PmNoOfSconSent;
    }
    
    public int getPmNoOfDupuSent() {
        return PmNoOfDupuSent;
    }
    
    public int getPmNoOfDataMsgRec() {
        return PmNoOfDataMsgRec;
    }
    
    /**
     * The discarded-message, DAUD, ASP and user-data counters are set only by initReceive or
     * setPmCountersUnavailable; the multi-argument constructor leaves them at 0.
     */
    public int getPmNoOfM3uaDataMsgDiscarded() {
		return PmNoOfM3uaDataMsgDiscarded;
	}

	public int getPmNoOfDaudMsgRec() {
		return PmNoOfDaudMsgRec;
	}

	public int getPmNoOfDaudMsgSent() {
		return PmNoOfDaudMsgSent;
	}

	public int getPmNoOfAspupSent() {
		return PmNoOfAspupSent;
	}

	public int getPmNoOfAspupReceived() {
		return PmNoOfAspupReceived;
	}

	public int getPmNoOfAspdnSent() {
		return PmNoOfAspdnSent;
	}

	public int getPmNoOfAspdnReceived() {
		return PmNoOfAspdnReceived;
	}

	public int getPmNoOfAspacSent() {
		return PmNoOfAspacSent;
	}

	public int getPmNoOfAspacReceived() {
		return PmNoOfAspacReceived;
	}

	public int getPmNoOfAspiaSent() {
		return PmNoOfAspiaSent;
	}

	public int getPmNoOfAspiaReceived() {
		return PmNoOfAspiaReceived;
	}

	public int getPmNoOfAspupAckSent() {
		return PmNoOfAspupAckSent;
	}

	public int getPmNoOfAspupAckReceived() {
		return PmNoOfAspupAckReceived;
	}

	public int getPmNoOfAspdnAckSent() {
		return PmNoOfAspdnAckSent;
	}

	public int getPmNoOfAspdnAckReceived() {
		return PmNoOfAspdnAckReceived;
	}

	public int getPmNoOfAspacAckSent() {
		return PmNoOfAspacAckSent;
	}

	public int getPmNoOfAspacAckReceived() {
		return PmNoOfAspacAckReceived;
	}

	public int getPmNoOfAspiaAckSent() {
		return PmNoOfAspiaAckSent;
	}

	public int getPmNoOfAspiaAckReceived() {
		return PmNoOfAspiaAckReceived;
	}

	public int getPmNoOfErrorMsgRec() {
        return PmNoOfErrorMsgRec;
    }
    
    public int getPmNoOfErrorMsgSent() {
        return PmNoOfErrorMsgSent;
    }
    
    public int getPmNoOfNotifyMsgRec() {
        return PmNoOfNotifyMsgRec;
    }
    

    
    public int getPmNoOfSentUserData(){
    	return PmNoOfSentUserData;
    }
    
    public int getPmNoOfRecUserData(){
    	return PmNoOfRecUserData;
    }
    
    /**
     * Constructor setting the result and a subset of the counters directly
     * @param result
     * @param froId
     * @param pmNoOfCommunicationLost
     * @param pmNoOfCongestions
     * @param PmNoOfDunaRec
     * @param PmNoOfDavaRec
     * @param PmNoOfSconRec
     * @param PmNoOfDupuRec
     * @param PmNoOfDunaSent
     * @param PmNoOfDavaSent
     * @param PmNoOfSconSent
     * @param PmNoOfDupuSent
     * @param PmNoOfDataMsgRec
     * @param PmNoOfErrorMsgRec
     * @param PmNoOfErrorMsgSent
     * @param PmNoOfNotifyMsgRec
     */
    public SccMtp3bMgmt_SA_GetPmCountersFroRsp(final short result,
    										   final int froId,
    										   final int pmNoOfCommunicationLost,
                                               final int pmNoOfCongestions,
                                               final int PmNoOfDunaRec,
                                               final int PmNoOfDavaRec,
                                               final int PmNoOfSconRec,
                                               final int PmNoOfDupuRec,
                                               final int PmNoOfDunaSent,
                                               final int PmNoOfDavaSent,
                                               final int PmNoOfSconSent,
                                               final int PmNoOfDupuSent,
                                               final int PmNoOfDataMsgRec,
                                               final int PmNoOfErrorMsgRec,
                                               final int PmNoOfErrorMsgSent,
                                               final int PmNoOfNotifyMsgRec) {

        // The superclass must receive the signal number first, so that getSignalNumber and the
        // signal identity agree for locally built responses.
        super(SIGNO);

        // The result is stored exactly as given; pass 0 if callers are expected to treat the
        // counters as valid, since that mirrors the receive path.
        this.result = result;
        this.froId = froId;
        this.PmNoOfCommunicationLost = pmNoOfCommunicationLost;
        this.PmNoOfCongestions = pmNoOfCongestions;
        this.PmNoOfDunaRec = PmNoOfDunaRec;
        this.PmNoOfDavaRec = PmNoOfDavaRec;
        this.PmNoOfSconRec = PmNoOfSconRec;
        this.PmNoOfDupuRec = PmNoOfDupuRec;
        this.PmNoOfDunaSent = PmNoOfDunaSent;
        this.PmNoOfDavaSent = PmNoOfDavaSent;
        this.PmNoOfSconSent = PmNoOfSconSent;
        this.PmNoOfDupuSent = PmNoOfDupuSent;
        this.PmNoOfDataMsgRec = PmNoOfDataMsgRec;
        this.PmNoOfErrorMsgRec = PmNoOfErrorMsgRec;
        this.PmNoOfErrorMsgSent = PmNoOfErrorMsgSent;
        this.PmNoOfNotifyMsgRec = PmNoOfNotifyMsgRec;
        
        this.PmNoOfDunaSent = PmNoOfDunaSent;
        this.PmNoOfDavaSent = PmNoOfDavaSent;
        this.PmNoOfSconSent = PmNoOfSconSent;
        this.PmNoOfDupuSent = PmNoOfDupuSent;
        this.PmNoOfDataMsgRec = PmNoOfDataMsgRec;
        this.PmNoOfErrorMsgRec = PmNoOfErrorMsgRec;
        this.PmNoOfErrorMsgSent = PmNoOfErrorMsgSent;
        this.PmNoOfNotifyMsgRec = PmNoOfNotifyMsgRec;
    }
    
    /** Reads the received signal; the counters are only present when the result is 0 */
    @Override
    public void initReceive() {
        // The input stream belongs to this received signal; each read below advances its position,
        // so the order of reads is the wire layout.
        final SignalInputStream sis = getSignalInputStream();
        try {
            // The result comes first and is always read; the rest of the payload is decoded only
            // when it equals 0.
            result = (short)sis.readU16();
            if (result == 0){
            // From here on, every read consumes exactly 4 bytes. Inserting, removing or swapping a
            // read shifts every later counter onto the wrong bytes.
            froId = (int)sis.readU32();
            // On the wire the discarded-message counter comes directly after the FRO id, before
            // the communication-lost counter, even though it is declared much later.
            PmNoOfM3uaDataMsgDiscarded = sis.readS32();

            PmNoOfCommunicationLost = (int)sis.readU32();
            PmNoOfCongestions = (int)sis.readU32();
            
            // The link-state counters arrive as received/sent pairs per message type, with
            // received first, unlike the declaration order, which lists all received counters
            // before all sent ones.
            PmNoOfDunaRec = (int)sis.readU32();
            PmNoOfDunaSent = (int)sis.readU32();
            
            PmNoOfDavaRec = (int)sis.readU32();
            // Mixing readU32 with an int cast and readS32 gives the same int for the same 4 bytes,
            // because the cast keeps the low 32 bits. Either form also advances the stream by the
            // same amount.
            PmNoOfDavaSent = sis.readS32();
            
            PmNoOfSconRec = (int)sis.readU32();
            PmNoOfSconSent = sis.readS32();
            
            PmNoOfDupuRec = (int)sis.readU32();
            PmNoOfDupuSent = sis.readS32();
            
            // From here on, every counter is read signed. The order is data, error and notify,
            // then DAUD, then the ASP pairs, then user data.
            PmNoOfDataMsgRec = sis.readS32();
            PmNoOfDataMsgSent = sis.readS32();
            PmNoOfErrorMsgRec = sis.readS32();
            PmNoOfErrorMsgSent = sis.readS32();
            PmNoOfNotifyMsgRec = sis.readS32();
            
            PmNoOfDaudMsgRec = sis.readS32();
            PmNoOfDaudMsgSent = sis.readS32();
            
            // The ASP counters come as sent/received pairs, first for the plain messages (up,
            // down, active, inactive) and then for their acknowledgements in the same order.
            PmNoOfAspupSent  = sis.readS32();
        	PmNoOfAspupReceived = sis.readS32();
        	PmNoOfAspdnSent = sis.readS32();
            PmNoOfAspdnReceived = sis.readS32();
        	PmNoOfAspacSent = sis.readS32();
            PmNoOfAspacReceived = sis.readS32();
            PmNoOfAspiaSent = sis.readS32();
            PmNoOfAspiaReceived = sis.readS32();
            PmNoOfAspupAckSent = sis.readS32();
            PmNoOfAspupAckReceived = sis.readS32();
            PmNoOfAspdnAckSent = sis.readS32();
            PmNoOfAspdnAckReceived = sis.readS32();
            PmNoOfAspacAckSent = sis.readS32();
            PmNoOfAspacAckReceived = sis.readS32();
            PmNoOfAspiaAckSent = sis.readS32();
            PmNoOfAspiaAckReceived = sis.readS32();

            // The received user-data count precedes the sent one on the wire, the reverse of the
            // ASP pairs.
            PmNoOfRecUserData = sis.readS32();
            PmNoOfSentUserData = sis.readS32();
            
            
            }
            
        } catch (IOException e) {
            // A read failure is only logged. Fields decoded before the failure keep their new
            // values, later ones keep their previous values, and the caller is not told that the
            // payload is incomplete.
            MessageLog.traceError(this.getClass(),
                                  "Receive failed for SccMtp3bMgmt_SA_GetPmCountersFroRsp",
                                  e);

        }
    }

    /**
     * Sending writes no payload; only the signal number from the constructor identifies an
     * outgoing instance.
     */
    @Override
    public void initSend() {

    }
    
    /** Marks every counter as unavailable (-1) */
    public void setPmCountersUnavailable(){
       	// Every counter field becomes -1, while result and froId keep their values, so a caller
       	// can still report which FRO and status the unavailable counters belong to.
       	this.PmNoOfCommunicationLost = -1;
        this.PmNoOfCongestions = -1;
        this.PmNoOfDataMsgSent = -1;
        this.PmNoOfDunaRec = -1;
        this.PmNoOfDavaRec = -1;
        this.PmNoOfSconRec = -1;
        this.PmNoOfDupuRec = -1;
        this.PmNoOfDunaSent = -1;
        this.PmNoOfDavaSent = -1;
        this.PmNoOfSconSent = -1;
        this.PmNoOfDupuSent = -1;
        this.PmNoOfDataMsgRec = -1;
        this.PmNoOfErrorMsgRec = -1;
        this.PmNoOfErrorMsgSent = -1;
        this.PmNoOfNotifyMsgRec = -1;
        this.PmNoOfM3uaDataMsgDiscarded = -1;
        this.PmNoOfDaudMsgRec = -1;
        this.PmNoOfDaudMsgSent = -1;
        this.PmNoOfAspupSent  = -1;
    	this.PmNoOfAspupReceived = -1;
    	this.PmNoOfAspdnSent = -1;
        this.PmNoOfAspdnReceived = -1;
    	this.PmNoOfAspacSent = -1;
        this.PmNoOfAspacReceived = -1;
        this.PmNoOfAspiaSent = -1;
        this.PmNoOfAspiaReceived = -1;
        this.PmNoOfAspupAckSent = -1;
        this.PmNoOfAspupAckReceived = -1;
        this.PmNoOfAspdnAckSent = -1;
        this.PmNoOfAspdnAckReceived = -1;
        this.PmNoOfAspacAckSent = -1;
        this.PmNoOfAspacAckReceived = -1;
        this.PmNoOfAspiaAckSent = -1;
        this.PmNoOfAspiaAckReceived = -1;
        this.PmNoOfRecUserData = -1;
        this.PmNoOfSentUserData = -1;
    }
}
