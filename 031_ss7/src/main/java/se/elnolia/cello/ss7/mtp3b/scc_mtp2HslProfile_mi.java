/*
 * Resource bundle mapping MTP2 HSL profile attribute names to numeric ids, alongside the service
 * name, the wanted protocol versions and FRO type 801. The public string constants double as the
 * keys, so callers can look ids up through them. getContents returns the single static table
 * behind every lookup.
 */
package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

public class scc_mtp2HslProfile_mi extends ListResourceBundle {

    /* Error rate monitor parameters. */
    public static final String DE = "de";

    public static final String TE = "te";

    public static final String UE = "ue";

    /* MTP2 timers T1 to T8. */
    public static final String TIMER_T1 = "timerT1";

    public static final String TIMER_T2 = "timerT2";

    public static final String TIMER_T3 = "timerT3";

    public static final String TIMER_T4N = "timerT4n";

    public static final String TIMER_T4E = "timerT4e";

    public static final String TIMER_T5 = "timerT5";

    public static final String TIMER_T6 = "timerT6";

    public static final String TIMER_T7 = "timerT7";

    public static final String TIMER_T8 = "timerT8";

    /* Alignment error rate monitor thresholds, normal and emergency. */
    public static final String TIN = "tin";

    public static final String TIE = "tie";

    /* Number of proving attempts. */
    public static final String PROVINGS = "provings";

    /**
     * Attribute ids run from "100" to "123" in order: error-rate monitor, timers, alignment
     * thresholds and provings, then three congestion levels, each with onset, abatement and
     * discard entries. All values are strings, not numbers.
     */
    static final Object[][] CONTENTS = {
            { "serviceName", "SCC_MTP2HSL_PROFILE_MI_SERVICE_NAME" },
            { "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
            { "pvThirdWanted", "R1A" },

            { "froType", "801" },

            { DE, "100" }, { TE, "101" }, { UE, "102" },

            { TIMER_T1, "103" }, { TIMER_T2, "104" }, { TIMER_T3, "105" },
            { TIMER_T4N, "106" }, { TIMER_T4E, "107" }, { TIMER_T5, "108" },
            { TIMER_T6, "109" }, { TIMER_T7, "110" }, { TIMER_T8, "111" },
            { TIN, "112" }, { TIE, "113" },

            { PROVINGS, "114" },

            { "congestionOnSet1", "115" }, { "congestionAbatement1", "116" },
            { "congestionDiscardLevel1", "117" },

            { "congestionOnSet2", "118" }, { "congestionAbatement2", "119" },
            { "congestionDiscardLevel2", "120" },

            { "congestionOnSet3", "121" }, { "congestionAbatement3", "122" },
            { "congestionDiscardLevel3", "123" },

    };

    /**
     * Returns the static array itself rather than a copy.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
