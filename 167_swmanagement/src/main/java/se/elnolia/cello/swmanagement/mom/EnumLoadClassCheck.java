package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumLoadClassCheck
 */

public class EnumLoadClassCheck
{
   /**
    * All valid EnumLoadClass values
    */
   public static final int[] VALUES_ARRAY = {
         EnumLoadClass.CORE_0S,
         EnumLoadClass.CORE_DEVICE_TEST_0,
         EnumLoadClass.CORE_DEVICE_TEST_1,
         EnumLoadClass.CORE_DEVICE_TEST_2,
         EnumLoadClass.CORE_DEVICE_TEST_3,
         EnumLoadClass.CORE_DEVICE_TEST_4,
         EnumLoadClass.CORE_DEVICE,
         EnumLoadClass.CORE_DEVICE_TEST_5,
         EnumLoadClass.CORE_DEVICE_TEST_6,
         EnumLoadClass.CORE_DEVICE_TEST_7,
         EnumLoadClass.CORE_DEVICE_TEST_8,
         EnumLoadClass.CORE_DEVICE_TEST_9,
         EnumLoadClass.LOAD_LIST_PROVIDER,
         EnumLoadClass.CORE_BOOT,
         EnumLoadClass.CORE_EARLY,
         EnumLoadClass.NCH_HW_INIT,
         EnumLoadClass.APPLICATION_HW_INIT,
         EnumLoadClass.UPGRADE_EARLY,
         EnumLoadClass.CORE_MEDIUM,
         EnumLoadClass.CORE_LATE,
         EnumLoadClass.NETWORK_AND_CONNECTION_HANDLING,
         EnumLoadClass.NCH_LATE,
         EnumLoadClass.APPLICATION,
         EnumLoadClass.APPLICATION_LATE,
         EnumLoadClass.UPGRADE
   };

}
