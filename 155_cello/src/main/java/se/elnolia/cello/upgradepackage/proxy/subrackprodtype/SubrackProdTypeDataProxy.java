/*
 * Wraps one parsed SubrackProdTypeData element and turns its raw fields into proxy-level values.
 * Fan configuration and transmission type become FanConfigurationValue and TransmissionTypeValue
 * constants, and max power dissipation becomes an Integer or null. Slot count and board positions
 * are passed through unchanged. SubrackProdTypeProxy creates a new instance for each of its data
 * getters, so the only state is the element given to the constructor. A fan or transmission value
 * that matches no known constant raises SubrackProdTypeProxyException rather than falling back to
 * a default.
 */
package se.elnolia.cello.upgradepackage.proxy.subrackprodtype;

import se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype.SubrackProdTypeData;
import se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype.SubrackProdTypeData_FanConfigurationValue;
import se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype.SubrackProdTypeData_TransmissionTypeValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class SubrackProdTypeDataProxy implements SubrackProdTypeDataProxyInterface {

	/**
	 * Set once by the constructor; every getter reads from it and none change it.
	 */
	private SubrackProdTypeData mySubrackProdTypeData = null;

	public SubrackProdTypeDataProxy(SubrackProdTypeData aSubrackProdTypeData) {
		// Trace.debug is called only when Trace.valid reports level 20 enabled for this class, so
		// the message string is built only when it will be traced; every method here uses the same
		// guard.
		if (Trace.valid(getClass(), 20))
			Trace.debug(
					getClass(),
					20,
					"SubrackProdTypeDataProxy(SubrackProdTypeData aSubrackProdTypeData)",
					"aSubrackProdTypeData: " + aSubrackProdTypeData);
		mySubrackProdTypeData = aSubrackProdTypeData;
	}

	public FanConfigurationValue getFanConfiguration() throws SubrackProdTypeProxyException {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getFanConfiguration( )");
		// Compares the parsed value with each parser-side constant in turn using equals, so the
		// match is exact. The first match picks the proxy constant of the same name; for example,
		// BFD528_TWO maps to FanConfigurationValue.BFD528_TWO with code 3.
		if (mySubrackProdTypeData.getFanConfiguration()
				.equals(SubrackProdTypeData_FanConfigurationValue.NO_CPP_FAN))
			return FanConfigurationValue.NoCPP_FAN;
		else if (mySubrackProdTypeData.getFanConfiguration()
				.equals(SubrackProdTypeData_FanConfigurationValue.BFD7422019_ONE))
			return FanConfigurationValue.BFD7422019_ONE;
		else if (mySubrackProdTypeData.getFanConfiguration()
				.equals(SubrackProdTypeData_FanConfigurationValue.BFD528_ONE))
			return FanConfigurationValue.BFD528_ONE;
		else if (mySubrackProdTypeData.getFanConfiguration()
				.equals(SubrackProdTypeData_FanConfigurationValue.BFD528_TWO))
			return FanConfigurationValue.BFD528_TWO;
		else if (mySubrackProdTypeData.getFanConfiguration()
				.equals(SubrackProdTypeData_FanConfigurationValue.EGEM2_TWO))
			return FanConfigurationValue.EGEM2_TWO;
		else
			// not expected value!!
			throw new SubrackProdTypeProxyException("Class name: " + this.getClass().getName()
					+ "Method: getFanConfiguration()" + "Unexpected value: "
					+ mySubrackProdTypeData.getFanConfiguration());
	}

	public Integer getMaxPowerDissipation() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getMaxPowerDissipation( )");

		// Stays null when the optional element is absent, so callers get null rather than a
		// default value.
		Integer theMaxPowerDissipation = null;

		if (mySubrackProdTypeData.getMaxPowerDissipation() != null)
			theMaxPowerDissipation = new Integer(mySubrackProdTypeData.getMaxPowerDissipation());

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getMaxPowerDissipation( )",
					"Returning - theMaxPowerDissipation: " + theMaxPowerDissipation);

		return theMaxPowerDissipation;
	}

	public TransmissionTypeValue getTransmissionType() throws SubrackProdTypeProxyException {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getTransmissionType( )");
		// Unlike the fan lookup, matching uses equalsIgnoreCase. A parsed value that differs from
		// a constant only in letter case still maps to the matching TransmissionTypeValue;
		// anything else reaches the throw below.
		if (mySubrackProdTypeData.getTransmissionType().equalsIgnoreCase(
				SubrackProdTypeData_TransmissionTypeValue.ATM_TRANSMISSION))
			return TransmissionTypeValue.ATM_TRANSMISSION;
		else if (mySubrackProdTypeData.getTransmissionType().equalsIgnoreCase(
				SubrackProdTypeData_TransmissionTypeValue.ETHERNET10G))
			return TransmissionTypeValue.ETHERNET10G;
		else if (mySubrackProdTypeData.getTransmissionType()
				.equalsIgnoreCase(SubrackProdTypeData_TransmissionTypeValue.ETHERNET_CABLE))
			return TransmissionTypeValue.ETHERNET_CABLE;
		else if (mySubrackProdTypeData.getTransmissionType().equalsIgnoreCase(
				SubrackProdTypeData_TransmissionTypeValue.ETHERNET_1G_10G))
			return TransmissionTypeValue.ETHERNET_1G_10G;
		else
			// not expected value!!
			throw new SubrackProdTypeProxyException("Class name: " + this.getClass().getName()
					+ "Method: getTransmissionType()" + "Unexpected value: "
					+ mySubrackProdTypeData.getTransmissionType());
	}

	public Integer getDefNumberOfSlots() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getDefNumberOfSlots( )");

		// Returned as the parsed element provides it, with no conversion or check.
		return mySubrackProdTypeData.getDefNumberOfSlots();
	}

	public Integer getCmxbPositionA() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getCmxbPositionA( )");

		// Each board position getter reads the BoardPositions child of the parsed element and
		// returns its Integer unchanged.
		return mySubrackProdTypeData.getBoardPositions().getCmxbPositionA();
	}

	public Integer getCmxbPositionB() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getCmxbPositionB( )");

		return mySubrackProdTypeData.getBoardPositions().getCmxbPositionB();
	}

	public Integer getScuPositionA() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getScuPositionA( )");

		return mySubrackProdTypeData.getBoardPositions().getScuPositionA();
	}

	public Integer getScuPositionB() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getScuPositionB( )");

		return mySubrackProdTypeData.getBoardPositions().getScuPositionB();
	}

	public Integer getTuPositionA() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getTuPositionA( )");

		return mySubrackProdTypeData.getBoardPositions().getTuPositionA();
	}

	public Integer getTuPositionB() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getTuPositionB( )");

		return mySubrackProdTypeData.getBoardPositions().getTuPositionB();
	}

}
