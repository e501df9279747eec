package se.elnolia.cello.upgradepackage.parser.dom;

 /**
  * The attribute property values.
  */

public interface BasicAttributeProperty{
     /**
      * Interface fields are implicitly public static final, so this is a constant false shared by
      * every implementor, not per-object state.
      */
     boolean isMandatory = false;
             
}// BasicAttributeProperty
