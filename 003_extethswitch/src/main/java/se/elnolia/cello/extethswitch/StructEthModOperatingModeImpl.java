/*
 * Converts the EthModOperatingMode struct between a Struct value, the StructParameter and
 * ArrayParameter forms passed to the proxy, and a StructAttribute. The two outbound methods
 * iterate ELEMENT_NAMES. They substitute false for a missing autoNegotiation and
 * EnumEthModSpeedDuplex.ETH_10_GB_FULL for a missing configuredSpeedDuplex, throw on wrong types
 * or values outside the enum, and fall back to a shared default Struct when handed null. toStruct
 * undoes toStructParameter by removing the "name_" prefix from every element name, and the array
 * methods loop the single-struct conversions.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.EnumEthModSpeedDuplex;
import se.elnolia.cello.extethswitch.mom.StructEthModOperatingMode;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.BooleanAttribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class StructEthModOperatingModeImpl extends StructEthModOperatingMode {

  /**
   * Shared default, created once by getDefaultStruct and reused for every null Struct argument.
   */
  private static Struct defaultStruct = null;

  /**
   * Lazy creation under the class lock, so concurrent first callers all get the same instance.
   */
  private synchronized static Struct getDefaultStruct() {
    if (defaultStruct == null) {
      defaultStruct = new StructImpl(ELEMENT_NAMES, ELEMENT_DEFAULTVALUES);
    }
    return defaultStruct;

  }

  public static Struct toStruct(StructParameter str) {
    int size = str.size();
    // Drops the parent name and the "_" separator; a parent "op" and element
    // "op_configuredSpeedDuplex" give start 3 and the name "configuredSpeedDuplex".
    int start = str.getName().length() + 1;
    String[] ns = new String[size];
    Object[] os = new Object[size];
    for (int i = 0; i < size; i++) {
      Parameter elem = str.get(i);
      ns[i] = elem.getName().substring(start);
      // Names matching neither branch are kept with a null value.
      if (ns[i].equals("autoNegotiation")) {
        // Reads the boolean back from the SignedIntParameter form written by toStructParameter.
        os[i] = new Boolean(((SignedIntParameter) elem).getBoolean());
      } else if (ns[i].equals("configuredSpeedDuplex")) {
        os[i] = new Integer(((SignedIntParameter) elem).getValue());
      }
    }
    return new StructImpl(ns, os);
  }

  public static Struct[] toStructArray(ArrayParameter array) {
    int size = array.size();
    Struct[] sts = new Struct[size];
    for (int i = 0; i < size; i++) {
      // The cast assumes every array entry is a StructParameter, as toArrayParameter produces.
      StructParameter str = (StructParameter) array.get(i);
      sts[i] = toStruct(str);
    }
    return sts;
  }

  public static StructParameter toStructParameter(Struct str, String moId, String name) throws MoAccessException {
    StructParameter strParam = new StructParameter(name);
    if (str == null) {
      str = getDefaultStruct();
    }
    String elemName = null;
    Object elemValue;
    // Driven by ELEMENT_NAMES, so any extra names in the given Struct are ignored and every
    // declared element is always emitted.
    for (int i = 0; i < ELEMENT_NAMES.length; i++) {
      elemName = ELEMENT_NAMES[i];
      elemValue = str.getValue(elemName);
      if (elemName.equals("autoNegotiation")) {
        boolean val = false;
        if (elemValue == null) {
          val = false;
        } else if (elemValue instanceof Boolean) {
          val = ((Boolean) elemValue).booleanValue();
        } else {
          throw new WrongAttributeTypeException("autoNegotiation", moId);
        }
        // The boolean is carried in a SignedIntParameter under the prefixed name toStruct later
        // strips.
        strParam.add(new SignedIntParameter(name + "_" + "autoNegotiation", val));
      } else if (elemName.equals("configuredSpeedDuplex")) {
        int val = 0;
        if (elemValue == null) {
          // An absent value defaults to the ETH_10_GB_FULL constant, which is then validated like
          // any other value.
          val = EnumEthModSpeedDuplex.ETH_10_GB_FULL;
        } else if (elemValue instanceof Integer) {
          val = ((Integer) elemValue).intValue();
        } else {
          throw new WrongAttributeTypeException("configuredSpeedDuplex", moId);
        }
        // Values outside EnumEthModSpeedDuplex.VALUES_ARRAY raise ValueOutOfRangeException before
        // anything is added for this element.
        if (!MoAttributeValidator.isWithinEnum(val, EnumEthModSpeedDuplex.VALUES_ARRAY)) {
          throw new ValueOutOfRangeException("configuredSpeedDuplex", moId);
        }
        strParam.add(new SignedIntParameter(name + "_" + "configuredSpeedDuplex", val));
      } else {
        // Only reached if ELEMENT_NAMES contains a name that no branch above handles.
        throw new NoSuchAttributeException(elemName, "EthModOperatingMode");
      }
    } // end of "for all element names..."
    return strParam;

  }

  /**
   * An array longer than arraySize is refused up front; shorter arrays pass. Every struct becomes
   * a parameter named name + "Element", so its members read name + "Element_" + member.
   */
  public static ArrayParameter toArrayParameter(Struct[] sts, String moId, String name, int arraySize) throws MoAccessException {
    if (sts.length > arraySize) {
      throw new ConfigurationMismatchException(name, moId);
    }
    ArrayParameter array = new ArrayParameter(name);
    for (int i = 0; i < sts.length; i++) {
      StructParameter str = toStructParameter(sts[i], moId, name + "Element");
      array.add(str);
    }
    return array;
  }

  /**
   * Same defaulting and validation as toStructParameter, producing a BooleanAttribute and an
   * IntegerAttribute with unprefixed names, each sharing the caller's read-only flag.
   */
  public static StructAttribute toStructAttribute(Struct str, boolean isReadOnly, String moId) throws MoAccessException {
    StructAttribute strAttr = new StructAttribute("EthModOperatingMode", isReadOnly);
    if (str == null) {
      str = getDefaultStruct();
    }
    String elemName = null;
    Object elemValue;
    for (int i = 0; i < ELEMENT_NAMES.length; i++) {
      elemName = ELEMENT_NAMES[i];
      elemValue = str.getValue(elemName);
      if (elemName.equals("autoNegotiation")) {
        boolean val = false;
        if (elemValue == null) {
          val = false;
        } else if (elemValue instanceof Boolean) {
          val = ((Boolean) elemValue).booleanValue();
        } else {
          throw new WrongAttributeTypeException("autoNegotiation", moId);
        }
        strAttr.addElement(new BooleanAttribute("autoNegotiation", isReadOnly, val));
      } else if (elemName.equals("configuredSpeedDuplex")) {
        int val = 0;
        if (elemValue == null) {
          val = EnumEthModSpeedDuplex.ETH_10_GB_FULL;
        } else if (elemValue instanceof Integer) {
          val = ((Integer) elemValue).intValue();
        } else {
          throw new WrongAttributeTypeException("configuredSpeedDuplex", moId);
        }
        if (!MoAttributeValidator.isWithinEnum(val, EnumEthModSpeedDuplex.VALUES_ARRAY)) {
          throw new ValueOutOfRangeException("configuredSpeedDuplex", moId);
        }
        strAttr.addElement(new IntegerAttribute("configuredSpeedDuplex", isReadOnly, val));
      } else {
        throw new NoSuchAttributeException(elemName, "EthModOperatingMode");
      }
    } // end of "for all element names..."
    return strAttr;

  }

}
