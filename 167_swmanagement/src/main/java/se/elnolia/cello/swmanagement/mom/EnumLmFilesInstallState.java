package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumLmFilesInstallState
 */
public interface EnumLmFilesInstallState
{
   /**
    * No 'must' MOs with fileState=INSTALLED
    */
   public static final int NOT_INSTALLED = 0;

   /**
    * >=1 'must' MOs with fileState=INSTALLED, < total number 'must' MOs
    */
   public static final int PARTLY_INSTALLED = 1;

   /**
    * All 'must' MOs with fileState=INSTALLED
    */
   public static final int INSTALLED = 2;

}
