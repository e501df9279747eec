package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

/**
 * Bundle for the Mtp2HslTp MO. Keys are looked up by name, and the two status keys use values
 * below the 100 range of the others.
 */
public class scc_mtp2HslTp_mi extends ListResourceBundle {

    /**
     * Values specified on the following list are possible:
     * <ul>
     * <li><code>standard</code> == 0 (ITU) </li>
     * <li><code>standard</code> == 1 (China)</li>
     * </ul>
     */
    protected static final String STANDARD = "standard";
    
    /**
     * The FRO ID of the Mtp2HslProfile used by this transport point.
     */
    protected static final String PROFILE_FRO_ID = "mtp2HslProfileFroId";

    /**
     * The attribute <code>physicalPortFroId</code> holds the FRO Id of the
     * physical port that this TP is trying to access.
     */
    protected static final String PHYSICAL_PORT_FRO_ID = "physicalPortFroId";

    /**
     * The type of procedure done by the linkSet in case of unavailability of a
     * Signalling Link.
     */
    protected static final String CHANGEOVER_TYPE = "changeoverType";

    protected static final String SEQUENCE_NUMBERING_TYPE = "sequenceNumberingType";

    /**
     * ITU.
     */
    protected static final int SCC_MTP2HSL_TP_ITU = 0;

    /**
     * China.
     */
    protected static final int SCC_MTP2HSL_TP_CHINA = 1;

    /**
     * The codes 0 and 1 in SCC_MTP2HSL_TP_ITU and SCC_MTP2HSL_TP_CHINA are separate from the "100"
     * string this table holds for STANDARD.
     */
    static final Object[][] CONTENTS = {
            { "serviceName", "SCC_MTP2HSL_TP_MI_SERVICE_NAME" },
            { "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
            { "pvThirdWanted", "R1A" },

            { "froType", "800" },

            { STANDARD, "100" }, 
            { PROFILE_FRO_ID, "101" }, 
            { PHYSICAL_PORT_FRO_ID, "102" },
            { CHANGEOVER_TYPE, "103" }, { SEQUENCE_NUMBERING_TYPE, "104" },

            { "availabilityStatus", "3" },
            { "operationalState", "2" }, };

    public Object[][] getContents() {
        return CONTENTS;
    }
}
