package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bVersion Values in int: fault case in EnumMtp3bVersion is:false
*/
public class EnumMtp3bVersionCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumMtp3bVersion.ITU_T_88, EnumMtp3bVersion.ITU_T_03_93, EnumMtp3bVersion.ITU_T_07_96};

}
