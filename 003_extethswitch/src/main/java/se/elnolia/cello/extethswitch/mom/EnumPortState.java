/*
 * Port state codes 0 to 2, with UNKNOWN at 9 rather than 3.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumPortState {

    public final static int DISABLED = 0;
    public final static int ENABLED = 1;
    public final static int NOT_CONNECTED = 2;
    public final static int UNKNOWN = 9;
}
