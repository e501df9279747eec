package se.elnolia.cello.upgradepackage.parser;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * This class avoid us to use hard coded XML element names.
 * It holds the name of the root element.
 *
 * 	Please note also dependencies to: MainElementName!
 *
 */

public class RootElementName extends Enumer {

	/**
	 * The root element - UpgradePackage<br>
	 */

	public static final RootElementName
			UpgradePackage = new RootElementName(   "UpgradePackage"
			);
	/**
	 *
	 * @param aValue
	 */
	private RootElementName(String aValue) {
		// The constructor is private, so UpgradePackage is the only instance.
		super(aValue);
	}

	/**
	 * Overloads equals(Object) and compares by value text. A null argument throws
	 * NullPointerException.
	 */
	public boolean equals(RootElementName rs) {
		return super.equals(rs.getValue());
	}

}
