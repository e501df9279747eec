package se.elnolia.cello.upgradepackage.trace;

/**
 * A trace of level info, as handed to the listeners of the Trace class.
 */
public class TraceInfo extends TraceBasic
{
  public TraceInfo( String aClassName, String aMethod, String aSlogan, String aTimeStamp, String aVersion )
  {
    super( aClassName, aMethod, aSlogan, aTimeStamp, aVersion );
  } // end TraceInfo constructor
} // end TraceInfo class
