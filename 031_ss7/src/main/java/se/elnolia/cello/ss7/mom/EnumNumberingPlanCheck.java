package se.elnolia.cello.ss7.mom;

/**
* EnumNumberingPlan Values in int: fault case in EnumNumberingPlan is:false
*/
public class EnumNumberingPlanCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumNumberingPlan.UNKNOWN, EnumNumberingPlan.TELEPHONY, EnumNumberingPlan.GENERIC, EnumNumberingPlan.DATA, EnumNumberingPlan.TELEX, EnumNumberingPlan.MOBILE_MARITIME, EnumNumberingPlan.MOBILE_LAND, EnumNumberingPlan.MOBILE, EnumNumberingPlan.PRIVATE_NETWORK, EnumNumberingPlan.RESERVED};

}
