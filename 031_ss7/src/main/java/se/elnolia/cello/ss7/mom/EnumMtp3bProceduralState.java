package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bProceduralState Values:
*/
public interface EnumMtp3bProceduralState
{
   /**
   * Not initialized.
   */
    static final int NOT_INITIALIZED = 0;
   /**
   * Initialized.
   */
    static final int INITIALIZED = 1;
}
