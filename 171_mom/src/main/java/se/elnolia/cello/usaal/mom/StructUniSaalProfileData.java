/*
 * Builds the profile-data struct for a UniSaalProfile from eleven integer parameters, and
 * publishes each parameter's element name with its lower bound, upper bound and default.
 * createStruct boxes its arguments into an array and pairs them by position with ELEMENT_NAMES to
 * make a StructImpl. The bound constants are not consulted there, so callers must keep each value
 * within its range themselves.
 */
package se.elnolia.cello.usaal.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructUniSaalProfileData {

    // Attribute names
    public static final String MAX_PD = "maxPD";
    public static final int MAX_PD_MIN = 10;
    public static final int MAX_PD_MAX = 10000;
    /**
     * The default 25 sits inside the range 10 to 10000; every default in this class lies inside
     * its own range.
     */
    public static final int MAX_PD_DEFAULT = 25;

    public static final String MAX_STAT = "maxStat";
    public static final int MAX_STAT_MIN = 3;
    public static final int MAX_STAT_MAX = 1001;
    public static final int MAX_STAT_DEFAULT = 67;

    public static final String INITIAL_CREDIT = "initialCredit";
    public static final int INITIAL_CREDIT_MIN = 10;
    public static final int INITIAL_CREDIT_MAX = 1000;
    public static final int INITIAL_CREDIT_DEFAULT = 30;

    public static final String TIMER_KEEP_ALIVE = "timerKeepAlive";
    public static final int TIMER_KEEP_ALIVE_MIN = 10;
    public static final int TIMER_KEEP_ALIVE_MAX = 10000;
    public static final int TIMER_KEEP_ALIVE_DEFAULT = 500;

    public static final String TIMER_NO_RESPONSE = "timerNoResponse";
    public static final int TIMER_NO_RESPONSE_MIN = 10;
    public static final int TIMER_NO_RESPONSE_MAX = 100000;
    public static final int TIMER_NO_RESPONSE_DEFAULT = 4000;

    public static final String TIMER_IDLE = "timerIdle";
    public static final int TIMER_IDLE_MIN = 1000;
    public static final int TIMER_IDLE_MAX = 600000;
    public static final int TIMER_IDLE_DEFAULT = 2000;

    public static final String TIMER_CC = "timerCC";
    public static final int TIMER_CC_MIN = 10;
    public static final int TIMER_CC_MAX = 10000;
    public static final int TIMER_CC_DEFAULT = 1000;

    public static final String TIMER_POLL = "timerPoll";
    public static final int TIMER_POLL_MIN = 10;
    public static final int TIMER_POLL_MAX = 100000;
    public static final int TIMER_POLL_DEFAULT = 100;

    public static final String MAX_CC = "maxCC";
    public static final int MAX_CC_MIN = 0;
    public static final int MAX_CC_MAX = 100;
    public static final int MAX_CC_DEFAULT = 4;

    /**
     * Onset and abatement share the range 0 to 100. Their defaults, 90 and 30, place onset above
     * abatement.
     */
    public static final String CONGESTION_ON_SET = "congestionOnSet";
    public static final int CONGESTION_ON_SET_MIN = 0;
    public static final int CONGESTION_ON_SET_MAX = 100;
    public static final int CONGESTION_ON_SET_DEFAULT = 90;

    public static final String CONGESTION_ABATEMENT = "congestionAbatement";
    public static final int CONGESTION_ABATEMENT_MIN = 0;
    public static final int CONGESTION_ABATEMENT_MAX = 100;
    public static final int CONGESTION_ABATEMENT_DEFAULT = 30;

    /**
     * Position matters here: index 0 is maxPD and index 10 is congestionAbatement, matching the
     * slots filled in createStruct. Reordering this list without reordering those slots would
     * attach values to the wrong names.
     */
    public static String[] ELEMENT_NAMES = {
            MAX_PD,
            MAX_STAT,
            INITIAL_CREDIT,
            TIMER_KEEP_ALIVE,
            TIMER_NO_RESPONSE,
            TIMER_IDLE,
            TIMER_CC,
            TIMER_POLL,
            MAX_CC,
            CONGESTION_ON_SET,
            CONGESTION_ABATEMENT
    };

    /**
     * Parameter order follows ELEMENT_NAMES. Values are wrapped as Integer without range checks,
     * so a call such as maxCC = 150 yields a struct even though MAX_CC_MAX is 100.
     */
    public static Struct createStruct(int maxPD, int maxStat, int initialCredit, int timerKeepAlive, int timerNoResponse,
            int timerIdle, int timerCC, int timerPoll, int maxCC, int congestionOnSet, int congestionAbatement) {

        // The size 11 equals the length of ELEMENT_NAMES. Adding an attribute means growing both
        // the array and the name list together.
        Object[] values = new Object[11];
        values[0] = new Integer(maxPD);
        values[1] = new Integer(maxStat);
        values[2] = new Integer(initialCredit);
        values[3] = new Integer(timerKeepAlive);
        values[4] = new Integer(timerNoResponse);
        values[5] = new Integer(timerIdle);
        values[6] = new Integer(timerCC);
        values[7] = new Integer(timerPoll);
        values[8] = new Integer(maxCC);
        values[9] = new Integer(congestionOnSet);
        values[10] = new Integer(congestionAbatement);

        return new StructImpl(ELEMENT_NAMES, values);

    }
}
