package se.elnolia.cello.ss7.mom;

/**
* EnumGlobalTitleIndicator Values in int: fault case in EnumGlobalTitleIndicator is:false
*/
public class EnumGlobalTitleIndicatorCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumGlobalTitleIndicator.NOA_ONLY, EnumGlobalTitleIndicator.TT_ONLY, EnumGlobalTitleIndicator.TT_NP_ES, EnumGlobalTitleIndicator.TT_NP_ES_NOA, EnumGlobalTitleIndicator.ANSI_TT_NP_ES, EnumGlobalTitleIndicator.ANSI_TT_ONLY};

}
