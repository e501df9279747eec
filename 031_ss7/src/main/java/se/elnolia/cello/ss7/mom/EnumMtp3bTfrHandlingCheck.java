package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bTfrHandling Values in int: fault case in EnumMtp3bTfrHandling is:false
*/
public class EnumMtp3bTfrHandlingCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumMtp3bTfrHandling.IGNORED, EnumMtp3bTfrHandling.HANDLE_AS_TFA, EnumMtp3bTfrHandling.HANDLE_BY_STANDARD};

}
