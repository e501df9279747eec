package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bCongestLevel Values:
*/
public interface EnumMtp3bCongestLevel
{
   /**
   * Not Congested.
   */
    static final int NOT_CONGESTED = 0;
   /**
   * Congested.
   */
    static final int CONGESTED = 1;
}
