package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bTfrHandling Values:
*/
public interface EnumMtp3bTfrHandling
{
   /**
   * TFR is ignored.
   */
    static final int IGNORED = 0;
   /**
   * TFR is handled as TFA.
   */
    static final int HANDLE_AS_TFA = 1;
   /**
   * TFR is handled by standard.
   */
    static final int HANDLE_BY_STANDARD = 2;
}
