package se.elnolia.cello.mom.commondefinitions;

/**
 * Enumeration type constants for EnumActivationValsCheck
 */

public class EnumActivationValsCheck
{
   /**
    * All valid EnumActivationVals values
    */
   public static final int[] VALUES_ARRAY = {
         0,
         1
   };

}
