package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaSctpEpHomingState Values:
*/
public interface EnumM3uaSctpEpHomingState
{
   /**
   * Associated with AS 1
   */
    static final int SINGLE_HOMED_1 = 1;
   /**
   * Associated with AS 2
   */
    static final int SINGLE_HOMED_2 = 2;
   /**
   * Associated with AS 1 and AS 2
   */
    static final int MULTI_HOMED = 3;
}
