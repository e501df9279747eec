package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

/**
 * One bundle serves both MO types named in the comma-separated moType entry. Its PM groups take
 * indexes 0 to 9.
 */
public class scc_mtp2hsl_tp extends ListResourceBundle {

    /*
     * Keys for Pm Groups. These keys must have identical names with PM group
     * names in PM master file for Perfmon.
     */
    static final Object[][] CONTENTS = {

            { "serviceName", "SCC_MTP2HSL_TP_PM_SERVICE" },
            { "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
            { "pvThirdWanted", "R1A" },

            { "froType", "10800" },

            { "moType", "Mtp2HslTpItu,Mtp2HslTpChina" },

            { "pmNoOfReTransmittedOctets", "0" }, // Group index 0
            { "pmNoOfSuReceivedInError", "1" }, // Group index 1
            { "pmNoOfMSUTransmitted", "2" }, // Group index 2
            { "pmRemoteSIBTime", "3" }, // Group index 3
            { "pmNoOfSIOSIFTransmitted", "4" }, // Group index 4
            { "pmNoOfNacks", "5" }, // Group index 5
            { "pmNoOfMSUReceived", "6" }, // Group index 6
            { "pmNoOfSIOSIFReceived", "7" }, // Group index 7
            { "pmLocalSIBTime", "8" }, // Group index 8
            { "pmNoOfStartedRBCongestion", "9" }, // Group index 9

            { "userLabel", "10000" }, };

    /**
     * Returns the full MO type whose name starts with moTypeIn. Itu is tried first, so a prefix
     * both names share, such as "Mtp2HslTp", yields "Mtp2HslTpItu".
     */
    public static String getExtendedMoType(String moTypeIn) {
        String moType = "Mtp2HslTpItu";
        if (moType.startsWith(moTypeIn))
            return moType;
        else {
            // Reached only when moTypeIn is not a prefix of the Itu name.
            moType = "Mtp2HslTpChina";
            if (moType.startsWith(moTypeIn))
                return moType;
            else
                throw new RuntimeException(
                        "Proxy scc_mtp2hsl_tp does not support mo type="
                                + moTypeIn);
        }
    }

    public Object[][] getContents() {
        return CONTENTS;
    }
}
