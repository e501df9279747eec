package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaTrafficModeType Values:
*/
public interface EnumM3uaTrafficModeType
{
   /**
   * Override.
   */
    static final int OVERRIDE = 1;
   /**
   * Load-share.
   */
    static final int LOADSHARE = 2;
}
