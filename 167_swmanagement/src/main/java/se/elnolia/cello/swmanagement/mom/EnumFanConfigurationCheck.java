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
         EnumFanConfiguration.NO_CPP_FAN,
         EnumFanConfiguration.BFD7422019_ONE,
         EnumFanConfiguration.BFD528_ONE,
         EnumFanConfiguration.BFD528_TWO,
         EnumFanConfiguration.EGEM2_TWO
   };

}
