/*
 * Writes diagnostic trace lines to standard output, filtered by one static level held in
 * TraceType. Each public trace method tests TraceType against APP_TRACE_ALL or its own category
 * (method, IDL method, exception, object creation, variable change). Only on a match does it build
 * a semicolon-separated record of the caller's class or name, the detail fields and the current
 * thread's toString(). traceGeneral prints under APP_TRACE_ALL alone. The record passes through
 * trace, which adds the label, and println, which writes it followed by a blank line. The level
 * starts at APP_TRACE_OFF and is changed through setTraceType.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.io.PrintStream;

/**
*	This class implements interface for operation needed to allow tracing.
*/
public class TraceHelper {


        /**
         * Current level, shared by every caller. At 0 (APP_TRACE_OFF) no trace method's test
         * matches, so nothing prints until setTraceType changes it. It is a plain static field
         * with no synchronization.
         */
        private static int TraceType=0;

       /** Lowest trace type. */
       final static int MIN_TRACE_TYPE = 0;
       /** Highest trace type. */
       final static int MAX_TRACE_TYPE = 6;

       /** Trace Off. */
       final static int APP_TRACE_OFF = 0;
       /** Trace ALL. */
       final static int APP_TRACE_ALL = 1;
       /** Trace Objects. */
       final static int APP_TRACE_OBJECT = 2;
       /** Trace Exceptions. */
       final static int APP_TRACE_EXCEPTION = 3;
       /** Trace Methods. */
       final static int APP_TRACE_METHOD = 4;
       /** Trace IDL Methods. */
       final static int APP_TRACE_IDLMETHOD = 5;
       /** Trace VARIABLE Changes. */
       final static int APP_TRACE_VAR = 6;

       /**
        * Names pair with TRACE_LEVEL_VALUES by index, and each value equals its index, so
        * TRACE_LEVEL_KEYS[3] names APP_TRACE_EXCEPTION (3).
        */
       final static String TRACE_LEVEL_KEYS[] = {
           "GSL_APP_TRACE_OFF",
           "GSL_APP_TRACE_ALL",
           "GSL_APP_TRACE_OBJECT",
           "GSL_APP_TRACE_EXCEPTION",
           "GSL_APP_TRACE_METHOD",
           "GSL_APP_TRACE_IDLMETHOD",
           "GSL_APP_TRACE_VAR"
       };

       final static int TRACE_LEVEL_VALUES[] = {APP_TRACE_OFF,
           APP_TRACE_ALL,
           APP_TRACE_OBJECT,
           APP_TRACE_EXCEPTION,
           APP_TRACE_METHOD,
           APP_TRACE_IDLMETHOD,
           APP_TRACE_VAR
       };

       /**
        * Output stream, filled in with System.out by getLogger on first use.
        */
       private static java.io.PrintStream logger;

       /**
        * Private constructor, because the class offers only static methods.
        */
       private TraceHelper() { }


