package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumRPUNormalisationMode
 */
public interface EnumRPUNormalisationMode
{
   /**
    * A manual action shall take place in order to execute the switching. 
    */
   public static final int MANUAL = 1;

   /**
    * The RPU switching shall be done automatically. 
    */
   public static final int AUTOMATIC = 2;

}
