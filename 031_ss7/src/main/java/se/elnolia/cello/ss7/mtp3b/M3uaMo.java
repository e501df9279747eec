/*
 * Declares the M3ua managed object type as a ManagedObject that is also an M3ua and externally
 * reservable, and fixes the string names under which its heartbeat setting and protocol timers are
 * looked up.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.ExternallyReservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.M3ua;

public interface M3uaMo extends ManagedObject, M3ua, ExternallyReservable {
	
	final public static String USE_HEART_BEATS = "useHeartbeats";
	final public static String M3UA_IETF_TIMER_ACK = "timerAck";
	final public static String M3UA_IETF_TIMER_ASSOC_ACK = "timerAssocAck";
	final public static String M3UA_IETF_TIMER_FAILOVER = "timerFailover";
	final public static String M3UA_IETF_TIMER_HEARTBEAT = "timerHeartbeat";
	final public static String M3UA_IETF_TIMER_PERIODIC_AUDIT = "timerPeriodicAudit";
	final public static String M3UA_IETF_TIMER_RECONNECT = "timerReconnect";
	final public static String M3UA_IETF_TIMER_T42 = "timerT42";
	final public static String M3UA_IETF_TIMER_NOTIFY = "timerNotify";
	/**
	 * Same attribute name that M3uaLocalSpMoImpl uses as a literal for its own reservation list.
	 */
	final public static String RESERVED_BY = "reservedBy";

}
