package se.elnolia.cello.upgradepackage.trace;

import se.elnolia.cello.mao.UpgradeTraceAccess;

/** 
 * This class is a singleton facade for the tracing information. Each trace call made on the instance
 * is forwarded to <code>se.elnolia.cello.upgradepackage.trace.Trace</code>.
 * @see Trace
 */
public class SystemUpgradeTraceFacade implements UpgradeTraceAccess {
   
   /** Holds the instance of this class.*/
   private static UpgradeTraceAccess myInstance = new SystemUpgradeTraceFacade();
   
   /**
    * The trace information handler for the SU trace file. 
    */
   private static TraceInformationHandler myTraceInformationHandler = TraceInformationHandler.instance();   
   
   /**
    * Dont remove the private constructor, it might break singleton.
    */
   private SystemUpgradeTraceFacade(){}
   
   /**
    * Get the instance of this class.
    * 
    * @return the instance of this class.
    */
   public static UpgradeTraceAccess instance(){
      // The instance is created eagerly when the class loads, so every caller gets the same object
      // without locking. It is built before myTraceInformationHandler is assigned, so the
      // constructor must not use the handler.
      return myInstance;
   }
   
   /**
    * @see Trace#debug(java.lang.Class, int, java.lang.String)
    */
   public void debug(Class source, int recursionDepth, String methodSignature){
      // Every trace method here passes its arguments unchanged to the static Trace method with the
      // same signature. No state is kept, so levels, filtering and flushing are decided in Trace.
      Trace.debug(source, recursionDepth, methodSignature);
   }

   /**
    * @see Trace#debug(java.lang.Class, int, java.lang.String, boolean)
    */
   public void debug(Class source, int recursionDepth, String methodSignature, boolean flush){
      Trace.debug(source, recursionDepth, methodSignature, flush);
   }

   /**
    * @see Trace#debug(java.lang.Class, int, java.lang.String, java.lang.String)
    */
   public void debug(Class source, int recursionDepth, String methodSignature, String message){
      Trace.debug(source, recursionDepth, methodSignature, message);
   }

   /**
    * @see Trace#debug(
    * java.lang.Class, int, java.lang.String, java.lang.String, boolean)
    */
   public void debug(Class source, int recursionDepth, String methodSignature, String message, boolean flush){
      Trace.debug(source, recursionDepth, methodSignature, message, flush);
   }

   /**
    * @see Trace#error(java.lang.Class, java.lang.String, java.lang.String)
    */
   public void error(Class source, String methodSignature, String message){
      Trace.error(source, methodSignature, message);
   }

   /**
    * @see Trace#error(java.lang.Class, java.lang.String, java.lang.String, boolean)
    */
   public void error(Class source, String methodSignature, String message, boolean flush){
      Trace.error(source, methodSignature, message, flush);
   }

   /**
    * @see Trace#error(
    * java.lang.Class, java.lang.String, java.lang.String, java.lang.Throwable)
    */
   public void error(Class source, String methodSignature, String message, Throwable throwable){
      Trace.error(source, methodSignature, message, throwable);
   }

   /**
    * @see Trace#error(
    * java.lang.Class, java.lang.String, java.lang.String, java.lang.Throwable, boolean)
    */
   public void error(Class source, String methodSignature, String message, Throwable throwable, boolean flush){
      Trace.error(source, methodSignature, message, throwable, flush);
   }

   /**
    * @see Trace#info(java.lang.Class, java.lang.String, java.lang.String)
    */
   public void info(Class source, String methodSignature, String message){
      Trace.info(source, methodSignature, message);
   }

   /**
    * @see Trace#info(java.lang.Class, java.lang.String, java.lang.String, boolean)
    */
   public void info(Class source, String methodSignature, String message, boolean flush){
      Trace.info(source, methodSignature, message, flush);
   }

   /**
    * @see Trace#log1(java.lang.Class, java.lang.String, java.lang.String)
    */
   public void log1(Class source, String methodSignature, String message){
      Trace.log1(source, methodSignature, message);
   }

   /**
    * @see Trace#log1(java.lang.Class, java.lang.String, java.lang.String, boolean)
    */
   public void log1(Class source, String methodSignature, String message, boolean flush){
      Trace.log1(source, methodSignature, message, flush);
   }

   /**
    * @see Trace#log2(java.lang.Class, java.lang.String, java.lang.String)
    */
   public void log2(Class source, String methodSignature, String message){
      Trace.log2(source, methodSignature, message);
   }

   /**
    * @see Trace#log2(java.lang.Class, java.lang.String, java.lang.String, boolean)
    */
   public void log2(Class source, String methodSignature, String message, boolean flush){
      Trace.log2(source, methodSignature, message, flush);	  
   }

   /**
    * @see Trace#warning(java.lang.Class, java.lang.String, java.lang.String)
    */
   public void warning(Class source, String methodSignature, String message){
      Trace.warning(source, methodSignature, message);	  
   }

   /**
    * @see Trace#warning(java.lang.Class, java.lang.String, java.lang.String, boolean)
    */
   public void warning(Class source, String methodSignature, String message, boolean flush){
      Trace.warning(source, methodSignature, message, flush);
   }

   /**
    * @see Trace#valid(java.lang.Class, int)
    */
   public boolean valid(Class source, int level){
      // Callers check this before building a message, as ShrinkedUP_FileHandler does, to skip
      // string work when the level is off.
      return Trace.valid(source, level);
   }

   /**
    * @see TraceInformationHandler#flushToTraceFile()
    */
   public void flushToTraceFile(){
      // Unlike the other methods, this one goes to the TraceInformationHandler fetched once at
      // class load rather than to Trace.
      myTraceInformationHandler.flushToTraceFile();
   }
}
