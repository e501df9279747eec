/*
 * Declares six element names, each with a default, for a six-element integer struct, and a factory
 * that boxes six ints into a StructImpl keyed by ELEMENT_NAMES. Names and values pair by position,
 * so the parameter order, ELEMENT_NAMES and the elements array must agree; no range checks are
 * made.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructScmg {

    public static final String	SEND_SST = "sendSST";
    public static final int	SEND_SST_DEFAULT = 1;
    public static final String	SEND_SSA = "sendSSA";
    public static final int	SEND_SSA_DEFAULT = 1;
    public static final String	SEND_SSP = "sendSSP";
    public static final int	SEND_SSP_DEFAULT = 3;
    public static final String	USE_SST = "useSST";
    public static final int	USE_SST_DEFAULT = 0;
    public static final String	ALLOW_REMOTE_BROADCAST = "allowRemoteBroadcast";
    public static final int	ALLOW_REMOTE_BROADCAST_DEFAULT = 0;
    public static final String	INITIATE_TIMER_TCON = "initiateTimerTcon";
    public static final int	INITIATE_TIMER_TCON_DEFAULT = 0;


	public static String[] ELEMENT_NAMES = {
			SEND_SST,
			SEND_SSA,
			SEND_SSP,
			USE_SST,
			ALLOW_REMOTE_BROADCAST,
			INITIATE_TIMER_TCON,
		};

    public static Struct createStruct( int sendSST, int sendSSA, 
				       int sendSSP, int useSST, 
				       int allowRemoteBroadcast, 
				       int initiateTimerTcon ) { 
	    // Each value's position mirrors ELEMENT_NAMES, so sendSST is index 0 and initiateTimerTcon
	    // is index 5.
	    Object[] elements = { new Integer(sendSST), new Integer(sendSSA),
				  new Integer(sendSSP), new Integer(useSST),
				  new Integer(allowRemoteBroadcast), 
				  new Integer(initiateTimerTcon) };
	    return new StructImpl(ELEMENT_NAMES,elements);
	}
}
