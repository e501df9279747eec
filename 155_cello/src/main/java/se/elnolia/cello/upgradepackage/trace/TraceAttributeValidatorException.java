package se.elnolia.cello.upgradepackage.trace;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Extends MoAccessException so validation failures can pass through code that already declares MO
 * access errors.
 */
public class TraceAttributeValidatorException
extends MoAccessException
{
	/**
	 * Fixed so serialized instances stay compatible across rebuilds.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor that sets the detailed message for the exception.
	 * @param aMessage The detailed message for the exception.
	 */
	public TraceAttributeValidatorException( String aMessage )
	{
		super( aMessage );
	} // end of TraceAttributeValidatorException constructor
	
} // end of the TraceAttributeValidatorException class
