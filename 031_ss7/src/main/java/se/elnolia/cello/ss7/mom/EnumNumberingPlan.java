package se.elnolia.cello.ss7.mom;

/**
* EnumNumberingPlan Values:
*/
public interface EnumNumberingPlan
{
   /**
   * Unknown.
   */
    static final int UNKNOWN = 0;
   /**
   * Telephony.
   */
    static final int TELEPHONY = 1;
   /**
   * Generic.
   */
    static final int GENERIC = 2;
   /**
   * Data.
   */
    static final int DATA = 3;
   /**
   * Telex.
   */
    static final int TELEX = 4;
   /**
   * Mobile maritime. 
   */
    static final int MOBILE_MARITIME = 5;
   /**
   * Mobile land. 
   */
    static final int MOBILE_LAND = 6;
   /**
   * Mobile.
   */
    static final int MOBILE = 7;
   /**
   * Private network.
   */
    static final int PRIVATE_NETWORK = 14;
   /**
   * Reserved.
   */
    static final int RESERVED = 15;
}
