package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumFileState
 */
public interface EnumFileState
{
   /**
    * This LoadModule should not installed 
    */
   public static final int NOT_INSTALLED = 0;

   /**
    * This LoadModule should installed 
    */
   public static final int INSTALLED = 1;

}
