package se.elnolia.cello.ss7.mom;

/**
* EnumSequnceNumberingType Values:
*/
public interface EnumSequnceNumberingType
{
   /**
   * Extended Sequence Numbering is to be used.
   */
    static final int ESN = 1;
   /**
   * Normal Sequence Numbering is to be used.
   */
    static final int NSN = 0;
}
