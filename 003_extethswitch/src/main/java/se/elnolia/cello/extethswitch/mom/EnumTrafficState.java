/*
 * Traffic state codes: OFF is 0 and ON is 1.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumTrafficState {

    public final static int OFF = 0;
    public final static int ON = 1;
}
