package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumLoadModuleLoaderType
 */
public interface EnumLoadModuleLoaderType
{
   /**
    * OSE_LOADER
    */
   public static final int OSE_LOADER = 0;

   /**
    * SPM_LOADER
    */
   public static final int SPM_LOADER = 1;

   /**
    * JVM 
    */
   public static final int JVM = 2;

   /**
    * Web Server 
    */
   public static final int WEB_SERVER = 3;

   /**
    * SPM_FPGA_LOADER 
    */
   public static final int SPM_FPGA_LOADER = 4;

   /**
    * XP_LOADER 
    */
   public static final int XP_LOADER = 5;

   /**
    * DEVICE_LOADER 
    */
   public static final int DEVICE_LOADER = 6;

   /**
    * OTHER_LOADER 
    */
   public static final int OTHER = 99;

}
