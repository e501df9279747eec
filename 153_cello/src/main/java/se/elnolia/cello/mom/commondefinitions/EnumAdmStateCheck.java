package se.elnolia.cello.mom.commondefinitions;

/**
 * Enumeration type constants for EnumAdmStateCheck
 */

public class EnumAdmStateCheck
{
   /**
    * All valid EnumAdmState values
    */
   public static final int[] VALUES_ARRAY = {
         0,
         1,
         2
   };

}
