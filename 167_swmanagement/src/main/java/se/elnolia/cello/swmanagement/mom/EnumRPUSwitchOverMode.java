package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumRPUSwitchOverMode
 */
public interface EnumRPUSwitchOverMode
{
   /**
    * The switching shall take place at piu fault. 
    */
   public static final int AT_PIU_FAULT = 1;

   /**
    * The switching shall take place at piu restart. 
    */
   public static final int AT_PIU_RESTART = 2;

}
