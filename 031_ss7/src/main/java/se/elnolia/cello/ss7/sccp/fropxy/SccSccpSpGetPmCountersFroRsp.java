package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * PM counter response. Its fields are public, and setPmCountersUnavailable can overwrite every
 * counter.
 */
public class SccSccpSpGetPmCountersFroRsp extends UnlinkedSignal {
    
    private static final int  SIGNO = 525362; 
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
        
    /**
     * Reads in wire order. On IOException the remaining counters keep their defaults and the error
     * is only traced.
     */
    public void initReceive() {
	SignalInputStream sis = getSignalInputStream();
	try {
	    result = sis.readU16();
	    froId = (int) (sis.readU32());
	    // Counters are read as signed 32-bit values into long fields, so a raw value of 2^31 or
	    // more arrives negative, e.g. 0xFFFFFFFF reads as -1.
	    pmNoOfUDTSent = sis.readS32(); 
	    pmNoOfUDTRec = sis.readS32();
	    pmNoOfUDTSSent = sis.readS32();
	    pmNoOfUDTSRec = sis.readS32();
	    pmNoOfXUDTSent = sis.readS32();
	    pmNoOfXUDTRec = sis.readS32();
	    pmNoOfXUDTSSent = sis.readS32();
	    pmNoOfXUDTSRec = sis.readS32();
	    pmNoOfCRSent = sis.readS32();
	    pmNoOfCRRec = sis.readS32();
	    pmNoOfDT1Sent = sis.readS32();
	    pmNoOfDT1Rec = sis.readS32();
	    pmNoOfERRSent = sis.readS32();
	    pmNoOfERRRec = sis.readS32();
	    pmNoOfSubsysAllowedSent = sis.readS32();
	    pmNoOfCREFRecFromNL = sis.readS32();
	    pmNoOfCREFSentToNL = sis.readS32();
	    pmNoOfRLSDRecFromNL = sis.readS32();
	    pmNoOfRLSDSentToNL = sis.readS32();
	    pmNoOfConInUseExceedHighWaterMark = sis.readS32();
	    pmNoOfConInUseReceededLowWaterMark = sis.readS32();
	    pmNoOfLUDTRec = sis.readS32();
	    pmNoOfLUDTSSent = sis.readS32();	

	} catch (IOException e) {
	    MessageLog.traceError(this.getClass(), "Get attribute Read response failed", e);
	}
    }

    /**
     * Sending writes no fields.
     */
    public void initSend(){
	/* Dummy Signal should not be send */
    }

    /**
     * Sets every counter to -1L; result and froId are left as they are.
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
