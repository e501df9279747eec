package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bVersion Values:
*/
public interface EnumMtp3bVersion
{
   /**
   * The ITU-T (Q.704) 1988 protocol.
   */
    static final int ITU_T_88 = 0;
   /**
   * The ITU-T (Q.704) 1993 protocol.
   */
    static final int ITU_T_03_93 = 1;
   /**
   * The ITU-T (Q.704) 1996 protocol.
   */
    static final int ITU_T_07_96 = 2;
}
