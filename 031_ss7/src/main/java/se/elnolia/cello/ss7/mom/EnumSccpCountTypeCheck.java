package se.elnolia.cello.ss7.mom;

/**
* EnumSccpCountType Values in int: fault case in EnumSccpCountType is:false
*/
public class EnumSccpCountTypeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumSccpCountType.MESSAGES, EnumSccpCountType.OCTETS};

}
