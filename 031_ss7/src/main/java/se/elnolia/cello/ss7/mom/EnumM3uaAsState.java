package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaAsState Values:
*/
public interface EnumM3uaAsState
{
   /**
   * The as state is down, not possible to send user data.
   */
    static final int AS_DOWN = 1;
   /**
   * The as state is inactive, not possible to send user data.
   */
    static final int AS_INACTIVE = 2;
   /**
   * The as state is active, possible to send user data.
   */
    static final int AS_ACTIVE = 3;
   /**
   * AS activation procedure in progress, not possible to send user data.
   */
    static final int AS_PENDING = 4;
}
