package se.elnolia.cello.upgradepackage.trace;

/**
 * A trace of level log, as handed to the listeners of the Trace class.
 */
public class TraceLog extends TraceBasic
{
  public TraceLog( String aClassName, String aMethod, String aSlogan, String aTimeStamp, String aVersion )
  {
    super( aClassName, aMethod, aSlogan, aTimeStamp, aVersion );
  } // end TraceLog constructor
} // end TraceLog class
