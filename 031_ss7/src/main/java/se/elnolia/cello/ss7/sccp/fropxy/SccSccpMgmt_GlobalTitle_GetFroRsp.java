/*
 * Holds the reply to a global title get request: a result code, the FRO id and the global title
 * fields. initReceive fills the fields from the signal stream, starting with a 16-bit result and a
 * 32-bit FRO id. The global title fields that follow use the same order and widths that the create
 * request writes them in. Callers then read the values back through the getters. initSend does
 * nothing, so this signal is only ever received.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpMgmt_GlobalTitle_GetFroRsp extends UnlinkedSignal {

	public SccSccpMgmt_GlobalTitle_GetFroRsp() {
		super(SIGNO);
	}
	private static final int SIGNO = 525354;
    private int result;
    private int froId;
    private long indicator;
    private long natureOfAddress;
    private long numberingPlan;
    private long translationType;
    private int[] addressInformation = new int[38];
    private long encodingScheme;


    public int getSignalNumber()
    {
        return SIGNO;
    }
    
    /**
     * Sets the fields directly without touching any stream; a later initReceive call would
     * overwrite them.
     */
    public SccSccpMgmt_GlobalTitle_GetFroRsp(int result, int froId, long indicator, long natureOfAddress, long numberingPlan, long translationType, int[] addressInformation, long encodingScheme) {
    	super(SIGNO);
    	
        this.result=result;
        this.froId=froId;
        this.indicator=indicator;
        this.natureOfAddress=natureOfAddress;
        this.numberingPlan=numberingPlan;
        this.translationType=translationType;
        this.addressInformation=addressInformation;
        this.encodingScheme=encodingScheme;
    }

    public int getResult()
    
    {
        return result;
    }
    
    public int getFroId()
    
    {
        return froId;
    }
    
    public long getIndicator()
    
    {
        return indicator;
    }
    
    public long getNatureOfAddress()
    
    {
        return natureOfAddress;
    }
    
    public long getNumberingPlan()
    
    {
        return numberingPlan;
    }
    
    public long getTranslationType()
    
    {
        return translationType;
    }
    
    public int[] getAddressInformation()
    
    {
        return addressInformation;
    }
    
    public long getEncodingScheme()
    
    {
        return encodingScheme;
    }
    


    public void initReceive()
    {
    	SignalInputStream in = getSignalInputStream();	    	
    	try {
        result=in.readU16();
        // The unsigned 32-bit value is narrowed to int, so ids above Integer.MAX_VALUE turn
        // negative; for example, 4294967295 becomes -1.
        froId=(int)in.readU32();
        indicator=in.readU32();
        natureOfAddress=in.readU32();
        numberingPlan=in.readU32();
        translationType=in.readU32();
        // Reads exactly 38 address entries, replacing the default array.
        addressInformation=in.readU8Array(38);
        encodingScheme=in.readU32();
    	} catch (IOException e) {
   	  		// Read errors are only traced; fields not yet reached keep their earlier values.
   	  		MessageLog.traceError(this.getClass(), "Failed signal stream handling", e);
   	  	}
    }

  	public void initSend()
    {
    }
}
