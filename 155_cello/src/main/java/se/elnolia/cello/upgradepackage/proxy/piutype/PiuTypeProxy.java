package se.elnolia.cello.upgradepackage.proxy.piutype;

import java.util.Collection;
import java.util.Iterator;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.piutype.PiuType;
import se.elnolia.cello.upgradepackage.proxy.productdata.ProductDataProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Programmable interface to piu types
 * 
 * 
 */
public class PiuTypeProxy implements PiuTypeProxyInterface
{
	/**
	 * Not checked for null, and every accessor dereferences it, so a null piu type fails with
	 * NullPointerException on first use rather than here.
	 */
	private PiuType myPiuType = null;

	/**
	 * Constructor
	 * 
	 * @param aPiuType the piu type to wrap
	 */
	public PiuTypeProxy(PiuType aPiuType)
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "PiuTypeProxy(PiuType aPiuType)", "aPiuType: " + aPiuType);
		}
		myPiuType = aPiuType;
	}

	/**
	 * Returns the product date
	 * 
	 * @return the product date
	 * @see ProductDataInterface
	 */
	public String getProductDate()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductDate( )");
		}
		// A new ProductDataProxy is built on each call to every product getter, and nothing is
		// cached between calls.
		return new ProductDataProxy(myPiuType.getProductData()).getDate();
	}

	/**
	 * Returns the product information
	 * 
	 * @return the product information
	 * @see ProductDataInterface
	 */
	public String getProductInformation()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductInformation()");
		}
		return new ProductDataProxy(myPiuType.getProductData()).getInformation();
	}

	/**
	 * Returns the piu type data interface<br>
	 * <br>
	 * See {@link PiuTypeDataInterface}<br>
	 * 
	 * @return the piu type data interface.
	 */
	public PiuTypeDataInterface getPiuTypeDataInterface()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getPiuTypeDataInterface()");
		}
		return myPiuType.getPiuTypeDataInterface();
	}

	/**
	 * Returns the management object configuration interfaces
	 * 
	 * @return the management object configuration interfaces
	 * @see MoConfigurationInterface
	 */
	public Collection getMoConfigurationInterfaces()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getMoConfigurationInterfaces()");
		}
		return myPiuType.getMoConfigurationInterfaces();
	}

	/**
	 * Returns the program configuration interfaces
	 * 
	 * @return the program configuration interfaces
	 * @see ProgramConfigurationInterface
	 */
	public Collection getProgramConfigurationInterfaces()
	{
		// Unlike the other accessors, this one writes no trace output.
		return myPiuType.getProgramConfigurationInterfaces();
	}

	/**
	 * Returns the product locator data
	 * 
	 * @return the product locator data
	 * @see ProductDataInterface
	 * @see Locator
	 */
	public Locator getProductLocatorData()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductLocatorData( )");
		}
		return new ProductDataProxy(myPiuType.getProductData()).getLocatorData();
	}

	/**
	 * Returns the product name
	 * 
	 * @return the product name
	 * @see ProductDataInterface
	 */
	public String getProductName()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductName( )");
		}
		return new ProductDataProxy(myPiuType.getProductData()).getName();
	}

	/**
	 * Returns the product number
	 * 
	 * @return the product number
	 * @see ProductDataInterface
	 */
	public String getProductNumber()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductNumber( )");
		}
		return new ProductDataProxy(myPiuType.getProductData()).getNumber();
	}

	/**
	 * Returns the product revision
	 * 
	 * @return the product revision
	 * @see ProductDataInterface
	 */
	public String getProductRevision()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductRevision( )");
		}
		return new ProductDataProxy(myPiuType.getProductData()).getRevision();
	}

	/**
	 * Returns the product type
	 * 
	 * @return the product type
	 * @see ProductDataInterface
	 */
	public String getProductType()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProductType( )");
		}
		return new ProductDataProxy(myPiuType.getProductData()).getType();
	}

	/**
	 * @return DefaultAllowedNoOfSequentialPiuRestarts attribute
	 */
	public String getDefAllowedSeqRestarts() {
	
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getDefAllowedSeqRestarts( )");
		}
		
		// Same value as getPiuTypeDataInterface().getDefAllowedSeqRestarts(), fetched again on
		// each call.
		return myPiuType.getPiuTypeDataInterface().getDefAllowedSeqRestarts();
	}

	/**
	 * @return DefaultPiuRole attribute
	 */
	public String getDefaultPiuRole() {
	
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getDefaultPiuRole( )");
		}
		
		// Same value as getPiuTypeDataInterface().getDefaultPiuRole(), fetched again on each call.
		return myPiuType.getPiuTypeDataInterface().getDefaultPiuRole();
	}

	/**
	 * Returns the program configurations data
	 * 
	 * @return the program configurations data
	 */
	public ProgramConfigurationsData getProgramConfigurationsData()
	{
		if (Trace.valid(getClass(), 20))
		{
			Trace.debug(getClass(), 20, "getProgramConfigurationsData( )");
		}
		// Reads getProgramConfigurations, not getProgramConfigurationInterfaces, which is a
		// separate accessor on the piu type.
		Iterator itr = myPiuType.getProgramConfigurations().iterator();
		ProgramConfigurationInterface pci = null;
		// A fresh container on every call; it stays empty when the piu type has no program
		// configurations.
		ProgramConfigurationsData pcd = new ProgramConfigurationsData();
		while (itr.hasNext())
		{
			// Every element must implement ProgramConfigurationInterface, or the cast throws
			// ClassCastException.
			pci = (ProgramConfigurationInterface) itr.next();
			// Only the tag, sub parent LDN and MO type name are copied, one entry per
			// configuration, in iteration order.
			pcd.add(new ProgramConfigurationData(pci.getTag(), pci.getSubParentLdn(), pci.getMoTypeName()));
		}
		return pcd;
	}
}
