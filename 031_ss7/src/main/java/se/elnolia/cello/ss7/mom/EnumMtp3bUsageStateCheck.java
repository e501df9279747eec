package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bUsageState Values in int: fault case in EnumMtp3bUsageState is:false
*/
public class EnumMtp3bUsageStateCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumMtp3bUsageState.IDLE, EnumMtp3bUsageState.ACTIVE, EnumMtp3bUsageState.BUSY};

}
