package se.elnolia.cello.ss7.mom;

/**
* EnumRestartType Values:
*/
public interface EnumRestartType
{
   /**
   * to be executed as in ITU-T-96 standard.
   */
    static final int ITU_96_RESTART = 5;
   /**
   * to be executed as in ITU-T-88 standard.
   */
    static final int ITU_88_RESTART = 6;
}
