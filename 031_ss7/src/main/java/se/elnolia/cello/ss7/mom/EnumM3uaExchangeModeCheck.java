package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaExchangeMode Values in int: fault case in EnumM3uaExchangeMode is:false
*/
public class EnumM3uaExchangeModeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumM3uaExchangeMode.NOT_APPLICABLE, EnumM3uaExchangeMode.SINGLE_EXCHANGE, EnumM3uaExchangeMode.DOUBLE_EXCHANGE};

}
