package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Request sent as an OSE signal carrying one full set of values for the FRO named by froId. Every
 * field goes into the payload built by initSend.
 */
public class SccMtp3bMgmt_SP_SetFroReq extends UnlinkedSignal {

    /**
     * Passed to UnlinkedSignal in both constructors and returned by getSignalNumber. These must
     * all give the same number.
     */
    private static int SIGNO = 525985;

    public int transactionId;

    public int froId;

    public int rpuId;

    public int version;

    public int networkInd;

    // point code
    public int localPointCode;

    public int nodeBehaviour;

    public int maxSizeReroutBuf;

    public int maxSizeChangeBuf;

    public int transFrHandler;

    public int sioSpare;

    public int noOfCongestLevelForNI;

    public int routeSetCongestTestFlag;

    public int statusIndInterval;

    public int resendTfcInterval;

    // Send SLTM before Link Depricated.
    public int sendSltmBefLinkDepricated;

    /**
     * Sent as one byte per entry into a fixed 31-byte area, so at most 31 entries, each within 0
     * to 255, keep the layout intact.
     */
    public int[] testPatternSltm;

    public int prioSlt;

    public int prioCo;

    public int prioCb;

    public int prioEc;

    public int prioRt;

    public int prioRst;

    public int prioTra;

    public int prioUpu;

    public int prioLink;

    public int prioTfc;

    public int timerT1;

    public int timerT2;

    public int timerT3;

    public int timerT4;

    public int timerT5;

    public int timerT6;

    public int timerT8;

    public int timerT10;

    public int timerT12;

    public int timerT13;

    public int timerT14;

    public int timerT15;

    public int timerT16;

    public int timerT17;

    public int timerT18;

    public int timerT19;

    public int timerT20;

    public int timerT21;

    public int timerT22;

    public int timerT23;

    public int timerT25;

    public int timerT26;

    public int timerT27;

    public int timerT28;

    public int timerT29;

    public int timerT30;

    public int timerT31;

    public int timerTBsnt;

    public int timerTRetrieval;

    public int timerTStart;

    public int timerTc;

    public int timerTDlack;

    public int timerSlta;

    public int timerSltm;

    public int timerSrt;

    public int timerM3uaTack;

    public int timerM3uaTassocack;

    public int timerM3uaPeriodicAudit;

    public int timerM3uaT1;

    public int timerM3uaT3;

    public int timerM3uaT6;

    public int timerM3uaT8;

    public int timerM3uaT40;

    public int timerM3uaT41;

    public int timerM3uaT42;

    public int timerM3uaTc;

    public int m3uaNoOfAttempsOfDauds;

    public int m3uaNoOfAttempsOfAssocEst;

    public int modifiedSlsRotation;

    /**
     * Held as a long so that any unsigned 32-bit value fits, although Java int cannot hold values
     * above 2147483647.
     */
    public long networkAppearance;

    /**
     * Sent as one byte per entry into a fixed 11-byte area, so at most 11 entries, each within 0
     * to 255, keep the layout intact.
     */
    public int[] productNumber;

    public int getSignalNumber() {
        return SIGNO;
    }

    /**
     * Default constructor
     */
    public SccMtp3bMgmt_SP_SetFroReq() {
        // Leaves both arrays null. They must be assigned before initSend, whose loops read their
        // length; a null array throws NullPointerException there, which the IOException handler
        // does not catch.
        super(SIGNO);
    }

    public int getTransactionId() {
        return transactionId;
    }

    /**
     * @return the froId
     */
    public int getFroId() {
        return froId;
    }

    /**
     * @return the rpuId
     */
    public int getRpuId() {
        return rpuId;
    }

    /**
     * @return the version
     */
    public int getVersion() {
        return version;
    }

    /**
     * @return the networkInd
     */
    public int getNetworkInd() {
        return networkInd;
    }

