package se.elnolia.cello.upgradepackage.trace;

/**
 * Basic data for all trace types, not for dtrace.
 */
public abstract class TraceBasic extends TraceData
{
  /**
   * The version of the functionality being traced.
   */
  private String myVersion = null;


  public TraceBasic( String aClassName, String aMethod, String aSlogan, String aTimeStamp, String aVersion )
  {
    super( aClassName, aMethod, aSlogan, aTimeStamp );
    myVersion = aVersion;
  } // end of TraceBasic constructor


  public String getVersion()
  {
    return myVersion;
  } // end of getVersion method


  /**
   * Compares version plus the TraceData fields. This only overloads equalsTo; equals(Object) and
   * hashCode are not overridden. A null version in the argument gives a NullPointerException.
   */
  public boolean equalsTo( TraceBasic aTraceBasic )
  {
    boolean returnValue = false;

    if( aTraceBasic.myVersion.equals( myVersion ) && super.equalsTo( aTraceBasic ) )
      returnValue = true;

    return returnValue;
  } // end of equalsTo method


  public String toString()
  {
    return super.toString() + "\n" + "\t" + 
           "myVersion: " + myVersion;
  } // end of toString method


} // end of TraceBasic class
