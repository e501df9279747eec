/*
 * Decodes a feature key list confirm into an array of LicenseFeatureData, which callers read after
 * initReceive. The signal is receive only. The body is a 32-bit count followed by that many
 * entries, each with key id, description, start date and end date text and a single end-date flag.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.MaoFroFormatConvert;
import se.elnolia.cello.productinventory.LicenseFeatureData;
import se.elnolia.cello.support.debug.MessageLog;

public class OsaLic5FeatureKeyListCfm extends UnlinkedSignal {

    private static int SIGNO = LicensingSigNo.OSA_LIC5_FEATURE_KEY_LIST_CFM;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int nrOfKey;
    private LicenseFeatureData[] licData;

    public OsaLic5FeatureKeyListCfm() {
        super(SIGNO);
    }

    public int getNrOfKeys() {
        return nrOfKey;
    }

    public LicenseFeatureData[] getFeatureKeyList() {
        return licData;
    }
    
    public void initReceive() {
        SignalInputStream buf = getSignalInputStream();
        String keyId;
        String description;
        String featureStartDate;
        String featureEndDate;
        try {
            
            // With a count of 0, the result is an empty array and no entries are read.
            nrOfKey = (int) buf.readU32();
            licData = new LicenseFeatureData[nrOfKey];
            for (int idx = 0; idx < nrOfKey; idx++) {
                keyId = MaoFroFormatConvert.intArray2String(buf.readU8Array(LicensingConst.ID_MAX_LENGTH));
                description = MaoFroFormatConvert.intArray2String(buf.readU8Array(LicensingConst.LIC5_MAX_DESCRIPTION_LENGTH));
                featureStartDate = MaoFroFormatConvert.intArray2String(buf.readU8Array(LicensingConst.LIC_MAX_DATE_LENGHT));
                featureEndDate = MaoFroFormatConvert.intArray2String(buf.readU8Array(LicensingConst.LIC_MAX_DATE_LENGHT));
                // A flag of exactly 1 replaces the end date with an empty string, while any other
                // value keeps the decoded date.
                int isInfinityEndDateUsed= (int) buf.readU32();
                if (isInfinityEndDateUsed == 1){
                    featureEndDate = "";
                }
                licData[idx] = new LicenseFeatureData(keyId,description, featureStartDate,featureEndDate);
            }
        } catch (IOException ex) {
            // A failed read leaves the remaining entries null while nrOfKey still reports the full
            // count.
            MessageLog.traceError(this.getClass(), "Receive failed for OsaLic5FeatureKeyListCfm", ex);
        }

    }

    public void initSend() {
        // This signal is only received, never sent.
    }
}
