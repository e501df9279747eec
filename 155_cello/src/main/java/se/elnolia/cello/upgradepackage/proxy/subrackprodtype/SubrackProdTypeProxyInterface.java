/*
 * Full read-only view of a subrack product type. It declares product data getters for number,
 * revision, name, information, date and source locator. It also repeats the data getters of
 * SubrackProdTypeDataProxyInterface rather than inheriting them. SubrackProdTypeProxy implements
 * it and returns empty strings instead of null for information and date.
 */
package se.elnolia.cello.upgradepackage.proxy.subrackprodtype;

import org.xml.sax.Locator;

public interface SubrackProdTypeProxyInterface {

	// ProductData
	public Locator getProductLocatorData();

	public String getProductNumber();

	public String getProductRevision();

	public String getProductName();

	public String getProductInformation();

	public String getProductDate();

	// SubrackProdTypeData_FanConfiguration
	public FanConfigurationValue getFanConfiguration() throws SubrackProdTypeProxyException;

	// SubrackProdTypeData_MaxPowerDissipation (optional!)
	public Integer getMaxPowerDissipation();

	// SubrackProdTypeData_TransmissionType
	public TransmissionTypeValue getTransmissionType() throws SubrackProdTypeProxyException;

	// From SubrackProdTypeData_BoardPositions:
	// SubrackProdTypeData_CmxbPositionA
	public Integer getCmxbPositionA();

	// SubrackProdTypeData_CmxbPositionB
	public Integer getCmxbPositionB();

	// SubrackProdTypeData_ScuPositionA
	public Integer getScuPositionA();

	// SubrackProdTypeData_ScuPositionB
	public Integer getScuPositionB();

	// SubrackProdTypeData_TuPositionA
	public Integer getTuPositionA();

	// SubrackProdTypeData_TuPositionB
	public Integer getTuPositionB();

	// SubrackProdTypeData_DefNrOfSlots
	public Integer getDefNumberOfSlots();
}
