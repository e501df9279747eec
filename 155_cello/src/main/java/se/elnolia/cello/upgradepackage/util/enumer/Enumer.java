package se.elnolia.cello.upgradepackage.util.enumer;

/**
 * Base class for string-valued constants. toString returns the raw value.
 */
public class Enumer {

   private String myValue = "";

   /**
    * Creates a new instance of <i>Enumer</i>.
    */
   public Enumer( String aValue ) {
      myValue = aValue;
   }

   public boolean equals( String aValue ){
      // A null argument gives false, but a null stored value throws NullPointerException.
      if( myValue.equals( aValue ) ){
         return true;
      }
      else{
         return false;
      }
   }

   public String getValue(){
      return myValue;
   }
   /**
    * @return The value of this enumer constant as String.
    */
   public String toString() {
      return myValue;
   }


}
