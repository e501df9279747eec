package se.elnolia.cello.upgradepackage.trace;

/**
 * Common fields for every trace record. For dtraces the class and method slots hold the source
 * file and the line.
 */
public abstract class TraceData
{
  /**
   * For all traces, except dtraces, this is the name of the class where the
   * method that resulted in the trace is located. For dtraces, this is the
   * source file name in which the trace is located.
   */
  private String myClassName = null;


  /**
   * For all traces, except dtraces, this is the method that resulted in the
   * trace. For dtraces, this is the line (in the source code) where the trace
   * is located.
   */
  private String myMethod = null;


  /**
   * The slogan of the trace.
   */
  private String mySlogan = null;


  /**
   * The time when the trace is issued.
   */
  private String myTimeStamp = null;


  public TraceData( String aClassName, String aMethod, String aSlogan, String aTimeStamp )
  {
    myClassName = aClassName;
    myMethod = aMethod;
    mySlogan = aSlogan;
    myTimeStamp = aTimeStamp;
  } // end TraceData constructor


  /**
   * The timestamp is ignored, so the same trace issued at different times compares equal. Null
   * fields in the argument give a NullPointerException.
   */
  public boolean equalsTo( TraceData aTrace )
  {
    boolean returnValue = false;

    if( aTrace.myClassName.equals( myClassName ) && aTrace.myMethod.equals( myMethod ) && aTrace.mySlogan.equals( mySlogan ) )
      returnValue = true;

    return returnValue;
  } // end equalsTo method


  public String getClassName()
  {
    return myClassName;
  } // end getClassName method


  public String getMethod()
  {
    return myMethod;
  } // end getMethod method


  public String getSlogan()
  {
    return mySlogan;
  } // end getSlogan method


  public String getTimeStamp()
  {
    return myTimeStamp;
  } // end of getTimeStamp method


  public String toString()
  {
    return "\n" + "\t" + "myClassName: " + myClassName + "\n" + "\t" + "myMethod: " + myMethod + "\n" + "\t" + "mySlogan: " + mySlogan + "\n" + "\t" + "myTimeStamp: " + myTimeStamp;
  } // end of  toString method


} // end of TraceData class
