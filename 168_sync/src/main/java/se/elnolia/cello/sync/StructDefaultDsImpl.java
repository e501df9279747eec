/*
 * Converts DefaultDs values between three forms: framework parameters (StructParameter and
 * ArrayParameter), moframework Struct objects, and StructAttribute elements. The parameter form
 * gives each member a flat name of the form "<structName>_<member>". The Struct form pairs bare
 * member ids with boxed values. toStruct and toStructArray read parameters into Structs and strip
 * the name prefix. toStructParameter, toArrayParameter and toStructAttribute go the other way,
 * walking ELEMENT_NAMES and validating each member before it is emitted. All methods are static
 * and share no state, so calls may come in any order.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.sync.mom.EnumClockAccuracy;
import se.elnolia.cello.sync.mom.StructDefaultDs;

public class StructDefaultDsImpl extends StructDefaultDs {
  /**
   * Builds a Struct whose ids are the member parameter names with the struct-name prefix removed,
   * keeping the parameters' order. The value type depends on the id: Integer for the numeric
   * members, a trimmed String for clockIdentity, and Boolean for slaveOnly and twoStepFlag. An id
   * that matches no branch is still recorded, but its value slot stays null. Each cast assumes the
   * parameter has the matching type, so a mismatch raises ClassCastException.
   */
  public static Struct toStruct(final StructParameter p) {
    int size = p.size();
    // member parameters are named "<structName>_<member>"; skip the prefix
    int pos = p.getName().length() + 1;
    String[] ids = new String[size];
    Object[] values = new Object[size];
    for (int i = 0; i < size; i++) {
      Parameter param = p.get(i);
      // For a struct named "defaultDs", pos is 9 + 1 = 10, so "defaultDs_priority1".substring(10)
      // yields "priority1".
      ids[i] = param.getName().substring(pos);
      if (ids[i].equals("clockClass")) {
        values[i] = new Integer(((SignedIntParameter)param).getValue());
      } else if (ids[i].equals("clockAccuracy")) {
        values[i] = new Integer(((SignedIntParameter)param).getValue());
      } else if (ids[i].equals("clockIdentity")) {
        // Surrounding whitespace is dropped here, so the Struct holds the trimmed identity rather
        // than the raw parameter text.
        values[i] = ((StringParameter)param).getValue().trim();
      } else if (ids[i].equals("domainNumber")) {
        values[i] = new Integer(((SignedIntParameter)param).getValue());
      } else if (ids[i].equals("numberPort")) {
        values[i] = new Integer(((SignedIntParameter)param).getValue());
      } else if (ids[i].equals("offsetScaledLogVariance")) {
        values[i] = new Integer(((SignedIntParameter)param).getValue());
      } else if (ids[i].equals("priority1")) {
        values[i] = new Integer(((SignedIntParameter)param).getValue());
      } else if (ids[i].equals("priority2")) {
        values[i] = new Integer(((SignedIntParameter)param).getValue());
      } else if (ids[i].equals("slaveOnly")) {
        // The boolean members travel as SignedIntParameter and are read with getBoolean. This
        // mirrors toStructParameter, which builds them from a boolean.
        values[i] = new Boolean(((SignedIntParameter)param).getBoolean());
      } else if (ids[i].equals("twoStepFlag")) {
        values[i] = new Boolean(((SignedIntParameter)param).getBoolean());
      }
    }
    return new StructImpl(ids, values);
  }

  /**
   * Converts each element in index order, so the result has the same length and order as the array
   * parameter. An empty array yields an empty Struct array. Every element must be a
   * StructParameter, or the cast fails.
   */
  public static Struct[] toStructArray(final ArrayParameter ap) {
    int size = ap.size();
    Struct[] structArray = new Struct[size];
    for (int i = 0; i < size; i++) {
      Struct s = StructDefaultDsImpl.toStruct((StructParameter)ap.get(i));
      structArray[i] = s;
    }
    return structArray;
  }

  /**
   * Walks ELEMENT_NAMES in order and reads each name from s. The output's member order is
   * therefore set by that list, not by s, and members of s absent from the list are never read.
   * Each member is added as name + "_" + member, the form toStruct strips back off. The first
   * missing, mistyped or out-of-range member throws, and the partly built parameter is discarded.
   */
  public static StructParameter toStructParameter(final Struct s, final String userLabel,final String name) throws MoAccessException{
    StructParameter p = new StructParameter(name);
    Object value = null;
    Object defVal = null;
    int defInt = 0;
    int minInt = 0;
    int maxInt = 0;
    String defStr = null;
    int maxStrLen = 0;
    int minStrLen = 0;
    String checkStr = null;
    for(String elementName : ELEMENT_NAMES){
      value = s.getValue(elementName);
      String attName = null;
      if (elementName.equals("clockClass")) {
        defInt = 0;
        // Every member except clockIdentity is required. An absent value is reported as
        // ValueOutOfRangeException with a "Missing member" message, not as a separate
        // missing-member error.
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        minInt = 0;
        maxInt=255;
        // The type check comes before the cast on the next line, so a non-Integer value gives
        // WrongAttributeTypeException instead of ClassCastException.
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("clockClass", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName =name + "_" + "clockClass";
        // The validator checks clockClass against the bounds 0 and 255 set just above, and throws
        // on failure before the parameter is added.
        MoAttributeValidator.checkIntegerAttribute("clockClass", attValue, minInt,
            maxInt, userLabel);
        p.add(new SignedIntParameter(attName, attValue));
      } else if (elementName.equals("clockAccuracy")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("clockAccuracy", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName =name + "_" + "clockAccuracy";
        // clockAccuracy has no numeric bounds. Instead it must be one of the values in
        // EnumClockAccuracy.VALUES_ARRAY.
        if (!MoAttributeValidator.isWithinEnum(attValue,EnumClockAccuracy.VALUES_ARRAY))
  {
  throw new ValueOutOfRangeException("clockAccuracy", userLabel);
}
        p.add(new SignedIntParameter(attName, attValue));
      } else if (elementName.equals("clockIdentity")) {
        defStr = null;
        // clockIdentity is the only optional member. Null becomes the empty string, which passes
        // because the minimum length is 0.
        if(null == value) {
        checkStr = "";
          }else{
          if (value instanceof String) {
            checkStr = (String)value;
          }else{
            throw new WrongAttributeTypeException("clockIdentity", userLabel);
          }
        }
        maxStrLen = 128;
        minStrLen = 0;
        // The identity may be at most 128 characters long; the same 128 is passed to the
        // StringParameter below.
        MoAttributeValidator.checkStringWithLength(checkStr, "clockIdentity", userLabel,maxStrLen, minStrLen);
        attName = name + "_" + "clockIdentity";
        p.add(new StringParameter(attName, checkStr,128));
      } else if (elementName.equals("domainNumber")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        minInt = 0;
        maxInt=255;
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("domainNumber", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName =name + "_" + "domainNumber";
        // domainNumber uses the same 0 to 255 bounds as clockClass.
        MoAttributeValidator.checkIntegerAttribute("domainNumber", attValue, minInt,
            maxInt, userLabel);
        p.add(new SignedIntParameter(attName, attValue));
      } else if (elementName.equals("numberPort")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("numberPort", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName =name + "_" + "numberPort";
        // numberPort is only type-checked, so any int value is accepted.
        p.add(new SignedIntParameter(attName, attValue));
      } else if (elementName.equals("offsetScaledLogVariance")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("offsetScaledLogVariance", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName =name + "_" + "offsetScaledLogVariance";
        // offsetScaledLogVariance is likewise only type-checked, with no range applied.
        p.add(new SignedIntParameter(attName, attValue));
      } else if (elementName.equals("priority1")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        minInt = 0;
        maxInt=255;
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("priority1", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName =name + "_" + "priority1";
        // priority1 and priority2 each get the 0 to 255 bounds check.
        MoAttributeValidator.checkIntegerAttribute("priority1", attValue, minInt,
            maxInt, userLabel);
        p.add(new SignedIntParameter(attName, attValue));
      } else if (elementName.equals("priority2")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        minInt = 0;
        maxInt=255;
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("priority2", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName =name + "_" + "priority2";
        MoAttributeValidator.checkIntegerAttribute("priority2", attValue, minInt,
            maxInt, userLabel);
        p.add(new SignedIntParameter(attName, attValue));
      } else if (elementName.equals("slaveOnly")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        if(!(value instanceof Boolean)){
          throw new WrongAttributeTypeException("slaveOnly", userLabel);
        }
        boolean attValue = ((Boolean)value).booleanValue();
        attName =name + "_" + "slaveOnly";
        // The boolean goes into a SignedIntParameter through its boolean-taking constructor, which
        // is what toStruct reads back with getBoolean.
        p.add(new SignedIntParameter(attName, attValue));
      } else if (elementName.equals("twoStepFlag")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        if(!(value instanceof Boolean)){
          throw new WrongAttributeTypeException("twoStepFlag", userLabel);
        }
        boolean attValue = ((Boolean)value).booleanValue();
        attName =name + "_" + "twoStepFlag";
        // twoStepFlag follows the same required-Boolean path as slaveOnly.
        p.add(new SignedIntParameter(attName, attValue));
      }else{
        // Any entry in ELEMENT_NAMES without a branch above aborts the whole conversion. Adding a
        // member to that list therefore needs a matching branch here and in toStructAttribute.
        throw new NoSuchAttributeException(elementName,"DefaultDs");
      }
    }
    return p;
  }

  /**
   * Rejects the input before converting anything when it holds more than maxSize structs; a length
   * equal to maxSize is accepted. For example, with maxSize 2, three structs throw
   * ConfigurationMismatchException while two are converted. An empty array yields an empty
   * ArrayParameter.
   */
  public static ArrayParameter toArrayParameter(final Struct[] structArray, final String userLabel,final String name,int maxSize) throws MoAccessException{
    if(structArray.length > maxSize){
      throw new ConfigurationMismatchException(name,userLabel);
    } else{
      ArrayParameter p = new ArrayParameter(name);
      for(int i =0; i< structArray.length;i++){
        // Every element gets the same name, name + "Element", so its members are named like
        // "<name>Element_priority1". Elements are told apart only by their position in the array.
        StructParameter sp = toStructParameter(structArray[i],userLabel,name + "Element");
        p.add(sp);
      }
      return p;
    }
  }

  /**
   * Applies the same per-member rules as toStructParameter, with the same order, required members,
   * bounds and enum check. The result is an attribute named "DefaultDs" whose elements carry bare
   * member names. Every element gets the isReadOnly flag given for the whole attribute. Integers
   * become IntegerAttribute, clockIdentity becomes StringAttribute, and the two flags become
   * BooleanAttribute.
   */
  public static StructAttribute toStructAttribute(final Struct struct, final boolean isReadOnly, final String userLabel) throws MoAccessException{
    StructAttribute s = new StructAttribute("DefaultDs", isReadOnly);
    Object value = null;
    Object defVal = null;
    int defInt = 0;
    int minInt = 0;
    int maxInt = 0;
    String defStr = null;
    int maxStrLen = 0;
    int minStrLen = 0;
    String checkStr = null;
    for(String elementName : ELEMENT_NAMES){
      // A member that is absent from the struct yields null here. The null checks below then
      // either reject it or, for clockIdentity, substitute the empty string.
      value = struct.getValue(elementName);
      String attName = null;
      if (elementName.equals("clockClass")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        minInt = 0;
        maxInt=255;
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("clockClass", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName = "clockClass";
        MoAttributeValidator.checkIntegerAttribute("clockClass", attValue, minInt,
            maxInt, userLabel);
        // Element names carry no prefix here, unlike the parameter form, because they live inside
        // the DefaultDs attribute.
        s.addElement(new IntegerAttribute(attName,isReadOnly, attValue));
      } else if (elementName.equals("clockAccuracy")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("clockAccuracy", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName = "clockAccuracy";
        // As in the parameter form, clockAccuracy is accepted only when it appears in the enum's
        // value list.
        if (!MoAttributeValidator.isWithinEnum(attValue,EnumClockAccuracy.VALUES_ARRAY))
  {
  throw new ValueOutOfRangeException("clockAccuracy", userLabel);
}
        s.addElement(new IntegerAttribute(attName,isReadOnly, attValue));
      } else if (elementName.equals("clockIdentity")) {
        defStr = null;
        if(null == value) {
        checkStr = "";
          }else{
          if (value instanceof String) {
            checkStr = (String)value;
          }else{
            throw new WrongAttributeTypeException("clockIdentity", userLabel);
          }
        }
        maxStrLen = 128;
        minStrLen = 0;
        // The 128-character limit is enforced here by the validator alone, since StringAttribute
        // receives no length argument.
        MoAttributeValidator.checkStringWithLength(checkStr, "clockIdentity", userLabel,maxStrLen, minStrLen);
        attName = "clockIdentity";
        s.addElement(new StringAttribute(attName, isReadOnly,checkStr));
      } else if (elementName.equals("domainNumber")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        minInt = 0;
        maxInt=255;
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("domainNumber", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName = "domainNumber";
        MoAttributeValidator.checkIntegerAttribute("domainNumber", attValue, minInt,
            maxInt, userLabel);
        s.addElement(new IntegerAttribute(attName,isReadOnly, attValue));
      } else if (elementName.equals("numberPort")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("numberPort", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName = "numberPort";
        // numberPort is accepted at any int value, matching the parameter path.
        s.addElement(new IntegerAttribute(attName,isReadOnly, attValue));
      } else if (elementName.equals("offsetScaledLogVariance")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("offsetScaledLogVariance", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName = "offsetScaledLogVariance";
        // offsetScaledLogVariance is type-checked only, as in the parameter path.
        s.addElement(new IntegerAttribute(attName,isReadOnly, attValue));
      } else if (elementName.equals("priority1")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        minInt = 0;
        maxInt=255;
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("priority1", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName = "priority1";
        // The 0 to 255 bounds are checked before the element is added, so a failure leaves no
        // partial priority1 element in the returned attribute.
        MoAttributeValidator.checkIntegerAttribute("priority1", attValue, minInt,
            maxInt, userLabel);
        s.addElement(new IntegerAttribute(attName,isReadOnly, attValue));
      } else if (elementName.equals("priority2")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        minInt = 0;
        maxInt=255;
        if(!(value instanceof Integer)){
          throw new WrongAttributeTypeException("priority2", userLabel);
        }
        int attValue = ((Integer)value).intValue();
        attName = "priority2";
        MoAttributeValidator.checkIntegerAttribute("priority2", attValue, minInt,
            maxInt, userLabel);
        s.addElement(new IntegerAttribute(attName,isReadOnly, attValue));
      } else if (elementName.equals("slaveOnly")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        if(!(value instanceof Boolean)){
          throw new WrongAttributeTypeException("slaveOnly", userLabel);
        }
        boolean attValue = ((Boolean)value).booleanValue();
        attName = "slaveOnly";
        // slaveOnly is stored as a BooleanAttribute here rather than as the integer-style
        // parameter used in the framework form.
        s.addElement(new BooleanAttribute(attName,isReadOnly, attValue));
      } else if (elementName.equals("twoStepFlag")) {
        defInt = 0;
        if(null == value) {
          throw new ValueOutOfRangeException("Missing member " + elementName + " in Struct + DefaultDs", userLabel);
        }
        if(!(value instanceof Boolean)){
          throw new WrongAttributeTypeException("twoStepFlag", userLabel);
        }
        boolean attValue = ((Boolean)value).booleanValue();
        attName = "twoStepFlag";
        // twoStepFlag is stored the same way as slaveOnly, as a BooleanAttribute.
        s.addElement(new BooleanAttribute(attName,isReadOnly, attValue));
      }else{
        // As in toStructParameter, an entry in ELEMENT_NAMES without a branch above stops the
        // conversion with NoSuchAttributeException.
        throw new NoSuchAttributeException(elementName,"DefaultDs");
      }
    }
    return s;
  }
}
