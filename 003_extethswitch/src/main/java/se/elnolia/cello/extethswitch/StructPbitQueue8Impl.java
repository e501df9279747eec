/*
 * Converts the PbitQueue8 struct, holding integer queue and pbit members, between a Struct value,
 * the StructParameter and ArrayParameter forms used with the proxy, and a StructAttribute. Unlike
 * a defaulting conversion, both outbound methods require each member. A missing member throws
 * ValueOutOfRangeException, a non-Integer throws WrongAttributeTypeException, and
 * checkIntegerAttribute enforces the QUEUE_MIN..QUEUE_MAX and PBIT_MIN..PBIT_MAX ranges. toStruct
 * strips the "name_" prefix added by toStructParameter, and the array methods repeat the
 * single-struct conversions per entry.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.StructPbitQueue8;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructAttribute;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class StructPbitQueue8Impl extends StructPbitQueue8 {

  public static Struct toStruct(StructParameter str) {
    int size = str.size();
    // Element names are parent name + "_" + member, so skipping that many characters leaves the
    // member name; parent "m" with "m_pbit" gives start 2 and "pbit".
    int start = str.getName().length() + 1;
    String[] ns = new String[size];
    Object[] os = new Object[size];
    for (int i = 0; i < size; i++) {
      Parameter elem = str.get(i);
      ns[i] = elem.getName().substring(start);
      // Both members are read as plain integers, and any other name is kept with a null value.
      if (ns[i].equals("queue")) {
        os[i] = new Integer(((SignedIntParameter) elem).getValue());
      } else if (ns[i].equals("pbit")) {
        os[i] = new Integer(((SignedIntParameter) elem).getValue());
      }
    }
    return new StructImpl(ns, os);
  }

  public static Struct[] toStructArray(ArrayParameter array) {
    int size = array.size();
    Struct[] sts = new Struct[size];
    for (int i = 0; i < size; i++) {
      // Each entry must be a StructParameter, as produced by toArrayParameter, or the cast fails.
      StructParameter str = (StructParameter) array.get(i);
      sts[i] = toStruct(str);
    }
    return sts;
  }

  /**
   * No default Struct exists here, so str is used as given and every member in ELEMENT_NAMES must
   * be present in it.
   */
  public static StructParameter toStructParameter(Struct str, String moId, String name) throws MoAccessException {
    StructParameter strParam = new StructParameter(name);
    String elemName = null;
    Object elemValue;
    // Walks the declared member names, so names in str beyond ELEMENT_NAMES are never read.
    for (int i = 0; i < ELEMENT_NAMES.length; i++) {
      elemName = ELEMENT_NAMES[i];
      elemValue = str.getValue(elemName);
      if (elemName.equals("queue")) {
        int val = 0;
        if (elemValue == null) {
          // A missing member is reported as an out-of-range value whose message names the member.
          throw new ValueOutOfRangeException("Missing member " + elemName + " in Struct + PbitQueue8", moId);
        } else if (elemValue instanceof Integer) {
          val = ((Integer) elemValue).intValue();
        } else {
          throw new WrongAttributeTypeException("queue", moId);
        }
        // Bounds come from the generated StructPbitQueue8 constants, and the check runs before the
        // parameter is added.
        MoAttributeValidator.checkIntegerAttribute("queue", val, StructPbitQueue8.QUEUE_MIN, StructPbitQueue8.QUEUE_MAX, moId);
        strParam.add(new SignedIntParameter(name + "_" + "queue", val));
      } else if (elemName.equals("pbit")) {
        int val = 0;
        if (elemValue == null) {
          throw new ValueOutOfRangeException("Missing member " + elemName + " in Struct + PbitQueue8", moId);
        } else if (elemValue instanceof Integer) {
          val = ((Integer) elemValue).intValue();
        } else {
          throw new WrongAttributeTypeException("pbit", moId);
        }
        // Same range check pattern as queue, using PBIT_MIN and PBIT_MAX.
        MoAttributeValidator.checkIntegerAttribute("pbit", val, StructPbitQueue8.PBIT_MIN, StructPbitQueue8.PBIT_MAX, moId);
        strParam.add(new SignedIntParameter(name + "_" + "pbit", val));
      } else {
        // Only reachable if ELEMENT_NAMES lists a member with no branch above.
        throw new NoSuchAttributeException(elemName, "PbitQueue8");
      }
    } // end of "for all element names..."
    return strParam;

  }

  public static ArrayParameter toArrayParameter(Struct[] sts, String moId, String name, int arraySize) throws MoAccessException {
    // Rejects more structs than arraySize before converting any; fewer are accepted. Each element
    // parameter is named name + "Element".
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
   * Applies the same presence, type and range rules as toStructParameter, but emits
   * IntegerAttribute elements with unprefixed names and the given read-only flag.
   */
  public static StructAttribute toStructAttribute(Struct str, boolean isReadOnly, String moId) throws MoAccessException {
    StructAttribute strAttr = new StructAttribute("PbitQueue8", isReadOnly);
    String elemName = null;
    Object elemValue;
    for (int i = 0; i < ELEMENT_NAMES.length; i++) {
      elemName = ELEMENT_NAMES[i];
      elemValue = str.getValue(elemName);
      if (elemName.equals("queue")) {
        int val = 0;
        if (elemValue == null) {
          throw new ValueOutOfRangeException("Missing member " + elemName + " in Struct + PbitQueue8", moId);
        } else if (elemValue instanceof Integer) {
          val = ((Integer) elemValue).intValue();
        } else {
          throw new WrongAttributeTypeException("queue", moId);
        }
        MoAttributeValidator.checkIntegerAttribute("queue", val, StructPbitQueue8.QUEUE_MIN, StructPbitQueue8.QUEUE_MAX, moId);
        strAttr.addElement(new IntegerAttribute("queue", isReadOnly, val));
      } else if (elemName.equals("pbit")) {
        int val = 0;
        if (elemValue == null) {
          throw new ValueOutOfRangeException("Missing member " + elemName + " in Struct + PbitQueue8", moId);
        } else if (elemValue instanceof Integer) {
          val = ((Integer) elemValue).intValue();
        } else {
          throw new WrongAttributeTypeException("pbit", moId);
        }
        MoAttributeValidator.checkIntegerAttribute("pbit", val, StructPbitQueue8.PBIT_MIN, StructPbitQueue8.PBIT_MAX, moId);
        strAttr.addElement(new IntegerAttribute("pbit", isReadOnly, val));
      } else {
        throw new NoSuchAttributeException(elemName, "PbitQueue8");
      }
    } // end of "for all element names..."
    return strAttr;

  }

}
