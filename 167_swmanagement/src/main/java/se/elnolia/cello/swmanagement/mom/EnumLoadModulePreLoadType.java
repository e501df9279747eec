package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumLoadModulePreLoadType
 */
public interface EnumLoadModulePreLoadType
{
   /**
    * NO - no pre load 
    */
   public static final int NO = 0;

   /**
    * MUST - must pre load 
    */
   public static final int MUST = 1;

   /**
    * WISH - wish pre load
    */
   public static final int WISH = 2;

}
