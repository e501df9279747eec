/*
 * Static helpers that turn method entry, calls, messages, items, exceptions and exits into
 * one-line trace messages. Each helper hands its message to Tracer.trace under the caller's full
 * class name and the fixed type Tracer.TRACER_PUB. Every helper builds its text by string
 * concatenation, joining the method name and the values with single spaces, and keeps no state
 * between calls. Besides the helpers, the class holds one shared Trace instance that getInstance
 * creates on first use and set can replace; the static helpers never read that instance. ENABLED
 * is true, so every guarded branch here runs.
 */
package se.elnolia.cello.support.proxy;

import se.elnolia.cello.support.gui.Tracer;

/**
 * Tracer utility for check calls,
 * Trace calls are omitted by changing the contents of the enter,
 * call, msg, item, exception and exit methods.
 * 
 */
public class Trace {
  
  public static final boolean ENABLED       = true;  
  public static final String ACTIVATE      = "Trace.activate";
  public static final String LOGFILE       = "Trace.logfile";
  public static final String JVM_ACTIVATE  = "Trace.jvmActivate";
  public static final String JVM_LOGFILE   = "Trace.jvmLogfile";
  public static final String FULL_CLASS_NAME = "Trace.fullClassName";
  
  public static final String ENTER      = "ENTER";
  public static final String CALL       = "CALL";
  public static final String MSG        = "MSG";
  public static final String ITEM       = "ITEM";
  public static final String EXIT       = "EXIT";
  public static final String EXCEPTION  = "EXCEPTION";
  
  /**
   * Shared by getInstance and set; it stays null until the first getInstance call or a set call.
   */
  static Trace theTrace;

  /**
   * Return the trace instance.
   */
  public static Trace getInstance() {
    if(ENABLED){
      // Created lazily on the first call; if set(null) was called earlier, the next call creates a
      // new instance here instead of returning null.
      if (theTrace == null) {
        theTrace = new Trace();
      }
      return theTrace;
    }    
    // Reached only if ENABLED is false; with its current true value getInstance always returns an
    // instance.
    return null;
  }

  /**
   * Set Trace instance.
   */
  public static void set(Trace aTracer) {
    if(ENABLED){
      // Any Trace, null included, is stored as given; the static tracing methods are unaffected
      // because they call Tracer directly.
      theTrace = aTracer;
    }    
  }

  /**
   * Has no effect.
   */
  public static void setEnabled(boolean aTurnOn) {
  }

