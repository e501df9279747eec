package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumStartState
 */
public interface EnumStartState
{
   /**
    * start state is disabled 
    */
   public static final int DISABLED = 0;

   /**
    * start state is enabled 
    */
   public static final int ENABLED = 1;

}
