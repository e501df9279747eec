package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bCongestLevel Values in int: fault case in EnumMtp3bCongestLevel is:false
*/
public class EnumMtp3bCongestLevelCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumMtp3bCongestLevel.NOT_CONGESTED, EnumMtp3bCongestLevel.CONGESTED};

}