  /**
   * Trace enter no parameters.
   */
  public static void enter(final Class aClass, final String aMethod) {
    if (ENABLED) {
      // Every method traces with the full class name and the fixed type TRACER_PUB. The message
      // carries none of the ENTER, CALL or EXIT markers: it is just the method name, then the
      // parameters separated by single spaces. aClass must be non-null.
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod);
    }
  }

  /**
   * Trace enter one parameter.
   */
  public static void enter(final Class aClass, final String aMethod,
      final Object aParameter) {
    if (ENABLED) {
      // With aMethod "run" and aParameter 5 the message is "run 5"; a null parameter is written as
      // "null" by string concatenation rather than failing.
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter);
    }
  }

  /**
   * Trace enter two parameters.
   */
  public static void enter(final Class aClass, final String aMethod,
      final Object aParameter1, final Object aParameter2) {
    if (ENABLED) {
      // Each further overload appends one more space and value, so parameters "a" and "b" give
      // "run a b".
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2);
    }
  }

  /**
   * Trace enter three parameters.
   */
  public static void enter(final Class aClass, final String aMethod,
      final Object aParameter1, final Object aParameter2,
      final Object aParameter3) {
    if (ENABLED) {
      // Values are converted with their toString in argument order; a value whose own text
      // contains spaces cannot be told apart from two separate values in the log.
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3);
    }
  }

  /**
   * Trace enter four parameteres.
   */
  public static void enter(final Class aClass, final String aMethod,
      final Object aParameter1, final Object aParameter2,
      final Object aParameter3, final Object aParameter4) {
    if (ENABLED) {
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4);
    }
  }

  /**
   * Trace enter five parameters.
   */
  public static void enter(final Class aClass, final String aMethod,
      final Object aParameter1, final Object aParameter2,
      final Object aParameter3, final Object aParameter4,
      final Object aParameter5) {
    if (ENABLED) {
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4 + " " + aParameter5);
    }
  }

  /**
   * Trace enter six parameters.
   */
  public static void enter(final Class aClass, final String aMethod,
      final Object aParameter1, final Object aParameter2,
      final Object aParameter3, final Object aParameter4,
      final Object aParameter5, final Object aParameter6) {
    if (ENABLED) {
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4 + " " + aParameter5 + " " + aParameter6);
    }
  }

  /**
   * Trace enter seven parameters.
   */
  public static void enter(final Class aClass, final String aMethod,
      final Object aParameter1, final Object aParameter2,
      final Object aParameter3, final Object aParameter4,
      final Object aParameter5, final Object aParameter6,
      final Object aParameter7) {
    if (ENABLED) {
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4 + " " + aParameter5 + " " + aParameter6 + " "
          + aParameter7);
    }
  }

  /**
   * Trace enter eight parameters.
   */
  public static void enter(final Class aClass, final String aMethod,
      final Object aParameter1, final Object aParameter2,
      final Object aParameter3, final Object aParameter4,
      final Object aParameter5, final Object aParameter6,
      final Object aParameter7, final Object aParameter8) {
    if (ENABLED) {
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4 + " " + aParameter5 + " " + aParameter6 + " "
          + aParameter7 + " " + aParameter8);
    }
  }

  /**
   * Trace enter nine parameters.
   */
  public static void enter(final Class aClass, final String aMethod,
      final Object aParameter1, final Object aParameter2,
      final Object aParameter3, final Object aParameter4,
      final Object aParameter5, final Object aParameter6,
      final Object aParameter7, final Object aParameter8,
      final Object aParameter9) {
    if (ENABLED) {
      // Nine is the largest fixed count; more values have to go through the Object[] overload
      // below.
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4 + " " + aParameter5 + " " + aParameter6 + " "
          + aParameter7 + " " + aParameter8 + " " + aParameter9);
    }
  }

  /**
   * Trace enter with an array of parameters.
   */
  public static void enter(final Class aClass, final String aMethod,
      final Object[] someParameters) {
    if (ENABLED) {
      // The array is concatenated as a single object, so the log shows the array's type and
      // identity hash code, not its elements; a null array prints as "null".
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + someParameters);
    }
  }

  /**
   * Trace call no parameters.
   */
  public static void call(final Class aClass, final String aMethod,
      final String aCall) {
    if (ENABLED) {
      // Here aCall follows the method name, so aMethod "run" and aCall "open" give "run open".
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " " + aCall);
    }
  }

  /**
   * Trace call one parameter.
   */
  public static void call(final Class aClass, final String aMethod,
      final String aCall, final Object aParameter) {
    if (ENABLED) {
      // The message is the method name and the parameter, for example "run 5", the same layout as
      // the one-parameter enter.
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter);
    }
  }

  /**
   * Trace call two parameters.
   */
  public static void call(final Class aClass, final String aMethod,
      final String aCall, final Object aParameter1,
      final Object aParameter2) {
    if (ENABLED) {
      // As with enter, each call overload adds one space-separated value in argument order.
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2);
    }
  }

  /**
   * Trace call three parameters.
   */
  public static void call(final Class aClass, final String aMethod,
      final String aCall, final Object aParameter1,
      final Object aParameter2, final Object aParameter3) {
    if (ENABLED) {
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3);
    }
  }

  /**
   * Trace call four parameteres.
   */
  public static void call(final Class aClass, final String aMethod,
      final String aCall, final Object aParameter1,
      final Object aParameter2, final Object aParameter3,
      final Object aParameter4) {
    if (ENABLED) {
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4);
    }
  }

  /**
   * Trace call five parameters.
   */
  public static void call(final Class aClass, final String aMethod,
      final String aCall, final Object aParameter1,
      final Object aParameter2, final Object aParameter3,
      final Object aParameter4, final Object aParameter5) {
    if (ENABLED) {
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4 + " " + aParameter5);
    }
  }

  /**
   * Trace call six parameters.
   */
  public static void call(final Class aClass, final String aMethod,
      final String aCall, final Object aParameter1,
      final Object aParameter2, final Object aParameter3,
      final Object aParameter4, final Object aParameter5,
      final Object aParameter6) {
    if (ENABLED) {
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4 + " " + aParameter5 + " " + aParameter6);
    }
  }

  /**
   * Trace call seven parameters.
   */
  public static void call(final Class aClass, final String aMethod,
      final String aCall, final Object aParameter1,
      final Object aParameter2, final Object aParameter3,
      final Object aParameter4, final Object aParameter5,
      final Object aParameter6, final Object aParameter7) {
    if (ENABLED) {
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4 + " " + aParameter5 + " " + aParameter6 + " "
          + aParameter7);
    }
  }

  /**
   * Trace call eight parameters.
   */
  public static void call(final Class aClass, final String aMethod,
      final String aCall, final Object aParameter1,
      final Object aParameter2, final Object aParameter3,
      final Object aParameter4, final Object aParameter5,
      final Object aParameter6, final Object aParameter7,
      final Object aParameter8) {
    if (ENABLED) {
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4 + " " + aParameter5 + " " + aParameter6 + " "
          + aParameter7 + " " + aParameter8);
    }
  }

  /**
   * Trace call nine parameters.
   */
  public static void call(final Class aClass, final String aMethod,
      final String aCall, final Object aParameter1,
      final Object aParameter2, final Object aParameter3,
      final Object aParameter4, final Object aParameter5,
      final Object aParameter6, final Object aParameter7,
      final Object aParameter8, final Object aParameter9) {
    if (ENABLED) {
      // Nine values give the method name followed by nine space-separated terms, ten terms in all.
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aParameter1 + " " + aParameter2 + " " + aParameter3 + " "
          + aParameter4 + " " + aParameter5 + " " + aParameter6 + " "
          + aParameter7 + " " + aParameter8 + " " + aParameter9);
    }
  }

  /**
   * Trace call with an array of parameters.
   */
  public static void call(final Class aClass, final String aMethod,
      final String aCall, final Object[] someParameters) {
    if (ENABLED) {
      // As in the array form of enter, the array reference itself is printed, not its contents.
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + someParameters);
    }
  }

  /**
   * Trace a message in the logfile.
   */
  public static void msg(final Class aClass, final String aMethod,
      final String aMessage) {
    if (ENABLED) {
      // aMessage follows a single space; an empty message leaves a trailing space, as in "run ".
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " " + aMessage);
    }
  }

  /**
   * Trace anItem in logfile.
   */
  public static void item(final Class aClass, final String aMethod,
      final String aTitle, final Object anItem) {
    if (ENABLED) {
      // Only the item's text follows the method name; a null item prints as "null".
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " " + anItem);
    }
  }

  /**
   * Trace anException in logfile.
   */
  public static void exception(final Class aClass, final String aMethod,
      final Exception anException) {
    if (ENABLED) {
      // Uses the exception's toString, which for standard Throwable subclasses is the class name
      // followed by ": " and the message when the message is not null; no stack trace is written.
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + anException);
    }
  }

  /**
   * Trace exit no return value.
   */
  public static void exit(final Class aClass, final String aMethod) {
    if (ENABLED) {
      // Gives only the method name, the same text as enter(Class, String), so the entry and exit
      // of a method produce identical lines.
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod);
    }
  }

  /**
   * Trace exit one return value.
   */
  public static void exit(final Class aClass, final String aMethod,
      final Object aReturnValue) {
    if (ENABLED) {
      // A null return value is written as "null"; a return value of "ok" from "run" yields "run
      // ok".
      Tracer.trace(aClass.getName(), Tracer.TRACER_PUB, aMethod + " "
          + aReturnValue);
    }
  }

  /**
   * Don't allow instantiation.
   */
  protected Trace() {
  }
}
