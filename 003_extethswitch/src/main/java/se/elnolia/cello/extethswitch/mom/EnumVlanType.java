/*
 * VLAN type codes 0 to 2: external, internal IP transport, board internal.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumVlanType {

    public final static int EXTERNAL = 0;
    public final static int INTERNAL_IP_TRANSPORT = 1;
    public final static int BOARD_INTERNAL = 2;
}
