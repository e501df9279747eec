/*
 * Records a subrack whose fan configuration was found compatible, keeping a second fan
 * configuration beside the inherited one. For a matching subrack, the verifier stores the node's
 * value as fanConfig and the CV's value as compatibleFanConfig. Subracks present on only one side
 * use the five-argument constructor.
 */
package se.elnolia.cello.configurationversion.verify.subrackinfo;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class SubrackInfo_CompatibleInformation extends SubrackInfo_CompatibilityInformation {
	
	private int compatibleFanConfig = -1;

	public SubrackInfo_CompatibleInformation(Enumer aTypeSubrackElement, 
                                             Enumer aTypeSmnAttribute, Enumer aTypeFanConfigAttribute, 
                                             int aFanConfig, int aSMN, int aCompatibleFanConfig) {
		super(aTypeSubrackElement, aTypeSmnAttribute, aTypeFanConfigAttribute, aFanConfig, aSMN);
		this.compatibleFanConfig = aCompatibleFanConfig;
	}
	
	/**
	 * Passes aCompatibleFanConfig to the base as fanConfig as well, so both fields hold the same
	 * value. The verifier uses this form for subracks found on only one side, where there is no
	 * second value.
	 */
	public SubrackInfo_CompatibleInformation(Enumer aTypeSubrackElement,
											 Enumer aTypeSmnAttribute,Enumer aTypeFanConfigAttribute,
											 int aCompatibleFanConfig, int aSMN )
	{
		super(aTypeSubrackElement, aTypeSmnAttribute, aTypeFanConfigAttribute, aCompatibleFanConfig, aSMN);
		this.compatibleFanConfig = aCompatibleFanConfig;
	}

	public int getCompatibleFanConfig() {
		return compatibleFanConfig;
	}
	
	/**
	 * Returns Compatible FanConfig as a string instead of int.
	 * 
	 * @return String
	 */
	public String getCompatibleFanConfigAsString() {
        return new Integer(compatibleFanConfig).toString();
    }

    /**
     * Repeats the base toString layout in full, then adds the compatibleFanConfig line. A change
     * to the base format must also be made here.
     */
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
		lStringBuffer.append("\n\tcompatibleFanConfig: ");
		lStringBuffer.append(this.compatibleFanConfig);
		return lStringBuffer.toString();
	}

}
