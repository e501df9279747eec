/*
 * Holds fixed integer load-class codes and a membership check for them. The codes are plain int
 * constants with gaps between them, and inRange accepts a value only if it equals one of them
 * exactly, so any new constant must also be added to that check.
 */
package se.elnolia.cello.mao;

public class LoadClassEnum
{
  public static final int CORE_OS = 10;
  
  /**
   * Codes 40 to 44 fall between CORE_OS at 10 and CORE_DEVICE at 50.
   */
  public static final int CORE_DEVICE_TEST0 = 40;

  public static final int CORE_DEVICE_TEST1 = 41;

  public static final int CORE_DEVICE_TEST2 = 42;
 
  public static final int CORE_DEVICE_TEST3 = 43;

  public static final int CORE_DEVICE_TEST4 = 44;
  
  public static final int CORE_DEVICE = 50;

  /**
   * Codes 65 to 69 follow CORE_DEVICE and come before LOAD_LIST_PROVIDER at 100.
   */
  public static final int CORE_DEVICE_TEST5 = 65;
  
  public static final int CORE_DEVICE_TEST6 = 66;
  
  public static final int CORE_DEVICE_TEST7 = 67;

  public static final int CORE_DEVICE_TEST8 = 68;

  public static final int CORE_DEVICE_TEST9 = 69;
  
  public static final int LOAD_LIST_PROVIDER = 100;  
  
  
  public static final int CORE_BOOT = 150;
  
  
  public static final int CORE_EARLY = 200;
  
  
  /**
   * Early hw installation for NCH 
   */
  public static final int NCH_HW_INIT = 240;
  
  
  /**
   * Early hw installation for applications
   */
  public static final int APPLICATION_HW_INIT = 250;
  
  
  public static final int UPGRADE_EARLY = 260;
  
  
  public static final int CORE_MEDIUM = 270;
  
  
  public static final int CORE_LATE = 300;
  
  
  public static final int NCH = 400;
  

  /**
   * Late NCH installation
   */
  public static final int NCH_LATE = 430;
  
  
  /**
   * Installation of applications
   */
  public static final int APPLICATION = 500;
  
  
  /**
   * Late Application installation
   */
  public static final int APPLICATION_LATE = 530;
  
  
  /**
   * The highest code defined here.
   */
  public static final int UPGRADE = 600;
  
  
  /**
   * Checks if the value is one of the defined load classes.
   * @param value
   * @return true or false
   */
  public static boolean inRange(int value)
  {
    // Matches by exact equality rather than by bounds, so values in the gaps are rejected: 45 lies
    // between 44 and 50 but returns false, and 600 returns true while 601 does not. Each of the 25
    // constants is listed once.
    if(value == CORE_OS ||
       value == CORE_DEVICE_TEST0 ||
       value == CORE_DEVICE_TEST1 ||
       value == CORE_DEVICE_TEST2 ||
       value == CORE_DEVICE_TEST3 ||
       value == CORE_DEVICE_TEST4 ||
       value == CORE_DEVICE ||
       value == CORE_DEVICE_TEST5 ||
       value == CORE_DEVICE_TEST6 ||
       value == CORE_DEVICE_TEST7 ||
       value == CORE_DEVICE_TEST8 ||
       value == CORE_DEVICE_TEST9 ||
       value == LOAD_LIST_PROVIDER ||
       value == CORE_BOOT ||
       value == CORE_EARLY ||
       value == NCH_HW_INIT ||
       value == APPLICATION_HW_INIT ||
       value == UPGRADE_EARLY ||
       value == CORE_MEDIUM ||
       value == CORE_LATE ||
       value == NCH ||
       value == NCH_LATE ||
       value == APPLICATION ||
       value == APPLICATION_LATE ||
       value == UPGRADE)
    {
      return true;
    }
    
    // Reached for negative numbers, zero and every unlisted value.
    return false;
  }
  
  
}
