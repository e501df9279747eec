/*
 * Translates Java values to and from CORBA anys. object2any chooses a form by the value's runtime
 * class, and any2object chooses by the any's TypeCode kind. Nested values recurse: Struct members
 * and Object[] elements go back through object2any, while toStruct and the any-sequence case call
 * any2object on each inner any. MO references pass through CSFacade in both directions, so any
 * conversion that touches an MO can throw CSException.
 */
package se.elnolia.cello.support.proxy;

import BasicConfig.MORef;
import BasicConfig.MORefHelper;
import BasicConfig.MORefSeqHelper;
import BasicConfig.NameValueSeqHelper;

import java.util.Arrays;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnySeqHelper;
import org.omg.CORBA.BooleanSeqHelper;
import org.omg.CORBA.FloatSeqHelper;
import org.omg.CORBA.LongLongSeqHelper;
import org.omg.CORBA.LongSeqHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

import se.elnolia.cello.support.gui.EmasFramework;

/**
 * Converts MO attribute and action parameter values between their Java form and the CORBA any
 * of the configuration service: String, Integer (long), Long (long long), Boolean, Float, MORef
 * (an MOProxy inside a struct is sent as the MORef of the MO it names),
 * Struct (a sequence of name and value pairs), arrays of these, and null (an empty any). A
 * reference that comes back is the MOProxy of the MO it names (null for the null reference), as
 * the tools cast it.
 */
class AnyMapping {
  /**
   * Created once at class load and used only when EmasFramework.getORB() returns null.
   */
  private static final ORB orb = ORB.init();

  /**
   * The tests run in order. Every reference array is also an Object[], so the typed arrays must be
   * tested before the Object[] case, which would otherwise take them as a sequence of anys.
   */
  static Any object2any(Object object) throws CSException {
    // The tools' ORB (EmasFramework's), where there is one: an any that holds an object reference
    // inside a struct or sequence cannot be made by the singleton ORB.
    Any any = (EmasFramework.getORB() != null ? EmasFramework.getORB() : orb).create_any();
    // A fresh any has kind tk_null, so returning it unchanged encodes null, and any2object maps
    // that kind back to null.
    if (object == null) {
      return any;
    } else if (object instanceof String) {
      any.insert_string((String) object);
    } else if (object instanceof Integer) {
      any.insert_long(((Integer) object).intValue());
    } else if (object instanceof Long) {
      any.insert_longlong(((Long) object).longValue());
    } else if (object instanceof Boolean) {
      any.insert_boolean(((Boolean) object).booleanValue());
    } else if (object instanceof Float) {
      any.insert_float(((Float) object).floatValue());
    } else if (object instanceof MORef) {
      MORefHelper.insert(any, (MORef) object);
    } else if (object instanceof MOProxy) {
      // CSFacade looks up the MORef of the MO that the proxy names.
      MORefHelper.insert(any, CSFacade.getInstance().getMORef((MOProxy) object));
    } else if (object instanceof Struct) {
      NameValueSeqHelper.insert(any, toNameValueSeq((Struct) object));
    } else if (object instanceof MORef[]) {
      MORefSeqHelper.insert(any, (MORef[]) object);
    } else if (object instanceof MOProxy[]) {
      MORef[] refs = new MORef[((MOProxy[]) object).length];
      for (int i = 0; i < refs.length; i++) {
        refs[i] = CSFacade.getInstance().getMORef(((MOProxy[]) object)[i]);
      }
      MORefSeqHelper.insert(any, refs);
    } else if (object instanceof String[]) {
      StringSeqHelper.insert(any, (String[]) object);
    } else if (object instanceof Integer[] || object instanceof int[]) {
      LongSeqHelper.insert(any, object instanceof int[] ? (int[]) object : unbox((Integer[]) object));
    } else if (object instanceof Boolean[] || object instanceof boolean[]) {
      BooleanSeqHelper.insert(any, object instanceof boolean[] ? (boolean[]) object : unbox((Boolean[]) object));
    } else if (object instanceof Float[]) {
      Float[] values = (Float[]) object;
      float[] floats = new float[values.length];
      for (int i = 0; i < values.length; i++) {
        floats[i] = values[i].floatValue();
      }
      FloatSeqHelper.insert(any, floats);
    } else if (object instanceof Long[]) {
      Long[] values = (Long[]) object;
      long[] longs = new long[values.length];
      for (int i = 0; i < values.length; i++) {
        longs[i] = values[i].longValue();
      }
      LongLongSeqHelper.insert(any, longs);
    } else if (object instanceof Object[]) {
      Object[] values = (Object[]) object;
      Any[] anys = new Any[values.length];
      for (int i = 0; i < values.length; i++) {
        anys[i] = object2any(values[i]);
      }
      AnySeqHelper.insert(any, anys);
    } else {
      throw new IllegalArgumentException("No CORBA mapping for " + object.getClass().getName());
    }
    return any;
  }

