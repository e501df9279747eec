package se.elnolia.cello.ss7.mom;

/**
* EnumM3uAssociationRole Values:
*/
public interface EnumM3uAssociationRole
{
   /**
   * Actively initiates associations.
   */
    static final int CLIENT = 0;
   /**
   * Does not initiate associations.
   */
    static final int SERVER = 1;
}
