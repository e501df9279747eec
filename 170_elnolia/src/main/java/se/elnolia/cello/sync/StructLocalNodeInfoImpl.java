/*
 * Converts LocalNodeInfo values, made of the members neighborNodePriority, localStatus,
 * syncToNodeName and hopsFromSyncProvider, between the generic Struct form and the MomFro
 * parameter and attribute forms. Inbound, each child of a StructParameter has its name prefix
 * stripped and its value unwrapped into a StructImpl, with no range checks. Outbound, the member
 * list inherited as ELEMENT_NAMES is walked in order. Each member is checked for presence, type
 * and range, and the first failure throws a MoAccessException subtype. Array conversions loop over
 * the per-struct conversions, and the outbound array path checks the size limit first.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.sync.mom.EnumNgmLocalStatus;
import se.elnolia.cello.sync.mom.StructLocalNodeInfo;

/**
 * Holds no state; every method is static, so the empty constructor exists only to allow instances.
 */
public class StructLocalNodeInfoImpl extends StructLocalNodeInfo {

   /** Natural Constructor */
   public StructLocalNodeInfoImpl() {
   }

   /**
    * Returns a Struct containing a Struct + LocalNodeInfo given a MomFro
    * StructParameter of one.
    * 
    * @param structParameter
    *           StructParameter containing a Struct + LocalNodeInfo
    *           representation
    * 
    * @return A Struct containing a Struct + LocalNodeInfo
    */

   public static Struct toStruct(StructParameter structParameter) {
      // The prefix length assumes each child is named parentName + "_" + member, the shape
      // toStructParameter produces.
      int length = structParameter.size();
      int sPrefix = structParameter.getName().length();
      String[] srcFields = new String[length];
      Object[] srcObjects = new Object[length];
      for (int i = 0; i < length; i++) {
         Parameter parameter = structParameter.get(i);
         // Skips the parent name plus one separator character; for a parent "info" (length 4), the
         // child "info_localStatus" gives substring(5) = "localStatus".
         srcFields[i] = parameter.getName().substring(sPrefix + 1);
         // A child whose stripped name matches none of the four branches keeps its name in
         // srcFields, but its srcObjects slot stays null.
         if (srcFields[i].equals("neighborNodePriority")) {
            // The cast assumes the parameter type matches the member; a child of another parameter
            // class fails here with ClassCastException.
            SignedIntParameter intParameter = (SignedIntParameter) parameter;
            srcObjects[i] = new Integer(intParameter.getValue());
         } else if (srcFields[i].equals("localStatus")) {
            SignedIntParameter intParameter = (SignedIntParameter) parameter;
            srcObjects[i] = new Integer(intParameter.getValue());
         } else if (srcFields[i].equals("syncToNodeName")) {
            StringParameter sParameter = (StringParameter) parameter;
            // Leading and trailing whitespace is dropped from the node name, so " nodeA " arrives
            // as "nodeA".
            srcObjects[i] = sParameter.getValue().trim();
         } else if (srcFields[i].equals("hopsFromSyncProvider")) {
            SignedIntParameter intParameter = (SignedIntParameter) parameter;
            srcObjects[i] = new Integer(intParameter.getValue());
         }
      }
      // Field names and values are paired by index, so position i in both arrays describes the
      // same child.
      return new StructImpl(srcFields, srcObjects);
   }

   /**
    * Returns a Struct array containing a Struct + LocalNodeInfo given a MomFro
    * arrayParameter of one.
    * 
    * @param arrayParameter
    *           ArrayParameter containing a Struct + LocalNodeInfo
    * 
    * @return A Struct array containing a Struct + LocalNodeInfo
    */

   public static Struct[] toStructArray(ArrayParameter arrayParameter) {
      int size = arrayParameter.size();
      Struct[] sArray = new Struct[size];
      for (int i = 0; i < size; i++) {
         // Every element is cast to StructParameter; any other element type throws
         // ClassCastException before the result array is returned.
         sArray[i] = toStruct((StructParameter) arrayParameter.get(i));
      }
      return sArray;
   }

   /**
    * Returns a StructParameter containing a Struct + LocalNodeInfo given a
    * Struct.
    * 
    * @param struct
    *           Struct + LocalNodeInfo
    * @param dnString
    *           Mom distinguished name
    * @param paramName
    *           StructParameter representation
    * 
    * @return A StructParameter representation of Struct + LocalNodeInfo.
    */

