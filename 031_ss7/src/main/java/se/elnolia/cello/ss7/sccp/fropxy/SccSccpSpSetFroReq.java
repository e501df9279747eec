package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This class will be used to communicate with SC-CC
 */
public class SccSccpSpSetFroReq extends UnlinkedSignal {
	/**
	 * The same number goes to super in the constructor and is returned by getSignalNumber, so the
	 * receiver sees this signal as SCC_SCCP_MGMT_SIGNALPOINT_SET_FRO_REQ.
	 */
	private final static int SIGNO = SccSigNo.SCC_SCCP_MGMT_SIGNALPOINT_SET_FRO_REQ;
	
	/**
	 * transactionId and froId have no setters; the constructor fixes them, and they are the first
	 * two words sent.
	 */
	private int transactionId;
	private int froId;
	private int prioSST;
	private int prioIT;
	private int prioRLSD;
	private int prioGeneral;
	private byte[] accountDateFileOutput;
	private byte[] accountTimeFileOutput;
	private int accountPeriodFileOutput;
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
	
	
	public int getSignalNumber() {
		return SIGNO;
	}
	
	public int getUpperConnThres() {
		return upperConnThres;
	}
	
	public int getUseSCMG(){
		return useSCMG;
	}
	
	/**
	 * set priority SCOC SST pre-emption
	 * 
	 * @param prioSST
	 */
	public void setPrioSST(int prioSST) {
		this.prioSST = prioSST;
	}
	
	/**
	 * set priority SCOC Inactivity Test pre-emption
	 * 
	 * @param prioIT
	 */
	public void setPrioIT(int prioIT) {
		this.prioIT = prioIT;
	}
	
	/**
	 * set priority SCOC Release pre-emption
	 * 
	 * @param prioRLSD
	 */
	public void setPrioRLSD(int prioRLSD) {
		this.prioRLSD = prioRLSD;
	}
	
	/**
	 * set priority Non-SCOC SST pre-emption
	 * 
	 * @param prioGeneral
	 */
	public void setPrioGeneral(int prioGeneral) {
		this.prioGeneral = prioGeneral;
	}
	
	/**
	 * set Maximum available connections per SL
	 * 
	 * @param upperConnThres
	 */
	public void setUpperConnThres(int upperConnThres) {
		this.upperConnThres = upperConnThres;
	}
	
	/**
	 * set Minimum connections to free per SL
	 * 
	 * @param lowerConnThres
	 */
	public void setLowerConnThres(int lowerConnThres) {
		this.lowerConnThres = lowerConnThres;
	}
	
	/**
	 * set Switch first entry in SL buffer to end of list
	 * 
	 * @param swapUDTPointer
	 */
	  
	public void setSwapUDTPointer(int swapUDTPointer) {
		this.swapUDTPointer = swapUDTPointer;
	}
	
	/**
	 * set hop counter (SCLC)
	 * 
	 * @param hopCounterSclc
	 */
	public void setHopCounterSclc(int hopCounterSclc) {
		this.hopCounterSclc = hopCounterSclc;
	}
	
	/**
	 * set hop counter (SCOC)
	 * 
	 * @param hopCounterScoc
	 */
	public void setHopCounterScoc(int hopCounterScoc) {
		this.hopCounterScoc = hopCounterScoc;
	}
	
	/**
	 * Connection established supervision TCONNest timer Corresponds to Q.714
	 * T12 (CR sent), Q.715 T5 (CC sent), and Q.714 and Q.715 T13 (CR recv)
	 * 
	 * @param tConnEst
	 */
	public void setTConnEst(int tConnEst) {
		this.tConnEst = tConnEst;
	}
	
	/**
	 * IAS sent supervision TIAS timer Corresponds to Q.714 T14
	 * 
	 * @param tIas
	 */
	public void setTIas(int tIas) {
		this.tIas = tIas;
	}
	
	/**
	 * IAR sent supervision TIAR timer Corresponds to Q.714 T15
	 * 
	 * @param tIar
	 */
	public void setTIar(int tIar) {
		this.tIar = tIar;
	}
	
	/**
	 * Release sent supervision TREL timer Corresponds to Q.714 T17
	 * 
	 * @param tRel
	 */
	public void setTRel(int tRel) {
		this.tRel = tRel;
	}
	
	/**
	 * Remote SCCP congestion level decrementing TCONG timer Corresponds to Q.714
	 * T16
	 * 
	 * @param tCong
	 */
	public void setTCong(int tCong) {
		this.tCong = tCong;
	}
	
	/**
	 * Congested status information TSTATINFO timer Corresponds to Q.714 T26
	 * 
	 * @param tStatInfo
	 */
	public void setTStatInfo(int tStatInfo) {
		this.tStatInfo = tStatInfo;
	}
	
	/**
	 * CONN RSP sent supervision TCONNRESP timer Corresponds to Q.714 T13
	 * 
	 * @param tConnResp
	 */
	public void setTConnResp(int tConnResp) {
		this.tConnResp = tConnResp;
	}
	
	/**
	 * Reassembly TREASS timer Corresponds to Q.714 T18
	 * 
	 * @param tReass
	 */
	public void setTReass(int tReass) {
		this.tReass = tReass;
	}
	
