/*
 * Single STP mode code; RSTP is 0 here but 1 in EnumProtocolVersion.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumStpMode {

    public final static int RSTP = 0;
}
