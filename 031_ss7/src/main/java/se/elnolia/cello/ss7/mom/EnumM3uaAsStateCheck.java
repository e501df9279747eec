package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaAsState Values in int: fault case in EnumM3uaAsState is:false
*/
public class EnumM3uaAsStateCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumM3uaAsState.AS_DOWN, EnumM3uaAsState.AS_INACTIVE, EnumM3uaAsState.AS_ACTIVE, EnumM3uaAsState.AS_PENDING};

}
