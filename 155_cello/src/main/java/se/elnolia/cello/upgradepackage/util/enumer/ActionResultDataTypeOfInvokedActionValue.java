/*
 * Maps a closed set of invoked-action kinds onto the integers 1 through 7 as shared EnumInt
 * constants with no description; the private constructor fixes the set, and comparison goes by
 * number through the typed equals.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

public class ActionResultDataTypeOfInvokedActionValue extends EnumInt {


   /**
    * Numbering starts at 1, so a value of 0 matches none of these constants.
    */
   public static final ActionResultDataTypeOfInvokedActionValue VerifyUpgrade = new ActionResultDataTypeOfInvokedActionValue( 1 );
   public static final ActionResultDataTypeOfInvokedActionValue Upgrade = new ActionResultDataTypeOfInvokedActionValue( 2 );
   public static final ActionResultDataTypeOfInvokedActionValue Install = new ActionResultDataTypeOfInvokedActionValue( 3 );
   public static final ActionResultDataTypeOfInvokedActionValue CancelInstall = new ActionResultDataTypeOfInvokedActionValue( 4 );
   public static final ActionResultDataTypeOfInvokedActionValue Shrink = new ActionResultDataTypeOfInvokedActionValue( 5 );
   public static final ActionResultDataTypeOfInvokedActionValue ReadReferringCV_Info = new ActionResultDataTypeOfInvokedActionValue( 6 );
   public static final ActionResultDataTypeOfInvokedActionValue RestoreSU = new ActionResultDataTypeOfInvokedActionValue( 7 );

   /**
    * Creates a new instance of <i>ActionResultDataTypeOfInvokedActionValue</i>.
    */
   private ActionResultDataTypeOfInvokedActionValue( int aValue ) {
      // Only the value is stored, so getDescription returns an empty string.
      super( aValue );
   }

   /*********************************************************************
    * To be able to use the equal() method.
    */
   public boolean equals( ActionResultDataTypeOfInvokedActionValue anUP ) {
      // Compares int values through EnumInt.equals(int); for example, Install equals any other
      // instance holding 3. A null argument throws NullPointerException.
      return super.equals( anUP.getValue() );
   }



}
