/*
 * Defines the names, value bounds and defaults of a 26-element integer profile struct, and a
 * factory that builds such a struct from 26 int arguments. Every element has a name string plus
 * MIN, MAX and DEFAULT constants. The factory boxes the arguments into an Object array and hands
 * it to StructImpl together with ELEMENT_NAMES. Names and values are paired by position, so the
 * order of ELEMENT_NAMES, the createStruct parameters and the elements array must stay identical.
 * The bounds are published for callers: createStruct itself never checks a value against its MIN
 * or MAX.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Abstract with only static members, so it serves as a constant holder and factory and is never
 * instantiated directly.
 */
public abstract class StructNniSaalProfileData {

    /**
     * Each name string is the key under which its value appears in the built struct; the three int
     * constants after it give that element's inclusive range and default.
     */
    public static final String    TIMER_POLL = "timerPoll";
    public static final int    TIMER_POLL_MIN = 10;
    public static final int    TIMER_POLL_MAX = 100000;
    public static final int    TIMER_POLL_DEFAULT = 50;
    public static final String    MAX_CC = "maxCC";
    public static final int    MAX_CC_MIN = 0;
    public static final int    MAX_CC_MAX = 100;
    public static final int    MAX_CC_DEFAULT = 4;
    public static final String    MAX_PD = "maxPD";
    public static final int   MAX_PD_MIN = 0;
    public static final int    MAX_PD_MAX = 10000;
    public static final int    MAX_PD_DEFAULT = 25;
    public static final String    MAX_STAT = "maxStat";
    public static final int    MAX_STAT_MIN = 3;
    public static final int    MAX_STAT_MAX = 1001;
    public static final int    MAX_STAT_DEFAULT =67;
    public static final String    INITIAL_CREDIT = "initialCredit";
    public static final int    INITIAL_CREDIT_MIN = 10;
    public static final int    INITIAL_CREDIT_MAX = 1000;
    public static final int    INITIAL_CREDIT_DEFAULT = 250;
    public static final String    TIMER_KEEP_ALIVE = "timerKeepAlive";
    public static final int    TIMER_KEEP_ALIVE_MIN = 10;
    public static final int    TIMER_KEEP_ALIVE_MAX = 10000;
    public static final int    TIMER_KEEP_ALIVE_DEFAULT = 100;
    public static final String    TIMER_NO_RESPONSE = "timerNoResponse";
    public static final int    TIMER_NO_RESPONSE_MIN = 10;
    public static final int    TIMER_NO_RESPONSE_MAX = 100000;
    public static final int    TIMER_NO_RESPONSE_DEFAULT = 500;
    public static final String    TIMER_IDLE = "timerIdle";
    public static final int    TIMER_IDLE_MIN = 10;
    public static final int    TIMER_IDLE_MAX = 10000;
    public static final int    TIMER_IDLE_DEFAULT = 100;
    public static final String    TIMER_CC = "timerCC";
    public static final int    TIMER_CC_MIN = 10;
    public static final int    TIMER_CC_MAX = 10000;
    public static final int    TIMER_CC_DEFAULT = 200;
    public static final String    MPS = "mps";
    public static final int    MPS_MIN = 0;
    public static final int    MPS_MAX = 2;
    public static final int    MPS_DEFAULT = 2;
	
    /**
     * All six congestion on-set and abatement levels share the range 0..100. By default each
     * abatement sits below its on-set (70/60, 80/71, 90/81), but nothing in this class enforces
     * that ordering when other values are passed.
     */
    public static final String CONGESTION_LEVEL1_ON_SET = "congestionLevel1OnSet";
    public static final int   CONGESTION_LEVEL1_ON_SET_MIN = 0;
    public static final int   CONGESTION_LEVEL1_ON_SET_MAX = 100;
    public static final int   CONGESTION_LEVEL1_ON_SET_DEFAULT = 70;

    public static final String CONGESTION_LEVEL2_ON_SET = "congestionLevel2OnSet";
    public static final int   CONGESTION_LEVEL2_ON_SET_MIN = 0;
    public static final int   CONGESTION_LEVEL2_ON_SET_MAX = 100;
    public static final int   CONGESTION_LEVEL2_ON_SET_DEFAULT = 80;

