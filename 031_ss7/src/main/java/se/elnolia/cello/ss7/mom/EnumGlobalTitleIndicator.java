package se.elnolia.cello.ss7.mom;

/**
* EnumGlobalTitleIndicator Values:
*/
public interface EnumGlobalTitleIndicator
{
   /**
   * Nature of address indicator only
   */
    static final int NOA_ONLY = 1;
   /**
   * Translation type only
   */
    static final int TT_ONLY = 2;
   /**
   * Translation type, numbering plan and encoding scheme
   */
    static final int TT_NP_ES = 3;
   /**
   * Translation type, numbering plan, encoding scheme and nature of address indicator
   */
    static final int TT_NP_ES_NOA = 4;
   /**
   * Translation type, numbering plan and encoding scheme
   */
    static final int ANSI_TT_NP_ES = 5;
   /**
   * Translation type only
   */
    static final int ANSI_TT_ONLY = 6;
}
