package se.elnolia.cello.security;

import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * Converts ServerConfig structs (serverName, extServerAddress) of RealTimeSecLog's
 * extServerListConfig between the parameter form and the MO attribute form.
 */
public class StructServerConfigImpl {

  static final String[] ELEMENT_NAMES = new String[] {"serverName", "extServerAddress"};

  /** Longest server name or address, as the delete action sends the name. */
  static final int MAX_LENGTH = 255;

  /**
   * Each element parameter is named after the struct parameter plus "_" and the member.
   */
  public static Struct toStruct(StructParameter str) {
    int size = str.size();
    int start = str.getName().length() + 1;
    String[] ns = new String[size];
    Object[] os = new Object[size];
    for (int i = 0; i < size; i++) {
      Parameter elem = str.get(i);
      ns[i] = elem.getName().substring(start);
      os[i] = ((StringParameter) elem).getValue();
    }
    return new StructImpl(ns, os);
  }

  public static Struct[] toStructArray(ArrayParameter array) {
    if (array == null) {
      return new Struct[0];
    }
    Struct[] sts = new Struct[array.size()];
    for (int i = 0; i < sts.length; i++) {
      sts[i] = toStruct((StructParameter) array.get(i));
    }
    return sts;
  }

  /**
   * A missing member is sent as an empty string.
   */
  public static StructParameter toStructParameter(Struct str, String moId, String name) throws MoAccessException {
    StructParameter strParam = new StructParameter(name);
    for (int i = 0; i < ELEMENT_NAMES.length; i++) {
      Object elemValue = str.getValue(ELEMENT_NAMES[i]);
      if (elemValue == null) {
        elemValue = "";
      } else if (!(elemValue instanceof String)) {
        throw new WrongAttributeTypeException(ELEMENT_NAMES[i], moId);
      }
      strParam.add(new StringParameter(name + "_" + ELEMENT_NAMES[i], (String) elemValue, MAX_LENGTH));
    }
    return strParam;
  }

  public static ArrayParameter toArrayParameter(Struct[] sts, String moId, String name) throws MoAccessException {
    ArrayParameter array = new ArrayParameter(name);
    for (int i = 0; i < sts.length; i++) {
      array.add(toStructParameter(sts[i], moId, name + "Element"));
    }
    return array;
  }
}