   public static StructParameter toStructParameter(Struct struct,
            String dnString, String paramName) throws MoAccessException {
      StructParameter structParameter = new StructParameter(paramName);
      Object value1 = null;
      Object value2 = null;
      Object value = null;
      String memberName;
      // The iteration order of ELEMENT_NAMES fixes the order in which children are added. A name
      // outside the four handled members throws NoSuchAttributeException.
      for (int index = 0; index < ELEMENT_NAMES.length; index++) {
         memberName = ELEMENT_NAMES[index];
         // A null value here is treated as an absent member: an error for the integer members, an
         // empty string for syncToNodeName.
         value = struct.getValue(memberName);
         if (memberName.equals("neighborNodePriority")) {

            if (value == null) {
               // A missing required member is reported as ValueOutOfRangeException and carries the
               // member name and dnString in its message.
               throw new ValueOutOfRangeException("Missing member "
                        + memberName + " in Struct + LocalNodeInfo", dnString);
            } else if (value instanceof Integer) {
               value1 = (Integer) value;
            } else {
               throw new WrongAttributeTypeException("neighborNodePriority",
                        dnString);
            }
            int input1 = ((Integer) value1).intValue();
            // Values outside the bounds 1 and 15 are rejected by MoAttributeValidator before the
            // child parameter is created.
            MoAttributeValidator.checkIntegerAttribute("neighborNodePriority",
                     input1, 1, 15, dnString);
            // Children are named paramName + "_" + member, e.g. "info_neighborNodePriority", which
            // toStruct later strips back to the bare member name.
            structParameter.add(new SignedIntParameter(paramName + "_"
                     + "neighborNodePriority", input1));
         } else if (memberName.equals("localStatus")) {

            if (value == null) {
               throw new ValueOutOfRangeException("Missing member "
                        + memberName + " in Struct + LocalNodeInfo", dnString);
            } else if (value instanceof Integer) {
               value1 = (Integer) value;
            } else {
               throw new WrongAttributeTypeException("localStatus", dnString);
            }
            int input1 = ((Integer) value1).intValue();
            // localStatus is accepted only when the integer appears among
            // EnumNgmLocalStatus.VALUES_ARRAY; otherwise ValueOutOfRangeException is thrown.
            if (MoAttributeValidator
                     .isWithinEnum(input1, EnumNgmLocalStatus.VALUES_ARRAY)) {

               structParameter.add(new SignedIntParameter(paramName + "_"
                        + "localStatus", input1));
            } else {
               throw new ValueOutOfRangeException("localStatus", dnString);
            }

         } else if (memberName.equals("syncToNodeName")) {

            // syncToNodeName is the only optional member; a null becomes the empty string, so the
            // parameter is always added.
            if (value == null) {
               value1 = "";
            } else if (value instanceof String) {
               value1 = (String) value;
            } else {
               throw new WrongAttributeTypeException("syncToNodeName", dnString);
            }
            structParameter.add(new StringParameter(paramName + "_"
                     + "syncToNodeName", (String) value1));
         } else if (memberName.equals("hopsFromSyncProvider")) {

            if (value == null) {
               throw new ValueOutOfRangeException("Missing member "
                        + memberName + " in Struct + LocalNodeInfo", dnString);
            } else if (value instanceof Integer) {
               value1 = (Integer) value;
            } else {
               throw new WrongAttributeTypeException("hopsFromSyncProvider",
                        dnString);
            }
            int input1 = ((Integer) value1).intValue();
            // hopsFromSyncProvider is validated against the bounds 0 and 7, unlike
            // neighborNodePriority's 1 and 15.
            MoAttributeValidator.checkIntegerAttribute("hopsFromSyncProvider",
                     input1, 0, 7, dnString);
            structParameter.add(new SignedIntParameter(paramName + "_"
                     + "hopsFromSyncProvider", input1));
         } else {
            throw new NoSuchAttributeException(memberName, "LocalNodeInfo");
         }
      }
      return structParameter;
   }

   /**
    * Returns a ArrayParameter containing a Struct + LocalNodeInfo Array given a
    * Struct Array.
    * 
    * @param struct
    *           Struct Array of Struct + LocalNodeInfo
    * @param dnString
    *           Mom distinguished name
    * @param paramName
    *           StructParameter representation
    * @param maxSize
    *           StructParameter maximum size
    * 
    * @return ArrayParameter representation of Struct + LocalNodeInfo Array.
    */

