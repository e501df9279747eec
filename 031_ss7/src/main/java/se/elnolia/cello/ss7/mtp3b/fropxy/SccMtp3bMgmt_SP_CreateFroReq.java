/*
 * Carries a large set of settings, such as priorities, timer values and retry counts, in an OSE
 * unlinked signal numbered SIGNO, and lays them out as a flat byte stream for sending. The full
 * constructor captures every value and copies both arrays. initSend then writes every field in one
 * fixed order through the signal's output stream, mostly as 32-bit values with a few single bytes,
 * and flushes. The getters read back the captured values. initSend reads both array fields, so it
 * relies on an object built by the full constructor, because the empty constructor leaves them
 * null.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp3bMgmt_SP_CreateFroReq extends UnlinkedSignal {

  /**
   * Signal number passed to UnlinkedSignal by both constructors and returned by getSignalNumber.
   * The response classes in this package use 525826 and 525890 instead.
   */
  private static int SIGNO = 525825;

  private int transactionId;
  private int rpuId;
  private int networkInd;
  private int localPointCode;
  /**
   * Sent as a single byte by initSend, unlike most fields, which go out as 32-bit values.
   */
  private int nodeBehaviour;
  /**
   * Also sent as a single byte, directly after nodeBehaviour.
   */
  private int useSgwMgmtMapping;
  private int  maxSizeReroutBuf;
  private int  maxSizeChangeBuf;
  private int transFrHandler;
  private int  sioSpare;
  private int noOfCongestLevelForNI;
  private int routeSetCongestTestFlag;
  private int statusIndInterval;
  private int resendTfcInterval;
  /**
   * Sent as one byte, immediately before the test pattern bytes.
   */
  private int sendSltmBefLinkDepricated;
  /**
   * Each element is sent as one byte, and no length is written before them, so the receiver must
   * already know how many pattern bytes follow. The count is the length of the array given to the
   * full constructor.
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
  private int version;
  private int modifiedSlsRotation;
  /**
   * The only long field. initSend passes it to writeU32 after modifiedSlsRotation and before the
   * product number bytes.
   */
  private long networkAppearance;
  /**
   * Each element is sent as one byte at the very end of the signal, again with no length prefix.
   */
  private int[] productNumber;


  /**
   * Reports the same number that both constructors hand to the UnlinkedSignal superclass.
   */
  public int getSignalNumber() {
    return SIGNO;
  }
  
  /**
   * Creates a new empty un linked signal. 
   */
  public SccMtp3bMgmt_SP_CreateFroReq() {
    super(SIGNO);
  }

  public int getTransactionId()
  {
    return this.transactionId;
  }
  public int getRpuId()
  {
    return this.rpuId;
  }
  public int getNetworkInd()
  {
    return this.networkInd;
  }
  public int getLocalPointCode()
  {
    return this.localPointCode;
  }
  public int getNodeBehaviour()
  {
    return this.nodeBehaviour;
  }
  public int getUseSgwMgmtMapping()
  {
    return this.useSgwMgmtMapping;
  }
  public int getMaxSizeReroutBuf()
  {
    return this.maxSizeReroutBuf;
  }
  public int getMaxSizeChangeBuf()
  {
    return this.maxSizeChangeBuf;
  }
  public int getTransFrHandler()
  {
    return this.transFrHandler;
  }
  public int getSioSpare()
  {
    return this.sioSpare;
  }
  public int getNoOfCongestLevelForNI()
  {
    return this.noOfCongestLevelForNI;
  }
  public int getRouteSetCongestTestFlag()
  {
    return this.routeSetCongestTestFlag;
  }
  public int getStatusIndInterval()
  {
    return this.statusIndInterval;
  }
  public int getResendTfcInterval()
  {
    return this.resendTfcInterval;
  }
  public int getSendSltmBefLinkDepricated()
  {
    return this.sendSltmBefLinkDepricated;
  }
  /**
   * Returns the array held by the signal itself, not a copy, so writing into it changes the bytes
   * that initSend later sends.
   */
  public int[] getTestPatternSltm()
  {
    return this.testPatternSltm;
  }
  public int getPrioSlt()
  {
    return this.prioSlt;
  }
  public int getPrioCo()
  {
    return this.prioCo;
  }
  public int getPrioCb()
  {
    return this.prioCb;
  }
  public int getPrioEc()
  {
    return this.prioEc;
  }
  public int getPrioRt()
  {
    return this.prioRt;
  }
  public int getPrioRst()
  {
    return this.prioRst;
  }
  public int getPrioTra()
  {
    return this.prioTra;
  }
  public int getPrioUpu()
  {
    return this.prioUpu;
  }
  public int getPrioLink()
  {
    return this.prioLink;
  }
  public int getPrioTfc()
  {
    return this.prioTfc;
  }
  public int getTimerT1()
  {
    return this.timerT1;
  }
  public int getTimerT2()
  {
    return this.timerT2;
  }
  public int getTimerT3()
  {
    return this.timerT3;
  }
  public int getTimerT4()
  {
    return this.timerT4;
  }
  public int getTimerT5()
  {
    return this.timerT5;
  }
  public int getTimerT6()
  {
    return this.timerT6;
  }
  public int getTimerT8()
  {
    return this.timerT8;
  }
  public int getTimerT10()
  {
    return this.timerT10;
  }
  public int getTimerT12()
  {
    return this.timerT12;
  }
  public int getTimerT13()
  {
    return this.timerT13;
  }
  public int getTimerT14()
  {
    return this.timerT14;
  }
  public int getTimerT15()
  {
    return this.timerT15;
  }
  public int getTimerT16()
  {
    return this.timerT16;
  }
  public int getTimerT17()
  {
    return this.timerT17;
  }
  public int getTimerT18()
  {
    return this.timerT18;
  }
  public int getTimerT19()
  {
    return this.timerT19;
  }
  public int getTimerT20()
  {
    return this.timerT20;
  }
  public int getTimerT21()
  {
    return this.timerT21;
  }
  public int getTimerT22()
  {
    return this.timerT22;
  }
  public int getTimerT23()
  {
    return this.timerT23;
  }
  public int getTimerT25()
  {
    return this.timerT25;
  }
  public int getTimerT26()
  {
    return this.timerT26;
  }
  public int getTimerT27()
  {
    return this.timerT27;
  }
  public int getTimerT28()
  {
    return this.timerT28;
  }
  public int getTimerT29()
  {
    return this.timerT29;
  }
  public int getTimerT30()
  {
    return this.timerT30;
  }
  public int getTimerT31()
  {
    return this.timerT31;
  }
  public int getTimerTBsnt()
  {
    return this.timerTBsnt;
  }
  public int getTimerTRetrieval()
  {
    return this.timerTRetrieval;
  }
  public int getTimerTStart()
  {
    return this.timerTStart;
  }
  public int getTimerTc()
  {
    return this.timerTc;
  }
  public int getTimerTDlack()
  {
    return this.timerTDlack;
  }
  public int getTimerSlta()
  {
    return this.timerSlta;
  }
  public int getTimerSltm()
  {
    return this.timerSltm;
  }
  public int getTimerSrt()
  {
    return this.timerSrt;
  }
  public int getTimerM3uaTack()
  {
    return this.timerM3uaTack;
  }
  public int getTimerM3uaTassocack()
  {
    return this.timerM3uaTassocack;
  }
  public int getTimerM3uaPeriodicAudit()
  {
    return this.timerM3uaPeriodicAudit;
  }
  public int getTimerM3uaT1()
  {
    return this.timerM3uaT1;
  }
  public int getTimerM3uaT3()
  {
    return this.timerM3uaT3;
  }
  public int getTimerM3uaT6()
  {
    return this.timerM3uaT6;
  }
  public int getTimerM3uaT8()
  {
    return this.timerM3uaT8;
  }
  public int getTimerM3uaT40()
  {
    return this.timerM3uaT40;
  }
  public int getTimerM3uaT41()
  {
    return this.timerM3uaT41;
  }
  public int getTimerM3uaT42()
  {
    return this.timerM3uaT42;
  }
  public int getTimerM3uaTc()
  {
    return this.timerM3uaTc;
  }
  public int getM3uaNoOfAttempsOfDauds()
  {
    return this.m3uaNoOfAttempsOfDauds;
  }
  public int m3uaNoOfAttempsOfAssocEst()
  {
    return this.m3uaNoOfAttempsOfAssocEst;
  }
  public int getVersion()
  {
    return this.version;
  }
  public int getModifiedSlsRotation()
  {
    return this.modifiedSlsRotation; 
  }



  /**
   * Stores each argument in its field and copies the two arrays element by element, so later edits
   * to the caller's arrays do not reach the signal. If either array is null, reading its length
   * throws NullPointerException. An empty array is kept and later adds no bytes.
   */
  public SccMtp3bMgmt_SP_CreateFroReq(
                     int transactionId,
                     int rpuId,
                     int networkInd,
                     int localPointCode,
                     int nodeBehaviour,
                     int useSgwMgmtMapping,
                     int  maxSizeReroutBuf,
                     int  maxSizeChangeBuf,
                     int transFrHandler,
                     int  sioSpare,
                     int noOfCongestLevelForNI,
                     int routeSetCongestTestFlag,
                     int statusIndInterval,
                     int resendTfcInterval,
                     int sendSltmBefLinkDepricated,
                     int[] testPatterns,
                     int prioSlt,
                     int prioCo,
                     int prioCb,
                     int prioEc,
                     int prioRt,
                     int prioRst,
                     int prioTra,
                     int prioUpu,
                     int prioLink,
                     int prioTfc,
                     int timerT1,
  int timerT2,
  int timerT3,
  int timerT4,
  int timerT5,
  int timerT6,
  int timerT8,
  int timerT10,
  int timerT12,
  int timerT13,
  int timerT14,
  int timerT15,
  int timerT16,
  int timerT17,
  int timerT18,
  int timerT19,
  int timerT20,
  int timerT21,
  int timerT22,
  int timerT23,
  int timerT25,
  int timerT26,
  int timerT27,
  int timerT28,
  int timerT29,
  int timerT30,
  int timerT31,
  int timerTBsnt,
  int timerTRetrieval,
  int timerTStart,
  int timerTc,
  int timerTDlack,
  int timerSlta,
  int timerSltm,
  int timerSrt,
  int timerM3uaTack,
  int timerM3uaTassocack,
  int timerM3uaPeriodicAudit,
  int timerM3uaT1,
  int timerM3uaT3,
  int timerM3uaT6,
  int timerM3uaT8,
  int timerM3uaT40,
  int timerM3uaT41,
  int timerM3uaT42,
  int timerM3uaTc,
  int m3uaNoOfAttempsOfDauds,
  int m3uaNoOfAttempsOfAssocEst,
  int version,
  int modifiedSlsRotation,
                     long networkAppearance,
                     int[] productNumbers
  )
  {
    super(SIGNO);

    this.transactionId = transactionId;
    this.rpuId = rpuId;
    this.networkInd = networkInd;
    this.localPointCode = localPointCode;
    this.nodeBehaviour = nodeBehaviour;
    this.useSgwMgmtMapping = useSgwMgmtMapping;
    this.maxSizeReroutBuf = maxSizeReroutBuf;
    this.maxSizeChangeBuf = maxSizeChangeBuf;
    this.transFrHandler = transFrHandler;
    this.sioSpare = sioSpare;
    this.noOfCongestLevelForNI = noOfCongestLevelForNI;
    this.routeSetCongestTestFlag = routeSetCongestTestFlag;
    this.statusIndInterval = statusIndInterval;
    this.resendTfcInterval = resendTfcInterval;
    this.sendSltmBefLinkDepricated = sendSltmBefLinkDepricated;
    // A new array of the same length is filled. For example, a pattern of 4 entries yields 4 bytes
    // between sendSltmBefLinkDepricated and prioSlt.
    this.testPatternSltm = new int[testPatterns.length];
    for (int i = 0; i < testPatterns.length; i++) {
      this.testPatternSltm[i] = testPatterns[i];
    }
    this.prioSlt = prioSlt;
    this.prioCo = prioCo;
    this.prioCb = prioCb;
    this.prioEc = prioEc;
    this.prioRt = prioRt;
    this.prioRst = prioRst;
    this.prioTra = prioTra;
    this.prioUpu = prioUpu;
    this.prioLink = prioLink;
    this.prioTfc = prioTfc;
    this.timerT1 = timerT1;
    this.timerT2 = timerT2;
    this.timerT3 = timerT3;
    this.timerT4 = timerT4;
    this.timerT5 = timerT5;
    this.timerT6 = timerT6;
    this.timerT8 = timerT8;
    this.timerT10 = timerT10;
    this.timerT12 = timerT12;
    this.timerT13 = timerT13;
    this.timerT14 = timerT14;
    this.timerT15 = timerT15;
    this.timerT16 = timerT16;
    this.timerT17 = timerT17;
    this.timerT18 = timerT18;
    this.timerT19 = timerT19;
    this.timerT20 = timerT20;
    this.timerT21 = timerT21;
    this.timerT22 = timerT22;
    this.timerT23 = timerT23;
    this.timerT25 = timerT25;
    this.timerT26 = timerT26;
    this.timerT27 = timerT27;
    this.timerT28 = timerT28;
    this.timerT29 = timerT29;
    this.timerT30 = timerT30;
    this.timerT31 = timerT31;
    this.timerTBsnt = timerTBsnt;
    this.timerTRetrieval = timerTRetrieval;
    this.timerTStart = timerTStart;
    this.timerTc = timerTc;
    this.timerTDlack = timerTDlack;
    this.timerSlta = timerSlta;
    this.timerSltm = timerSltm;
    this.timerSrt = timerSrt;
    this.timerM3uaTack = timerM3uaTack;
    this.timerM3uaTassocack = timerM3uaTassocack;
    this.timerM3uaPeriodicAudit = timerM3uaPeriodicAudit;
    this.timerM3uaT1 = timerM3uaT1;
    this.timerM3uaT3 = timerM3uaT3;
    this.timerM3uaT6 = timerM3uaT6;
    this.timerM3uaT8 = timerM3uaT8;
    this.timerM3uaT40 = timerM3uaT40;
    this.timerM3uaT41 = timerM3uaT41;
    this.timerM3uaT42 = timerM3uaT42;
    this.timerM3uaTc = timerM3uaTc;
    this.m3uaNoOfAttempsOfDauds = m3uaNoOfAttempsOfDauds;
    this.m3uaNoOfAttempsOfAssocEst = m3uaNoOfAttempsOfAssocEst;
    this.version = version;
    this.modifiedSlsRotation = modifiedSlsRotation;

    
    this.networkAppearance = networkAppearance;
    // Same element-by-element copy for the product numbers, whose bytes close the signal after
    // networkAppearance.
    this.productNumber = new int[productNumbers.length];
    for (int i = 0; i < productNumbers.length; i++) {
      this.productNumber[i] = productNumbers[i];
    }
  }


  public void initReceive() {
    
  }

  /**
   * Serializes the fields in the exact order the receiver decodes them, so moving, adding or
   * dropping a write shifts every later field. Counting four bytes per writeU32 and one per
   * writeU8, the part before the test pattern is 12 words plus 3 bytes, which is 51 bytes. Then
   * come the pattern bytes, 60 words (240 bytes) from prioSlt to modifiedSlsRotation, 4 bytes for
   * networkAppearance and the product bytes. So 4 pattern entries and 12 product entries give 311
   * bytes.
   */
  public void initSend() {
    SignalOutputStream signalOutputStream = getSignalOutputStream();
    try {
      // The first four values each take a 32-bit slot, bytes 0 to 15 by the count above.
      signalOutputStream.writeU32 (this.transactionId);
      signalOutputStream.writeU32 (this.rpuId);
      signalOutputStream.writeU32 (this.networkInd);
      signalOutputStream.writeU32 (this.localPointCode);
      // Two single-byte fields break the run of 32-bit writes here, so by the same count
      // maxSizeReroutBuf starts at byte 18.
      signalOutputStream.writeU8 (this.nodeBehaviour);
      signalOutputStream.writeU8 (this.useSgwMgmtMapping);
      signalOutputStream.writeU32 ( this.maxSizeReroutBuf);
      signalOutputStream.writeU32 ( this.maxSizeChangeBuf);
      signalOutputStream.writeU32 (this.transFrHandler);
      signalOutputStream.writeU32 (this.sioSpare);
      signalOutputStream.writeU32 (this.noOfCongestLevelForNI);
      signalOutputStream.writeU32 (this.routeSetCongestTestFlag);
      signalOutputStream.writeU32 (this.statusIndInterval);
      signalOutputStream.writeU32 (this.resendTfcInterval);
      // The flag byte and the pattern bytes after it are the only variable-length stretch before
      // the tail, so the offset of every later field depends on the pattern length.
      signalOutputStream.writeU8 (this.sendSltmBefLinkDepricated);
      for (int i = 0; i < this.testPatternSltm.length; i++) {
        signalOutputStream.writeU8 (this.testPatternSltm[i]);
      }
      // From here 60 consecutive 32-bit values follow: 10 priorities, 46 timers, the two M3UA
      // attempt counts, version and modifiedSlsRotation.
      signalOutputStream.writeU32 (this.prioSlt);
      signalOutputStream.writeU32 (this.prioCo);
      signalOutputStream.writeU32 (this.prioCb);
      signalOutputStream.writeU32 (this.prioEc);
      signalOutputStream.writeU32 (this.prioRt);
      signalOutputStream.writeU32 (this.prioRst);
      signalOutputStream.writeU32 (this.prioTra);

      signalOutputStream.writeU32 (this.prioUpu);
      signalOutputStream.writeU32 (this.prioLink);
      signalOutputStream.writeU32 (this.prioTfc);
      signalOutputStream.writeU32 (this.timerT1);
      signalOutputStream.writeU32 (this.timerT2);
      signalOutputStream.writeU32 (this.timerT3);
      signalOutputStream.writeU32 (this.timerT4);
      signalOutputStream.writeU32 (this.timerT5);
      signalOutputStream.writeU32 (this.timerT6);
      signalOutputStream.writeU32 (this.timerT8);
      signalOutputStream.writeU32 (this.timerT10);
      signalOutputStream.writeU32 (this.timerT12);
      signalOutputStream.writeU32 (this.timerT13);
      signalOutputStream.writeU32 (this.timerT14);
      signalOutputStream.writeU32 (this.timerT15);
      signalOutputStream.writeU32 (this.timerT16);
      signalOutputStream.writeU32 (this.timerT17);
      signalOutputStream.writeU32 (this.timerT18);
      signalOutputStream.writeU32 (this.timerT19);
      signalOutputStream.writeU32 (this.timerT20);
      signalOutputStream.writeU32 (this.timerT21);
      signalOutputStream.writeU32 (this.timerT22);
      signalOutputStream.writeU32 (this.timerT23);
      signalOutputStream.writeU32 (this.timerT25);
      signalOutputStream.writeU32 (this.timerT26);
      signalOutputStream.writeU32 (this.timerT27);
      signalOutputStream.writeU32 (this.timerT28);
      signalOutputStream.writeU32 (this.timerT29);
      signalOutputStream.writeU32 (this.timerT30);
      signalOutputStream.writeU32 (this.timerT31);
      signalOutputStream.writeU32 (this.timerTBsnt);
      signalOutputStream.writeU32 (this.timerTRetrieval);
      signalOutputStream.writeU32 (this.timerTStart);
      signalOutputStream.writeU32 (this.timerTc);
      signalOutputStream.writeU32 (this.timerTDlack);
      signalOutputStream.writeU32 (this.timerSlta);    
      signalOutputStream.writeU32 (this.timerSltm);
      signalOutputStream.writeU32 (this.timerSrt);
      signalOutputStream.writeU32 (this.timerM3uaTack);
      signalOutputStream.writeU32 (this.timerM3uaTassocack);
      signalOutputStream.writeU32 (this.timerM3uaPeriodicAudit);
      signalOutputStream.writeU32 (this.timerM3uaT1);
      signalOutputStream.writeU32 (this.timerM3uaT3);
      signalOutputStream.writeU32 (this.timerM3uaT6);
      signalOutputStream.writeU32 (this.timerM3uaT8);
      signalOutputStream.writeU32 (this.timerM3uaT40);
      signalOutputStream.writeU32 (this.timerM3uaT41);
      signalOutputStream.writeU32 (this.timerM3uaT42);
      signalOutputStream.writeU32 (this.timerM3uaTc);
      signalOutputStream.writeU32 (this.m3uaNoOfAttempsOfDauds);
      signalOutputStream.writeU32 (this.m3uaNoOfAttempsOfAssocEst);
      signalOutputStream.writeU32 (this.version);
      signalOutputStream.writeU32 (this.modifiedSlsRotation);

      // networkAppearance is a long, but it goes through the same writeU32 call as the int fields.
      signalOutputStream.writeU32 (this.networkAppearance);
      // The product number bytes end the signal. Their count is whatever array length the
      // constructor received.
      for (int i = 0; i < this.productNumber.length; i++) {
        signalOutputStream.writeU8(this.productNumber[i]);
      }

      // Flushing is inside the try, so it is skipped when an earlier write throws.
      signalOutputStream.flush();
    }
    catch (IOException e) {
      // The IOException is logged and swallowed, so initSend returns normally and the caller gets
      // no sign that the signal was not fully written.
      MessageLog.traceError(this.getClass(), "Send failed for SccMtp3bMgmt_SP_CreateFroReq", e);
    }

  }
}
