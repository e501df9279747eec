package se.elnolia.cello.upgradepackage.util.trace;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.upgradepackage.create.CreateException;
import se.elnolia.cello.upgradepackage.main.exception.FtpServerNotAccessibleException;
import se.elnolia.cello.upgradepackage.main.exception.GetFileException;
import se.elnolia.cello.upgradepackage.main.exception.IpAddressException;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * SUExceptionTrace
 * 
 * This class handles exception trace logic. 
 * 
 * Main valid operations of this class is:
 * 
 * int		needTraceAs(Throwable 	aThrowable,
 *		        		int 		anOperation)
 *                		and 
 * boolean 	needWrapping(Throwable aThrowable, 
 *						     int   	anOperation)
 * 
 * It is expected that all throwable instances that inherits from Exception, 
 * that are caught by SU, shall be handled by 
 * 
 * a) needTraceAs(Throwable aThrowable, int anOperation)
 * 
 * to decide what type of trace log that shall be used when displaying the trace
 * b) needWrapping(Throwable aThrowable, int anOperation)
 * to decide if the reflected exception needs to be wrapped in a runtime 
 * exception of class SUException
 */

public class SUExceptionTrace
{

	/** Operation constants used to determine if Error or Runtime Exceptions shall be wrapped **/
	public static final int CREATING   = 0;
	public static final int INSTALLING = 1;
	public static final int UPGRADING  = 2;
	public static final int PARSING    = 3;
	
