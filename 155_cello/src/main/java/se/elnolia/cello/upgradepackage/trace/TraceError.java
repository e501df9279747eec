/*
 * Holds an error trace: the inherited class name, method, slogan, time stamp and version, plus an
 * optional Throwable. equalsTo matches two error traces on the exception, version, class name,
 * method and slogan, but not the time stamp. toString appends the exception to the inherited text.
 */
package se.elnolia.cello.upgradepackage.trace;

public class TraceError extends TraceBasic
{

  private Throwable myException = null;


  public TraceError( String aClassName, String aMethod, String aSlogan, String aTimeStamp, String aVersion, Throwable aException )
  {
    super( aClassName, aMethod, aSlogan, aTimeStamp, aVersion );
    myException = aException;
  } // end of TraceError constructor


  public Throwable getException()
  {
    return myException;
  } // end of getException method


  public boolean equalsTo( TraceError aTraceError )
  {
    boolean returnValue = false;

    // A null exception on the other side matches only a null one here. Otherwise Throwable.equals
    // applies, which by default is identity.
    if( aTraceError.myException == null )
    {
      if( myException == null && super.equalsTo( aTraceError ) )
        returnValue = true;
    } // end if
    else
    {
      if( aTraceError.myException.equals( myException ) && super.equalsTo( aTraceError ) )
        returnValue = true;
    } // end if

    return returnValue;
  } // end equalsTo method


  public String toString()
  {
    String returnString = null;

    // Checked for null, so a trace without an exception prints "null" instead of calling toString
    // on null.
    if( myException != null )
      returnString = super.toString() + "\n" + "\t" + "myException: " + myException.toString();
    else
      returnString = super.toString() + "\n" + "\t" + "myException: " + "null";

    return returnString;
  } // end toString method


} // end TraceError class
