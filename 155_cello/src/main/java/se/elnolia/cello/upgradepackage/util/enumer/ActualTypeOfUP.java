package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The value layout matches ActivatedTypeOfUP except for Undefined, which is 6 here and -1 there.
 * For example, ActivatedTypeOfUP.getInstance(6) returns Adapted with a warning.
 */
public class ActualTypeOfUP extends EnumInt {

   public static final ActualTypeOfUP Adapted = new ActualTypeOfUP( 0, "Adapted" );
   public static final ActualTypeOfUP DeltaAdapted = new ActualTypeOfUP( 1, "DeltaAdapted" );
   public static final ActualTypeOfUP Selective = new ActualTypeOfUP( 2, "Selective" );
   public static final ActualTypeOfUP DeltaSelective = new ActualTypeOfUP( 3, "DeltaSelective" );
   public static final ActualTypeOfUP HW_Sensitive = new ActualTypeOfUP( 4, "HW_Sensitive" );
   public static final ActualTypeOfUP DeltaHW_Sensitive = new ActualTypeOfUP( 5, "DeltaHW_Sensitive" );

   public static final ActualTypeOfUP Undefined = new ActualTypeOfUP( 6, "Undefined" );

   /**
    * Creates a new instance of <i>ActualTypeOfUP</i>.
    */
   private ActualTypeOfUP( int aValue, String aDescription ) {
      super( aValue, aDescription );
   }

   /*********************************************************************
    * To be able to use the equal() method.
    */
   public boolean equals( ActualTypeOfUP anUP ) {
      return super.equals( anUP.getValue() );
   }
   
   /*********************************************************************
    * To investigate if the type of UP is ADAPTED
    */
   public boolean isAdapted() {
      // equals resolves here to equals(ActualTypeOfUP), which compares integer values rather than
      // references.
      if( equals(Adapted) || equals(DeltaAdapted) ) {
         return true;
      } else {
         return false;
      }
   }
   
   /*********************************************************************
    * To investigate if the type of UP is DELTA
    */
   public boolean isDelta() {
      // Undefined (6) passes none of the is... checks, and this class has no isUndefined.
      if( equals(DeltaAdapted) || equals(DeltaHW_Sensitive) || equals(DeltaSelective) ) {
         return true;
      } else {
         return false;
      }
   }
   
   /*********************************************************************
    * To investigate if the type of UP is HW sensitive
    */
   public boolean isHW_Sensitive() {
      if( equals(HW_Sensitive) || equals(DeltaHW_Sensitive) ) {
         return true;
      } else {
         return false;
      }
   }
   
   /*********************************************************************
    * To investigate if the type of UP is SELECTIVE
    */
   public boolean isSelective() {
      if( equals(Selective) || equals(DeltaSelective) ) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns a static instance of this EnumInt constant with a value equal to aValue.
    */
   public static ActualTypeOfUP getInstance( int aValue ) {
      // An unknown value logs a warning and returns Adapted. Undefined is returned only for 6.
      Object actualTypeOfUP = selectInstance( aValue, new EnumInt[] { Adapted, DeltaAdapted, Selective, DeltaSelective, HW_Sensitive, DeltaHW_Sensitive, Undefined } );
      if( actualTypeOfUP != null ) {
         return (ActualTypeOfUP)actualTypeOfUP;
      } else {
         Trace.warning(ActualTypeOfUP.class,
                                "getInstance(int aValue)",
                                new StringBuffer()
                                      .append( "Received value doesn't match any value defined in EnumInt ActualTypeOfUP,\n" )
                                      .append( "\treceived value: " ).append( aValue ).append( "\n" )
                                      .append( "\treturning instance of default type (Adapted)" )
                                      .toString() );
         return Adapted;
      }
   }

}
