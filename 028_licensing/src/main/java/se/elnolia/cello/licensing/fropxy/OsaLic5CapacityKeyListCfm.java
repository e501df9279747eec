/*
 * Decodes a capacity key list confirm into an array of LicenseCapacityData that callers read
 * through the getters after initReceive has run. The signal is receive only. The body holds a
 * 32-bit key count followed by that many fixed-layout entries, and each entry is turned into
 * strings, with flagged unlimited values shown as empty text.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.MaoFroFormatConvert;
import se.elnolia.cello.productinventory.LicenseCapacityData;
import se.elnolia.cello.support.debug.MessageLog;

public class OsaLic5CapacityKeyListCfm extends UnlinkedSignal {

    private static int SIGNO = LicensingSigNo.OSA_LIC5_CAPACITY_KEY_LIST_CFM;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int nrOfKey;
    private LicenseCapacityData[] licData;

    public OsaLic5CapacityKeyListCfm() {
        super(SIGNO);
    }

    public int getNrOfKeys() {
        return nrOfKey;
    }

    public LicenseCapacityData[] getCapacityKeyList() {
        return licData;
    }
        
    /**
     * Each entry is read in this order: 293 bytes of text fields, then five 32-bit values, namely
     * end-date flag, limit flag, limit, usage flag and usage. If a read throws, the error is
     * logged, and entries not yet read stay null while nrOfKey keeps the count from the header.
     */
    public void initReceive() {
        SignalInputStream buf = getSignalInputStream();
        String keyId;
        String description;
        String featureStartDate;
        String featureEndDate;
        String capacityLimit;
        String capacityUsage;
        try {
            

            // The count is read before the array is sized. A count of 0 gives an empty array and
            // skips the loop.
            nrOfKey = (int) buf.readU32();
            licData = new LicenseCapacityData[nrOfKey];
            for (int idx = 0; idx < nrOfKey; idx++) {
                keyId = MaoFroFormatConvert.intArray2String(buf
                        .readU8Array(LicensingConst.ID_MAX_LENGTH));
                description = MaoFroFormatConvert.intArray2String(buf.readU8Array(LicensingConst.LIC5_MAX_DESCRIPTION_LENGTH));
                featureStartDate = MaoFroFormatConvert.intArray2String(buf
                        .readU8Array(LicensingConst.LIC_MAX_DATE_LENGHT));
                featureEndDate = MaoFroFormatConvert.intArray2String(buf
                        .readU8Array(LicensingConst.LIC_MAX_DATE_LENGHT));
                int isInfinityEndDateUsed= (int) buf.readU32();
                int isInfinityCapacityLimitused= (int) buf.readU32();
                // A 32-bit value above 2147483647 becomes negative through the int cast; for
                // example, 4294967295 turns into "-1".
                capacityLimit= new Integer((int) buf.readU32()).toString();
                int isInfinityCapacityUsageUsed= (int) buf.readU32();
                capacityUsage= new Integer((int) buf.readU32()).toString();
                if (isInfinityEndDateUsed == 1){
                    featureEndDate = "";
                }
                // Only a flag of exactly 1 blanks the value. With limit 500 and flag 0 the text is
                // "500", and with flag 1 it is "".
                if (isInfinityCapacityLimitused == 1){
                    capacityLimit = "";
                }
                if (isInfinityCapacityUsageUsed == 1){
                    capacityUsage = "";
                }
                
                licData[idx] = new LicenseCapacityData(keyId,description,featureStartDate,featureEndDate,capacityLimit,capacityUsage);
            
            }                                                                                   
        } catch (IOException ex) {
            MessageLog.traceError(this.getClass(), "Receive failed for OsaLic5CapacityKeyListCfm", ex);
        }
    }

    public void initSend() {
        // This signal is only received, never sent.
    }
}
