/*
 * Assertion helpers for booleans, longs, doubles and object references. Each assertXxx method only
 * delegates to the matching cppAssert overload. Every failed check goes to fail, which logs the
 * message, passes it to a native handler and then exits the JVM with status -1, so a failed
 * assertion does not return normally.
 */
package se.elnolia.cello.support.debug;

/*
 * Assertions that report failures to native code through JNI.
 */
public class Assert {

  public static void cppAssert(boolean var) {
    if (!var) {
      fail("boolean is false");
    }
  }

  public static void assertBool(boolean var) {
    cppAssert(var);
  }

  public static void cppAssert(boolean var, String s) {
    if (!var) {
      fail(s);
    }
  }

  public static void assertBoolWithMessage(boolean var, String s) {
    cppAssert(var, s);
  }

  /**
   * Only zero fails; any other value, including -1, passes.
   */
  public static void cppAssert(long var) {
    if (var == 0) {
      fail("long value is 0");
    }
  }

  public static void assertLong(long var) {
    cppAssert(var);
  }

  /**
   * Fails on 0.0 and also on -0.0, since they compare equal; NaN is unequal to 0.0 and passes.
   */
  public static void cppAssert(double var) {
    if (var == 0.0) {
      fail("double value is 0.0");
    }
  }

  public static void assertDouble(double var) {
    cppAssert(var);
  }

  public static void cppAssert(Object o) {
    if (o == null) {
      fail("object reference is null");
    }
  }

  public static void assertObject(Object o) {
    cppAssert(o);
  }

  public static void cppAssert(Object o, String s) {
    if (o == null) {
      fail(s);
    }
  }

  public static void assertObjectWithMessage(Object o, String s) {
    cppAssert(o, s);
  }

  private static void fail(String s) {
    // The exception below is not used other than for passing to
    // the MessageLog.traceError() method
    Exception dummyException =
    new Exception("Assertion failed: " + s);

    MessageLog.traceError(Assert.class, s, dummyException);
    // Assert has no static initializer, so the native library is loaded here before handleAssert
    // is called.
    System.loadLibrary("cellodb");
    handleAssert("Java assertion failed: " + s);

    // Terminates even if the native handler returns.
    System.exit(-1);
  }

  private static native void handleAssert(String s);
}
