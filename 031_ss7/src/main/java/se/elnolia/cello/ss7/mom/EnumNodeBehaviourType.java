package se.elnolia.cello.ss7.mom;

/**
* EnumNodeBehaviourType Values:
*/
public interface EnumNodeBehaviourType
{
   /**
   * The node behaviour type is SEP.
   */
    static final int SEP = 0;
   /**
   * The node behaviour type is SEP and STP.
   */
    static final int SEP_STP = 4;
   /**
   * The node behaviour type is SGW, STP and SEP.
   */
    static final int SGW_STP_SEP = 5;
}
