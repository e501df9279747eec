package se.elnolia.cello.mom.commondefinitions;

/**
 * Enumeration type constants for EnumStateValsCheck
 */

public class EnumStateValsCheck
{
   /**
    * All valid EnumStateVals values
    */
   public static final int[] VALUES_ARRAY = {
         0,
         1
   };

}
