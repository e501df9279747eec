package se.elnolia.cello.ss7.mom;

/**
* EnumSequnceNumberingType Values in int: fault case in EnumSequnceNumberingType is:false
*/
public class EnumSequnceNumberingTypeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumSequnceNumberingType.ESN, EnumSequnceNumberingType.NSN};

}
