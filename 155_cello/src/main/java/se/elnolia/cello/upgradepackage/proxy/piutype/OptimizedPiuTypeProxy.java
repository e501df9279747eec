package se.elnolia.cello.upgradepackage.proxy.piutype;

import se.elnolia.cello.upgradepackage.parser.dom.piutype.PiuType;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Programmable interface to piu types
 * 
 * 
 */
public class OptimizedPiuTypeProxy extends PiuTypeProxy implements OptimizedPiuTypeProxyInterface
{
	/**
	 * Null until the first call of getProgramConfigurationsDataOpt, then holds the instance that
	 * every later call returns.
	 */
	private ProgramConfigurationsData myProgramConfigurationsData = null;

	/**
	 * Constructor
	 * 
	 * @param aPiuType the piu type to wrap
	 */
	public OptimizedPiuTypeProxy(PiuType aPiuType)
	{
		super(aPiuType);
	}

	/**
	 * Returns the program configurations data, built on the first call and
	 * cached afterwards
	 * 
	 * @return the program configurations data
	 */
	public ProgramConfigurationsData getProgramConfigurationsDataOpt()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20,
					"getProgramConfigurationsDataOpt( )");
		}
		if (myProgramConfigurationsData == null) {
			// The base method builds a new container on every call and never returns null, so this
			// runs once and callers share one instance afterwards.
			myProgramConfigurationsData = super.getProgramConfigurationsData();
		}
		return myProgramConfigurationsData;
	}
}
