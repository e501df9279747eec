package se.elnolia.cello.ss7.mom;

/**
* EnumM3BearerType Values:
*/
public interface EnumM3BearerType
{
   /**
   * SS7 bearer type
   */
    static final int SS7 = 1;
   /**
   * IP bearer type
   */
    static final int IP = 2;
}
