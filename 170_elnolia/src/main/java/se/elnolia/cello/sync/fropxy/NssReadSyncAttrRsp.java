/*
 * Decodes a received synchronization attribute response signal into fields that callers read
 * through getters. initReceive reads every value from the signal stream in one fixed order. That
 * order is scalar states first, then five eight-entry reference arrays, a text field, quality
 * settings, the node group role, and two holdover alarm settings packed into Struct objects. Until
 * initReceive has run, the getters return zero, false or null. initSend writes nothing, so this
 * class only serves the receiving side.
 */
package se.elnolia.cello.sync.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.sync.mom.StructFreqHoldoverAlarmConfig;
import se.elnolia.cello.sync.mom.StructTimeHoldoverAlarmConfig;

public class NssReadSyncAttrRsp extends UnlinkedSignal {

    /**
     * The constructor and getSignalNumber both use this one value, so changing it here keeps them
     * in step.
     */
    public static final int SIGNO = 643585;

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    public NssReadSyncAttrRsp() {
        super(SIGNO);
    }

    /**
     * Only initReceive fills these fields. Their declaration order differs from the stream order,
     * which is set solely by the sequence of reads in initReceive.
     */
    private int result;
    private int degradationIsFault;
    private boolean fixedPosition;
    private int nodeSystemClock;
    /**
     * Each per-reference array is read as exactly eight entries, the same count used for the three
     * quality arrays.
     */
    private int[] syncRefActivity;
    private int[] froClassNumbers;
    private int[] froIds;
    private int[] syncRefPriority;
    private int[] syncRefStatus;

    private int testMode;

    private int ptpFreqFeatureState;
    private int ptpFreqLicenseState;
    private int ptpTimeFeatureState;
    private int ptpTimeLicenseState;
    private String sfnInitializationTime;
    private int featureStateSyncEth;
    private int licenseStateSyncEth;

    private int selectionProcessMode;
    private int telecomStandard;
    private int minQualityLevel;
    private int[] useReceivedQl;
    private int[] adminQuality;
    private int[] operQualityLevel;
    private int nodeGroupRole;

    /**
     * timeHoldover and filterTimeHoldover only feed the Struct built from them, and no getter
     * returns them directly. The same holds for the frequency pair below.
     */
    private boolean timeHoldover;
    private int filterTimeHoldover;
    private Struct timeHoldoverAlarmConfig;

    private boolean freqHoldover;
    private int filterFreqHoldover;
    private Struct freqHoldoverAlarmConfig;

    public int getResult() {
        return result;
    }

    public int getDegradationIsFault() {
        return degradationIsFault;
    }

    public boolean getFixedPosition() {
        return fixedPosition;
    }

    public int getNodeSystemClock() {
        return nodeSystemClock;
    }

    /**
     * Array getters return the field itself, not a copy, so a caller that writes into the array
     * changes what later calls see.
     */
    public int[] getSyncRefPriority() {
        return syncRefPriority;
    }

    public int[] getSyncRefActivity() {
        return syncRefActivity;
    }

    public int[] getSyncRefStatus() {
        return syncRefStatus;
    }

    public int[] getFroClassNumbers() {
        return froClassNumbers;
    }

    public int[] getFroIds() {
        return froIds;
    }

    public int getTestMode() {
        return testMode;
    }

    public int getPtpFreqFeatureState() {
        return ptpFreqFeatureState;
    }

    public int getPtpFreqLicenseState() {
        return ptpFreqLicenseState;
    }

    public int getPtpTimeFeatureState() {
        return ptpTimeFeatureState;
    }

    public int getFeatureStateSyncEth() {
        return featureStateSyncEth;
    }

    public int getLicenseStateSyncEth() {
        return licenseStateSyncEth;
    }

    public int getPtpTimeLicenseState() {
        return ptpTimeLicenseState;
    }

    public String getSfnInitializationTime() {
        return sfnInitializationTime;
    }

