package se.elnolia.cello.ss7.mom;

/**
* EnumM3uAssociationRole Values in int: fault case in EnumM3uAssociationRole is:false
*/
public class EnumM3uAssociationRoleCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumM3uAssociationRole.CLIENT, EnumM3uAssociationRole.SERVER};

}
