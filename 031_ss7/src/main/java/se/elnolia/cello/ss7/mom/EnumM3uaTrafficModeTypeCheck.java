package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaTrafficModeType Values in int: fault case in EnumM3uaTrafficModeType is:false
*/
public class EnumM3uaTrafficModeTypeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumM3uaTrafficModeType.OVERRIDE, EnumM3uaTrafficModeType.LOADSHARE};

}
