package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaProcessType Values in int: fault case in EnumM3uaProcessType is:false
*/
public class EnumM3uaProcessTypeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumM3uaProcessType.ASP, EnumM3uaProcessType.SGP, EnumM3uaProcessType.IPSP, EnumM3uaProcessType.IPSP_ASP, EnumM3uaProcessType.IPSP_SGP};

}
