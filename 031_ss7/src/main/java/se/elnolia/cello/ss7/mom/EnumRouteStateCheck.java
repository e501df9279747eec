package se.elnolia.cello.ss7.mom;

/**
* EnumRouteState Values in int: fault case in EnumRouteState is:false
*/
public class EnumRouteStateCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumRouteState.NOT_BLOCKED, EnumRouteState.BLOCKED};

}