    /**
     * Returns the selectionProcessMode value read from the stream.
     */
    public int getProcessMode() {
        return selectionProcessMode;
    }

    public int getTelecomStandard() {
        return telecomStandard;
    }

    public int getMinQualityLevel() {
        return minQualityLevel;
    }

    public int[] getUseReceivedQL() {
        return useReceivedQl;
    }

    public int[] getAdminQuality() {
        return adminQuality;
    }

    public int[] getOperQualityLevel() {
        return operQualityLevel;
    }

    public int getNodeGroupRole() {
        return nodeGroupRole;
    }

    public Struct getTimeHoldoverAlarmConfig() {
        return timeHoldoverAlarmConfig;
    }

    public Struct getFreqHoldoverAlarmConfig() {
        return freqHoldoverAlarmConfig;
    }

    @Override
    public void initReceive() {
        // The reads must follow the sender's layout exactly. Each readU32 consumes one word, so
        // adding, removing or reordering a read shifts every later field.
        SignalInputStream in = getSignalInputStream();
        try {
            // Narrowing to int keeps the low 32 bits, so an unsigned value above 2147483647 comes
            // out negative; for example, 4294967295 becomes -1.
            result = (int) in.readU32();
            degradationIsFault = (int) in.readU32();
            nodeSystemClock = (int) in.readU32();
            ptpTimeFeatureState = (int) in.readU32();
            ptpTimeLicenseState = (int) in.readU32();
            ptpFreqFeatureState = (int) in.readU32();
            ptpFreqLicenseState = (int) in.readU32();
            testMode = (int) in.readU32();
            // Only the exact value 1 gives true; 0, 2 or any other value gives false. The two
            // holdover flags below follow the same rule.
            fixedPosition = ((int) in.readU32() == 1) ? true : false;

            syncRefActivity = NssSyncProxy.castLongArrayToIntArray(in.readU32Array(8));
            froClassNumbers = NssSyncProxy.castLongArrayToIntArray(in.readU32Array(8));
            froIds = NssSyncProxy.castLongArrayToIntArray(in.readU32Array(8));
            syncRefPriority = NssSyncProxy.castLongArrayToIntArray(in.readU32Array(8));
            syncRefStatus = NssSyncProxy.castLongArrayToIntArray(in.readU32Array(8));

            // The text field is read with a length argument of 100, and every read after it starts
            // wherever this call leaves the stream.
            sfnInitializationTime = in.readString(100);
            featureStateSyncEth = (int) in.readU32();
            licenseStateSyncEth = (int) in.readU32();

            selectionProcessMode = (int) in.readU32();
            telecomStandard = (int) in.readU32();
            minQualityLevel = (int) in.readU32();

            useReceivedQl = NssSyncProxy.castLongArrayToIntArray(in.readU32Array(8));
            adminQuality = NssSyncProxy.castLongArrayToIntArray(in.readU32Array(8));
            operQualityLevel = NssSyncProxy.castLongArrayToIntArray(in.readU32Array(8));

            nodeGroupRole = (int) in.readU32();

            timeHoldover = ((int) in.readU32() == 1) ? true : false;
            filterTimeHoldover = (int) in.readU32();
            // The holdover flag and filter value are combined into one Struct, passed in that
            // argument order.
            timeHoldoverAlarmConfig = StructTimeHoldoverAlarmConfig.createStruct(timeHoldover, filterTimeHoldover);

            freqHoldover = ((int) in.readU32() == 1) ? true : false;
            filterFreqHoldover = (int) in.readU32();
            freqHoldoverAlarmConfig = StructFreqHoldoverAlarmConfig.createStruct(freqHoldover, filterFreqHoldover);

        } catch (IOException e) {
            // A read failure is logged and not rethrown. Fields read before the failure keep their
            // values and the rest stay zero, false or null, so the getters cannot show whether the
            // read was partial.
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    /**
     * Left empty, since nothing is written to a stream for this signal.
     */
    @Override
    public void initSend() {
    }
}