   public static ArrayParameter toArrayParameter(Struct[] struct,
            String dnString, String paramName, int maxSize)
            throws MoAccessException {
      // The size check runs before any element is converted. With maxSize 4, an array of 4 is
      // accepted and an array of 5 throws ConfigurationMismatchException.
      if (struct.length > maxSize) {
         throw new ConfigurationMismatchException(paramName, dnString);
      } else {
         ArrayParameter arrayParameter = new ArrayParameter(paramName);
         for (int index = 0; index < struct.length; index++) {
            // Each element struct is named paramName + "Element", so for "list" its members become
            // "listElement_localStatus" and similar. Any element failing validation aborts the
            // whole array.
            arrayParameter.add(toStructParameter(struct[index], dnString,
                     paramName + "Element"));
         }
         return arrayParameter;
      }
   }

   /**
    * Returns a StructAttribute containing a Struct + LocalNodeInfo given a
    * Struct.
    * 
    * @param struct
    *           Struct + LocalNodeInfo
    * @param isReadOnly
    *           Read/Write attribute
    * @param dnString
    *           Mom distinguished name
    * 
    * @return A StructAttribute representation of Struct + LocalNodeInfo.
    */

   public static StructAttribute toStructAttribute(Struct struct,
            boolean isReadOnly, String dnString) throws MoAccessException {
      // The attribute name is always "LocalNodeInfo", whatever dnString is, and the isReadOnly
      // flag is also passed to every member element.
      StructAttribute structAttribute = new StructAttribute("LocalNodeInfo",
               isReadOnly);
      Object value1 = null;
      Object value2 = null;
      Object value = null;
      String memberName;
      // Presence, type and range rules match toStructParameter. The only difference is that
      // elements carry bare member names with no prefix.
      for (int index = 0; index < ELEMENT_NAMES.length; index++) {
         memberName = ELEMENT_NAMES[index];
         value = struct.getValue(memberName);
         if (memberName.equals("neighborNodePriority")) {

            if (value == null) {
               throw new ValueOutOfRangeException("Missing member "
                        + memberName + " in Struct + LocalNodeInfo", dnString);
            } else if (value instanceof Integer) {
               value1 = (Integer) value;
            } else {
               throw new WrongAttributeTypeException("neighborNodePriority",
                        dnString);
            }
            int input1 = ((Integer) value1).intValue();
            MoAttributeValidator.checkIntegerAttribute("neighborNodePriority",
                     input1, 1, 15, dnString);
            // The validated int, not the original Integer object, goes into the element.
            structAttribute.addElement(new IntegerAttribute(
                     "neighborNodePriority", isReadOnly, input1));
         } else if (memberName.equals("localStatus")) {

            if (value == null) {
               throw new ValueOutOfRangeException("Missing member "
                        + memberName + " in Struct + LocalNodeInfo", dnString);
            } else if (value instanceof Integer) {
               value1 = (Integer) value;
            } else {
               throw new WrongAttributeTypeException("localStatus", dnString);
            }
            int input1 = ((Integer) value1).intValue();
            if (MoAttributeValidator
                     .isWithinEnum(input1, EnumNgmLocalStatus.VALUES_ARRAY)) {
               structAttribute.addElement(new IntegerAttribute("localStatus",
                        isReadOnly, input1));
            } else {
               throw new ValueOutOfRangeException("localStatus", dnString);
            }

         } else if (memberName.equals("syncToNodeName")) {

            if (value == null) {
               // As in toStructParameter, a missing syncToNodeName becomes an empty
               // StringAttribute rather than an error.
               value1 = "";
            } else if (value instanceof String) {
               value1 = (String) value;
            } else {
               throw new WrongAttributeTypeException("syncToNodeName", dnString);
            }
            structAttribute.addElement(new StringAttribute("syncToNodeName",
                     isReadOnly, (String) value1));
         } else if (memberName.equals("hopsFromSyncProvider")) {

            if (value == null) {
               throw new ValueOutOfRangeException("Missing member "
                        + memberName + " in Struct + LocalNodeInfo", dnString);
            } else if (value instanceof Integer) {
               value1 = (Integer) value;
            } else {
               throw new WrongAttributeTypeException("hopsFromSyncProvider",
                        dnString);
            }
            int input1 = ((Integer) value1).intValue();
            MoAttributeValidator.checkIntegerAttribute("hopsFromSyncProvider",
                     input1, 0, 7, dnString);
            // hopsFromSyncProvider reaches the attribute only after passing the 0 to 7 bounds
            // check above.
            structAttribute.addElement(new IntegerAttribute(
                     "hopsFromSyncProvider", isReadOnly, input1));
         } else {
            // Reaching this branch means ELEMENT_NAMES holds a member the converter does not
            // handle, and the attribute built so far is discarded.
            throw new NoSuchAttributeException(memberName, "LocalNodeInfo");
         }
      }
      return structAttribute;
   }
}
