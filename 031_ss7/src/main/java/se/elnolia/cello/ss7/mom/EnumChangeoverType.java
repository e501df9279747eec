package se.elnolia.cello.ss7.mom;

/**
* EnumChangeoverType Values:
*/
public interface EnumChangeoverType
{
   /**
   * COO-COA is to be used as changeover message.
   */
    static final int COO_COA = 1;
   /**
   * XCO-XCA is to be used as changeover message.
   */
    static final int XCO_XCA = 0;
}
