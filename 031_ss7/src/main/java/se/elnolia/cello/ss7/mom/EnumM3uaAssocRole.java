package se.elnolia.cello.ss7.mom;

/**
* EnumM3uaAssocRole Values:
*/
public interface EnumM3uaAssocRole
{
   /**
   * Actively initiates associations.
   */
    static final int CLIENT = 0;
   /**
   * Does not initiate associations.
   */
    static final int SERVER = 1;
   /**
   * To support the applications in top of M3UA use a client role.
   */
    static final int CLIENT_PEER = 2;
}
