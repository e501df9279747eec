/*
 * Two-state setting: DISABLE is 0 and ENABLE is 1.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumRemoteFaultIndication {

    public final static int DISABLE = 0;
    public final static int ENABLE = 1;
}
