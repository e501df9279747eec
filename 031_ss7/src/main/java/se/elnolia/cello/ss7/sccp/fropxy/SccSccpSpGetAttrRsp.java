/*
 * Holds the reply to the SP get-attribute request, decoded from a signal numbered 525346.
 * initReceive reads every field from the signal stream in one fixed order, and the getters then
 * return the decoded values. If a read fails partway, the fields read before the failure keep
 * their decoded values and the rest keep their defaults. initSend writes nothing, so this type
 * only carries decoded data.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpSpGetAttrRsp extends UnlinkedSignal
{

    private static final int  SIGNO    = 525346;

    /**
     * Stays -1 only when the very first read fails. A successful read replaces it with an unsigned
     * 16-bit value from 0 to 65535, so the wire can never produce -1.
     */
    private int               result   = -1;
    private int               froId;
    private int               opState;
    private int               prioSST;
    private int               prioIT;
    private int               prioRLSD;
    private int               prioGeneral;
    private byte[]            accountDateFileOutput;
    private byte[]            accountTimeFileOutput;
    private int               accountPeriodFileOutput;
    private int               upperConnThres;
    private int               lowerConnThres;
    private int               swapUDTPointer;
    private int               hopCounterSclc;
    private int               hopCounterScoc;
    private int               tconnEst;
    private int               tIas;
    private int               tIar;
    private int               tRel;
    private int               tCong;
    private int               tStatInfo;
    private int               tconnResp;
    private int               tReass;
    private int               useSCMG;
    private int               smiValue;
    private int               maxRelayedConn;

    public int getSignalNumber() 
    {
	return SIGNO;
    }

    public SccSccpSpGetAttrRsp()
    {
	super(SIGNO);
    }

    public int getResult()
    {
	return result;
    }

    public int getFroId() 
    {
	return froId;
    }
    
    public int getOpState()
    {
	return opState;
    }
    
    public int getPrioSST()
    {
	return prioSST;
    }
    
    public int getPrioIT()
    {
	return prioIT;
    }
    
    public int getPrioRLSD()
    {
	return prioRLSD;
    }
    
    public int getPrioGeneral()
    {
	return prioGeneral;
    }
    
    public int getupperConnThres()
    {
	return upperConnThres;
    }

    public int getLowerConnThres()
    {
	return lowerConnThres;
    }

    public int getSwapUDTPointer()
    {
	return swapUDTPointer;
    }

    public int getHopCounterSclc()
    {
	return hopCounterSclc;
    }


    public int getHopCounterScoc()
    {
	return hopCounterScoc;
    }

    public int getTconnEst()
    {
	return tconnEst;
    }
    public int getTIas()
    {
	return tIas;
    }
    public int getTIar()
    {
	return tIar;
    }
    public int getTRel()
    {
	return tRel;
    }
    public int getTCong()
    {
	return tCong;
    }
    public int getTStatInfo()
    {
	return tStatInfo;
    }
    public int getTconnResp()
    {
	return tconnResp;
    }
    public int getTReass()
    {
	return tReass;
    }
    public int getUseSCMG()
    {
	return useSCMG;
    }
    public int getSmiValue()
    {
	return smiValue;
    }

    /**
     * Returns the internal array itself, so a caller that changes it also changes this response.
     */
    public byte[] getAccountDateFileOutput()
    {
	return accountDateFileOutput;
    }

    public byte[] getAccountTimeFileOutput()
    {
	return accountTimeFileOutput;
    }

    public int getAccountPeriodFileOutput()
    {
	return accountPeriodFileOutput;
    }

    public int getMaxRelayedConn()
    {
	return maxRelayedConn;
    }



    public void initReceive(){
	SignalInputStream sis = getSignalInputStream();
	
	try {
	    result = sis.readU16();
	    // The int cast keeps only the low 32 bits of the unsigned value, so anything above
	    // 0x7FFFFFFF turns negative; for example, 0xFFFFFFFF becomes -1. The same holds for every
	    // other U32 field in this method.
	    froId = (int) sis.readU32();
	    opState = sis.readU16();
	    prioSST = (int) sis.readU32();
	    prioIT = (int) sis.readU32();
	    prioRLSD = (int) sis.readU32();
	    prioGeneral = (int) sis.readU32();
	    
	    // The date and time outputs are fixed-width arrays of 9 and 5 bytes, read one U8 at a
	    // time. These widths are part of the wire layout, so changing either count shifts every
	    // field read after it.
	    accountDateFileOutput = new byte[9];
	    for(int i = 0; i < 9; i++)
		accountDateFileOutput[i] = (byte)sis.readU8();

	    accountTimeFileOutput = new byte[5];
	    for(int i = 0; i < 5; i++)
		accountTimeFileOutput[i] = (byte)sis.readU8();
	    accountPeriodFileOutput = (int) sis.readU32();
	    
	    upperConnThres = (int) sis.readU32();
	    lowerConnThres = (int) sis.readU32();
	    
	    swapUDTPointer = (int) sis.readU32();
	    
	    hopCounterSclc = (int) sis.readU32();
	    hopCounterScoc = (int) sis.readU32();
	    
	    tconnEst = (int) sis.readU32();
	    tIas = (int) sis.readU32();
	    tIar = (int) sis.readU32();
	    tRel = (int) sis.readU32(); 
	    tCong = (int) sis.readU32();
	    tStatInfo = (int) sis.readU32();
	    tconnResp = (int) sis.readU32();
	    tReass = (int) sis.readU32();
	    // These two fields are single bytes, unlike the 32-bit values around them. The read order
	    // and widths must match the sender's layout exactly.
	    useSCMG = sis.readU8();
	    smiValue = sis.readU8();

	    maxRelayedConn = (int) sis.readU32();		
	    
	} catch (IOException e) {
	    // A read failure is only logged, not rethrown. Fields not yet reached keep their defaults:
	    // 0 for ints and null for the two arrays.
	    MessageLog.traceError(this.getClass(), "Get attribute Read response failed", e);
	}
    }

    public void initSend(){
	/* Dummy Signal should not be send */
    }

}
