/*
 * Abstract base for one subrack's comparison record: three Enumer values, which the verifier takes
 * from the CV's subrack information proxy, plus an integer fan configuration and switch module
 * number. Subclasses add the second fan configuration the record was compared against. The
 * verifier then files them into the lists of SubrackInfo_DiffInformation.
 */
package se.elnolia.cello.configurationversion.verify.subrackinfo;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public abstract class SubrackInfo_CompatibilityInformation {
	public Enumer typeSubrackElement = null;
	public Enumer typeSmnAttribute = null;
	public Enumer typeFanConfigAttribute = null;
	protected int fanConfig = -1;
	protected int smn = -1;

	public SubrackInfo_CompatibilityInformation(Enumer aTypeSubrackElement, 
			                                    Enumer aTypeSmnAttribute, Enumer aTypeFanConfigAttribute, 
			                                    int aFanConfig, int aSMN) {
		this.typeSubrackElement = aTypeSubrackElement;
		this.typeSmnAttribute = aTypeSmnAttribute;
		this.typeFanConfigAttribute = aTypeFanConfigAttribute;
		this.fanConfig = aFanConfig;
		this.smn = aSMN;
	}
	
	/**
	 * Returns the Enumer's getValue() text. A null Enumer given to the constructor makes this
	 * throw NullPointerException, while toString still prints it.
	 */
	public String getTypeSubrackElement() {
	    return typeSubrackElement.getValue();
	}
	
	public String getTypeSmnAttribute() {
	    return typeSmnAttribute.getValue();
	}
	
	public String getTypeFanConfigAttribute() {
	    return typeFanConfigAttribute.getValue();
	}

	public int getFanConfig() {
		return fanConfig;
	}
	
	/**
	 * Returns FanConfig as a string instead of int.
	 * 
	 * @return String
	 */
	public String getFanConfigAsString() {
        // Decimal text of the stored number: 12 gives "12" and -1 gives "-1".
        return new Integer(fanConfig).toString();
    }
	
	public int getSmn() {
		return smn;
	}

	/**
	 * Appends the Enumer objects themselves, not their getValue() text, so the output follows
	 * Enumer.toString. A null field appears as the text null.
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
		return lStringBuffer.toString();
	}
}
