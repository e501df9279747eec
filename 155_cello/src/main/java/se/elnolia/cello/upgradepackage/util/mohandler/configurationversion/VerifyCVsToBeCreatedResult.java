/*
 * Closed set of results for verifyNumberOfCVsToBeCreated. The private constructor allows only the
 * three static constants, each built with its own name string passed to Enumer.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.configurationversion;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class VerifyCVsToBeCreatedResult extends Enumer
{
    private VerifyCVsToBeCreatedResult(String toString)
    {
    	super(toString);
    }
    
	public static final VerifyCVsToBeCreatedResult NumberOfCVsExceeded 
	= new VerifyCVsToBeCreatedResult( "NumberOfCVsExceeded" );
	public static final VerifyCVsToBeCreatedResult Confirmed 
	= new VerifyCVsToBeCreatedResult( "Confirmed" );
	public static final VerifyCVsToBeCreatedResult NoAvailableMemoryForCVs
	= new VerifyCVsToBeCreatedResult( "NoAvailableMemoryForCVs" );
}
