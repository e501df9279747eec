package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Each base type has an even value, and its delta variant takes the next odd value, as with
 * Adapted 0 and DeltaAdapted 1. Undefined is -1 here, whereas ActualTypeOfUP uses 6.
 */
public class ActivatedTypeOfUP extends EnumInt {

   public static final ActivatedTypeOfUP Adapted = new ActivatedTypeOfUP( 0, "Adapted" );
   public static final ActivatedTypeOfUP DeltaAdapted = new ActivatedTypeOfUP( 1, "DeltaAdapted" );
   public static final ActivatedTypeOfUP Selective = new ActivatedTypeOfUP( 2, "Selective" );
   public static final ActivatedTypeOfUP DeltaSelective = new ActivatedTypeOfUP( 3, "DeltaSelective" );
   public static final ActivatedTypeOfUP HW_Sensitive = new ActivatedTypeOfUP( 4, "HW_Sensitive" );
   public static final ActivatedTypeOfUP DeltaHW_Sensitive = new ActivatedTypeOfUP( 5, "DeltaHW_Sensitive" );
   public static final ActivatedTypeOfUP Undefined = new ActivatedTypeOfUP( -1, "Undefined" );

   /**
    * This array must stay below the constants. Static fields initialise in textual order, so
    * moving it higher would call getDescription() on null. Undefined is not included.
    */
   private static final String[] existingDescriptions = {
      ActivatedTypeOfUP.Adapted.getDescription(),
      ActivatedTypeOfUP.DeltaAdapted.getDescription(),
      ActivatedTypeOfUP.Selective.getDescription(),
      ActivatedTypeOfUP.DeltaSelective.getDescription(),
      ActivatedTypeOfUP.HW_Sensitive.getDescription(),
      ActivatedTypeOfUP.DeltaHW_Sensitive.getDescription()
   };

   /**
    * Creates a new instance of <i>ActivatedTypeOfUP</i>.
    */
   private ActivatedTypeOfUP( int aValue, String aDescription ) {
      super( aValue, aDescription );
   }

   /*********************************************************************
    * To be able to use the equal() method.
    */
   public boolean equals( ActivatedTypeOfUP anUP ) {
      return super.equals( anUP.getValue() );
   }

   /*********************************************************************
    * To investigate if the type of UP is DELTA
    */
   public boolean isDelta() {
      // Undefined and all non-delta types give false.
      if( equals(DeltaAdapted.getValue()) || equals(DeltaHW_Sensitive.getValue()) || equals(DeltaSelective.getValue()) ) {
         return true;
      } else {
         return false;
      }
   }
   
   /*********************************************************************
    * To investigate if the type of UP is ADAPTED
    */
   public boolean isAdapted() {
      // The base type and its delta variant both count as Adapted. isSelective and isHW_Sensitive
      // follow the same pairing.
      if( equals(DeltaAdapted.getValue()) || equals(Adapted.getValue()) ) {
         return true;
      } else {
         return false;
      }
   }
   
   /*********************************************************************
    * To investigate if the type of UP is SELECTIVE
    */
   public boolean isSelective() {
      if( equals(Selective.getValue()) || equals(DeltaSelective.getValue()) ) {
         return true;
      } else {
         return false;
      }
   }
   
   /*********************************************************************
    * To investigate if the type of UP is HW sensitive
    */
   public boolean isHW_Sensitive() {
      if( equals(HW_Sensitive.getValue()) || equals(DeltaHW_Sensitive.getValue()) ) {
         return true;
      } else {
         return false;
      }
   }
   
   /*********************************************************************
    * To investigate if the type of UP is undefined
    */
   public boolean isUndefined() {
      if( equals(Undefined.getValue()) ) {
         return true;
      } else {
         return false;
      }
   }
   
   /**
    * Retrieves an Array of existing descriptions of the defined enumerators of this EnumInt.
    * @return an Array of existing descriptions of the defined enumerators of this EnumInt.
    */
   public static String[] getExistingDescriptions() {
      return existingDescriptions;
   }

   /**
    * Returns a static instance of this EnumInt constant with a value equal to aValue.
    */
   public static ActivatedTypeOfUP getInstance( int aValue ) {
      // An unknown value such as 7 does not map to Undefined. It logs a warning and falls back to
      // Adapted, so only -1 yields Undefined.
      Object activatedTypeOfUP = selectInstance( aValue, new EnumInt[] { Adapted, DeltaAdapted, Selective, DeltaSelective, HW_Sensitive, DeltaHW_Sensitive, Undefined } );
      if( activatedTypeOfUP != null ) {
         return (ActivatedTypeOfUP)activatedTypeOfUP;
      } else {
         Trace.warning(ActivatedTypeOfUP.class,
                                "getInstance(int aValue)",
                                new StringBuffer()
                                      .append("Received value doesn't match any value defined in EnumInt ActivatedTypeOfUP,\n" )
                                      .append( "\treceived value: " ).append( aValue ).append( "\n" )
                                      .append( "\treturning instance of default type (Adapted)" )
                                      .toString() );
         return Adapted;
      }
   }

   /**
    * Returns a static instance of this EnumInt constant with a description equal to aDescription.
    */
   public static ActivatedTypeOfUP getInstance( String aDescription ) {
      // The description must match exactly, including case. For example, "adapted" misses and
      // falls back to Adapted with a warning. A null description throws NullPointerException
      // inside EnumInt.equals(String).
      Object activatedTypeOfUP = selectInstance( aDescription, new EnumInt[] { Adapted, DeltaAdapted, Selective, DeltaSelective, HW_Sensitive, DeltaHW_Sensitive, Undefined } );
      if( activatedTypeOfUP != null ) {
         return (ActivatedTypeOfUP)activatedTypeOfUP;
      } else {
         Trace.warning(ActivatedTypeOfUP.class,
                                "getInstance(String aDescription",
                                new StringBuffer()
                                      .append( "Received description doesn't match any description defined in EnumInt ActivatedTypeOfUP,\n" )
                                      .append( "\treceived description: " ).append( aDescription ).append( "\n" )
                                      .append( "\treturning instance of default type (Adapted)" )
                                      .toString() );
         return Adapted;
      }
   }

}
