/*
 * Defines a set of integer result codes as shared constant instances on top of EnumInt, each
 * holding only a number and an empty description. Callers compare a held instance against these
 * constants with the typed equals overload, which matches by number.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

public class ActionResultDataInfoValue extends EnumInt {

   /**
    * The constants are declared out of numeric order and their codes have gaps, so no range check
    * or arithmetic over them holds.
    */
   public static final ActionResultDataInfoValue ActionNotAllowed = new ActionResultDataInfoValue( 9 );
   public static final ActionResultDataInfoValue Executed = new ActionResultDataInfoValue( 0 );

   public static final ActionResultDataInfoValue ExecutedWithWarnings = new ActionResultDataInfoValue( 17 );
   public static final ActionResultDataInfoValue ExecutionFailed = new ActionResultDataInfoValue( 16 );
   public static final ActionResultDataInfoValue Unspecified = new ActionResultDataInfoValue( 1 );
   public static final ActionResultDataInfoValue UCF_ValidationError = new ActionResultDataInfoValue( 36 );
   public static final ActionResultDataInfoValue InitUP_Error = new ActionResultDataInfoValue( 37 );

   public static final ActionResultDataInfoValue LACK_OF_DISK_SPACE_ON_C_DISK = new ActionResultDataInfoValue( 40 );
   public static final ActionResultDataInfoValue NO_NODE_TYPE_SPECIFIC_PIU_TYPE_LIST_FOUND = new ActionResultDataInfoValue( 41 );
   public static final ActionResultDataInfoValue NODE_DISK_ERROR_DETECTED_AT_DISK_HEALTH_CHECK = new ActionResultDataInfoValue( 42 );



   /**
    * Creates a new instance of <i>ActionResultDataInfoValue</i>.
    */
   protected ActionResultDataInfoValue( int aValue ) {
      // Uses the one-argument EnumInt constructor, so getDescription returns the empty string for
      // every constant here.
      super( aValue );
   }

   /*********************************************************************
    * To be able to use the equal() method.
    */
   public boolean equals( ActionResultDataInfoValue anUP ) {
      // Overloads rather than overrides Object.equals, so it is chosen only when the argument's
      // static type is this class; a null argument throws NullPointerException at getValue.
      return super.equals( anUP.getValue() );
   }



}
