/*
 * Builds a Struct of six int priorities for the TTC variant of an MTP3b Signaling Point MO. Their
 * names are listed in ELEMENT_NAMES and their values are boxed in the same order in createStruct.
 * Unlike the timer classes, no MIN, MAX or DEFAULT constants exist here, so any int is accepted.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Data structure for MTP3b Signaling Point MO Priorities
 * MO
 */
public abstract class StructMtp3bSpTtcPriorityData {
    public static final String PRIO_CO                    = "prioCo"                   ;
    public static final String PRIO_CB                    = "prioCb"                   ;
    public static final String PRIO_EC                    = "prioEc"                   ;
    public static final String PRIO_RST                   = "prioRst"                  ;
    public static final String PRIO_RT                    = "prioRt"                   ;
    public static final String PRIO_TFC                   = "prioTfc"                  ;

    /**
     * Index order matters: for example, PRIO_RST at index 3 pairs with the fourth argument,
     * prioRst. A change here must be mirrored in the parameters and in the values array.
     */
    public static String[] ELEMENT_NAMES = {
        PRIO_CO                   ,
        PRIO_CB                   ,
        PRIO_EC                   ,
        PRIO_RST                  ,
        PRIO_RT                   ,
        PRIO_TFC                    
    };
  
    /**
     * Creates a struct according to corresponding MO.
     * @return  The struct.
     */
    public static Struct createStruct(
            int prioCo,
            int prioCb,
            int prioEc,
            int prioRst,
            int prioRt,
            int prioTfc) {
        Object[] values = {
            new Integer(prioCo),
            new Integer(prioCb),
            new Integer(prioEc),
            new Integer(prioRst),
            new Integer(prioRt),
            new Integer(prioTfc)
            };
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
