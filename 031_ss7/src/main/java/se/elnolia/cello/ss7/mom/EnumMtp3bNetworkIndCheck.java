package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bNetworkInd Values in int: fault case in EnumMtp3bNetworkInd is:false
*/
public class EnumMtp3bNetworkIndCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumMtp3bNetworkInd.INTERNATIONAL_NETWORK, EnumMtp3bNetworkInd.SPARE, EnumMtp3bNetworkInd.NATIONAL_NETWORK, EnumMtp3bNetworkInd.RESERVED_FOR_NATIONAL_USE};

}
