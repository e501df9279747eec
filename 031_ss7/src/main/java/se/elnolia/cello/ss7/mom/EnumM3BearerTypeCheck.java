package se.elnolia.cello.ss7.mom;

/**
* EnumM3BearerType Values in int: fault case in EnumM3BearerType is:false
*/
public class EnumM3BearerTypeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumM3BearerType.SS7, EnumM3BearerType.IP};

}
