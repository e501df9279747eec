package se.elnolia.cello.upgradepackage.proxy.piutype;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Programmable interface to piu types
 * 
 * 
 */
public class OptimizedPiuTypesProxy extends PiuTypesProxy implements OptimizedPiuTypesProxyInterface
{
	/**
	 * Constructor
	 * 
	 * @param aPiuTypes the piu types to wrap
	 */
	public OptimizedPiuTypesProxy(Vector aPiuTypes)
	{
		// Lookup relies on the base class holding the piu types in myPiuTypesMap.
		super(aPiuTypes);
	}

	/**
	 * Returns an optimized piu type proxy interface which can provide piu type
	 * data<br>
	 * <br>
	 * See {@link ProductDataInterface}<br>
	 * See {@link PiuTypeDataInterface}<br>
	 * See {@link ProgramConfigurationInterface}<br>
	 * See {@link MoConfigurationInterface}<br>
	 * 
	 * @param aProductNumber the product number
	 * @param aProductRevision the product revision.
	 * 
	 * @return a piu type proxy interface which can provide piu type data
	 * @see ProductDataInterface
	 * @see PiuTypeDataInterface
	 * @see ProgramConfigurationInterface
	 * @see MoConfigurationInterface
	 */
	public OptimizedPiuTypeProxyInterface getOptimizedPiuTypeProxyInterface(String aProductNumber,
			String aProductRevision)
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20,
					"getLoadModuleProxyInterfaceOpt(String aProductNumber, String aProductRevision)",
					"aProductNumber: " + aProductNumber + "\n\taProductRevision: " + aProductRevision);
		}
		// The key joins number and revision with an underscore, so "X1" and "R2" give "X1_R2". A
		// null argument becomes the text "null" in the key. A stored value that does not implement
		// OptimizedPiuTypeProxyInterface fails the cast with ClassCastException.
		return (OptimizedPiuTypeProxyInterface) myPiuTypesMap.get(aProductNumber + "_" + aProductRevision);
	}
}
