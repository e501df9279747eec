package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumLoadClassCheck
 */

public class EnumLoadClassCheck
{
   /**
    * All valid EnumLoadClass values
    */
   public static final int[] VALUES_ARRAY = {
         10,
         40,
         41,
         42,
         43,
         44,
         50,
         65,
         66,
         67,
         68,
         69,
         100,
         150,
         200,
         240,
         250,
         260,
         270,
         300,
         400,
         430,
         500,
         530,
         600
   };

}
