package se.elnolia.cello.ss7.mom;

/**
* EnumSharingMode Values in int: fault case in EnumSharingMode is:false
*/
public class EnumSharingModeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumSharingMode.LOAD_SHARE, EnumSharingMode.DUPLI_DOMINANT};

}
