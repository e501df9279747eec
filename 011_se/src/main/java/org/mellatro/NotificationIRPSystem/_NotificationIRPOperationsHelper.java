/*
 * Provides static helpers for NotificationIRPOperations object references: putting them into and
 * taking them out of a CORBA Any, reading and writing them on CORBA streams, and narrowing them.
 * extract and read both take a generic object reference and pass it through narrow. When narrow
 * has to build a new __NotificationIRPOperationsStub, the stub takes over the original reference's
 * delegate. narrow checks the repository id remotely with _is_a, while unchecked_narrow wraps any
 * reference without that check.
 */
package org.mellatro.NotificationIRPSystem;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;

/**
 * Helper for inserting, extracting, reading, writing and narrowing
 * _NotificationIRPOperations object references.
 */
public final class _NotificationIRPOperationsHelper {

  /**
   * Built on the first call to type() and then reused; it is only read or written inside the
   * synchronized type().
   */
  private static TypeCode typeCode;

  public static void insert(Any any, _NotificationIRPOperations info) {
    any.insert_Object(info);
  }

  public static _NotificationIRPOperations extract(Any any) {
    org.omg.CORBA.Object tmpObj = any.extract_Object();
    _NotificationIRPOperations result = narrow(tmpObj);
    // A different result means narrow wrapped the delegate in a new stub, so the delegate is
    // cleared on the original object and only the returned stub keeps it.
    if (tmpObj != null && tmpObj != result) {
      ((org.omg.CORBA.portable.ObjectImpl) tmpObj)._set_delegate(null);
    }
    return result;
  }

  /**
   * Synchronized so that concurrent first calls create only one TypeCode, through the singleton
   * ORB from ORB.init().
   */
  public static synchronized TypeCode type() {
    if (typeCode == null) {
      typeCode = org.omg.CORBA.ORB.init().create_interface_tc(
        "IDL:3gppsa5.org/NotificationIRPSystem/NotificationIRPOperations:1.0",
        "_NotificationIRPOperations");
    }
    return typeCode;
  }

  public static String id() {
    return "IDL:3gppsa5.org/NotificationIRPSystem/NotificationIRPOperations:1.0";
  }

  public static _NotificationIRPOperations read(org.omg.CORBA.portable.InputStream istr) {
    // Passes the stub class so the stream can build that type; when it does, narrow returns the
    // object unchanged through the class check.
    org.omg.CORBA.Object tmpObj = istr.read_Object(__NotificationIRPOperationsStub.class);
    _NotificationIRPOperations result = narrow(tmpObj);
    if (tmpObj != null && tmpObj != result) {
      ((org.omg.CORBA.portable.ObjectImpl) tmpObj)._set_delegate(null);
    }
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostr,
    _NotificationIRPOperations value) {
    ostr.write_Object(value);
  }

  public static _NotificationIRPOperations narrow(Object obj) {
    if (obj == null) {
      return null;
    }
    if (obj.getClass() == __NotificationIRPOperationsStub.class) {
      return (_NotificationIRPOperations) obj;
    }
    if (obj instanceof _NotificationIRPOperations) {
      return (_NotificationIRPOperations) obj;
    }
    // Any other CORBA reference goes to the overload below, which asks the object whether it
    // supports the interface; objects that are not CORBA references at all fail with BAD_PARAM.
    if (obj instanceof org.omg.CORBA.Object) {
      return narrow((org.omg.CORBA.Object) obj);
    }
    throw new org.omg.CORBA.BAD_PARAM("Failed to narrow in helper");
  }

  public static _NotificationIRPOperations narrow(org.omg.CORBA.Object obj) {
    if (obj == null) {
      return null;
    }
    if (obj.getClass() == __NotificationIRPOperationsStub.class) {
      return (_NotificationIRPOperations) obj;
    }
    if (obj instanceof _NotificationIRPOperations) {
      return (_NotificationIRPOperations) obj;
    }
    // _is_a may contact the remote object to compare repository ids; on a match, a fresh stub
    // shares the original delegate.
    if (obj._is_a("IDL:3gppsa5.org/NotificationIRPSystem/NotificationIRPOperations:1.0")) {
      __NotificationIRPOperationsStub stub = new __NotificationIRPOperationsStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return stub;
    }
    throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
  }

  public static _NotificationIRPOperations unchecked_narrow(org.omg.CORBA.Object obj) {
    if (obj == null) {
      return null;
    }
    if (obj.getClass() == __NotificationIRPOperationsStub.class) {
      return (_NotificationIRPOperations) obj;
    }
    if (obj instanceof _NotificationIRPOperations) {
      return (_NotificationIRPOperations) obj;
    }
    // Skips the _is_a check, so a reference to the wrong interface only fails when an operation is
    // invoked; the cast requires obj to be an ObjectImpl.
    __NotificationIRPOperationsStub stub = new __NotificationIRPOperationsStub();
    stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
    return stub;
  }

}