	/**
	 * USE SCMG
	 * 
	 * @param useSCMG
	 */
	public void setUseSCMG(int useSCMG) {
		this.useSCMG = useSCMG;
	}
	
	/**
	 * SMI Value
	 * 
	 * @param smiValue
	 */
	public void setSmiValue(int smiValue) {
		this.smiValue = smiValue;
	}
	
	/**
	 * Account Date File Output string
	 * 
	 * @param accountDateFileOutput
	 */
	public void setAccountDateFileOutput(byte[] accountDateFileOutput) {
		// Keeps the caller's array itself, unlike the constructor, so later changes to it are
		// sent. A null here makes initSend throw NullPointerException, which the IOException
		// handler does not catch.
		this.accountDateFileOutput = accountDateFileOutput;
	}
	
	/**
	 * Account Time File Output string
	 * 
	 * @param accountTimeFileOutput
	 */
	public void setAccountTimeFileOutput(byte[] accountTimeFileOutput) {
		// As with the date array, this array is not copied.
		this.accountTimeFileOutput = accountTimeFileOutput;
	}
	
	/**
	 * Account Period File Output
	 * 
	 * @param accountPeriodFileOutput
	 */
	public void setAccountPeriodFileOutput(int accountPeriodFileOutput) {
		this.accountPeriodFileOutput = accountPeriodFileOutput;
	}
	
	/**
	 * Both account arrays are copied element by element, so the caller may reuse its own arrays. A
	 * null array throws NullPointerException here.
	 */
	public SccSccpSpSetFroReq(int transactionId, int froId, int prioSST, int prioIT, int prioRLSD,
	    int prioGeneral, byte[] accountDate, byte[] accountTime, int accountPeriodFileOutput,
	    int upperConnThres, int lowerConnThres, int swapUDTPointer, int hopCounterSclc,
	    int hopCounterScoc, int tConnEst, int tIas, int tIar, int tRel, int tCong, int tStatInfo,
	    int tConnResp, int tReass, int useSCMG, int smiValue) {
		super(SIGNO);
		this.transactionId = transactionId;
		this.froId = froId;
		this.prioSST = prioSST;
		this.prioIT = prioIT;
		this.prioRLSD = prioRLSD;
		this.prioGeneral = prioGeneral;
		accountDateFileOutput = new byte[accountDate.length];
		for (int i = 0; i < accountDate.length; i++) {
			this.accountDateFileOutput[i] = accountDate[i];
		}
		accountTimeFileOutput = new byte[accountTime.length];
		for (int i = 0; i < accountTime.length; i++) {
			this.accountTimeFileOutput[i] = accountTime[i];
		}
		this.accountPeriodFileOutput = accountPeriodFileOutput;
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
		
	}
	
	/**
	 * Nothing is decoded here; this signal is only built and sent.
	 */
	public void initReceive() {
		
	}
	
	/**
	 * Fields are written in a fixed order with no tags or lengths, so the receiver decodes them by
	 * position. Moving, adding or resizing any write shifts every later field. For example, an
	 * 8-byte date and a 6-byte time give 6*4 + 8 + 6 + 14*4 + 2 = 96 bytes.
	 */
	public void initSend() {
		SignalOutputStream signalOutputStream = getSignalOutputStream();
		
		try {
			signalOutputStream.writeU32(transactionId);
			
			signalOutputStream.writeU32(froId);
			
			signalOutputStream.writeU32(prioSST);
			
			signalOutputStream.writeU32(prioIT);
			
			signalOutputStream.writeU32(prioRLSD);
			
			signalOutputStream.writeU32(prioGeneral);
			
			// The date and time bytes carry no length, so both array lengths must match what the
			// receiver expects. An empty array writes nothing, and every later field moves up.
			for (int i = 0; i < accountDateFileOutput.length; i++) {
				signalOutputStream.writeU8(accountDateFileOutput[i]);
			}
			
			for (int i = 0; i < accountTimeFileOutput.length; i++) {
				signalOutputStream.writeU8(accountTimeFileOutput[i]);
			}
			
			signalOutputStream.writeU32(accountPeriodFileOutput);
			
			signalOutputStream.writeU32(upperConnThres);
			
			signalOutputStream.writeU32(lowerConnThres);
			
			signalOutputStream.writeU32(swapUDTPointer);
			
			signalOutputStream.writeU32(hopCounterSclc);
			
			signalOutputStream.writeU32(hopCounterScoc);
			
			signalOutputStream.writeU32(tConnEst);
			
			signalOutputStream.writeU32(tIas);
			
			signalOutputStream.writeU32(tIar);
			
			signalOutputStream.writeU32(tRel);
			
			signalOutputStream.writeU32(tCong);
			
			signalOutputStream.writeU32(tStatInfo);
			
			signalOutputStream.writeU32(tConnResp);
			
			signalOutputStream.writeU32(tReass);
			
			// These two fields are written as one byte each, unlike the other int fields.
			signalOutputStream.writeU8(useSCMG);
			
			signalOutputStream.writeU8(smiValue);
			
			signalOutputStream.flush();
		}
		catch (IOException e) {
			// A write failure is only traced. initSend returns normally and the sender is not
			// told.
			MessageLog.traceError(getClass(), "initSend failed", e);
		}
	}
}
