/*
 * Defines the SAAL profile managed object type by joining the framework's ManagedObject contract
 * with the NniSaalProfile model interface, and names each of its attributes as a string constant.
 * No behaviour lives here. Code that reads, sets or reports an attribute by name can use these
 * constants instead of literals, so a spelling mismatch shows up at compile time.
 */
package se.elnolia.cello.ss7.nsaal;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.NniSaalProfile;

/**
 * Managed Object interface definition for SAAL Profile
 */
public interface NniSaalProfileMo extends ManagedObject, NniSaalProfile {
	/**
	 * The string values are what travel as attribute names, not the Java constant names, so
	 * editing a value renames the attribute everywhere the constant is used.
	 */
	public final static String TIMER_POLL = "timerPoll";
	public final static String MAX_CC = "maxCC";
	public final static String MAX_PD = "maxPD";
	public final static String MAX_STAT = "maxStat";
	public final static String INITIAL_CREDIT = "initialCredit";
	public final static String TIMER_KEEP_ALIVE = "timerKeepAlive";
	public final static String TIMER_NO_RESPONSE = "timerNoResponse";
	public final static String TIMER_IDLE = "timerIdle";
	public final static String TIMER_CC = "timerCC";
	public final static String MPS = "mps";
	public final static String NR_OF_PDUS_DURING_PROVING = "nrOfPDUsDuringProving";
	public final static String TIMER_NO_CREDIT = "timerNoCredit";
	public final static String TIMER_REPEAT_SREC = "timerRepeatSrec";
	public final static String MAX_NRP = "maxNRP";
	public final static String TIMER_T1 = "timerT1";
	public final static String TIMER_T2 = "timerT2";
	public final static String TIMER_T3 = "timerT3";
	/**
	 * The only key here that is neither a protocol timer nor a counter setting.
	 */
	public final static String RESERVED_BY = "reservedBy";
	public final static String PROFILE_DATA = "profileData";
	/**
	 * Congestion thresholds come as three onset and three abatement keys, one per level, with the
	 * matching discard keys below.
	 */
	public final static String CONGESTIONLEVEL1_ONSET = "congestionLevel1OnSet";
	public final static String CONGESTIONLEVEL2_ONSET = "congestionLevel2OnSet";
	public final static String CONGESTIONLEVEL3_ONSET = "congestionLevel3OnSet";
	public final static String CONGESTIONLEVEL1_ABATEMENT = "congestionLevel1Abatement";
	public final static String CONGESTIONLEVEL2_ABATEMENT = "congestionLevel2Abatement";
	public final static String CONGESTIONLEVEL3_ABATEMENT = "congestionLevel3Abatement";
	/**
	 * One discard key per congestion level, numbered like the onset and abatement keys above.
	 */
	public final static String DISCARD_MESSAGES_LEVEL_1 = "discardMessagesLevel1";
	public final static String DISCARD_MESSAGES_LEVEL_2 = "discardMessagesLevel2";
	public final static String DISCARD_MESSAGES_LEVEL_3 = "discardMessagesLevel3";
}
