package se.elnolia.cello.ss7.mom;

/**
* EnumModifiedSlsRotation Values in int: fault case in EnumModifiedSlsRotation is:false
*/
public class EnumModifiedSlsRotationCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumModifiedSlsRotation.DEACTIVATED, EnumModifiedSlsRotation.ACTIVATED};

}
