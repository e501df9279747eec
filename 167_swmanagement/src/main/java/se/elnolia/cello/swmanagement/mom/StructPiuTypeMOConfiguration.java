package se.elnolia.cello.swmanagement.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Structure piuTypeMOConfiguration
 */
public abstract class StructPiuTypeMOConfiguration
{

   /**
    * Parent SW MO 
    */
   public static final String SUB_PARENT_LDN = "subParentLDN";

   /**
    * The name of the moType
    */
   public static final String MO_TYPE_NAME = "moTypeName";

   /**
    * Logical identity of the MO
    */
   public static final String IDENTITY = "identity";

   /** Element names: subParentLDN (String), moTypeName (String), identity (String) */
   public static String[] ELEMENT_NAMES =
      {
            "subParentLDN",
            "moTypeName",
            "identity"
   };

   /**
    * Create the structure
    * @param subParentLdn Parent SW MO 
    * @param moTypeName The name of the moType
    * @param identity Logical identity of the MO
    */
   public static Struct createStruct(String subParentLdn,
         String moTypeName,
         String identity)
   {
      // Three slots in the order of ELEMENT_NAMES: parent LDN, MO type name, identity.
      Object[] values = new Object[3];
      // Strings are stored as given, so a null argument becomes a null element.
      values[0] = subParentLdn;
      values[1] = moTypeName;
      values[2] = identity;
      return new StructImpl(ELEMENT_NAMES, values);
   }

}

// StructPiuTypeMOConfiguration
