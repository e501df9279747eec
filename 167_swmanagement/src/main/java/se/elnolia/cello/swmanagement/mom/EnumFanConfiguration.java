package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumFanConfiguration
 */
public interface EnumFanConfiguration
{
   /**
    * Cabinet with no CPP FAN(s)
    */
   public static final int NO_CPP_FAN = 0;

   /**
    * BFD7422019 with one fan
    */
   public static final int BFD7422019_ONE = 1;

   /**
    * Normal BFD528 with one fan
    */
   public static final int BFD528_ONE = 2;

   /**
    * Normal BFD528 with two fans
    */
   public static final int BFD528_TWO = 3;

   /**
    * EGEM2 with two fans
    */
   public static final int EGEM2_TWO = 4;
}
