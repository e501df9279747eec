package se.elnolia.cello.ss7.mom;

/**
* EnumChangeoverType Values in int: fault case in EnumChangeoverType is:false
*/
public class EnumChangeoverTypeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumChangeoverType.COO_COA, EnumChangeoverType.XCO_XCA};

}