    /**
     * @return the localPointCode
     */
    public int getLocalPointCode() {
        return localPointCode;
    }

    /**
     * @return the nodeBehaviour
     */
    public int getNodeBehaviour() {
        return nodeBehaviour;
    }

    /**
     * @return the maxSizeReroutBuf
     */
    public int getMaxSizeReroutBuf() {
        return maxSizeReroutBuf;
    }

    /**
     * @return the maxSizeChangeBuf
     */
    public int getMaxSizeChangeBuf() {
        return maxSizeChangeBuf;
    }

    /**
     * @return the transFrHandler
     */
    public int getTransFrHandler() {
        return transFrHandler;
    }

    /**
     * @return the sioSpare
     */
    public int getSioSpare() {
        return sioSpare;
    }

    /**
     * @return the noOfCongestLevelForNI
     */
    public int getNoOfCongestLevelForNI() {
        return noOfCongestLevelForNI;
    }

    /**
     * @return the routeSetCongestTestFlag
     */
    public int getRouteSetCongestTestFlag() {
        return routeSetCongestTestFlag;
    }

    /**
     * @return the statusIndInterval
     */
    public int getStatusIndInterval() {
        return statusIndInterval;
    }

    /**
     * @return the resendTfcInterval
     */
    public int getResendTfcInterval() {
        return resendTfcInterval;
    }

    /**
     * @return the sendSltmBefLinkDepricated
     */
    public int getSendSltmBefLinkDepricated() {
        return sendSltmBefLinkDepricated;
    }

    /**
     * @return the testPatternSltm
     */
    public int[] getTestPatternSltm() {
        // Returns the stored array itself, not a copy. Changes made through it alter what initSend
        // sends.
        return testPatternSltm;
    }

    /**
     * @return the prioSlt
     */
    public int getPrioSlt() {
        return prioSlt;
    }

    /**
     * @return the prioCo
     */
    public int getPrioCo() {
        return prioCo;
    }

    /**
     * @return the prioCb
     */
    public int getPrioCb() {
        return prioCb;
    }

    /**
     * @return the prioEc
     */
    public int getPrioEc() {
        return prioEc;
    }

    /**
     * @return the prioRt
     */
    public int getPrioRt() {
        return prioRt;
    }

    /**
     * @return the prioRst
     */
    public int getPrioRst() {
        return prioRst;
    }

    /**
     * @return the prioTra
     */
    public int getPrioTra() {
        return prioTra;
    }

    /**
     * @return the prioUpu
     */
    public int getPrioUpu() {
        return prioUpu;
    }

    /**
     * @return the prioLink
     */
    public int getPrioLink() {
        return prioLink;
    }

    /**
     * @return the prioTfc
     */
    public int getPrioTfc() {
        return prioTfc;
    }

    /**
     * @return the timerT1
     */
    public int getTimerT1() {
        return timerT1;
    }

    /**
     * @return the timerT2
     */
    public int getTimerT2() {
        return timerT2;
    }

    /**
     * @return the timerT3
     */
    public int getTimerT3() {
        return timerT3;
    }

    /**
     * @return the timerT4
     */
    public int getTimerT4() {
        return timerT4;
    }

    /**
     * @return the timerT5
     */
    public int getTimerT5() {
        return timerT5;
    }

    /**
     * @return the timerT6
     */
    public int getTimerT6() {
        return timerT6;
    }

    /**
     * @return the timerT8
     */
    public int getTimerT8() {
        return timerT8;
    }

    /**
     * @return the timerT10
     */
    public int getTimerT10() {
        return timerT10;
    }

    /**
     * @return the timerT12
     */
    public int getTimerT12() {
        return timerT12;
    }

    /**
     * @return the timerT13
     */
    public int getTimerT13() {
        return timerT13;
    }

    /**
     * @return the timerT14
     */
    public int getTimerT14() {
        return timerT14;
    }

    /**
     * @return the timerT15
     */
    public int getTimerT15() {
        return timerT15;
    }

