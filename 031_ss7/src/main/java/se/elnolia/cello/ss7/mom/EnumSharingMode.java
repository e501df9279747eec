package se.elnolia.cello.ss7.mom;

/**
* EnumSharingMode Values:
*/
public interface EnumSharingMode
{
   /**
   * The sharing mode is 'Load share'.
   */
    static final int LOAD_SHARE = 0;
   /**
   * The sharing mode is 'Dupli-dominant'.
   */
    static final int DUPLI_DOMINANT = 1;
}
