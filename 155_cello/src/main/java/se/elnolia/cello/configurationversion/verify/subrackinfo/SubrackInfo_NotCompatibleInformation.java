/*
 * Records a subrack whose fan configuration differs between CV and node, keeping the second value
 * as incompatibleFanConfig. The verifier fills the inherited fields with the CV's fan
 * configuration and switch module number, and puts the node's fan configuration here.
 */
package se.elnolia.cello.configurationversion.verify.subrackinfo;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class SubrackInfo_NotCompatibleInformation extends SubrackInfo_CompatibilityInformation {
	
	private int incompatibleFanConfig = -1;

	/**
	 * The verifier passes Integer objects, which are auto-unboxed here. A null one throws
	 * NullPointerException before the record exists.
	 */
	public SubrackInfo_NotCompatibleInformation(Enumer aTypeSubrackElement, 
                                                Enumer aTypeSmnAttribute, Enumer aTypeFanConfigAttribute, 
                                                int aFanConfig, int aSMN, int anIncompatibleFanConfig) {
		super(aTypeSubrackElement, aTypeSmnAttribute, aTypeFanConfigAttribute, aFanConfig, aSMN);
		this.incompatibleFanConfig = anIncompatibleFanConfig;
	}

	/**
	 * Despite the CV in the name, in the verifier this returns the node's fan configuration; the
	 * CV's value is getFanConfig().
	 */
	public int getIncompatibleCVFanConfig() {
		return incompatibleFanConfig;
	}
	
	/**
	 * Returns the incompatible FanConfig as a string instead of int.
	 * 
	 * @return String
	 */
	public String getIncompatibleCVFanConfigAsString() {
        return new Integer(incompatibleFanConfig).toString();
    }

	public String toString() {
		StringBuffer lStringBuffer;
		lStringBuffer = new StringBuffer();
        lStringBuffer.append("\n\ttypeSubrackElement: ");
        lStringBuffer.append(this.typeSubrackElement);
        lStringBuffer.append("\n\ttypeSmnAttribute: ");
        lStringBuffer.append(this.typeSmnAttribute);
        lStringBuffer.append("\n\ttypeFanConfigAttribute: ");
        lStringBuffer.append(this.typeFanConfigAttribute);
		lStringBuffer.append("\n\tfanConfig: ");
		lStringBuffer.append(this.fanConfig);
		lStringBuffer.append("\n\tsmn: ");
		lStringBuffer.append(this.smn);
		lStringBuffer.append("\n\tincompatibleFanConfig: ");
		lStringBuffer.append(this.incompatibleFanConfig);
		return lStringBuffer.toString();
	}

}
