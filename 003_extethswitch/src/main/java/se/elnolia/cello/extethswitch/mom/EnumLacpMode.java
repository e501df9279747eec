/*
 * LACP mode codes: DISABLED 0, ACTIVE 1, PASSIVE 2.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumLacpMode {

    public final static int DISABLED = 0;
    public final static int ACTIVE = 1;
    public final static int PASSIVE = 2;
}
