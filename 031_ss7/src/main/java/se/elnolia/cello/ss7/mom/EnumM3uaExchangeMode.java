package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaExchangeMode Values:
*/
public interface EnumM3uaExchangeMode
{
   /**
   * The M3UA exchange mode is 'not applicable'
   */
    static final int NOT_APPLICABLE = 0;
   /**
   * The M3UA exchange mode is 'single'
   */
    static final int SINGLE_EXCHANGE = 1;
   /**
   * The M3UA exchange mode is 'double'
   */
    static final int DOUBLE_EXCHANGE = 2;
}