    /**
     * @return the timerT16
     */
    public int getTimerT16() {
        return timerT16;
    }

    /**
     * @return the timerT17
     */
    public int getTimerT17() {
        return timerT17;
    }

    /**
     * @return the timerT18
     */
    public int getTimerT18() {
        return timerT18;
    }

    /**
     * @return the timerT19
     */
    public int getTimerT19() {
        return timerT19;
    }

    /**
     * @return the timerT20
     */
    public int getTimerT20() {
        return timerT20;
    }

    /**
     * @return the timerT21
     */
    public int getTimerT21() {
        return timerT21;
    }

    /**
     * @return the timerT22
     */
    public int getTimerT22() {
        return timerT22;
    }

    /**
     * @return the timerT23
     */
    public int getTimerT23() {
        return timerT23;
    }

    /**
     * @return the timerT25
     */
    public int getTimerT25() {
        return timerT25;
    }

    /**
     * @return the timerT26
     */
    public int getTimerT26() {
        return timerT26;
    }

    /**
     * @return the timerT27
     */
    public int getTimerT27() {
        return timerT27;
    }

    /**
     * @return the timerT28
     */
    public int getTimerT28() {
        return timerT28;
    }

    /**
     * @return the timerT29
     */
    public int getTimerT29() {
        return timerT29;
    }

    /**
     * @return the timerT30
     */
    public int getTimerT30() {
        return timerT30;
    }

    /**
     * @return the timerT31
     */
    public int getTimerT31() {
        return timerT31;
    }

    /**
     * @return the timerTBsnt
     */
    public int getTimerTBsnt() {
        return timerTBsnt;
    }

    /**
     * @return the timerTRetrieval
     */
    public int getTimerTRetrieval() {
        return timerTRetrieval;
    }

    /**
     * @return the timerTStart
     */
    public int getTimerTStart() {
        return timerTStart;
    }

    /**
     * @return the timerTc
     */
    public int getTimerTc() {
        return timerTc;
    }

    /**
     * @return the timerTDlack
     */
    public int getTimerTDlack() {
        return timerTDlack;
    }

    /**
     * @return the timerSlta
     */
    public int getTimerSlta() {
        return timerSlta;
    }

    /**
     * @return the timerSltm
     */
    public int getTimerSltm() {
        return timerSltm;
    }

    /**
     * @return the timerSrt
     */
    public int getTimerSrt() {
        return timerSrt;
    }

    /**
     * @return the timerM3uaTack
     */
    public int getTimerM3uaTack() {
        return timerM3uaTack;
    }

    /**
     * @return the timerM3uaTassocack
     */
    public int getTimerM3uaTassocack() {
        return timerM3uaTassocack;
    }

    /**
     * @return the timerM3uaPeriodicAudit
     */
    public int getTimerM3uaPeriodicAudit() {
        return timerM3uaPeriodicAudit;
    }

    /**
     * @return the timerM3uaT1
     */
    public int getTimerM3uaT1() {
        return timerM3uaT1;
    }

    /**
     * @return the timerM3uaT3
     */
    public int getTimerM3uaT3() {
        return timerM3uaT3;
    }

    /**
     * @return the timerM3uaT6
     */
    public int getTimerM3uaT6() {
        return timerM3uaT6;
    }

    /**
     * @return the timerM3uaT8
     */
    public int getTimerM3uaT8() {
        return timerM3uaT8;
    }

    /**
     * @return the timerM3uaT40
     */
    public int getTimerM3uaT40() {
        return timerM3uaT40;
    }

    /**
     * @return the timerM3uaT41
     */
    public int getTimerM3uaT41() {
        return timerM3uaT41;
    }

    /**
     * @return the timerM3uaT42
     */
    public int getTimerM3uaT42() {
        return timerM3uaT42;
    }

    /**
     * @return the timerM3uaTc
     */
    public int getTimerM3uaTc() {
        return timerM3uaTc;
    }

