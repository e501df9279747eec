package se.elnolia.cello.upgradepackage.util.enumer;

public class EnumDouble {

   private double myValue = 0.0;

   /**
    * Creates a new instance of <i>EnumDouble</i>.
    */
   public EnumDouble( double aValue ) {
      myValue = aValue;
   }

   /**
    * This uses primitive ==, so NaN never equals itself, while 0.0 and -0.0 compare equal.
    */
   public boolean equals( double aValue ) {
      if ( myValue == aValue ) {
         return true;
      } else {
         return false;
      }
   }

   public double getValue() {
      return myValue;
   }

   /**
    * @return The value of this enumer constant as String.
    */
   public String toString() {
      return new Double(myValue).toString();
   }

}
