package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bSioSpareBitsUse Values:
*/
public interface EnumMtp3bSioSpareBitsUse
{
   /**
   * The 2 spare bits are used as spare.
   */
    static final int SPARE = 0;
   /**
   * The 2 spare bits are used for specifying message priority.
   */
    static final int PRIO = 1;
}