    /**
     * @return the m3uaNoOfAttempsOfDauds
     */
    public int getM3uaNoOfAttempsOfDauds() {
        return m3uaNoOfAttempsOfDauds;
    }

    /**
     * @return the m3uaNoOfAttempsOfAssocEst
     */
    public int getM3uaNoOfAttempsOfAssocEst() {
        return m3uaNoOfAttempsOfAssocEst;
    }

    /**
     * @return the modifiedSlsRotation
     */
    public int getModifiedSlsRotation() {
        return modifiedSlsRotation;
    }

    /**
     * @return the networkAppearance
     */
    public long getNetworkAppearance() {
        return networkAppearance;
    }

    /**
     * @return the productNumber
     */
    public int[] getProductNumber() {
        // Returns the stored array itself, so changes through it reach the sent payload.
        return productNumber;
    }

    /**
     * @param transactionId
     * @param froId
     * @param rpuId
     * @param version
     * @param networkInd
     * @param localPointCode
     * @param nodeBehaviour
     * @param maxSizeReroutBuf
     * @param maxSizeChangeBuf
     * @param transFrHandler
     * @param sioSpare
     * @param noOfCongestLevelForNI
     * @param routeSetCongestTestFlag
     * @param statusIndInterval
     * @param resendTfcInterval
     * @param sendSltmBefLinkDepricated
     * @param testPatternSltm
     * @param prioSlt
     * @param prioCo
     * @param prioCb
     * @param prioEc
     * @param prioRt
     * @param prioRst
     * @param prioTra
     * @param prioUpu
     * @param prioLink
     * @param prioTfc
     * @param timerT1
     * @param timerT2
     * @param timerT3
     * @param timerT4
     * @param timerT5
     * @param timerT6
     * @param timerT8
     * @param timerT10
     * @param timerT12
     * @param timerT13
     * @param timerT14
     * @param timerT15
     * @param timerT16
     * @param timerT17
     * @param timerT18
     * @param timerT19
     * @param timerT20
     * @param timerT21
     * @param timerT22
     * @param timerT23
     * @param timerT25
     * @param timerT26
     * @param timerT27
     * @param timerT28
     * @param timerT29
     * @param timerT30
     * @param timerT31
     * @param timerTBsnt
     * @param timerTRetrieval
     * @param timerTStart
     * @param timerTc
     * @param timerTDlack
     * @param timerSlta
     * @param timerSltm
     * @param timerSrt
     * @param timerM3uaTack
     * @param timerM3uaTassocack
     * @param timerM3uaPeriodicAudit
     * @param timerM3uaT1
     * @param timerM3uaT3
     * @param timerM3uaT6
     * @param timerM3uaT8
     * @param timerM3uaT40
     * @param timerM3uaT41
     * @param timerM3uaT42
     * @param timerM3uaTc
     * @param m3uaNoOfAttempsOfDauds
     * @param m3uaNoOfAttempsOfAssocEst
     * @param modifiedSlsRotation
     * @param networkAppearance
     * @param productNumbers
     */
    public SccMtp3bMgmt_SP_SetFroReq(int transactionId, int froId, int rpuId, int version, int networkInd,
            int localPointCode, int nodeBehaviour, int maxSizeReroutBuf, int maxSizeChangeBuf, int transFrHandler,
            int sioSpare, int noOfCongestLevelForNI, int routeSetCongestTestFlag, int statusIndInterval,
            int resendTfcInterval, int sendSltmBefLinkDepricated, int[] testPatternSltm, int prioSlt, int prioCo,
            int prioCb, int prioEc, int prioRt, int prioRst, int prioTra, int prioUpu, int prioLink, int prioTfc,
            int timerT1, int timerT2, int timerT3, int timerT4, int timerT5, int timerT6, int timerT8, int timerT10,
            int timerT12, int timerT13, int timerT14, int timerT15, int timerT16, int timerT17, int timerT18,
            int timerT19, int timerT20, int timerT21, int timerT22, int timerT23, int timerT25, int timerT26,
            int timerT27, int timerT28, int timerT29, int timerT30, int timerT31, int timerTBsnt, int timerTRetrieval,
            int timerTStart, int timerTc, int timerTDlack, int timerSlta, int timerSltm, int timerSrt,
            int timerM3uaTack, int timerM3uaTassocack, int timerM3uaPeriodicAudit, int timerM3uaT1, int timerM3uaT3,
            int timerM3uaT6, int timerM3uaT8, int timerM3uaT40, int timerM3uaT41, int timerM3uaT42, int timerM3uaTc,
            int m3uaNoOfAttempsOfDauds, int m3uaNoOfAttempsOfAssocEst, int modifiedSlsRotation, long networkAppearance,
            int[] productNumbers) {
        // Every value is stored, and both arrays are copied element by element. Later changes to
        // the caller's arrays do not reach this signal. A null array throws NullPointerException
        // here.
        super(SIGNO);

        this.transactionId = transactionId;
        this.froId = froId;
        this.rpuId = rpuId;

        this.version = version;

        this.networkInd = networkInd;

        // point code
        this.localPointCode = localPointCode;

        this.nodeBehaviour = nodeBehaviour;

        this.maxSizeReroutBuf = maxSizeReroutBuf;

        this.maxSizeChangeBuf = maxSizeChangeBuf;

        this.transFrHandler = transFrHandler;

        this.sioSpare = sioSpare;

        this.noOfCongestLevelForNI = noOfCongestLevelForNI;

        this.routeSetCongestTestFlag = routeSetCongestTestFlag;

        this.statusIndInterval = statusIndInterval;

        this.resendTfcInterval = resendTfcInterval;

        // Send SLTM before Link Depricated.
        this.sendSltmBefLinkDepricated = sendSltmBefLinkDepricated;

        // copy of the test pattern SLTM
        this.testPatternSltm = new int[testPatternSltm.length];
        // An empty pattern is allowed; initSend then sends 31 zero bytes in its place.
        for (int i = 0; i < testPatternSltm.length; i++) {
            this.testPatternSltm[i] = testPatternSltm[i];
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

        this.modifiedSlsRotation = modifiedSlsRotation;

        this.networkAppearance = networkAppearance;

        // An empty array is allowed; initSend then sends 11 zero bytes in its place.
        this.productNumber = new int[productNumbers.length];
        for (int i = 0; i < productNumbers.length; i++) {
            this.productNumber[i] = productNumbers[i];
        }
    }

    /**
     * Nothing is decoded here; this signal is only built and sent.
     */
    public void initReceive() {
    }

    /**
     * Writes the payload in this order: 15 U32 values, the one-byte SLTM flag, 31 test pattern
     * bytes, 60 U32 values and 11 product number bytes. Moving, adding or resizing any write
     * shifts every later field, so this order and these widths must match what the receiver
     * decodes.
     */
    public void initSend() {
        SignalOutputStream dO = getSignalOutputStream();
        try {

            dO.writeU32(transactionId);
            dO.writeU32(froId);
            dO.writeU32(rpuId);
            dO.writeU32(version);
            dO.writeU32(networkInd);
            dO.writeU32(localPointCode);
            dO.writeU32(nodeBehaviour);
            dO.writeU32(maxSizeReroutBuf);
            dO.writeU32(maxSizeChangeBuf);
            dO.writeU32(transFrHandler);
            dO.writeU32(sioSpare);
            dO.writeU32(noOfCongestLevelForNI);
            dO.writeU32(routeSetCongestTestFlag);
            dO.writeU32(statusIndInterval);
            dO.writeU32(resendTfcInterval);
            // The flag is held as an int, but only one byte is sent for it.
            dO.writeU8(sendSltmBefLinkDepricated);

            // test pattern is padded with zeros up to 31 bytes
            for (int i = 0; i < testPatternSltm.length; i++)
                dO.writeU8(testPatternSltm[i]);
            // Pads only up to 31. With 4 entries, 4 bytes are written and 27 zeros follow. With 31
            // or more entries this loop writes nothing, so every entry past 31 would shift all
            // later fields for the receiver.
            for (int i = testPatternSltm.length; i < 31; i++)
                dO.writeU8(0);
            // Counted by the writes above, this priority block starts after 15 * 4 + 1 + 31 = 92
            // bytes of payload.
            dO.writeU32(prioSlt);
            dO.writeU32(prioCo);
            dO.writeU32(prioCb);
            dO.writeU32(prioEc);
            dO.writeU32(prioRt);
            dO.writeU32(prioRst);
            dO.writeU32(prioTra);
            dO.writeU32(prioUpu);
            dO.writeU32(prioLink);
            dO.writeU32(prioTfc);
            dO.writeU32(timerT1);
            dO.writeU32(timerT2);
            dO.writeU32(timerT3);
            dO.writeU32(timerT4);
            dO.writeU32(timerT5);
            dO.writeU32(timerT6);
            dO.writeU32(timerT8);
            dO.writeU32(timerT10);
            dO.writeU32(timerT12);
            dO.writeU32(timerT13);
            dO.writeU32(timerT14);
            dO.writeU32(timerT15);
            dO.writeU32(timerT16);
            dO.writeU32(timerT17);
            dO.writeU32(timerT18);
            dO.writeU32(timerT19);
            dO.writeU32(timerT20);
            dO.writeU32(timerT21);
            dO.writeU32(timerT22);
            dO.writeU32(timerT23);
            dO.writeU32(timerT25);
            dO.writeU32(timerT26);
            dO.writeU32(timerT27);
            dO.writeU32(timerT28);
            dO.writeU32(timerT29);
            dO.writeU32(timerT30);
            dO.writeU32(timerT31);
            dO.writeU32(timerTBsnt);
            dO.writeU32(timerTRetrieval);
            dO.writeU32(timerTStart);
            dO.writeU32(timerTc);
            dO.writeU32(timerTDlack);
            dO.writeU32(timerSlta);
            dO.writeU32(timerSltm);
            dO.writeU32(timerSrt);
            dO.writeU32(timerM3uaTack);
            dO.writeU32(timerM3uaTassocack);
            dO.writeU32(timerM3uaPeriodicAudit);
            dO.writeU32(timerM3uaT1);
            dO.writeU32(timerM3uaT3);
            dO.writeU32(timerM3uaT6);
            dO.writeU32(timerM3uaT8);
            dO.writeU32(timerM3uaT40);
            dO.writeU32(timerM3uaT41);
            dO.writeU32(timerM3uaT42);
            dO.writeU32(timerM3uaTc);
            dO.writeU32(m3uaNoOfAttempsOfDauds);
            dO.writeU32(m3uaNoOfAttempsOfAssocEst);
            dO.writeU32(modifiedSlsRotation);
            // The long is written as a U32, the same width as the int fields around it.
            dO.writeU32(networkAppearance);

            // product number is padded with zeros up to 11 bytes
            for (int i = 0; i < productNumber.length; i++)
                dO.writeU8(productNumber[i]);
            // Same padding rule as the test pattern. 7 entries give 7 bytes followed by 4 zeros;
            // 11 or more entries give no padding at all.
            for (int i = productNumber.length; i < 11; i++)
                dO.writeU8(0);
            dO.flush();
        } catch (IOException e) {
            // A stream failure is only logged. initSend then returns normally, so the caller
            // cannot tell that the payload may be incomplete.
            MessageLog.traceError(this.getClass(), "Send failed for SccMtp3bMgmt2_SP_SetFroReq", e);
        }
    }
}