  /**
   * Scalars are decided by the top-level kind alone, and a top-level struct is always read as an
   * MORef. Everything else falls through to the sequence handling below, which looks at the
   * element type.
   */
  static Object any2object(Any any) throws CSException {
    TypeCode type = any.type();
    switch (type.kind().value()) {
      case TCKind._tk_null:
      case TCKind._tk_void:
        return null;
      case TCKind._tk_string:
        return any.extract_string();
      case TCKind._tk_long:
        return new Integer(any.extract_long());
      case TCKind._tk_longlong:
        return new Long(any.extract_longlong());
      case TCKind._tk_boolean:
        return Boolean.valueOf(any.extract_boolean());
      case TCKind._tk_float:
        return new Float(any.extract_float());
      case TCKind._tk_struct:
        return toProxy(MORefHelper.extract(any));
      default:
        break;
    }
    // Sequence typedefs such as StringSeq have kind tk_alias, so the loop strips every alias layer
    // and then takes the sequence's element type. A kind with no content type, such as tk_double,
    // makes content_type throw BadKind.
    TypeCode element;
    try {
      TypeCode sequence = type;
      while (sequence.kind() == TCKind.tk_alias) {
        sequence = sequence.content_type();
      }
      element = sequence.content_type();
    } catch (BadKind e) {
      throw new IllegalArgumentException("No Java mapping for CORBA type kind " + type.kind().value());
    }
    // These helpers return primitive arrays, so an Integer[] sent out by object2any comes back as
    // int[], and a Boolean[] comes back as boolean[].
    switch (element.kind().value()) {
      case TCKind._tk_string:
        return StringSeqHelper.extract(any);
      case TCKind._tk_long:
        return LongSeqHelper.extract(any);
      case TCKind._tk_boolean:
        return BooleanSeqHelper.extract(any);
      case TCKind._tk_float:
        return FloatSeqHelper.extract(any);
      case TCKind._tk_longlong:
        return LongLongSeqHelper.extract(any);
      case TCKind._tk_any:
        Any[] anys = AnySeqHelper.extract(any);
        Object[] values = new Object[anys.length];
        // Starts true so that an empty sequence also ends as a Struct[]. A single non-Struct
        // element, say an Integer among two Structs, leaves a plain Object[].
        boolean structs = true;
        for (int i = 0; i < anys.length; i++) {
          values[i] = any2object(anys[i]);
          structs = structs && values[i] instanceof Struct;
        }
        // A sequence of structs (or none) is a Struct[], as its users cast it.
        return structs ? Arrays.copyOf(values, values.length, Struct[].class) : values;
      // MORef and NameValue sequences both have struct elements, so equivalence with the MORef
      // TypeCode tells them apart. Any other element type is read as a name/value sequence.
      default:
        if (element.equivalent(MORefHelper.type())) {
          MORef[] refs = MORefSeqHelper.extract(any);
          MOProxy[] proxies = new MOProxy[refs.length];
          for (int i = 0; i < refs.length; i++) {
            proxies[i] = toProxy(refs[i]);
          }
          return proxies;
        }
        return toStruct(NameValueSeqHelper.extract(any));
    }
  }

  /**
   * Keeps member names and order; each value goes through object2any, so nested Structs and arrays
   * recurse.
   */
  private static BasicConfig.NameValue[] toNameValueSeq(Struct struct) throws CSException {
    NameValue[] members = struct.getNameValues();
    BasicConfig.NameValue[] sequence = new BasicConfig.NameValue[members.length];
    for (int i = 0; i < members.length; i++) {
      sequence[i] = new BasicConfig.NameValue(members[i].name, object2any(members[i].value));
    }
    return sequence;
  }

  /**
   * The null reference maps to null, and any other reference to an MOProxy built from the DN the
   * configuration service reports.
   */
  private static MOProxy toProxy(MORef ref) throws CSException {
    return CSFacade.isRefNull(ref) ? null : new MOProxy(CSFacade.getInstance().getDN(ref));
  }

  private static Struct toStruct(BasicConfig.NameValue[] sequence) throws CSException {
    NameValue[] members = new NameValue[sequence.length];
    for (int i = 0; i < sequence.length; i++) {
      members[i] = new NameValue(sequence[i].name, any2object(sequence[i].value));
    }
    return new Struct(members);
  }

  /**
   * LongSeqHelper takes int[], so the elements are copied into a new primitive array of the same
   * length.
   */
  private static int[] unbox(Integer[] values) {
    int[] ints = new int[values.length];
    for (int i = 0; i < values.length; i++) {
      ints[i] = values[i].intValue();
    }
    return ints;
  }

  private static boolean[] unbox(Boolean[] values) {
    boolean[] booleans = new boolean[values.length];
    for (int i = 0; i < values.length; i++) {
      booleans[i] = values[i].booleanValue();
    }
    return booleans;
  }
}
