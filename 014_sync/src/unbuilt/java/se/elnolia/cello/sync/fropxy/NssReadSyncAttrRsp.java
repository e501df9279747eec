/*
 * Decodes the reply to the read-sync-attributes request, which NssSyncProxy.sendReadAttributesReq
 * receives by class and casts to this type. initReceive pulls fields from the signal stream in a
 * fixed order into private fields: nine unsigned 32-bit scalars, then five arrays of
 * NssSyncProxy.NR_OF_SYNC_REF_RESOURCES entries, then a string. The getters only expose those
 * fields, so they return Java defaults until initReceive has run.
 */
package se.elnolia.cello.sync.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Receive-only signal: its fields are filled by initReceive alone and nothing is written on send.
 */
public class NssReadSyncAttrRsp extends UnlinkedSignal  {
	public static final int SIGNO = 643585;//0x9D201

	public int getSignalNumber() {
		return SIGNO;
	}

	private int result;
	private int degradationIsFault;
    private boolean fixedPosition;
	private int nodeSystemClock;
	/**
	 * Each of the five arrays is read with NssSyncProxy.NR_OF_SYNC_REF_RESOURCES (8) entries.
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

	public NssReadSyncAttrRsp() {
		super(SIGNO);
	}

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

	public int[] getSyncRefPriority() {
		return syncRefPriority;
	}

	/**
	 * The array getters return the field itself, so a caller that changes an element changes it
	 * for every other holder of this signal.
	 */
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

	public int getPtpTimeLicenseState() {
		return ptpTimeLicenseState;
	}

	public String getSfnInitializationTime() {
		return sfnInitializationTime;
	}


	/*
	 * Reads the response fields from the signal stream.
	 */
	public void initReceive() {
		SignalInputStream inStream = getSignalInputStream();

		try {
			// The read order must match the layout of the received signal. The (int) cast keeps
			// the low 32 bits, so unsigned values above 2147483647 become negative; for example,
			// 4294967295 reads as -1.
			result = (int) inStream.readU32();
			degradationIsFault = (int) inStream.readU32();
			nodeSystemClock = (int) inStream.readU32();
			ptpTimeFeatureState = (int) inStream.readU32();
			ptpTimeLicenseState = (int) inStream.readU32();
			ptpFreqFeatureState = (int) inStream.readU32();
			ptpFreqLicenseState = (int) inStream.readU32();
            testMode = (int) inStream.readU32();
            // Only a raw value of exactly 1 gives true; 0, 2 or any other value gives false.
            fixedPosition = ((int) inStream.readU32() == 1);
			syncRefActivity = NssSyncProxy.castLongArrayToIntArray(inStream
					.readU32Array(NssSyncProxy.NR_OF_SYNC_REF_RESOURCES));
			froClassNumbers = NssSyncProxy.castLongArrayToIntArray(inStream
					.readU32Array(NssSyncProxy.NR_OF_SYNC_REF_RESOURCES));
			froIds = NssSyncProxy.castLongArrayToIntArray(inStream
					.readU32Array(NssSyncProxy.NR_OF_SYNC_REF_RESOURCES));
			syncRefPriority = NssSyncProxy.castLongArrayToIntArray(inStream
					.readU32Array(NssSyncProxy.NR_OF_SYNC_REF_RESOURCES));
			syncRefStatus = NssSyncProxy.castLongArrayToIntArray(inStream
					.readU32Array(NssSyncProxy.NR_OF_SYNC_REF_RESOURCES));

			// Read last, after all five arrays; 100 is the length argument given to readString.
			sfnInitializationTime = inStream.readString(100);
		} catch (IOException e) {
			// The error is only logged and the caller is not told. Fields from the failing read
			// onward keep their earlier values, which are defaults on a fresh signal.
			MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
		}
	}

	public void initSend() {
		//Left blank intentionally
	}

}
