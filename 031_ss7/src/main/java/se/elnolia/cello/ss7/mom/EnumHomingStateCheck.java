package se.elnolia.cello.ss7.mom;

/**
* EnumHomingState Values in int: fault case in EnumHomingState is:false
*/
public class EnumHomingStateCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumHomingState.SINGLE_HOMED_1, EnumHomingState.SINGLE_HOMED_2, EnumHomingState.MULTI_HOMED};

}
