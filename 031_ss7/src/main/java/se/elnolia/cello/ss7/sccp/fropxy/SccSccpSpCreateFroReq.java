/*
 * Outgoing create request for an SCCP SP object that carries every configuration value in one
 * signal. The constructor stores the ids, priorities, thresholds, hop counters, timers and flags,
 * and copies the two account byte arrays. initSend then serializes them in a fixed order when the
 * signal is sent. initReceive is empty because this signal is only sent.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpSpCreateFroReq extends UnlinkedSignal
{
	private static final int SIGNO = 525313;

	private int transactionId;

	private int mtp3bSpFroId;


	// priorities
	private int prioSST;
	private int prioIT;
	private int prioRLSD;
	private int prioGeneral;


	private byte accountDateFileOutPut[];
	private byte accountTimeFileOutPut[];
	private int accountPeriodFileOutPut;

	private int upperConnThres;
	private int lowerConnThres;
	private int swapUDTPointer;
	private int hopCounterSclc;
	private int hopCounterScoc;
	private int tConnEst;
	private int tIas;
	private int tIar;
	private int tRel;
	private int tCong;
	private int tStatInfo;
	private int tConnResp;
	private int tReass;
	private int useSCMG;
	private int smiValue;
	private int maxRelayedConn;

	public int getSignalNumber()
	{
		return SIGNO;
	}

	public SccSccpSpCreateFroReq(int transactionId, int mtp3bSpFroId, int prioSST, int prioIT, int prioRLSD, int prioGeneral, byte[] accountDate,
			byte[] accountTime, int accountPeriodFileOutPut, int upperConnThres, int lowerConnThres, int swapUDTPointer, int hopCounterSclc,
			int hopCounterScoc, int tConnEst, int tIas, int tIar, int tRel, int tCong, int tStatInfo, 
			int tConnResp, int tReass, int useSCMG, int smiValue, int maxRelayedConn)
	{
		super(SIGNO);
		this.transactionId = transactionId;
		this.mtp3bSpFroId = mtp3bSpFroId;
		this.prioSST = prioSST;
		this.prioIT = prioIT;
		this.prioRLSD = prioRLSD;
		this.prioGeneral = prioGeneral;
		
		// Because of the copy, later changes to the caller's arrays do not change what is sent; a
		// null array fails here with a NullPointerException.
		accountDateFileOutPut = new byte[accountDate.length];
		for (int i = 0; i < accountDate.length; i++) {
			accountDateFileOutPut[i] = accountDate[i];
		}
		accountTimeFileOutPut = new byte[accountTime.length];
		for (int i = 0; i < accountTime.length; i++) {
			accountTimeFileOutPut[i] = accountTime[i];
		}

		this.accountPeriodFileOutPut = accountPeriodFileOutPut;
		this.upperConnThres = upperConnThres;
		this.lowerConnThres = lowerConnThres;
		this.swapUDTPointer = swapUDTPointer;
		this.hopCounterSclc = hopCounterSclc;
		this.hopCounterScoc = hopCounterScoc;
		this.tConnEst = tConnEst;
		this.tIas = tIas;
		this.tIar = tIar;
		this.tRel = tRel;
		this.tCong = tCong;
		this.tStatInfo = tStatInfo;
		this.tConnResp = tConnResp;
		this.tReass = tReass;
		this.useSCMG = useSCMG;
		this.smiValue = smiValue;
		this.maxRelayedConn = maxRelayedConn;

	}

	public void initReceive()
	{
		// send signal only
	}

	public void initSend()
	{
		SignalOutputStream sos = getSignalOutputStream();
		try
		{
			sos.writeU32(transactionId);
			sos.writeU32(mtp3bSpFroId);
			sos.writeU32(prioSST);
			sos.writeU32(prioIT);
			sos.writeU32(prioRLSD);
			sos.writeU32(prioGeneral);
	
			// No length is written before either array, so the number of bytes on the wire depends
			// only on the array lengths the caller passed. Counting 4 bytes per U32 and 1 per U8,
			// an 8-byte date and a 6-byte time give 24 + 8 + 6 + 56 + 2 + 4 = 100 bytes.
			for (int i = 0; i < accountDateFileOutPut.length; i++) {
				sos.writeU8(accountDateFileOutPut[i]);
			}
			for (int i = 0; i < accountTimeFileOutPut.length; i++) {
				sos.writeU8(accountTimeFileOutPut[i]);
			}
	
			// Fourteen U32 fields follow in this exact order, and each must line up with the
			// receiver's layout.
			sos.writeU32(accountPeriodFileOutPut);
			sos.writeU32(upperConnThres);
			sos.writeU32(lowerConnThres);
			sos.writeU32(swapUDTPointer);
			sos.writeU32(hopCounterSclc);
			sos.writeU32(hopCounterScoc);
			sos.writeU32(tConnEst);
			sos.writeU32(tIas);
			sos.writeU32(tIar);
			sos.writeU32(tRel);
			sos.writeU32(tCong);
			sos.writeU32(tStatInfo);
			sos.writeU32(tConnResp);
			sos.writeU32(tReass);
			// These two values are written as single bytes, unlike the U32 fields around them.
			sos.writeU8(useSCMG);
			sos.writeU8(smiValue);
			sos.writeU32(maxRelayedConn);
	
			sos.flush();
		}
		catch (IOException e)
		{
			// A write failure is only logged, and the caller of initSend is not told.
			MessageLog.traceError(this.getClass(), "Create Send request failed", e);
		}
	}
}
