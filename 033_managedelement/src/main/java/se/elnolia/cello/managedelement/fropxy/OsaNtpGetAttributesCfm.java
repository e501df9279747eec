/*
 * Holds an NTP get-attributes reply: type, address, poll bounds, burst and start flags, plus a
 * result code, each moved to or from an OSE signal buffer. A receiver calls initReceive and then
 * reads the values through the getters. A sender sets the fields and calls initSend.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaNtpGetAttributesCfm extends UnlinkedSignal {

	// Fields
	private static final int SIGNO = 66712;

	public long clientRef_p;
	public int type;
	public long ipAddress;
	public long minPollInterval;
	public long maxPollInterval;
	public int burstFlag;
	public int start;
	public int result;

	// Constructors
	public OsaNtpGetAttributesCfm() 
	{
		super(SIGNO);
	}

	public OsaNtpGetAttributesCfm(int no) 
	{
		super(no);
	}

	/**
	 * Unlike the other constructors, this one takes the signal number from the caller, so the same
	 * layout can be sent under another number.
	 */
	public OsaNtpGetAttributesCfm(int no, long clientRef_p, int type,
			                      long ipAddress,long minPollInterval,long maxPollInterval,int burstFlag,int start, int result) 
	{
		super(no);
		this.clientRef_p = clientRef_p;
		this.type = type;
		this.ipAddress = ipAddress;
		this.minPollInterval =minPollInterval;
		this.maxPollInterval =maxPollInterval;
		this.burstFlag =burstFlag;
		this.start =start;
		this.result = result;
	}

	//Initializer
	/**
	 * Initiate the signal for receive operation
	 */
	public void initReceive() 
	{
		// The order must match initSend: a U32, a U8, three U32, two U8, and then the U16 result
		// last. On IOException the trace is printed and the fields not yet read keep their old
		// values.
		SignalInputStream istream = this.getSignalInputStream();
		try 
		{
			clientRef_p = istream.readU32();
			type = istream.readU8();
			ipAddress = istream.readU32();
			minPollInterval =istream.readU32();
			maxPollInterval =istream.readU32();
			burstFlag =istream.readU8();
			start = istream.readU8();
			result = istream.readU16();
		}
		catch(IOException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Initiate the signal for send operation
	 */
	public void initSend()
	{
		SignalOutputStream ostream = this.getSignalOutputStream();
		try 
		{
			ostream.writeU32(clientRef_p);
			ostream.writeU8(type);
			ostream.writeU32(ipAddress);
			ostream.writeU32(minPollInterval);
			ostream.writeU32(maxPollInterval);
			ostream.writeU8(burstFlag);
			ostream.writeU8(start);
			ostream.writeU16(result);

		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}

	//Getters
	public int getResult(){ return result; } 
	/**
	 * These getters and getResult return whatever initReceive last loaded or the constructor set.
	 * OsaNtpMgmntProxy.getResultMsg can turn the result code into a name.
	 */
	public long getIpAddress() {return ipAddress;}
	public long getMinPollInterval() {return minPollInterval;}
    public long getMaxPollInterval() {return maxPollInterval;}
    public int getBurstFlag() {return burstFlag;}
    public int getStart() {return start;}

} // class OsaNtpGetAttributesCfm
