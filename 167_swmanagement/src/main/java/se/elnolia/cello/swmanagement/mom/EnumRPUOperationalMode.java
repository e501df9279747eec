package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumRPUOperationalMode
 */
public interface EnumRPUOperationalMode
{
   /**
    * As_CONFIGURED 
    */
   public static final int AS_CONFIGURED = 1;

   /**
    * SWITCHED_OVER 
    */
   public static final int SWITCHED_OVER = 2;

   /**
    * UNAVAILABLE 
    */
   public static final int UNAVAILABLE = 3;

}
