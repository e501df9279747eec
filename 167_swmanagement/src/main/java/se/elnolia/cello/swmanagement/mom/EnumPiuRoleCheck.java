package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumPiuRoleCheck
 */

public class EnumPiuRoleCheck
{
   /**
    * All valid EnumPiuRole values
    */
   public static final int[] VALUES_ARRAY = {
         EnumPiuRole.MP,
         EnumPiuRole.BP,
         EnumPiuRole.OTHERS,
         EnumPiuRole.CMXB
   };

}
