package se.elnolia.cello.ss7.mom;

/**
* EnumNatureOfAddress Values:
*/
public interface EnumNatureOfAddress
{
   /**
   * Unknown.
   */
    static final int UNKNOWN = 0;
   /**
   * Subscriber number.
   */
    static final int SN = 1;
   /**
   * Reserved for national use.
   */
    static final int RN = 2;
   /**
   * National significant number.
   */
    static final int NSN = 3;
   /**
   * International number.
   */
    static final int IN = 4;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_1 = 112;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_2 = 113;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_3 = 114;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_4 = 115;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_5 = 116;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_6 = 117;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_7 = 118;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_8 = 119;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_9 = 120;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_10 = 121;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_11 = 122;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_12 = 123;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_13 = 124;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_14 = 125;
   /**
   * Reserved for national use.
   */
    static final int NATIONAL_USE_15 = 126;
   /**
   * Reserved.
   */
    static final int RESERVED = 127;
}
