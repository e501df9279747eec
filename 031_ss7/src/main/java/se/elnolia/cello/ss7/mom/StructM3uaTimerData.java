package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/** 
 * 
 * M3UA Timer Data struct utility class.
 * 
 */
public abstract class StructM3uaTimerData {

	/**
	 * The name of the record field: timerM3uaPeriodicAudit.
	 * Possible values:
	 * 
	 * [1..65535] in seconds
	 */
	public static final String TIMER_M3UA_PERIODIC_AUDIT = "timerM3uaPeriodicAudit";

	/**
	 * Unlike StructM3uaIetfTimerData, these timers start at 1, so zero is out of range. Only this
	 * field is documented in seconds.
	 */
	public static final int TIMER_M3UA_PERIODIC_AUDIT_MIN = 1;

	public static final int TIMER_M3UA_PERIODIC_AUDIT_MAX = 65535;

	/**
	 * Default 300 seconds, that is five minutes.
	 */
	public static final int TIMER_M3UA_PERIODIC_AUDIT_DEFAULT = 300;
	
    /**
     * The name of the record field: timerM3uaT1.
     * Possible values:
     * 
     * [1..65535]
     */
    public static final String TIMER_M3UA_T1 = "timerM3uaT1";

    public static final int TIMER_M3UA_T1_MIN = 1;

    public static final int TIMER_M3UA_T1_MAX = 65535;

    /**
     * Default 5, equal to the T3 and T6 defaults.
     */
    public static final int TIMER_M3UA_T1_DEFAULT = 5;
    
    /**
     * The name of the record field: TimerM3uaTack.
     * Possible values:
     * 
     * [1..65535]
     */
    public static final String TIMER_M3UA_TACK = "timerM3uaTack";

    public static final int TIMER_M3UA_TACK_MIN = 1;

    public static final int TIMER_M3UA_TACK_MAX = 65535;

    /**
     * Default 40, equal to TIMER_M3UA_TASSOCACK_DEFAULT.
     */
    public static final int TIMER_M3UA_TACK_DEFAULT = 40;
    
    /**
     * The name of the record field: timerM3uaT3.
     * Possible values:
     * 
     * [1..65535]
     */
    public static final String TIMER_M3UA_T3 = "timerM3uaT3";

    public static final int TIMER_M3UA_T3_MIN = 1;

    public static final int TIMER_M3UA_T3_MAX = 65535;

    public static final int TIMER_M3UA_T3_DEFAULT = 5;
    
    /**
     * The name of the record field: timerM3uaT40.
     * Possible values:
     * 
     * [1..65535]
     */
    public static final String TIMER_M3UA_T40 = "timerM3uaT40";

    public static final int TIMER_M3UA_T40_MIN = 1;

    public static final int TIMER_M3UA_T40_MAX = 65535;

    /**
     * T40, T41, T42 and T8 all default to 8.
     */
    public static final int TIMER_M3UA_T40_DEFAULT = 8;
    
    /**
     * The name of the record field: timerM3uaTassocack.
     * Possible values:
     * 
     * [1..65535]
     */
    public static final String TIMER_M3UA_TASSOCACK = "timerM3uaTassocack";

    public static final int TIMER_M3UA_TASSOCACK_MIN = 1;

    public static final int TIMER_M3UA_TASSOCACK_MAX = 65535;

    public static final int TIMER_M3UA_TASSOCACK_DEFAULT = 40;
    
    /**
     * The name of the record field: timerM3uaT41.
     * Possible values:
     * 
     * [1..65535]
     */
    public static final String TIMER_M3UA_T41 = "timerM3uaT41";

    public static final int TIMER_M3UA_T41_MIN = 1;

    public static final int TIMER_M3UA_T41_MAX = 65535;

    public static final int TIMER_M3UA_T41_DEFAULT = 8;
    
    /**
     * The name of the record field: timerM3uaT42.
     * Possible values:
     * 
     * [1..65535]
     */
    public static final String TIMER_M3UA_T42 = "timerM3uaT42";

    public static final int TIMER_M3UA_T42_MIN = 1;

    public static final int TIMER_M3UA_T42_MAX = 65535;

    public static final int TIMER_M3UA_T42_DEFAULT = 8;

    
    /**
     * The name of the record field: timerM3uaT6.
     * Possible values:
     * 
     * [1..65535]
     */
    public static final String TIMER_M3UA_T6 = "timerM3uaT6";

    public static final int TIMER_M3UA_T6_MIN = 1;

    public static final int TIMER_M3UA_T6_MAX = 65535;

    public static final int TIMER_M3UA_T6_DEFAULT = 5;

    /**
     * The name of the record field: timerM3uaT8.
     * Possible values:
     * 
     * [1..65535]
     */
    public static final String TIMER_M3UA_T8 = "timerM3uaT8";

    public static final int TIMER_M3UA_T8_MIN = 1;

    public static final int TIMER_M3UA_T8_MAX = 65535;

    public static final int TIMER_M3UA_T8_DEFAULT = 8;

    
    /**
     * The name of the record field: timerM3uaTc.
     * Possible values:
     * 
     * [1..65535]
     */
    public static final String TIMER_M3UA_TC = "timerM3uaTc";

    public static final int TIMER_M3UA_TC_MIN = 1;

    public static final int TIMER_M3UA_TC_MAX = 65535;

    /**
     * Default 50.
     */
    public static final int TIMER_M3UA_TC_DEFAULT = 50;

	/**
	 * Eleven names, paired by index with the values array in createStruct. The order is not
	 * numeric (T40 to T42 come before T6 and T8), so keep both lists aligned when adding a field.
	 */
	public static String[] ELEMENT_NAMES = new String[] { TIMER_M3UA_PERIODIC_AUDIT,
		TIMER_M3UA_T1, TIMER_M3UA_TACK,TIMER_M3UA_T3, TIMER_M3UA_T40, TIMER_M3UA_TASSOCACK,
		TIMER_M3UA_T41, TIMER_M3UA_T42,	TIMER_M3UA_T6, TIMER_M3UA_T8, TIMER_M3UA_TC};
	/**
	 * Create a M3uaTimerData
	 * 
	 * @param timerM3uaPeriodicAudit
	 * @param timerM3uaT1
	 * @param timerM3uaTack
	 * @param timerM3uaT3
	 * @param timerM3uaT40
	 * @param timerM3uaTassocack
	 * @param timerM3uaT41
	 * @param timerM3uaT42
	 * @param timerM3uaT6
	 * @param timerM3uaT8
	 * @param timerM3uaTc
	 * 
	 * @return the struct representing a M3uaTimerData
	 */
	public static Struct createStruct(int timerM3uaPeriodicAudit, int timerM3uaT1, 
			int timerM3uaTack, int timerM3uaT3, int timerM3uaT40, int timerM3uaTassocack,
			int timerM3uaT41, int timerM3uaT42, int timerM3uaT6, int timerM3uaT8,
			int timerM3uaTc) {
		// Each int is boxed as an Integer in ELEMENT_NAMES order. This method checks no range, so
		// a zero passes through here even though it is below each MIN.
		Object[] values = {
				new Integer(timerM3uaPeriodicAudit),
				new Integer(timerM3uaT1),
				new Integer(timerM3uaTack),
				new Integer(timerM3uaT3),
				new Integer(timerM3uaT40),
				new Integer(timerM3uaTassocack),
				new Integer(timerM3uaT41),
				new Integer(timerM3uaT42),
				new Integer(timerM3uaT6),
				new Integer(timerM3uaT8),
				new Integer(timerM3uaTc)
		};
		// Both arrays have eleven entries.
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
