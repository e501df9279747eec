package se.elnolia.cello.upgradepackage.trace;

public class TraceDebug extends TraceData
{

  /**
   * The source file and line number are stored in TraceData's class name and method slots.
   */
  public TraceDebug( String aSourceFileName, String aSourceLineNo, String aSlogan, String aTimeStamp )
  {
    super( aSourceFileName, aSourceLineNo, aSlogan, aTimeStamp );
  } // end TraceDebug constructor


  public String toString()
  {
    return super.toString();
  } // end toString method


} // end TraceDebug class
