package se.elnolia.cello.upgradepackage.trace;

/**
 * A trace of level warning, as handed to the listeners of the Trace class.
 */
public class TraceWarning extends TraceBasic
{
  public TraceWarning( String aClassName, String aMethod, String aSlogan, String aTimeStamp, String aVersion )
  {
    super( aClassName, aMethod, aSlogan, aTimeStamp, aVersion );
  } // end TraceWarning constructor
} // end TraceWarning class
