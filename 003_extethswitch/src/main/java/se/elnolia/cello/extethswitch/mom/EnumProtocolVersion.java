/*
 * Protocol version codes: STP is 0 and RSTP is 1.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumProtocolVersion {

    public final static int STP = 0;
    public final static int RSTP = 1;
}
