package se.elnolia.cello.upgradepackage.util.enumer;

public class EnumFloat {

   private float myValue = 0.5F;

   /**
    * Creates a new instance of <i>EnumFloat</i>.
    */
   public EnumFloat( float aValue ) {
      myValue = aValue;
   }

   /**
    * Primitive float == applies no tolerance. NaN never matches, and 0.0F equals -0.0F.
    */
   public boolean equals( float aValue ) {
      if ( myValue == aValue ) {
         return true;
      } else {
         return false;
      }
   }

   public float getValue() {
      return myValue;
   }

   /**
    * @return The value of this enumer constant as String.
    */
   public String toString() {
      return new Float(myValue).toString();
   }

}
