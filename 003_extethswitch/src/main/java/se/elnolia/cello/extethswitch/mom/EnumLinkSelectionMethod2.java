/*
 * Shares values 0 to 2 with EnumLinkSelectionMethod1, naming 2 MACDA_PLUS_MACSA, and adds IPDA 3,
 * IPSA 4 and IPDA_PLUS_IPSA 5.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumLinkSelectionMethod2 {

    public final static int MACDA = 0;
    public final static int MACSA = 1;
    public final static int MACDA_PLUS_MACSA = 2;
    public final static int IPDA = 3;
    public final static int IPSA = 4;
    public final static int IPDA_PLUS_IPSA = 5;
}
