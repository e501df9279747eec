package se.elnolia.cello.ss7.mom;

/**
* EnumEncodingScheme Values:
*/
public interface EnumEncodingScheme
{
   /**
   * Unknown.
   */
    static final int UNKNOWN = 0;
   /**
   * Odd number of address signals
   */
    static final int ODD_NUMBER = 1;
   /**
   * Even number of address signals
   */
    static final int EVEN_NUMBER = 2;
}
