package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaAssocRole Values in int: fault case in EnumM3uaAssocRole is:false
*/
public class EnumM3uaAssocRoleCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumM3uaAssocRole.CLIENT, EnumM3uaAssocRole.SERVER, EnumM3uaAssocRole.CLIENT_PEER};

}
