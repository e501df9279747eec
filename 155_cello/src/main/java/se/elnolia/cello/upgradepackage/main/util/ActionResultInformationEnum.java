package se.elnolia.cello.upgradepackage.main.util;

import se.elnolia.cello.upgradepackage.util.enumer.EnumInt;

/**
 * The enumeration Action Result Information doesn't replace the Action Result Code.<br>
 * <br>
 * It is a complement to provide with more detailed information about an event causing an action to fail.
 */
public class ActionResultInformationEnum extends EnumInt {
   /**
    * Lack of disk space on C disk.
    */
   public static final ActionResultInformationEnum LACK_OF_DISK_SPACE_ON_C_DISK = new ActionResultInformationEnum (40, "There is not enough with disk space for the required Load Module files to be installed");
   
   /**
    * No node specific PIU type list found that matches used PIUs.
    */
   public static final ActionResultInformationEnum NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND_THAT_MATCHES_USED_PIUS = new ActionResultInformationEnum (41, "No node type specific PIU type list found that matches used PIUs");

   /**
    * Disk health check error detected.
    */
   public static final ActionResultInformationEnum DISK_HEALTH_CHECK_ERROR_DETECTED = new ActionResultInformationEnum (42, "Disk health check error(s) detected i.e. corrupt file system, configuration version and/or upgrade package" );

   /**
    * Unspecified.
    */
   public static final ActionResultInformationEnum UNSPECIFIED = new ActionResultInformationEnum (1, "Unspecified" );

   /**
    * Creates an enumeration value.
    * 
    * @param anInt index number
    * @param aName name of enum
    */
   private ActionResultInformationEnum (int anInt, String aName) {
      // The constructor is private, so the constants declared above are the only instances of this
      // type. Each constant passes its number and text to EnumInt, and nothing here rejects two
      // constants that share a number.
      super (anInt, aName);
   }
}
