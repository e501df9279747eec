package se.elnolia.cello.upgradepackage.util.enumer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Base class for integer-coded constants with an optional description. The equals overloads
 * compare against a raw int, Integer or description, not against another instance.
 */
public class EnumInt {

   private int myValue = 0;
   private String myDescription = "";

   /**
    * Creates a new instance of <i>EnumInt</i>.
    */
   protected EnumInt( int aValue ) {
      myValue = aValue;
   }

   /**
    * Creates a new instance of <i>EnumInt</i>.
    */
   protected EnumInt( int aValue, String aDescription ) {
      myValue = aValue;
      myDescription = aDescription;
   }

    public boolean equals( int aValue ){
        if (aValue == myValue){
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null Integer throws NullPointerException at intValue().
     */
    public boolean equals(Integer aValue) {
        if (aValue.intValue() == myValue) {
            return true;
        }
        return false;
    }


    public boolean equals( String aDescription ){
        // The match is case-sensitive, and a null aDescription throws NullPointerException.
        if (aDescription.equals(myDescription)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the description of this integer value.
     */
    public String getDescription() {
        return this.myDescription;
    }

    /**
     * Retrieves the number value represented by this object.
     * @return Integer, the value represented by this object.
     */
   public Integer getIntegerValue() {
      // Each call creates a new Integer, so compare results with equals, not ==.
      return new Integer(myValue);
   }


    public int getValue(){
        return myValue;
    }


    /**
     * To search corresponding instance from an array
     * @param aValue is the value that get used for find the corresponding instance
     * @param anEnumInts is the list of candidates
     * @return corresponding instance
     */
   protected static EnumInt selectInstance( int aValue, EnumInt[] anEnumInts ) {
      // This is a linear scan in which the first match wins if two candidates share a value. A
      // null result means no match, and callers supply their own fallback.
      for ( int i = 0; i < anEnumInts.length; i++ ) {
         if ( anEnumInts[i].equals( aValue ) ) {
            return anEnumInts[i];
         }
      }
      return null;
   }


    /**
     * To search corresponding instance from an array
     * @param aDescription is the Description that get used for find the corresponding instance
     * @param anEnumInts is the list of candidates
     * @return corresponding instance
     */
   protected static EnumInt selectInstance( String aDescription, EnumInt[] anEnumInts ) {
      String methodName = "selectInstance(String aDescription, EnumInt[] anEnumInts)";
      // The debug text is built only when Trace.valid accepts level 20 for this class.
      if (Trace.valid(EnumInt.class, 20)) {
         Trace.debug(EnumInt.class,20, methodName, new StringBuffer().append("aDescription: ").append(aDescription).toString());
      }
      for ( int i = 0; i < anEnumInts.length; i++ ) {
          if (Trace.valid(EnumInt.class, 20)) {
              // Appending the instance calls toString(), so each candidate logs as a multi-line
              // block of value and description.
              Trace.debug(EnumInt.class,20, methodName, new StringBuffer().append("anEnumInts[").append(i).append("] descr: ").append(anEnumInts[i]).toString());
          }
         if ( anEnumInts[i].equals( aDescription ) ) {
            return anEnumInts[i];
         }
      }
      return null;
   }



   /**
    * @return string representation for enum.
    */
   public String toString() {
      StringBuffer buf = new StringBuffer();
      buf.append("\n\tvalue: ");
      buf.append(myValue);
      buf.append("\n\tdescription of value: ");
      buf.append(myDescription);
      return buf.toString();
   }

   /**
    * @return string representation for enum.
    */
   public String toString2() {
     // This is the compact form. For example, value 2 with description Selective gives "2
     // (Selective)".
     StringBuffer buf = new StringBuffer();
     buf.append(myValue);
     buf.append(" (");
     buf.append(myDescription);
     buf.append(")");
     return buf.toString();
   }

}
