package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumLoadClass
 */
public interface EnumLoadClass
{
   /**
    * CORE_0S 
    */
   public static final int CORE_0S = 10;

   /**
    * CORE_DEVICE_TEST_x 
    */
   public static final int CORE_DEVICE_TEST_0 = 40;

   /**
    * CORE_DEVICE_TEST_x 
    */
   public static final int CORE_DEVICE_TEST_1 = 41;

   /**
    * CORE_DEVICE_TEST_x 
    */
   public static final int CORE_DEVICE_TEST_2 = 42;

   /**
    * CORE_DEVICE_TEST_x 
    */
   public static final int CORE_DEVICE_TEST_3 = 43;

   /**
    * CORE_DEVICE_TEST_x 
    */
   public static final int CORE_DEVICE_TEST_4 = 44;

   /**
    * CORE_DEVICE 
    */
   public static final int CORE_DEVICE = 50;

   /**
    * CORE_DEVICE_TEST_x 
    */
   public static final int CORE_DEVICE_TEST_5 = 65;

   /**
    * CORE_DEVICE_TEST_x 
    */
   public static final int CORE_DEVICE_TEST_6 = 66;

   /**
    * CORE_DEVICE_TEST_x 
    */
   public static final int CORE_DEVICE_TEST_7 = 67;

   /**
    * CORE_DEVICE_TEST_x 
    */
   public static final int CORE_DEVICE_TEST_8 = 68;

   /**
    * CORE_DEVICE_TEST_x 
    */
   public static final int CORE_DEVICE_TEST_9 = 69;

   /**
    * LOAD_LIST_PROVIDER 
    */
   public static final int LOAD_LIST_PROVIDER = 100;

   /**
    * CORE_BOOT 
    */
   public static final int CORE_BOOT = 150;

   /**
    * CORE_EARLY 
    */
   public static final int CORE_EARLY = 200;

   /**
    * NCH_HW_INIT 
    */
   public static final int NCH_HW_INIT = 240;

   /**
    * APPLICATION_HW_INIT 
    */
   public static final int APPLICATION_HW_INIT = 250;

   /**
    * UPGRADE_EARLY 
    */
   public static final int UPGRADE_EARLY = 260;

   /**
    * CORE_MEDIUM 
    */
   public static final int CORE_MEDIUM = 270;

   /**
    * CORE_LATE 
    */
   public static final int CORE_LATE = 300;

   /**
    * NETWORK_AND_CONNECTION_HANDLING 
    */
   public static final int NETWORK_AND_CONNECTION_HANDLING = 400;

   /**
    * NCH_LATE 
    */
   public static final int NCH_LATE = 430;

   /**
    * APPLICATION 
    */
   public static final int APPLICATION = 500;

   /**
    * APPLICATION_LATE 
    */
   public static final int APPLICATION_LATE = 530;

   /**
    * UPGRADE 
    */
   public static final int UPGRADE = 600;

}
