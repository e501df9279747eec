package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bUsageState Values:
*/
public interface EnumMtp3bUsageState
{
   /**
   * Idle.
   */
    static final int IDLE = 0;
   /**
   * Active.
   */
    static final int ACTIVE = 1;
   /**
   * Busy.
   */
    static final int BUSY = 2;
}
