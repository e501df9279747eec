/*
 * Holds the reply carrying SCCP SP performance counters, decoded from a signal numbered 525362.
 * initReceive reads result, froId and 23 counters in one fixed order. setPmCountersUnavailable can
 * overwrite all 23 counters with -1, a value the unsigned reads cannot produce, to mark them
 * unavailable. The fields are public, so callers may read them directly as well as through the two
 * getters.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpSpGetPmCountersFroRsp extends UnlinkedSignal {
    
    private static final int  SIGNO = 525362; 
    /**
     * Stays -1 only if the first read fails; otherwise it holds an unsigned 16-bit value.
     */
    public int result = -1;
    public int froId;
    public long pmNoOfUDTSent;
    public long pmNoOfUDTRec;
    public long pmNoOfUDTSSent;
    public long pmNoOfUDTSRec;
    public long pmNoOfXUDTSent;
    public long pmNoOfXUDTRec;
    public long pmNoOfXUDTSSent;
    public long pmNoOfXUDTSRec;
    public long pmNoOfCRSent;
    public long pmNoOfCRRec;
    public long pmNoOfDT1Sent;
    public long pmNoOfDT1Rec;
    public long pmNoOfERRSent;
    public long pmNoOfERRRec;
    public long pmNoOfSubsysAllowedSent;
    public long pmNoOfCREFRecFromNL;
    public long pmNoOfCREFSentToNL;
    public long pmNoOfRLSDRecFromNL;
    public long pmNoOfRLSDSentToNL;
    public long pmNoOfConInUseExceedHighWaterMark;
    public long pmNoOfConInUseReceededLowWaterMark;
    public long pmNoOfLUDTRec; 
    public long pmNoOfLUDTSSent; 
    

    public int getSignalNumber() {
	return SIGNO;
    }

    public SccSccpSpGetPmCountersFroRsp()
    {
	super(SIGNO);
    }

    public int getResult()
    {
	return result;
    }

    public int getFroId() {
	return froId;
    }
        
    public void initReceive() {
	SignalInputStream sis = getSignalInputStream();
	try {
	    result = sis.readU16();
	    froId = (int) (sis.readU32());
	    // Counters are read as unsigned 32-bit values into long fields, so the full range from
	    // 0 to 0xFFFFFFFF is kept non-negative.
	    pmNoOfUDTSent = sis.readU32(); 
	    pmNoOfUDTRec = sis.readU32();
	    pmNoOfUDTSSent = sis.readU32();
	    pmNoOfUDTSRec = sis.readU32();
	    pmNoOfXUDTSent = sis.readU32();
	    pmNoOfXUDTRec = sis.readU32();
	    pmNoOfXUDTSSent = sis.readU32();
	    pmNoOfXUDTSRec = sis.readU32();
	    pmNoOfCRSent = sis.readU32();
	    pmNoOfCRRec = sis.readU32();
	    pmNoOfDT1Sent = sis.readU32();
	    pmNoOfDT1Rec = sis.readU32();
	    pmNoOfERRSent = sis.readU32();
	    pmNoOfERRRec = sis.readU32();
	    pmNoOfSubsysAllowedSent = sis.readU32();
	    pmNoOfCREFRecFromNL = sis.readU32();
	    pmNoOfCREFSentToNL = sis.readU32();
	    pmNoOfRLSDRecFromNL = sis.readU32();
	    pmNoOfRLSDSentToNL = sis.readU32();
	    pmNoOfConInUseExceedHighWaterMark = sis.readU32();
	    pmNoOfConInUseReceededLowWaterMark = sis.readU32();
	    pmNoOfLUDTRec = sis.readU32();
	    pmNoOfLUDTSSent = sis.readU32();	

	} catch (IOException e) {
	    // Failures are only logged. Counters not yet read stay 0, which cannot be told apart from
	    // a real zero count.
	    MessageLog.traceError(this.getClass(), "Get attribute Read response failed", e);
	}
    }

    public void initSend(){
	/* Dummy Signal should not be send */
    }

    /**
     * Sets exactly the 23 counters that initReceive reads to -1, while result and froId keep their
     * values. For example, a caller can check pmNoOfUDTSent == -1 to detect this state.
     */
    public void setPmCountersUnavailable()
    {
	pmNoOfUDTSent = -1L; 
	pmNoOfUDTRec = -1L;
	pmNoOfUDTSSent = -1L;
	pmNoOfUDTSRec = -1L;
	pmNoOfXUDTSent = -1L;
	pmNoOfXUDTRec = -1L;
	pmNoOfXUDTSSent = -1L;
	pmNoOfXUDTSRec = -1L;
	pmNoOfCRSent = -1L;
	pmNoOfCRRec = -1L;
	pmNoOfDT1Sent = -1L;
	pmNoOfDT1Rec = -1L;
	pmNoOfERRSent = -1L;
	pmNoOfERRRec = -1L;	
	pmNoOfSubsysAllowedSent = -1L;
	pmNoOfCREFRecFromNL = -1L;
	pmNoOfCREFSentToNL = -1L;
	pmNoOfRLSDRecFromNL = -1L;
	pmNoOfRLSDSentToNL = -1L;
	pmNoOfConInUseExceedHighWaterMark = -1L;
	pmNoOfConInUseReceededLowWaterMark = -1L;
	pmNoOfLUDTRec = -1L; 
	pmNoOfLUDTSSent = -1L;
    }



}
