package se.elnolia.cello.ss7.mom;

/**
* EnumHomingState Values:
*/
public interface EnumHomingState
{
   /**
   * Single homed with AS 1
   */
    static final int SINGLE_HOMED_1 = 1;
   /**
   * Single homed with AS 2
   */
    static final int SINGLE_HOMED_2 = 2;
   /**
   * Multi homed with AS 1 and AS 2
   */
    static final int MULTI_HOMED = 3;
}
