/*
 * Incoming response carrying a result code, an object id and ten SCRC PM counters. initReceive
 * decodes the payload in a fixed order that must match the sender's layout. initSend is empty
 * because the signal is only received. setPmCountersUnavailable lets a caller mark all ten
 * counters as -1.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpScrcGetPmCountersFroRsp extends UnlinkedSignal 
{
	
	private static final int SIGNO = 525364;
	
	/**
	 * Stays -1 until initReceive has read it, so -1 also appears if decoding never ran.
	 */
	public int result = -1;
    public int froId;
    public long pmNoOfRoutingFailure;
    public long pmNoOfConnectFailure;
    public long pmNoOfHopCounterViolation;
    public long pmNoOfRoutingFailNoTransAddrOfSuchNature;
    public long pmNoOfRoutingFailNoTransSpecificAddr;
    public long pmNoOfRoutingFailPointCodeUnavail;
    public long pmNoOfRoutingFailNetworkCongest;
    public long pmNoOfRoutingFailSubsysUnavail;
    public long pmNoOfRoutingFailReasonUnknown;
    public long pmNoOfRoutingFailUnequippedSubsys;
    
    public int getSignalNumber()
    {
        return SIGNO;
    }
    

	
	
	
	public SccSccpScrcGetPmCountersFroRsp()
	{
		super(SIGNO);

	}
	
	public int getResult()
	{
		return this.result;
	}
	public void initSend()
	{
		//empty
	}
	public void initReceive()
	{ 	
		SignalInputStream sis = getSignalInputStream();
		try
		{
			// Fields are read strictly in wire order, so reordering any read shifts every later
			// counter. If a read throws, the error is only logged and the fields not yet read keep
			// their previous values.
			this.result = sis.readU16();
			this.froId=(int)sis.readU32();			
			this.pmNoOfRoutingFailure = sis.readS32();
			this.pmNoOfConnectFailure = sis.readS32();
			this.pmNoOfHopCounterViolation = sis.readS32();
			this.pmNoOfRoutingFailNoTransAddrOfSuchNature = sis.readS32();
			this.pmNoOfRoutingFailNoTransSpecificAddr = sis.readS32();
			this.pmNoOfRoutingFailPointCodeUnavail = sis.readS32();
			this.pmNoOfRoutingFailNetworkCongest = sis.readS32();
			this.pmNoOfRoutingFailSubsysUnavail = sis.readS32();
			this.pmNoOfRoutingFailReasonUnknown = sis.readS32();
			this.pmNoOfRoutingFailUnequippedSubsys = sis.readS32();
		}
		catch (IOException e)
		{
			MessageLog.traceError(this.getClass(), "Get attribute Read response failed", e);
		}
	}

	/**
	 * Sets the ten counters to -1 but leaves result and froId untouched.
	 */
	public void setPmCountersUnavailable() {

		this.pmNoOfRoutingFailure = -1;
		this.pmNoOfConnectFailure = -1;
		this.pmNoOfHopCounterViolation = -1;
		this.pmNoOfRoutingFailNoTransAddrOfSuchNature = -1;
		this.pmNoOfRoutingFailNoTransSpecificAddr = -1;
		this.pmNoOfRoutingFailPointCodeUnavail = -1;
		this.pmNoOfRoutingFailNetworkCongest = -1;
		this.pmNoOfRoutingFailSubsysUnavail = -1;
		this.pmNoOfRoutingFailReasonUnknown = -1;
		this.pmNoOfRoutingFailUnequippedSubsys = -1;
		
	}
}
