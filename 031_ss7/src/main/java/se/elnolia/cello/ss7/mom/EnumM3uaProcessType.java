package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaProcessType Values:
*/
public interface EnumM3uaProcessType
{
   /**
   * Application server process
   */
    static final int ASP = 1;
   /**
   * Signaling gateway process
   */
    static final int SGP = 2;
   /**
   * IP server process
   */
    static final int IPSP = 3;
   /**
   * IP server process applied to a process of type ASP
   */
    static final int IPSP_ASP = 4;
   /**
   * IP server process applied to a process of type SGP
   */
    static final int IPSP_SGP = 5;
}
