package se.elnolia.cello.ss7.mom;

/**
* EnumNodeBehaviourType Values in int: fault case in EnumNodeBehaviourType is:false
*/
public class EnumNodeBehaviourTypeCheck
{
   /**
   * Values of the enumeration in an array. Usefull if management plane want's to handle the content of the enumeration incrementally.
   */
    public static final int[] VALUES_ARRAY = {EnumNodeBehaviourType.SEP, EnumNodeBehaviourType.SEP_STP, EnumNodeBehaviourType.SGW_STP_SEP};

}
