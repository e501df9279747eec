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
         1,
         2,
         3,
         4
   };

}
