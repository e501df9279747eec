/*
 * STP state codes from DISABLED 0 to FORWARDING 5, then UNKNOWN at 9, as in EnumPortState and
 * EnumStpRole.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumStpState {

    public final static int DISABLED = 0;
    public final static int BLOCKING = 1;
    public final static int LISTENING = 2;
    public final static int DISCARDING = 3;
    public final static int LEARNING = 4;
    public final static int FORWARDING = 5;
    public final static int UNKNOWN = 9;
}
