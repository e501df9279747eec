package se.elnolia.cello.ss7.mom;

/**
* EnumErrorCorrectionType Values:
*/
public interface EnumErrorCorrectionType
{
   /**
   * Error Correction is based on bit error rate, method used by standard. 
   */
    static final int BEC = 0;
   /**
   * Error Correction is based on policy control rejects, method used by standard. 
   */
    static final int PCR = 2;
}
