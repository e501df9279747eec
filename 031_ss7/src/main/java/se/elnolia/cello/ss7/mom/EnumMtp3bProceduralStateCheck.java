package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bProceduralState Values in int: fault case in EnumMtp3bProceduralState is:false
*/
public class EnumMtp3bProceduralStateCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumMtp3bProceduralState.NOT_INITIALIZED, EnumMtp3bProceduralState.INITIALIZED};

}
