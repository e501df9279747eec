package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bSioSpareBitsUse Values in int: fault case in EnumMtp3bSioSpareBitsUse is:false
*/
public class EnumMtp3bSioSpareBitsUseCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumMtp3bSioSpareBitsUse.SPARE, EnumMtp3bSioSpareBitsUse.PRIO};

}
