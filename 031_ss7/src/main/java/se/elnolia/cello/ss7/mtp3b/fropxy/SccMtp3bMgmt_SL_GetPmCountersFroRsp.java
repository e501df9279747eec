package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response signal that is only received. initSend writes nothing, and fields are exposed through
 * getters.
 */
public class SccMtp3bMgmt_SL_GetPmCountersFroRsp extends UnlinkedSignal {

	public static final int SIGNO = 525982;
	
	@Override
	public int getSignalNumber() {
		return SIGNO;
	}
	
	public SccMtp3bMgmt_SL_GetPmCountersFroRsp() {
		super(SIGNO);
	}
	
	public int getResult() {
		return result;
	}
			
	public int getPmNoOfAALINServiceInd() {
		return pmNoOfAALINServiceInd;
	}
	
	public int getPmNoOfAALOutInd() {
		return pmNoOfAALOutInd;
	}
	
	public int getPmNoOfLocalLinkCongestRec() {
		return pmNoOfLocalLinkCongestRec;
	}
		
	public int getPmNoOfLocalLinkCongestCeaseRec() {
		return pmNoOfLocalLinkCongestCeaseRec;
	}
	
	public int getPmNoOfMSURec() {
		return pmNoOfMSURec;
	}

	public int getPmNoOfMSUSent() {
		return pmNoOfMSUSent;
	}
	
	public int getPmNoOfCOOXCOSent() {
		return pmNoOfCOOXCOSent;
	}
	
	public int getPmNoOfCBDSent() {
		return pmNoOfCBDSent;
	}
	
	public int getPmNoOfSentUserData() {
		return pmNoOfSentUserData;
	}
	
	public int getPmNoOfRecUserData() {
		return pmNoOfRecUserData;
	}
	
	@Override
	public void initSend() {
	}
			
	@Override
	public void initReceive() {
		SignalInputStream in = getSignalInputStream();
		int pad32 = -1;
		try {
		    // If this first read fails, result keeps its initial value of -1.
		    result = in.readU16();
		    pad32 = (int) in.readU32();
		    mtp3bSlFroId = pad32;
			// Counters are read signed into int fields, the same type that carries the -1 marker
			// set by setPmCountersUnavailable.
			pmNoOfAALINServiceInd = in.readS32();
			pmNoOfAALOutInd = in.readS32();
			pmNoOfLocalLinkCongestRec = in.readS32();
			pmNoOfLocalLinkCongestCeaseRec = in.readS32();
			pmNoOfMSURec = in.readS32();
			pmNoOfMSUSent = in.readS32();
			pmNoOfCOOXCOSent = in.readS32();
			pmNoOfCBDSent = in.readS32();
			// Received user data comes before sent user data on the wire. Keep this order even
			// though the getters list them the other way round.
			pmNoOfRecUserData = in.readS32();
			pmNoOfSentUserData = in.readS32();
		} catch (IOException e) {
			MessageLog.traceError(getClass(), "Get Read response failed", e);
		}
	}
	
	/**
	 * Sets every counter to -1 for a response without usable counters. The result and mtp3bSlFroId
	 * fields are left unchanged.
	 */
	public void setPmCountersUnavailable() {
		pmNoOfAALINServiceInd = -1;
		pmNoOfAALOutInd = -1;
		pmNoOfLocalLinkCongestRec = -1;
		pmNoOfLocalLinkCongestCeaseRec = -1;
		pmNoOfMSURec = -1;
		pmNoOfMSUSent = -1;
		pmNoOfCOOXCOSent = -1;
		pmNoOfCBDSent = -1;
		pmNoOfSentUserData = -1;
		pmNoOfRecUserData = -1;
	}
	/**
	 *  The result, -1 until a response has been read.
	 */
	private int result = -1; 

	/**
	 * The mtp3bSlFroId.
	 */
	private int mtp3bSlFroId;
	
	/**
	 * The pmNoOfAALINServiceInd.
	 */
	private int pmNoOfAALINServiceInd;
	
	/**
	 * The pmNoOfAALOutInd.
	 */
	private int pmNoOfAALOutInd;
	
	/**
	 * The pmNoOfLocalLinkCongestRec.
	 */
	private int pmNoOfLocalLinkCongestRec;
	
	/**
	 * The pmNoOfLocalLinkCongestCeaseRec.
	 */
	private int pmNoOfLocalLinkCongestCeaseRec;
	
	/**
	 * The pmNoOfMSURec.
	 */
	private int pmNoOfMSURec;
	
	/**
	 * The pmNoOfMSUSent.
	 */
	private int pmNoOfMSUSent;
	
	/**
	 * The pmNoOfCOOXCOSent.
	 */
	private int pmNoOfCOOXCOSent;
	
	/**
	 * The pmNoOfCBDSent.
	 */
	private int pmNoOfCBDSent;
	

	/**
	 * The pmNoOfSentUserData.
	 */
	private int pmNoOfSentUserData;
	
	/**
	 * The pmNoOfRecUserData.
	 */
	private int pmNoOfRecUserData;
}
