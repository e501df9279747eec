package se.elnolia.cello.upgradepackage.util.progresshandler;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * Enumeration ValueAVC_Property.
 */
public class ValueAVC_Property extends Enumer {

	// Property is only AVC notification and not attribute value.
	public static final ValueAVC_Property OnlyAVC = new ValueAVC_Property("OnlyAVC");
	// Property is only value, no AVC is sent.
	public static final ValueAVC_Property OnlyValue = new ValueAVC_Property("OnlyValue");
	// Property is value and can be handover as an AVC
	public static final ValueAVC_Property ValueAndAVC = new ValueAVC_Property("ValueAndAVC");

	/**
	 * Private, so only the three constants exist. SystemUpgradeEvent compares their string values,
	 * so those strings must stay distinct.
	 */
	private ValueAVC_Property(String value) {
		super(value);
	}
}
