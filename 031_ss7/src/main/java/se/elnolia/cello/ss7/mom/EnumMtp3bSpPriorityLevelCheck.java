package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bSpPriorityLevel Values in int: fault case in EnumMtp3bSpPriorityLevel is:false
*/
public class EnumMtp3bSpPriorityLevelCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumMtp3bSpPriorityLevel.LOWEST, EnumMtp3bSpPriorityLevel.LOW, EnumMtp3bSpPriorityLevel.HIGH, EnumMtp3bSpPriorityLevel.HIGHEST};

}
