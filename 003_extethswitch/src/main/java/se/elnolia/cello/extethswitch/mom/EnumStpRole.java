/*
 * STP role codes 0 to 3, ROOT through BACKUP, and UNKNOWN at 9.
 */
package se.elnolia.cello.extethswitch.mom;

public interface EnumStpRole {

    public final static int ROOT = 0;
    public final static int DESIGNATED = 1;
    public final static int ALTERNATE = 2;
    public final static int BACKUP = 3;
    public final static int UNKNOWN = 9;
}
