package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bNetworkInd Values:
*/
public interface EnumMtp3bNetworkInd
{
   /**
   * Pertains to international network (ch: "intn'l").
   */
    static final int INTERNATIONAL_NETWORK = 0;
   /**
   * Spare bit.
   */
    static final int SPARE = 1;
   /**
   * Pertains to national networks.
   */
    static final int NATIONAL_NETWORK = 2;
   /**
   * Pertains to networks reserved for national use (ch: "rfnu").
   */
    static final int RESERVED_FOR_NATIONAL_USE = 3;
}
