package se.elnolia.cello.ss7.mom;

/**
* EnumRestartType Values in int: fault case in EnumRestartType is:false
*/
public class EnumRestartTypeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumRestartType.ITU_96_RESTART, EnumRestartType.ITU_88_RESTART};

}
