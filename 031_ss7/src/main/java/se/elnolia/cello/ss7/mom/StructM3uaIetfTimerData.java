package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/** 
 * 
 * M3UA Ietf Timer Data struct utility class.
 * 
 */
public abstract class StructM3uaIetfTimerData {

	/**
	 * The name of the record field: timerNotify.
	 * Possible values:
	 * 
	 * [0..65535]
	 */
	public static final String TIMER_NOTIFY = "timerNotify";

	/**
	 * Zero is in range for these timers, unlike StructM3uaTimerData, whose timers start at 1.
	 */
	public static final int TIMER_NOTIFY_MIN = 0;

	/**
	 * 65535 is 2^16 - 1; every timer in this struct has this same ceiling.
	 */
	public static final int TIMER_NOTIFY_MAX = 65535 ;

	/**
	 * Default 40, equal to TIMER_ASSOC_ACK_DEFAULT.
	 */
	public static final int TIMER_NOTIFY_DEFAULT = 40;
	
    /**
     * The name of the record field: timerFailover.
     * Possible values:
     * 
     * [0..65535]
     */
    public static final String TIMER_FAILOVER = "timerFailover";

    public static final int TIMER_FAILOVER_MIN = 0;

    public static final int TIMER_FAILOVER_MAX = 65535;

    /**
     * Default 5, the shortest default in this struct.
     */
    public static final int TIMER_FAILOVER_DEFAULT = 5;
    
    /**
     * The name of the record field: TimerHeartbeat.
     * Possible values:
     * 
     * [0..65535]
     */
    public static final String TIMER_HEARTBEAT = "timerHeartbeat";

    public static final int TIMER_HEARTBEAT_MIN = 0;

    public static final int TIMER_HEARTBEAT_MAX = 65535;

    /**
     * Default 300, equal to TIMER_PERIODIC_AUDIT_DEFAULT.
     */
    public static final int TIMER_HEARTBEAT_DEFAULT = 300;
    
    /**
     * The name of the record field: timerAck.
     * Possible values:
     * 
     * [0..65535]
     */
    public static final String TIMER_ACK = "timerAck";

    public static final int TIMER_ACK_MIN = 0;

    public static final int TIMER_ACK_MAX = 65535;

    /**
     * Default 50.
     */
    public static final int TIMER_ACK_DEFAULT = 50;
    
    /**
     * The name of the record field: timerPeriodicAudit.
     * Possible values:
     * 
     * [0..65535]
     */
    public static final String TIMER_PERIODIC_AUDIT = "timerPeriodicAudit";

    public static final int TIMER_PERIODIC_AUDIT_MIN = 0;

    public static final int TIMER_PERIODIC_AUDIT_MAX = 65535;

    public static final int TIMER_PERIODIC_AUDIT_DEFAULT = 300;
    
    /**
     * The name of the record field: timerReconnect.
     * Possible values:
     * 
     * [0..65535]
     */
    public static final String TIMER_RECONNECT = "timerReconnect";

    public static final int TIMER_RECONNECT_MIN = 0;

    public static final int TIMER_RECONNECT_MAX = 65535;

    /**
     * Default 100.
     */
    public static final int TIMER_RECONNECT_DEFAULT = 100;
    
    /**
     * The name of the record field: timerAssocAck.
     * Possible values:
     * 
     * [0..65535]
     */
    public static final String TIMER_ASSOC_ACK = "timerAssocAck";

    public static final int TIMER_ASSOC_ACK_MIN = 0;

    public static final int TIMER_ASSOC_ACK_MAX = 65535;

    public static final int TIMER_ASSOC_ACK_DEFAULT = 40;
    
    /**
     * The name of the record field: timerT42.
     * Possible values:
     * 
     * [0..65535]
     */
    public static final String TIMER_T42 = "timerT42";

    public static final int TIMER_T42_MIN = 0;

    public static final int TIMER_T42_MAX = 65535;

    /**
     * Default 8. TIMER_M3UA_T42 in StructM3uaTimerData has the same default but a minimum of 1.
     */
    public static final int TIMER_T42_DEFAULT = 8;

    
	/**
	 * Eight names, in the order createStruct lists its values; index i names values[i], so both
	 * must be reordered together.
	 */
	public static String[] ELEMENT_NAMES = new String[] { TIMER_NOTIFY,
		TIMER_FAILOVER , TIMER_HEARTBEAT, TIMER_ACK,TIMER_PERIODIC_AUDIT, TIMER_RECONNECT,
		TIMER_ASSOC_ACK, TIMER_T42};
	/**
	 * Create a M3uaIetfTimerData
	 * 
	 * @param timerNotify
	 * @param timerFailover
	 * @param timerHeartbeat
	 * @param timerAck
	 * @param timerPeriodicAudit
	 * @param timerReconnect
	 * @param timerAssocAck
	 * @param timerT42
	 * 
	 * @return the struct representing a M3uaIetfTimerData
	 */
	public static Struct createStruct(int timerNotify, int timerFailover, 
			int timerHeartbeat, int timerAck, int timerPeriodicAudit, int timerReconnect,
			int timerAssocAck, int timerT42) {
		// Each int is boxed as an Integer in ELEMENT_NAMES order. This method checks no range.
		Object[] values = {
				new Integer(timerNotify),
				new Integer(timerFailover),
				new Integer(timerHeartbeat),
				new Integer(timerAck),
				new Integer(timerPeriodicAudit),
				new Integer(timerReconnect),
				new Integer(timerAssocAck),
				new Integer(timerT42)
		};
		// Both arrays have eight entries.
		return new StructImpl(ELEMENT_NAMES, values);
	}
}
