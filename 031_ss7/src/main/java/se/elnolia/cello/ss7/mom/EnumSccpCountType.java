package se.elnolia.cello.ss7.mom;

/**
* EnumSccpCountType Values:
*/
public interface EnumSccpCountType
{
   /**
   * The SCCP message count type is messages.
   */
    static final int MESSAGES = 0;
   /**
   * The SCCP message count type is octets.
   */
    static final int OCTETS = 1;
}
