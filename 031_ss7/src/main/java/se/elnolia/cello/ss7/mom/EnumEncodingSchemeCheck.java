package se.elnolia.cello.ss7.mom;

/**
* EnumEncodingScheme Values in int: fault case in EnumEncodingScheme is:false
*/
public class EnumEncodingSchemeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumEncodingScheme.UNKNOWN, EnumEncodingScheme.ODD_NUMBER, EnumEncodingScheme.EVEN_NUMBER};

}
