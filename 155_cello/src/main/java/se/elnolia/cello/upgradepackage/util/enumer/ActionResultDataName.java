/*
 * Names a closed set of string keys as shared Enumer constants; the private constructor keeps
 * callers from creating others, and matching compares the held strings.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

public class ActionResultDataName extends Enumer {

   /**
    * Matching is case-sensitive because Enumer.equals uses String.equals, so "ActionId" does not
    * match ActionId.
    */
   public static final ActionResultDataName ActionId = new ActionResultDataName( "actionId" );
   public static final ActionResultDataName ActionResult = new ActionResultDataName( "actionResult" );
   public static final ActionResultDataName ActionResultData = new ActionResultDataName( "actionResultData" );
   public static final ActionResultDataName AdditionalInfo = new ActionResultDataName( "additionalInfo" );
   public static final ActionResultDataName Info = new ActionResultDataName( "info" );
   public static final ActionResultDataName Time = new ActionResultDataName( "time" );
   public static final ActionResultDataName TypeOfInvokedAction = new ActionResultDataName( "typeOfInvokedAction" );


   /**
    * Creates a new instance of <i>ActionResultDataName</i>.
    */
   private ActionResultDataName( String aValue ) {
      super( aValue );
   }

   /*********************************************************************
    * To be able to use the equal() method.
    */
   public boolean equals( ActionResultDataName anUP ) {
      // Passes the other constant's string to Enumer.equals(String), so two instances with the
      // same text compare equal; a null argument throws NullPointerException.
      return super.equals( anUP.getValue() );
   }



}
