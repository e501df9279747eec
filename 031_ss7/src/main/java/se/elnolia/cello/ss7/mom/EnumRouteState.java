package se.elnolia.cello.ss7.mom;

/**
* EnumRouteState Values:
*/
public interface EnumRouteState
{
   /**
   * Not Blocked.
   */
    static final int NOT_BLOCKED = 0;
   /**
   * Blocked.
   */
    static final int BLOCKED = 1;
}
