/*
 * Defines a fixed set of availability status constants, each pairing an integer code with a string
 * tag. Every constructor call registers the instance in one shared table under both its Integer
 * code and its tag. get therefore accepts either key and returns null for unknown ones.
 */
package se.elnolia.cello.support.gui.gengui;

import java.util.Hashtable;

public class AvailStatus
{
   private String myString;
   private Integer myValue;
   /**
    * Must be declared before the constants below: static fields initialise in textual order, so
    * the table has to exist when each constant's constructor puts into it.
    */
   private static Hashtable myHash = new Hashtable();


   private AvailStatus( int aValue, String aString )
   {
      myValue = new Integer( aValue );
      myString = aString;
      myHash.put( myValue, this );
      myHash.put( myString, this );
   }

   /**
    * Example: get(new Integer(0x0040)) and get("AVAILSTATUS.DEGRADED") both return DEGRADED.
    */
   public static AvailStatus get( Object aValue )
   {
      return (AvailStatus) myHash.get( aValue );
   }

   public Integer toInteger( )
   {
      return myValue;
   }

   public String toString()
   {
      return myString;
   }

   public static final AvailStatus INTEST           = new AvailStatus( 0x0001, "AVAILSTATUS.INTEST" );
   public static final AvailStatus FAILED           = new AvailStatus( 0x0002, "AVAILSTATUS.FAILED" );
   public static final AvailStatus POWEROFF         = new AvailStatus( 0x0004, "AVAILSTATUS.POWEROFF" );
   public static final AvailStatus OFFLINE          = new AvailStatus( 0x0008, "AVAILSTATUS.OFFLINE" );
   public static final AvailStatus OFFDUTY          = new AvailStatus( 0x0010, "AVAILSTATUS.OFFDUTY" );
   public static final AvailStatus DEPENDENCY       = new AvailStatus( 0x0020, "AVAILSTATUS.DEPENDENCY" );
   public static final AvailStatus DEGRADED         = new AvailStatus( 0x0040, "AVAILSTATUS.DEGRADED" );
   public static final AvailStatus NOTINSTALLED     = new AvailStatus( 0x0080, "AVAILSTATUS.NOTINSTALLED" );
   public static final AvailStatus LOGFULL          = new AvailStatus( 0x0100, "AVAILSTATUS.LOGFULL" );
   /**
    * These three codes include the DEPENDENCY bit 0x0020 as well as one higher bit.
    */
   public static final AvailStatus DEPLOCKED        = new AvailStatus( 0x0220, "AVAILSTATUS.DEPLOCKED" );
   public static final AvailStatus DEPFAILED        = new AvailStatus( 0x0420, "AVAILSTATUS.DEPFAILED" );
   public static final AvailStatus DEPSHUTTINGDOWN  = new AvailStatus( 0x0820, "AVAILSTATUS.DEPSHUTTINGDOWN" );
   public static final AvailStatus NOSTATUS         = new AvailStatus( 0x0000, "AVAILSTATUS.NOSTATUS" );
}
