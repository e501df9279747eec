/*
 * Facade over one parsed SubrackProdType element that answers both product data and subrack data
 * queries. Product data getters wrap the element's ProductData in a fresh ProductDataProxy and
 * forward the call. Subrack data getters do the same with its SubrackProdTypeData and a fresh
 * SubrackProdTypeDataProxy. Nothing is cached, so each call reads the parsed element again.
 * Exceptions from the data proxy, such as for an unmapped fan configuration or transmission type,
 * reach the caller unchanged.
 */
package se.elnolia.cello.upgradepackage.proxy.subrackprodtype;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype.SubrackProdType;
import se.elnolia.cello.upgradepackage.proxy.productdata.ProductDataProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class SubrackProdTypeProxy implements SubrackProdTypeProxyInterface {

	/**
	 * The parsed element set by the constructor; it is the only state, and every getter reads it.
	 */
	private SubrackProdType mySubrackProdType = null;

	public SubrackProdTypeProxy(SubrackProdType aSubrackProdType) {
		if (Trace.valid(getClass(), 20))
			Trace.debug(
					getClass(),
					20,
					"SubrackProdTypeProxy(SubrackProdType aSubrackProdType)",
					"aSubrackProdType: " + aSubrackProdType);
		mySubrackProdType = aSubrackProdType;
	}

	public String getProductNumber() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getProductNumber( )");

		// Each call builds a new ProductDataProxy around the element's ProductData and returns its
		// number.
		return new ProductDataProxy(mySubrackProdType.getProductData()).getNumber();
	}

	public String getProductRevision() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getProductRevision( )");

		return new ProductDataProxy(mySubrackProdType.getProductData()).getRevision();
	}

	public String getProductName() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getProductName( )");

		return new ProductDataProxy(mySubrackProdType.getProductData()).getName();
	}

	public String getProductInformation() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getProductInformation( )");

		ProductDataProxy theProductDataProxy = new ProductDataProxy(mySubrackProdType.getProductData());

		// Information is optional: a null from the proxy becomes an empty string, so callers can
		// concatenate or compare the result without a null check.
		if ((theProductDataProxy.getInformation()) != null)
			return theProductDataProxy.getInformation();

		return "";
	}

	public String getProductDate() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getProductDate( )");

		ProductDataProxy theProductDataProxy = new ProductDataProxy(mySubrackProdType.getProductData());

		// The date follows the same null-to-empty rule as getProductInformation.
		if ((theProductDataProxy.getDate()) != null)
			return theProductDataProxy.getDate();

		return "";
	}

	public Locator getProductLocatorData() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getProductLocatorData( )");

		// Unlike information and date, no substitute is applied here, so whatever the proxy
		// returns, null included, reaches the caller.
		return new ProductDataProxy(mySubrackProdType.getProductData()).getLocatorData();
	}

	// SubrackProdTypeData_FanConfiguration
	public FanConfigurationValue getFanConfiguration() throws SubrackProdTypeProxyException {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getFanConfiguration( )");
		// Throws SubrackProdTypeProxyException, raised by the data proxy, when the parsed fan
		// configuration matches none of the known values.
		return new SubrackProdTypeDataProxy(mySubrackProdType.getSubrackProdTypeData()).getFanConfiguration();
	}

	// SubrackProdTypeData_MaxPowerDissipation (optional!)
	public Integer getMaxPowerDissipation() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getMaxPowerDissipation( )");
		// Passes through the data proxy's null when the value is absent.
		return new SubrackProdTypeDataProxy(mySubrackProdType.getSubrackProdTypeData()).getMaxPowerDissipation();
	}

	// SubrackProdTypeData_TransmissionType
	public TransmissionTypeValue getTransmissionType() throws SubrackProdTypeProxyException {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getTransmissionType( )");
		// The data proxy matches without regard to letter case; an unmatched value throws
		// SubrackProdTypeProxyException.
		return new SubrackProdTypeDataProxy(mySubrackProdType.getSubrackProdTypeData()).getTransmissionType();
	}

	// SubrackProdTypeData_DefNrOfSlots
	public Integer getDefNumberOfSlots() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getDefNumberOfSlots( )");
		return new SubrackProdTypeDataProxy(mySubrackProdType.getSubrackProdTypeData()).getDefNumberOfSlots();
	}

	// From SubrackProdTypeData_BoardPositions:
	// SubrackProdTypeData_CmxbPositionA
	public Integer getCmxbPositionA() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getCmxbPositionA( )");
		// All six board position getters have this shape: a new data proxy per call, which reads
		// the BoardPositions child.
		return new SubrackProdTypeDataProxy(mySubrackProdType.getSubrackProdTypeData()).getCmxbPositionA();
	}

	// SubrackProdTypeData_CmxbPositionB
	public Integer getCmxbPositionB() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getCmxbPositionB( )");
		return new SubrackProdTypeDataProxy(mySubrackProdType.getSubrackProdTypeData()).getCmxbPositionB();
	}

	// SubrackProdTypeData_ScuPositionA
	public Integer getScuPositionA() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getScuPositionA( )");
		return new SubrackProdTypeDataProxy(mySubrackProdType.getSubrackProdTypeData()).getScuPositionA();
	}

	// SubrackProdTypeData_ScuPositionB
	public Integer getScuPositionB() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getScuPositionB( )");
		return new SubrackProdTypeDataProxy(mySubrackProdType.getSubrackProdTypeData()).getScuPositionB();
	}

	// SubrackProdTypeData_TuPositionA
	public Integer getTuPositionA() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getTuPositionA( )");
		return new SubrackProdTypeDataProxy(mySubrackProdType.getSubrackProdTypeData()).getTuPositionA();
	}

	// SubrackProdTypeData_TuPositionB
	public Integer getTuPositionB() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getTuPositionB( )");
		return new SubrackProdTypeDataProxy(mySubrackProdType.getSubrackProdTypeData()).getTuPositionB();
	}

}