    public static final String CONGESTION_LEVEL3_ON_SET = "congestionLevel3OnSet";
    public static final int   CONGESTION_LEVEL3_ON_SET_MIN = 0;
    public static final int   CONGESTION_LEVEL3_ON_SET_MAX = 100;
    public static final int   CONGESTION_LEVEL3_ON_SET_DEFAULT = 90;

    public static final String CONGESTION_LEVEL1_ABATEMENT = "congestionLevel1Abatement";
    public static final int   CONGESTION_LEVEL1_ABATEMENT_MIN = 0;
    public static final int   CONGESTION_LEVEL1_ABATEMENT_MAX = 100;
    public static final int   CONGESTION_LEVEL1_ABATEMENT_DEFAULT = 60;

    public static final String CONGESTION_LEVEL2_ABATEMENT = "congestionLevel2Abatement";
    public static final int   CONGESTION_LEVEL2_ABATEMENT_MIN = 0;
    public static final int   CONGESTION_LEVEL2_ABATEMENT_MAX = 100;
    public static final int   CONGESTION_LEVEL2_ABATEMENT_DEFAULT = 71;

    public static final String CONGESTION_LEVEL3_ABATEMENT = "congestionLevel3Abatement";
    public static final int   CONGESTION_LEVEL3_ABATEMENT_MIN = 0;
    public static final int   CONGESTION_LEVEL3_ABATEMENT_MAX = 100;
    public static final int  CONGESTION_LEVEL3_ABATEMENT_DEFAULT = 81;

    public static final String NR_OF_PDUS_DURING_PROVING = "nrOfPDUsDuringProving";
    public static final int    NR_OF_PDUS_DURING_PROVING_MIN = 0;
    public static final int    NR_OF_PDUS_DURING_PROVING_MAX = 100000;
    public static final int    NR_OF_PDUS_DURING_PROVING_DEFAULT = 1000;

    public static final String    MAX_NRP = "maxNRP";
    public static final int    MAX_NRP_MIN = 0;
    public static final int    MAX_NRP_MAX = 100;
    public static final int    MAX_NRP_DEFAULT = 0;
    public static final String    TIMER_NO_CREDIT	= "timerNoCredit";
    public static final int    TIMER_NO_CREDIT_MIN = 0;
    public static final int    TIMER_NO_CREDIT_MAX = 100000;
    public static final int    TIMER_NO_CREDIT_DEFAULT = 1500;
    public static final String    TIMER_REPEAT_SREC =	"timerRepeatSrec";
    public static final int    TIMER_REPEAT_SREC_MIN = 0;
    /**
     * The largest bound here, 86400000, still fits within the int range (max 2147483647), so the
     * int constants and Integer boxing hold it without overflow.
     */
    public static final int    TIMER_REPEAT_SREC_MAX = 86400000;
    public static final int    TIMER_REPEAT_SREC_DEFAULT = 3600000;
    public static final String    TIMER_T1= "timerT1";
    public static final int    TIMER_T1_MIN = 10;
    public static final int    TIMER_T1_MAX = 100000;
    public static final int    TIMER_T1_DEFAULT = 5000;
    public static final String    TIMER_T2 = "timerT2";
    public static final int    TIMER_T2_MIN = 10;
    public static final int    TIMER_T2_MAX = 200000;
    public static final int    TIMER_T2_DEFAULT = 30000;
    public static final String    TIMER_T3 = "timerT3";
    public static final int    TIMER_T3_MIN = 5;
    public static final int    TIMER_T3_MAX = 1000;
    public static final int    TIMER_T3_DEFAULT = 5;

    /**
     * Defaults rise by level (80, 90, 95) within the shared 0..100 range, again without any
     * ordering check in createStruct.
     */
    public static final String  DISCARD_MESSAGES_LEVEL1 = "discardMessagesLevel1";
    public static final int    DISCARD_MESSAGES_LEVEL1_MIN = 0;
    public static final int    DISCARD_MESSAGES_LEVEL1_MAX = 100;
    public static final int    DISCARD_MESSAGES_LEVEL1_DEFAULT = 80;
    public static final String    DISCARD_MESSAGES_LEVEL2 = "discardMessagesLevel2";
    public static final int    DISCARD_MESSAGES_LEVEL2_MIN = 0;
    public static final int    DISCARD_MESSAGES_LEVEL2_MAX = 100;
    public static final int    DISCARD_MESSAGES_LEVEL2_DEFAULT = 90;
    public static final String    DISCARD_MESSAGES_LEVEL3 = "discardMessagesLevel3";
    public static final int    DISCARD_MESSAGES_LEVEL3_MIN = 0;
    public static final int    DISCARD_MESSAGES_LEVEL3_MAX = 100;
    public static final int    DISCARD_MESSAGES_LEVEL3_DEFAULT = 95;
    