	/** Return values from method needTraceAs(Throwable aThrowable, int anOperation)**/
	public static final int NO_TRACING  = 0; // The caught Exception shall be ignored 
	/**
	 * needTraceAs returns only AS_LOG1 or AS_ERROR. For NO_TRACING, traceWhenNeeded would trace
	 * nothing.
	 */
	public static final int AS_LOG1		= 1; // Needs to be traced as Trace.log1
	public static final int AS_ERROR	= 2; // Needs to be traced as Trace.error

/**
 * This method can be used to decide if the given Throwable shall be traced as 
 * an error or traced as log1, and returns correct int value according to which one that SU 
 * should use when tracing a caught Error or Runtime Exception. 
 *Generally it should only be used for certain situations, where Runtime Exceptions might be
 * caught and ignored due to that we should log them but ignore them if raised during a Create operation
 * 
 * This method shall be used when:
 * 1) When MoAccess and MoFramework are used during Create and all kind of "ordinary" runtime exceptions is distorted by the MoFramework and
 * gets the class MoAccessException, RuntimeExceptions from MO Framework shall be trace logged as Trace.log1
 * 2) When parsing CV (performed by Horizon) a SAXParseException will be caught, all kind of runtime exceptions shall be logged as 
 * Trace.log1
 * 3) When parsing UCF: 
 * 		SAXException shall be traced as log1
 * 		ValidateException shall be traced as log1      
 * @param aThrowable the caught Error or RuntimeException that you are to take action upon
 * @param anOperation the operation that was attempted when the caught Error or RuntimeException was thrown
 * @return AS_LOG1 or AS_ERROR
 */
public static int needTraceAs (Throwable aThrowable, int anOperation)
{
	// Any operation code other than the four constants is traced as an error. During CREATING only
	// a SAXParseException is log1 and other SAXExceptions are errors. During PARSING every
	// SAXException, including SAXParseException, is log1.
	if(anOperation == CREATING)
	{
		// If called during creating of LDN:s for the MOs/NHCMs
		// exceptions from the MO Framework are only logged.
		if(aThrowable instanceof MoAccessException)
		{
			return AS_LOG1;
		}
		else if(aThrowable instanceof SAXParseException)
		{
			return AS_LOG1;
		}
		else
		{
			return AS_ERROR;
		}
	}
	else if(anOperation == PARSING)
	{
		// Started during parsing HORIZON needs to know it too!!!
		if(aThrowable instanceof SAXException)
		{
			return AS_LOG1; 
		}
		else if(aThrowable instanceof ValidateException)
		{
			return AS_LOG1; 
		}
		else
		{
			return AS_ERROR;
		}
	}
	else if(anOperation == INSTALLING)
	{
		// When we are installing the CV, we shall log every kind of
		// caught Runtime Exceptions as AS_LOG1
		return AS_LOG1;
	}
	else if(anOperation == UPGRADING)
	{
		// When we are upgrading, we shall log every kind of
		// caught Runtime Exceptions as AS_LOG1
		return AS_LOG1;
	}
	else
	{
		return AS_ERROR;
	}

}

/**
 * This method can be used to decide if the given Throwable 
 * (being an Error or a RuntimeException) shall be wrapped in a SUException 
 * 
 * @param aThrowable the caught Error or RuntimeException that you are to take
 *         action upon
 * @param anOperation the operation that was attempted when the caught Error or
 *         RuntimeException was thrown
 * @return true if the Throwable shall be wrapped
 */
public static boolean needWrapping (Throwable aThrowable, int anOperation)
{
	// Returns false only for the listed MoAccessException types during CREATING, for SAXException
	// or ValidateException during PARSING, and always for INSTALLING and UPGRADING. Everything
	// else is wrapped, including unknown operation codes.
	if(anOperation == CREATING)
	{
		// If called during creating of LDN:s for the MOs/NHCMs
		// we have to wrap all ordinary kind of runtime exceptions.
		if(aThrowable instanceof MoAccessException)
		{
				// needTraceAs traces these types as log1 like any MoAccessException, but here they
				// are not wrapped, while other MoAccessException types are.
				if(
					(aThrowable instanceof CreateException)                     ||
					(aThrowable instanceof UpgradeControlFileNotFoundException) ||
					(aThrowable instanceof UpgradeControlFileParserException)   ||
					(aThrowable instanceof ParserFactoryException)              ||
					(aThrowable instanceof FtpServerNotAccessibleException)     ||
					(aThrowable instanceof GetFileException)                    ||
					(aThrowable instanceof IpAddressException)
				  )					
				{
								// These exceptions are not generated 
								// from Mo Framework
								return false;
				}
				else
				{
								// These exceptions are generated 
								// from Mo Framework and 
								// needs to be wrapped in SUException
								return true;
				}
		}
		else if(aThrowable instanceof SAXParseException)
		{
				// During CREATING a SAXParseException is wrapped, while during PARSING it is not.
				return true;
		}
		else
		{
				// Here we can't do anything special just wrap
				return true;
		}
	}
	else if(anOperation == PARSING)
	{
		// Started during parsing HORIZON needs to know it too!!!
		if(aThrowable instanceof SAXException)
		{
				return false;
		}
		else if(aThrowable instanceof ValidateException)
		{
				return false;
		}
		else
		{
				// Any other exception is wrapped
				return true;
		}
	}
	else if(anOperation == INSTALLING)
	{
		// Nothing is wrapped during INSTALLING or UPGRADING, matching needTraceAs, which logs
		// everything there as log1.
		return false;
	}
	else if(anOperation == UPGRADING)
	{
		return false;
	}
	else
	{
		// For all other cases the exception is wrapped
		return true;
	}
}
	
/**
 * This method can be used to throw SUException's chained exception in a 
 * compatible to the caller method signature way.
 * @param aThrowable
 * @throws MoAccessException
 */
public static void throwOriginal (Throwable aThrowable) throws MoAccessException
{
	// Rethrows MoAccessException and unchecked throwables unchanged, so a caller declaring only
	// MoAccessException can pass them on. Any other checked exception is traced and dropped, and
	// the method returns normally. A null argument makes the throw raise NullPointerException,
	// which is rethrown as a RuntimeException.
	try
	{
	   throw (aThrowable);			
	}
	catch(MoAccessException e)
	{
	   throw (e);
	}
	catch(RuntimeException e)
	{
	   throw (e);
	}
	catch(Error e)
	{
	   throw (e);
	}
	catch (Throwable t)
	{
		// Checked exceptions other than MoAccessException cannot be rethrown here
		Trace.error(SUExceptionTrace.class, "throwOriginal(Throwable e)", "\n" + 
		             aThrowable.getClass().getName() + " caught." + 
		              "Should be thrown, but not", 
		               aThrowable);
	}
}
/**
 * This method calls one of the trace methods log1 or error of class Trace 
 * according to what 
 * has been decided what type of trace that shall occur. 
 * Normally it will be an error trace, but during UPGRDING situations we are going to log1 
 * the failure. 
 * @param aClass the reference to the class that was running when SU encountered 
 *           a caught exception
 * @param aThrowable the caught Error, Exception or RuntimeException that you are to take action upon
 * @param anOperation the operation that was attempted when the caught Error or Runtime Exception was thrown
 * @param aMethod the method that was running when SU encountered a caught exception
 * @param aMessage the message indicating what SU was trying tro do when a exception was caught. Normally this 
 *         is the same as the method name + valid parameter values and class name
 */
public static void traceWhenNeeded (Class aClass, Throwable aThrowable, int anOperation, String aMethod, String aMessage)
{
	// Traces at most once: as an error, as log1, or not at all for any other result.
	if(needTraceAs(aThrowable, anOperation) == AS_ERROR)
	{
	// The error trace also hands over the throwable itself. The log1 trace includes only its
	// toString text.
	Trace.error(aClass, aMethod, aMessage + "\n" + 
				                 aThrowable.getClass().getName() + " caught.\n" + "Reason:" + aThrowable.getMessage(), 
	                              aThrowable);
	}
	else if(needTraceAs(aThrowable, anOperation) == AS_LOG1)
	{
	Trace.log1(aClass, aMethod, aMessage + "\n" +
				                aThrowable.getClass().getName() + " caught.\n" + "Info:" + aThrowable.toString());
	}            	   

}

}
