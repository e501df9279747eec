/*
 * Lists the allowed TransmissionType attribute values and the syntax version constraints that some
 * of them carry. A value built with a constraint stores it in a static map keyed by its name.
 * isAllowed looks the value up there and checks the current document's syntax version against the
 * stored constraint.
 */
package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import java.util.HashMap;

import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionValue;
import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

public class TransmissionType extends Enumer{
	
	/**
	 * This map must be declared before the constants, because static initializers run in order and
	 * the two-argument constructor would otherwise write into a null map.
	 */
	private static HashMap myAttributeValueSyntaxVersionConstraints = new HashMap();

	public static final TransmissionType ATM_TRANSMISSION = new TransmissionType
	("atmTransmission");

	public static final TransmissionType ETHERNET10G = new TransmissionType
			("ethernet10G");
	
    public static final TransmissionType ETHERNET_CABLE =
	        new TransmissionType
	("ethernetCable", new UpgradePackageSyntaxVersionConstraints("PV1"));
	
	public static final TransmissionType ETHERNET_1G_10G = new TransmissionType
	("ethernet1G10G", new UpgradePackageSyntaxVersionConstraints("PZ1"));
	
	private TransmissionType (String aName) { super(aName); }
	
	private TransmissionType (String aName, 
							  UpgradePackageSyntaxVersionConstraints aUPSyntaxVersionConstraints) {
		super(aName); myAttributeValueSyntaxVersionConstraints.put(aName, aUPSyntaxVersionConstraints);
	}
	
	public static boolean isAllowed(String anAttributeValue) {        
		UpgradePackageSyntaxVersionConstraints
				upgradePackageSyntaxVersionConstraints =
				(UpgradePackageSyntaxVersionConstraints)
				myAttributeValueSyntaxVersionConstraints.get(anAttributeValue);
    	
		// A missing entry means there is no constraint, so atmTransmission or any unknown string
		// returns true.
		if (upgradePackageSyntaxVersionConstraints == null)
			return true;
		else
	        return UpgradePackageSyntaxVersionValue.isAllowed(CommonDocumentObjectInformation.getInstance().getSyntaxVersion(),
	    		upgradePackageSyntaxVersionConstraints);
    }
}
