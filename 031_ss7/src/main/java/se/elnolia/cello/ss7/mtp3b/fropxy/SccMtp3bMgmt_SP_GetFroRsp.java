/*
 * Holds one reply signal, number 525858, carrying a flat record of configuration and state values
 * plus two small integer arrays. On the receiving side the no-argument constructor creates an
 * empty signal and initReceive then decodes the payload from the signal input stream in a fixed
 * field order. On the sending side the long constructor fills every field from explicit arguments.
 * Getters return the stored values with no further processing. Each field appears in four places
 * (declaration, getter, long constructor and initReceive), and all four must change together.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp3bMgmt_SP_GetFroRsp extends UnlinkedSignal {

	/**
	 * Static and not final, so every instance shares it. Both constructors pass it to the
	 * superclass and getSignalNumber returns it, so the three always agree.
	 */
	private static int SIGNO = 525858;
	/**
	 * Filled from an unsigned 16-bit read narrowed to short, so values above 32767 are stored
	 * negative.
	 */
	private short result;
	private int froId;
	private int rpuId;
	private int networkInd;
	private int localPointCode;
	private int version;
	private int nodeBehaviour;
	/**
	 * Filled from an unsigned byte narrowed to byte, so wire values 128 to 255 are stored
	 * negative; for example 200 is stored as -56.
	 */
	private byte useSgwMgmtMapping;
	private int maxSizeReroutBuf;
	private int maxSizeChangeBuf;
	private int transFrHandler;
	private int sioSpare;
	private int noOfCongestLevelForNI;
	private int routeSetCongestTestFlag;
	private int statusIndInterval;
	private int resendTfcInterval;
	private byte sendSltmBefLinkDepricated;
	/**
	 * After initReceive it always has 31 entries, each from 0 to 255. The long constructor keeps
	 * whatever length it is given.
	 */
	private int[] testPatternSltm;
	private int prioSlt;
	private int prioCo;
	private int prioCb;
	private int prioEc;
	private int prioRt;
	private int prioRst;
	private int prioTra;
	private int prioUpu;
	private int prioLink;
	private int prioTfc;
	private int timerT1; 
	private int timerT2;
	private int timerT3;
	private int timerT4;
	private int timerT5;
	private int timerT6; 
	private int timerT8; 
	private int timerT10;
	private int timerT12;
	private int timerT13;
	private int timerT14;
	private int timerT15;
	private int timerT16;
	private int timerT17;
	private int timerT18;
	private int timerT19;
	private int timerT20;
	private int timerT21;
	private int timerT22;
	private int timerT23;
	private int timerT25;
	private int timerT26;
	private int timerT27;
	private int timerT28;
	private int timerT29;
	private int timerT30;
	private int timerT31;
	private int timerTBsnt;
	private int timerTRetrieval;
	private int timerTStart;
	private int timerTc;
	private int timerTDlack;
	private int timerSlta;
	private int timerSltm;
	private int timerSrt;
	private int timerM3uaTack;
	private int timerM3uaTassocack;
	private int timerM3uaPeriodicAudit;
	private int timerM3uaT1;
	private int timerM3uaT3;
	private int timerM3uaT6;
	private int timerM3uaT8;
	private int timerM3uaT40;
	private int timerM3uaT41;
	private int timerM3uaT42;
	private int timerM3uaTc;
	private int m3uaNoOfAttempsOfDauds;
	private int m3uaNoOfAttempsOfAssocEst;
	private int modifiedSlsRotation;
	private short operationalState;
	private int availabilityState;
	/**
	 * Declared long so initReceive can assign the 32-bit read without the int narrowing applied to
	 * the other fields.
	 */
	private long networkAppearance;
	/**
	 * After initReceive it always has 11 entries, each from 0 to 255. It stays null on a fresh
	 * signal until the long constructor or initReceive allocates it.
	 */
	private int[] productNumber;
	
	/**
	 * Reports the same number the constructors gave the superclass.
	 */
	public int getSignalNumber(){
		return SIGNO;
	}
	
	/**
	 * Used by the receiver. Only the signal number is set here, and every field stays at its Java
	 * default (0, or null for both arrays) until initReceive runs.
	 */
	public SccMtp3bMgmt_SP_GetFroRsp(){
		super(SIGNO);
	}
	
	public short getResult(){return result;}
	public int getFroId(){return froId;}
	public int getRpuId(){return rpuId;}
	public int getNetworkInd(){return networkInd;}
	public int getLocalPointCode(){return localPointCode;}	
	public int getVersion(){return version;}
	public int getNodeBehaviour(){return nodeBehaviour;}
	/**
	 * Widens the stored byte with sign extension, so a wire value of 200 comes back as -56 rather
	 * than 200.
	 */
	public int getUseSgwMgmtMapping(){return useSgwMgmtMapping;}
	public int getMaxSizeReroutBuf(){return maxSizeReroutBuf;}
	public int getMaxSizeChangeBuf(){return maxSizeChangeBuf;}
	public int getTransFrHandler(){return transFrHandler;}
	public int getSioSpare(){return sioSpare;}
	public int getNoOfCongestLevelForNI(){return noOfCongestLevelForNI;}
	public int getRouteSetCongestTestFlag(){return routeSetCongestTestFlag;}
	public int getStatusIndInterval(){return statusIndInterval;}
	public int getResendTfcInterval(){return resendTfcInterval;}
	/**
	 * Unlike getUseSgwMgmtMapping, this returns the raw byte, so the sign behaves the same but the
	 * type differs.
	 */
	public byte getSendSltmBefLinkDepricated(){return sendSltmBefLinkDepricated;}
	/**
	 * Returns the internal array itself, not a copy, so a caller that writes into it changes this
	 * signal's data. The same holds for getProductNumber.
	 */
	public int[] getTestPatternSltm(){return testPatternSltm;}
	public int getPrioSlt(){return prioSlt;}
	public int getPrioCo(){return prioCo;}
	public int getPrioCb(){return prioCb;}
	public int getPrioEc(){return prioEc;}
	public int getPrioRt(){return prioRt;}
	public int getPrioRst(){return prioRst;}
	public int getPrioTra(){return prioTra;}
	public int getPrioUpu(){return prioUpu;}
	public int getPrioLink(){return prioLink;}
	public int getPrioTfc(){return prioTfc;}
	public int getTimerT1(){return timerT1;}
	public int getTimerT2(){return timerT2;}
	public int getTimerT3(){return timerT3;}
	public int getTimerT4(){return timerT4;}
	public int getTimerT5(){return timerT5;}
	public int getTimerT6(){return timerT6;}
	public int getTimerT8(){return timerT8;}
	public int getTimerT10(){return timerT10;}
	public int getTimerT12(){return timerT12;}
	public int getTimerT13(){return timerT13;}
	public int getTimerT14(){return timerT14;}
	public int getTimerT15(){return timerT15;}
	public int getTimerT16(){return timerT16;}
	public int getTimerT17(){return timerT17;}
	public int getTimerT18(){return timerT18;}
	public int getTimerT19(){return timerT19;}
	public int getTimerT20(){return timerT20;}
	public int getTimerT21(){return timerT21;}
	public int getTimerT22(){return timerT22;}
	public int getTimerT23(){return timerT23;}
	public int getTimerT25(){return timerT25;}
	public int getTimerT26(){return timerT26;}
	public int getTimerT27(){return timerT27;}
	public int getTimerT28(){return timerT28;}
	public int getTimerT29(){return timerT29;}
	public int getTimerT30(){return timerT30;}
	public int getTimerT31(){return timerT31;}
	public int getTimerTBsnt(){return timerTBsnt;}
	public int getTimerTRetrieval(){return timerTRetrieval;}
	public int getTimerTStart(){return timerTStart;}
	public int getTimerTc(){return timerTc;}
	public int getTimerTDlack(){return timerTDlack;}
	public int getTimerSlta(){return timerSlta;}
	public int getTimerSltm(){return timerSltm;}
	public int getTimerSrt(){return timerSrt;}
	public int getTimerM3uaTack(){return timerM3uaTack;}
	public int getTimerM3uaTassocack(){return timerM3uaTassocack;}
	public int getTimerM3uaPeriodicAudit(){return timerM3uaPeriodicAudit;}
	public int getTimerM3uaT1(){return timerM3uaT1;}
	public int getTimerM3uaT3(){return timerM3uaT3;}
	public int getTimerM3uaT6(){return timerM3uaT6;}
	public int getTimerM3uaT8(){return timerM3uaT8;}
	public int getTimerM3uaT40(){return timerM3uaT40;}
	public int getTimerM3uaT41(){return timerM3uaT41;}
	public int getTimerM3uaT42(){return timerM3uaT42;}
	public int getTimerM3uaTc(){return timerM3uaTc;}
	public int getM3uaNoOfAttempsOfDauds(){return m3uaNoOfAttempsOfDauds;}
	public int getM3uaNoOfAttempsOfAssocEst(){return m3uaNoOfAttempsOfAssocEst;}
	public short getOperationalState(){return operationalState;}
	public int getAvailabilityState(){return availabilityState;}
	public int getModifiedSlsRotation(){return modifiedSlsRotation;}
	public long getNetworkAppearance(){return networkAppearance;}
	public int[] getProductNumber(){return productNumber;}


	/**
	 * Builds a filled signal for sending. The parameters follow the wire order read by
	 * initReceive, except that operationalState and availabilityState come before
	 * modifiedSlsRotation here. Positional callers must therefore follow this signature, not the
	 * stream layout.
	 */
	public SccMtp3bMgmt_SP_GetFroRsp(short resultValue,int froIdValue,int rpuIdValue,
							int networkIndValue,int localPointCodeValue,int versionValue, 
							int nodeBehaviourValue,byte useSgwMgmtMappingValue, 
							int maxSizeReroutBufValue, int maxSizeChangeBufValue, 
							int transFrHandlerValue, int sioSpareValue, 
							int noOfCongestLevelForNIValue, int routeSetCongestTestFlagValue, 
							int statusIndIntervalValue, int resendTfcIntervalValue, 
							byte sendSltmBefLinkDepricatedValue, int[] testPatternValue, 
							int prioSltValue, int prioCoValue, int prioCbValue, 
							int prioEcValue, int prioRtValue, int prioRstValue, 
							int prioTraValue, int prioUpuValue, int prioLinkValue, 
							int prioTfcValue, int timerT1Value, int timerT2Value, 
							int timerT3Value, int timerT4Value, int timerT5Value, 
							int timerT6Value, int timerT8Value, int timerT10Value, 
							int timerT12Value, int timerT13Value, int timerT14Value, 
							int timerT15Value, int timerT16Value, int timerT17Value, 
							int timerT18Value, int timerT19Value, int timerT20Value, 
							int timerT21Value, int timerT22Value, int timerT23Value, 
							int timerT25Value, int timerT26Value, int timerT27Value, 
							int timerT28Value, int timerT29Value, int timerT30Value, 
							int timerT31Value, int timerTBsntValue, int timerTRetrievalValue, 
							int timerTStartValue, int timerTcValue, int timerTDlackValue, 
							int timerSltaValue, int timerSltmValue, int timerSrtValue, 
							int timerM3uaTackValue, int timerM3uaTassocackValue, 
							int timerM3uaPeriodicAuditValue, int timerM3uaT1Value, 
							int timerM3uaT3Value, int timerM3uaT6Value, int timerM3uaT8Value, 
							int timerM3uaT40Value, int timerM3uaT41Value, int timerM3uaT42Value, 
							int timerM3uaTcValue, int m3uaNoOfAttempsOfDaudsValue, 
							int m3uaNoOfAttempsOfAssocEstValue, short operationalStateValue, 
							int availabilityStateValue, int modifiedSlsRotationValue, 
							long networkAppearanceValue, int[] productNumbers) {
		// Sets the same signal number as the no-argument constructor, so a built signal and a
		// received one are the same kind.
		super(SIGNO);
		result = resultValue;
		froId = froIdValue;
		rpuId = rpuIdValue;
		networkInd = networkIndValue;
		localPointCode = localPointCodeValue;
		version = versionValue;
		nodeBehaviour = nodeBehaviourValue;
		useSgwMgmtMapping = useSgwMgmtMappingValue;
		maxSizeReroutBuf = maxSizeReroutBufValue;
		maxSizeChangeBuf = maxSizeChangeBufValue;
		transFrHandler = transFrHandlerValue;
		sioSpare = sioSpareValue;
		noOfCongestLevelForNI = noOfCongestLevelForNIValue;
		routeSetCongestTestFlag = routeSetCongestTestFlagValue;
		statusIndInterval = statusIndIntervalValue;
		resendTfcInterval = resendTfcIntervalValue;
		sendSltmBefLinkDepricated = sendSltmBefLinkDepricatedValue;
		// Copies element by element into a fresh array, so later writes to the caller's array do
		// not reach this signal. A null argument throws NullPointerException here, and the
		// constructor does not complete.
		testPatternSltm = new int[testPatternValue.length];
		for (int i = 0;i < testPatternValue.length;i++) {
			testPatternSltm[i] = testPatternValue[i];
		}
		prioSlt = prioSltValue;
		prioCo = prioCoValue;
		prioCb = prioCbValue;
		prioEc = prioEcValue;
		prioRt = prioRtValue;
		prioRst = prioRstValue;
		prioTra = prioTraValue;
		prioUpu = prioUpuValue;
		prioLink = prioLinkValue;
		prioTfc = prioTfcValue;
		timerT1 = timerT1Value;
		timerT2 = timerT2Value;
		timerT3 = timerT3Value;
		timerT4 = timerT4Value;
		timerT5 = timerT5Value;
		timerT6 = timerT6Value;
		timerT8 = timerT8Value;
		timerT10 = timerT10Value;
		timerT12 = timerT12Value;
		timerT13 = timerT13Value;
		timerT14 = timerT14Value;
		timerT15 = timerT15Value;
		timerT16 = timerT16Value;
		timerT17 = timerT17Value;
		timerT18 = timerT18Value;
		timerT19 = timerT19Value;
		timerT20 = timerT20Value;
		timerT21 = timerT21Value;
		timerT22 = timerT22Value;
		timerT23 = timerT23Value;
		timerT25 = timerT25Value;
		timerT26 = timerT26Value;
		timerT27 = timerT27Value;
		timerT28 = timerT28Value;
		timerT29 = timerT29Value;
		timerT30 = timerT30Value;
		timerT31 = timerT31Value;
		timerTBsnt = timerTBsntValue;
		timerTRetrieval = timerTRetrievalValue;
		timerTStart = timerTStartValue;
		timerTc = timerTcValue;
		timerTDlack = timerTDlackValue;
		timerSlta = timerSltaValue;
		timerSltm = timerSltmValue;
		timerSrt = timerSrtValue;
		timerM3uaTack = timerM3uaTackValue;
		timerM3uaTassocack = timerM3uaTassocackValue;
		timerM3uaPeriodicAudit = timerM3uaPeriodicAuditValue;
		timerM3uaT1 = timerM3uaT1Value;
		timerM3uaT3 = timerM3uaT3Value;
		timerM3uaT6 = timerM3uaT6Value;
		timerM3uaT8 = timerM3uaT8Value;
		timerM3uaT40 = timerM3uaT40Value;
		timerM3uaT41 = timerM3uaT41Value;
		timerM3uaT42 = timerM3uaT42Value;
		timerM3uaTc = timerM3uaTcValue;
		m3uaNoOfAttempsOfDauds = m3uaNoOfAttempsOfDaudsValue;
		m3uaNoOfAttempsOfAssocEst = m3uaNoOfAttempsOfAssocEstValue;
		operationalState = operationalStateValue;
		availabilityState = availabilityStateValue;
		modifiedSlsRotation = modifiedSlsRotationValue;
		networkAppearance = networkAppearanceValue;
		// Uses the same element-by-element copy as the test pattern. No length check is made, so
		// this array can differ from the 11 entries initReceive always reads.
		productNumber = new int[productNumbers.length];
		for(int i = 0;i<productNumbers.length;i++){
			productNumber[i] = productNumbers[i];
		}
	}

	


	public void initSend(){
	}

	/**
	 * Decodes the payload strictly in wire order, and each read advances the stream, so inserting,
	 * removing or reordering a read shifts every later field. The layout is: one U16, six U32, one
	 * U8, eight U32, one U8, then 31 U8 test-pattern bytes. After that come sixty U32 (ten
	 * priorities, forty-seven timers, two attempt counts and modifiedSlsRotation), one U16, two
	 * U32 and 11 U8. That is 2+24+1+32+1+31+240+2+8+11 = 352 bytes in all.
	 */
	public void initReceive(){
		SignalInputStream signalInputStream = getSignalInputStream();
		try{
			// The short cast keeps the low 16 bits, so a wire value of 65535 is stored as -1. The
			// same applies to operationalState.
			result = (short) signalInputStream.readU16();
			// The int cast keeps the low 32 bits, so an unsigned value above 2147483647 is stored
			// negative; for example 4294967295 becomes -1. This holds for every U32 field stored
			// as int below.
			froId = (int) signalInputStream.readU32();
			rpuId = (int) signalInputStream.readU32();
			networkInd = (int) signalInputStream.readU32();
			localPointCode = (int) signalInputStream.readU32();
			version = (int) signalInputStream.readU32();
			nodeBehaviour = (int) signalInputStream.readU32();
			// Reads a single byte, so the following U32 field starts one byte after this one.
			useSgwMgmtMapping = (byte) signalInputStream.readU8();
			maxSizeReroutBuf = (int) signalInputStream.readU32();
			maxSizeChangeBuf = (int) signalInputStream.readU32();
			transFrHandler = (int) signalInputStream.readU32();
			sioSpare = (int) signalInputStream.readU32();
			noOfCongestLevelForNI = (int) signalInputStream.readU32();
			routeSetCongestTestFlag = (int) signalInputStream.readU32();
			statusIndInterval = (int) signalInputStream.readU32();
			resendTfcInterval = (int) signalInputStream.readU32();
			sendSltmBefLinkDepricated = (byte) signalInputStream.readU8();
			// Allocates a fresh array on every call, so calling initReceive again replaces the
			// array rather than writing into one a caller may hold.
			testPatternSltm = new int[31];
			for(int i = 0;i<31;i++){
				// Each readU8 consumes one byte. The count of 31 is fixed in code and is not read
				// from the stream.
				testPatternSltm[i] = (int) signalInputStream.readU8();
			}
			// The priority fields begin here. There are ten of them, all U32, read in the same
			// order as their declarations.
			prioSlt = (int) signalInputStream.readU32(); 
			prioCo = (int) signalInputStream.readU32();
			prioCb = (int) signalInputStream.readU32();
			prioEc = (int) signalInputStream.readU32();
			prioRt = (int) signalInputStream.readU32(); 
			prioRst = (int) signalInputStream.readU32();
			prioTra = (int) signalInputStream.readU32();
			prioUpu = (int) signalInputStream.readU32();
			prioLink = (int) signalInputStream.readU32();
			prioTfc = (int) signalInputStream.readU32();
			// The timer block begins here. Its order must match both the field declarations and
			// the sender's layout exactly, because no tags or lengths separate the values.
			timerT1 = (int) signalInputStream.readU32(); 
			timerT2 = (int) signalInputStream.readU32();
			timerT3 = (int) signalInputStream.readU32();
			timerT4 = (int) signalInputStream.readU32();
			timerT5 = (int) signalInputStream.readU32();
			timerT6 = (int) signalInputStream.readU32(); 
			timerT8 = (int) signalInputStream.readU32(); 
			timerT10 = (int) signalInputStream.readU32();
			timerT12 = (int) signalInputStream.readU32();
			timerT13 = (int) signalInputStream.readU32();
			timerT14 = (int) signalInputStream.readU32();
			timerT15 = (int) signalInputStream.readU32();
			timerT16 = (int) signalInputStream.readU32();
			timerT17 = (int) signalInputStream.readU32();
			timerT18 = (int) signalInputStream.readU32();
			timerT19 = (int) signalInputStream.readU32();
			timerT20 = (int) signalInputStream.readU32();
			timerT21 = (int) signalInputStream.readU32();
			timerT22 = (int) signalInputStream.readU32();
			timerT23 = (int) signalInputStream.readU32();
			timerT25 = (int) signalInputStream.readU32();
			timerT26 = (int) signalInputStream.readU32();
			timerT27 = (int) signalInputStream.readU32();
			timerT28 = (int) signalInputStream.readU32();
			timerT29 = (int) signalInputStream.readU32();
			timerT30 = (int) signalInputStream.readU32();
			timerT31 = (int) signalInputStream.readU32();
			timerTBsnt = (int) signalInputStream.readU32();
			timerTRetrieval = (int) signalInputStream.readU32();
			timerTStart = (int) signalInputStream.readU32();
			timerTc = (int) signalInputStream.readU32();
			timerTDlack = (int) signalInputStream.readU32();
			timerSlta = (int) signalInputStream.readU32();
			timerSltm = (int) signalInputStream.readU32();
			timerSrt = (int) signalInputStream.readU32();
			timerM3uaTack = (int) signalInputStream.readU32();
			timerM3uaTassocack = (int) signalInputStream.readU32();
			timerM3uaPeriodicAudit = (int) signalInputStream.readU32();
			timerM3uaT1 = (int) signalInputStream.readU32();
			timerM3uaT3 = (int) signalInputStream.readU32();
			timerM3uaT6 = (int) signalInputStream.readU32();
			timerM3uaT8 = (int) signalInputStream.readU32();
			timerM3uaT40 = (int) signalInputStream.readU32();
			timerM3uaT41 = (int) signalInputStream.readU32();
			timerM3uaT42 = (int) signalInputStream.readU32();
			timerM3uaTc = (int) signalInputStream.readU32();
			m3uaNoOfAttempsOfDauds = (int) signalInputStream.readU32();
			m3uaNoOfAttempsOfAssocEst = (int) signalInputStream.readU32();
			// Read before operationalState, following the stream layout rather than the long
			// constructor's parameter order.
			modifiedSlsRotation = (int) signalInputStream.readU32();
			operationalState = (short)signalInputStream.readU16();
			availabilityState = (int)signalInputStream.readU32();
			// Assigned without an int cast, so the full unsigned 32-bit range is kept.
			networkAppearance = signalInputStream.readU32();
			// Like the test pattern, this array is a fixed 11 bytes, each widened to an int from 0
			// to 255.
			productNumber = new int[11];
			for(int i = 0;i<11;i++){
				productNumber[i] = (int)signalInputStream.readU8();
			}
		}catch(IOException e){
			// A failed read is only traced, and the method then returns normally. Fields read
			// before the failure keep their new values, and the rest keep what they held before.
			// On a fresh signal that means 0, or null for an array not yet allocated.
			MessageLog.traceError(this.getClass(),"Receive failed for SccMtp3bMgmt_SP_GetFroRsp", e);
		}
	}
	
}
