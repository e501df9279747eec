package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaSctpEpHomingState Values in int: fault case in EnumM3uaSctpEpHomingState is:false
*/
public class EnumM3uaSctpEpHomingStateCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumM3uaSctpEpHomingState.SINGLE_HOMED_1, EnumM3uaSctpEpHomingState.SINGLE_HOMED_2, EnumM3uaSctpEpHomingState.MULTI_HOMED};

}
