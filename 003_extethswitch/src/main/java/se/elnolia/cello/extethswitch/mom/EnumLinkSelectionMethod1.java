/*
 * Link selection codes: MACDA 0, MACSA 1, and their combination MACSA_PLUS_MACDA 2.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumLinkSelectionMethod1 {

    public final static int MACDA = 0;
    public final static int MACSA = 1;
    public final static int MACSA_PLUS_MACDA = 2;
}
