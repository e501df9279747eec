package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumFanConfigurationCheck
 */

public class EnumFanConfigurationCheck
{
   /**
    * All valid EnumFanConfiguration values
    */
   public static final int[] VALUES_ARRAY = {
         0,
         1,
         2,
         3,
         4
   };

}
