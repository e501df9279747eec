package se.elnolia.cello.ss7.mom;

/**
* EnumErrorCorrectionType Values in int: fault case in EnumErrorCorrectionType is:false
*/
public class EnumErrorCorrectionTypeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumErrorCorrectionType.BEC, EnumErrorCorrectionType.PCR};

}
