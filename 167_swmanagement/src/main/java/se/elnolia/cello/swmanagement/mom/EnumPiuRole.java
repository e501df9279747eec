package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumPiuRole
 */
public interface EnumPiuRole
{
   /**
    * MP
    */
   public static final int MP = 1;

   /**
    * BP 
    */
   public static final int BP = 2;

   /**
    * Others 
    */
   public static final int OTHERS = 3;

   /**
    * CMXB 
    */
   public static final int CMXB = 4;

}
