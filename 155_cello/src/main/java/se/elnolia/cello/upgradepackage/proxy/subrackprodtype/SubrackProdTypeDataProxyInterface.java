/*
 * Read-only view of a subrack product type's data section. The fan and transmission getters return
 * typed constants and may throw SubrackProdTypeProxyException for values they cannot map. The
 * remaining getters return Integers, and max power dissipation may be null.
 * SubrackProdTypeDataProxy implements it.
 */
package se.elnolia.cello.upgradepackage.proxy.subrackprodtype;

public interface SubrackProdTypeDataProxyInterface {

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
