package se.elnolia.cello.ss7.mom;

/**
* EnumModifiedSlsRotation Values:
*/
public interface EnumModifiedSlsRotation
{
   /**
   * Normal operation.
   */
    static final int DEACTIVATED = 0;
   /**
   * SLS rotation for TFC active.
   */
    static final int ACTIVATED = 1;
}