    /**
     * Position i names the value at index i of the array built in createStruct, for 26 entries;
     * the trailing comma is legal Java. This same array instance is passed to every struct created
     * here.
     */
    public static String[] ELEMENT_NAMES = {
		TIMER_POLL,
		MAX_CC,
		MAX_PD,
		MAX_STAT,
		INITIAL_CREDIT,
		TIMER_KEEP_ALIVE,
		TIMER_NO_RESPONSE,
		TIMER_IDLE,
		TIMER_CC,
		MPS,
		CONGESTION_LEVEL1_ON_SET,
		CONGESTION_LEVEL2_ON_SET,
		CONGESTION_LEVEL3_ON_SET,
		CONGESTION_LEVEL1_ABATEMENT,
		CONGESTION_LEVEL2_ABATEMENT,
		CONGESTION_LEVEL3_ABATEMENT,
		NR_OF_PDUS_DURING_PROVING,
		MAX_NRP,
		TIMER_NO_CREDIT,
		TIMER_REPEAT_SREC,
		TIMER_T1,
		TIMER_T2,
		TIMER_T3,
		DISCARD_MESSAGES_LEVEL1,
		DISCARD_MESSAGES_LEVEL2,
		DISCARD_MESSAGES_LEVEL3,
    };

    /**
     * Parameters follow the exact order of ELEMENT_NAMES; swapping two same-typed ints compiles
     * silently but stores each value under the wrong name. Passing every *_DEFAULT constant yields
     * timerPoll=50, maxCC=4, and so on through discardMessagesLevel3=95.
     */
    public static Struct createStruct( int timerPoll, int maxCC, int maxPD,
		    int maxStat, int initialCredit, int timerKeepAlive,
                    int timerNoResponse, int timerIdle, int timerCC,
                    int mps, int congestionLevel1OnSet, 
		    int congestionLevel2OnSet, int congestionLevel3OnSet, 
                    int congestionLevel1Abatement, 
		    int congestionLevel2Abatement, int congestionLevel3Abatement,
				       int nrOfPDUsDuringProving, int maxNRP, int timerNoCredit,
                              int timerRepeatSrec, int timerT1, int timerT2,
                              int timerT3, int discardMessagesLevel1,
                              int discardMessagesLevel2, int discardMessagesLevel3 ) { 

	    // Index must match ELEMENT_NAMES; for example mps is index 9 in both, so the tenth
	    // argument lands under "mps".
	    Object[] elements = {
            		new Integer( timerPoll ), 
            		new Integer( maxCC ), 
            		new Integer( maxPD ), 
			new Integer( maxStat ),
            		new Integer( initialCredit ), 
            		new Integer( timerKeepAlive ), 
			new Integer( timerNoResponse ),
            		new Integer( timerIdle ), 
            		new Integer( timerCC ), 
            		new Integer( mps ), 
			new Integer( congestionLevel1OnSet ),
            		new Integer( congestionLevel2OnSet ),
            		new Integer( congestionLevel3OnSet ),
            		new Integer( congestionLevel1Abatement ), 
			new Integer( congestionLevel2Abatement ),
            		new Integer( congestionLevel3Abatement ),
            		new Integer( nrOfPDUsDuringProving ),
 			new Integer( maxNRP ), 
			new Integer( timerNoCredit ),
            		new Integer( timerRepeatSrec ), 
            		new Integer( timerT1 ), 
            		new Integer( timerT2 ),
            		new Integer( timerT3 ), 
            		new Integer( discardMessagesLevel1 ), 
            		new Integer( discardMessagesLevel2 ),
            		new Integer( discardMessagesLevel3 ),
    	    };

    	    return new StructImpl( ELEMENT_NAMES, elements);
     }
}