  /**
   *	This method traces a method enter
   *	@param   object  		Object calling this method
   *	@param   meth  			Method name
   */
       public static void traceEnter(Object object, String meth){

	 // Prints under APP_TRACE_ALL (1) or APP_TRACE_METHOD (4). At any other level the call does
	 // nothing and object is not touched.
	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_METHOD) {
           // Record fields are class name, method, the object's toString() and the current thread.
           // object must not be null when the level matches, since getClass() is called on it.
           String s = object.getClass().getName() + ";"+meth + ";" + object.toString() + ";" + Thread.currentThread();
           trace("Trace Method Enter: ",s);
	 }
       }

       /**
        * Same record as the overload above, with args appended as a final field.
        */
       public static void traceEnter(Object object, String meth, String args){

	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_METHOD) {
           String s = object.getClass().getName() + ";"+meth + ";" + object.toString()+ ";" + Thread.currentThread()+ ";" + args;
           trace("Trace Method Enter: ",s);
	 }
       }

       /**
        * String overloads take the class name as given and leave out any object's toString(), so
        * they also suit static methods.
        */
       public static void traceEnter(String classname, String meth){

	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_METHOD) {
           String s = classname + ";"+meth + ";" + Thread.currentThread();
           trace("Trace Method Enter: ",s);
	 }
       }

       public static void traceEnter(String classname, String meth, String args){

	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_METHOD) {
           String s = classname + ";"+meth + ";" + Thread.currentThread()+ ";" + args;
           trace("Trace Method Enter: ",s);
	 }
       }


  /**
   *	This method traces a method exit
   *		@param   object  		Object calling this method
   *		@param   meth  			Method name
   */
      public static void traceExit(Object object, String meth){

	 // Exit tracing uses the same level test and field layout as traceEnter, and only the label
	 // differs, so enter and exit lines can be paired in the output.
	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_METHOD) {
           String s = object.getClass().getName() + ";"+meth + ";" + object.toString() + ";" + Thread.currentThread();
           trace("Trace Method Exit: ",s);
         }
	}

      public static void traceExit(Object object, String meth, String args){

	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_METHOD) {
           String s = object.getClass().getName() + ";"+meth + ";" + object.toString()+ ";" + Thread.currentThread()+ ";" + args;
           trace("Trace Method Exit: ",s);
         }
	}

      public static void traceExit(String classname, String meth){

	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_METHOD) {
           String s = classname + ";"+meth + ";" + Thread.currentThread();
           trace("Trace Method Exit: ",s);
         }
	}

      public static void traceExit(String classname, String meth, String args){

	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_METHOD) {
           String s = classname + ";"+meth + ";" + Thread.currentThread()+ ";" + args;
           trace("Trace Method Exit: ",s);
         }
	}

  /**
   *	This method traces a method enter - for an IDL interface
   *	@param   object  	Object implementing the interface and calling
   *		      	 	this method
   *	@param   iface     	Interface name
   *	@param   meth  		Method name
   */
      public static void traceEnterIDL(Object object, String iface, String meth){
		
	 // IDL tracing passes under APP_TRACE_ALL (1) or APP_TRACE_IDLMETHOD (5) but not under
	 // APP_TRACE_METHOD. The interface name sits between the class name and the method.
	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_IDLMETHOD) {
          String s = object.getClass().getName() + ";"+iface + ";"+meth + ";" + object.toString() + ";" + Thread.currentThread();
          trace("Trace IDL Method Enter: ",s);
         }
	}

      public static void traceEnterIDL(Object object, String iface, String meth, String args){
		
	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_IDLMETHOD) {
          String s = object.getClass().getName() + ";"+iface + ";"+meth + ";" + object.toString() + ";" + Thread.currentThread()+ ";" + args;
          trace("Trace IDL Method Enter: ",s);
         }
	}

      public static void traceEnterIDL(String classname, String iface, String meth){
		
	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_IDLMETHOD) {
          String s = classname + ";"+iface + ";"+meth + ";" + Thread.currentThread();
          trace("Trace IDL Method Enter: ",s);
         }
	}

      public static void traceEnterIDL(String classname, String iface, String meth, String args){
		
	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_IDLMETHOD) {
          String s = classname + ";"+iface + ";"+meth + ";" + Thread.currentThread()+ ";" + args;
          trace("Trace IDL Method Enter: ",s);
         }
	}

  /**
   *	This method traces a method exit - for an IDL interface
   *	@param   object  	Object implementing the interface and calling this method
   *	@param   iface     	Interface name
   *	@param   meth  		Method name
   */
       public static void traceExitIDL(Object object, String iface, String meth){
	
	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_IDLMETHOD) {
          String s = object.getClass().getName() + ";"+iface + ";"+meth + ";" + object.toString() + ";" + Thread.currentThread();
          trace("Trace IDL Method Exit: ",s);
         }
       }

       public static void traceExitIDL(Object object, String iface, String meth, String args){
	
	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_IDLMETHOD) {
          String s = object.getClass().getName() + ";"+iface + ";"+meth + ";" + object.toString() + ";" + Thread.currentThread()+ ";" + args;
          trace("Trace IDL Method Exit: ",s);
         }
       }

       public static void traceExitIDL(String classname, String iface, String meth){
	
	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_IDLMETHOD) {
          String s = classname + ";"+iface + ";"+meth + ";" + Thread.currentThread();
          trace("Trace IDL Method Exit: ",s);
         }
       }

       public static void traceExitIDL(String classname, String iface, String meth, String args){
	
	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_IDLMETHOD) {
          String s = classname + ";"+iface + ";"+meth + ";" + Thread.currentThread()+ ";" + args;
          trace("Trace IDL Method Exit: ",s);
         }
       }

  /**
   *	This method traces a general description
   *	@param   object  	Object implementing the interface and calling this method
   *	@param   descr    Description
   */
      public static void traceGeneral(Object object,String descr){

      // General descriptions print only under APP_TRACE_ALL, and no single-category level enables
      // them.
      if(TraceType == APP_TRACE_ALL) {
          // Class name and toString() are joined with no separator between them.
          String s = object.getClass().getName() + object.toString() + ";" + Thread.currentThread() + ";" + descr;
          trace("Trace: ",s);
      }
      }

      public static void traceGeneral(String classname,String descr){

      if(TraceType == APP_TRACE_ALL) {
          String s = classname + ";" + Thread.currentThread() + ";" + descr;
          trace("Trace: ",s);
      }
      }


  /**
   *	This method traces an Exception description
   *  @param   Object object		Object calling this method
   *  @param   String meth 		Method name
   *	@param   String descr    	Description
   */
       public static void traceException(Object object, String meth, String descr){

	 // Exception records pass under APP_TRACE_ALL (1) or APP_TRACE_EXCEPTION (3).
	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_EXCEPTION) {
            String s = object.getClass().getName() + ";" + meth + ";" + object.toString() + ";" + Thread.currentThread() + ";" + descr;
            trace("Trace Exception: ",s);
	 }
       }

       public static void traceException(String classname, String meth, String descr){

	 if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_EXCEPTION) {
            String s = classname + ";"  + meth + ";" + Thread.currentThread() + ";" + descr;
            trace("Trace Exception: ",s);
	 }
       }

  /**
   *	This method traces the creation of an object
   *  @param  Object object			Object calling this method
   *	@param   String createdobject    Name of object created
   */
       public static void traceObject(Object object, String createdobject){

	  // Object creation passes under APP_TRACE_ALL (1) or APP_TRACE_OBJECT (2), and the record
	  // ends with the word Created.
	  if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_OBJECT) {
             String s = object.getClass().getName() + ";" + createdobject + ";" + object.toString() + ";" + Thread.currentThread()+"; Created";
          trace("Trace Object Creation: ",s);
           }
       }

       public static void traceObject(String classname, String newObject) {
	  if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_OBJECT) {
             // Field order differs from the Object overload: class name, then "Created" with the
             // new object's name, then the thread.
             String s = classname  + "; Created " + newObject + ";" + Thread.currentThread();
          trace("Trace Object Creation: ",s);
           }
       }

       /**
        * This method traces an object variable's value
        */
       public static void traceVarChanged(Object o, String method, String varName, String varValue) {
       // Variable changes pass under APP_TRACE_ALL (1) or APP_TRACE_VAR (6).
       if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_VAR) {
               // Unlike the other Object overloads, only toString() is used here, not the class
               // name.
               String b = o.toString();
                String packageString ="com.ericsson.nms.umts";
           int packageLength = packageString.length();
           // When toString() starts with the fixed package prefix, that prefix is cut off to
           // shorten the line, and everything after it is kept.
           if(b.startsWith(packageString))
                b = b.substring(packageLength);
                                                                                                                                                                                                                                                
               String s = b + ";" + method + ";" + Thread.currentThread() + ";" + varName + ";" + varValue ;
                trace("Trace Var Changed: ",s);
           }
       
       }

       public static void traceVarChanged(String classname, String method, String varName, String varValue) {
       if(TraceType == APP_TRACE_ALL || TraceType == APP_TRACE_VAR) {
           String s = classname + ";" + method + ";" + Thread.currentThread() + ";" + varName + ";" + varValue;
                trace("Trace Var Changed: ",s);
           }
       
       }



       /**
        * Changes the level for every caller at once. For example, setTraceType(4) enables only
        * traceEnter and traceExit. setTraceType(7) throws "Assertion failed: Illegal trace value:
        * 7" and leaves the level unchanged, because the check runs before the assignment.
        */
       static final void setTraceType(int tracetype) {
                assertion(tracetype >=0 && tracetype <= MAX_TRACE_TYPE, "Illegal trace value: "+tracetype);
                TraceType = tracetype;
       }

       /**
        * Returns the level last set, or 0 if it was never set.
        */
       static final int getTraceType() {
               return TraceType;
       }

       /**
        * Throws an unchecked exception, so callers need no throws clause. It runs whatever the JVM
        * assertion settings are, unlike the assert keyword.
        */
       private static void assertion(boolean assertion, String msg) {
                 if (! assertion) throw new RuntimeException("Assertion failed: "+msg);
       }

       /**
        * Builds the label, a space, then msg. The labels already end in a space, so a line reads,
        * for example, "Trace Method Enter:  Foo;open;..." with two spaces. A null msg leaves only
        * the label.
        */
       private static final void trace(String tracetype, String msg) {
                StringBuffer buf = new StringBuffer();

                 buf.append(tracetype);
                 buf.append(" ");
                 if (msg != null) buf.append(msg);
                 println(buf.toString());
       }


       /**
        * Each record is followed by an empty line, so records in the output are separated by blank
        * lines.
        */
       private static void println(String str) {
                 getLogger().println(str);
                 getLogger().println();
       }

       /**
        * Lazy default: the first call sets logger to System.out and later calls reuse that stream.
        */
       private static final java.io.PrintStream getLogger() {
                 if (logger == null ) logger = System.out;
                 return logger;
       }


}
