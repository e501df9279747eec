/*
 * Declares lookups that turn a TypeOfUpgrade into case IDs from an upgrade window's old upgrade
 * packages. The getCaseID lookups select packages by product number and revision, by UP
 * compatibility index, or by whether they list other upgrade packages; the type-matching methods
 * scan all packages.
 */
package se.elnolia.cello.upgradepackage.proxy.upgradewindow;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.upgradewindow.OldUpgradePackage;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;

public interface UpgradeWindowProxyInterface {

	public Collection getCaseID( TypeOfUpgrade aTypeOfUpgrade, String aDocumentNumber, String aDocumentRevision );

	public Collection getCaseID( TypeOfUpgrade aTypeOfUpgrade, String anUP_CompatibilityIndex );

	public Collection getCaseID( TypeOfUpgrade aTypeOfUpgrade, boolean anOtherUpgradePackages);
	
	public Collection getCaseValuesOfUpgradeCasesMatchingIndicatedType( TypeOfUpgrade aTypeOfUpgrade );

	public Collection getCaseValuesOfUpgradeCasesMatchingIndicatedType( OldUpgradePackage anOldUpgradePackage, TypeOfUpgrade aTypeOfUpgrade );

	public Collection getCaseValuesOfUpgradeCasesMatchingIndicatedTypes ( Collection aTypeOfUpgrades );

	public Collection getCaseValuesOfUpgradeCasesMatchingIndicatedTypes( OldUpgradePackage anOldUpgradePackage, Collection aTypeOfUpgrades );

	public Vector getOldUpgradePackages( );

	public UpgradeCasesInformation getUpgradeCases( String aDocumentNumber, String aDocumentRevision );

	public UpgradeCasesInformation getUpgradeCases( String anUP_CompatibilityIndex );

	/**
	 * In UpgradeWindowProxy this replaces the package list, splitting each package with other
	 * upgrade packages into parent and self entries, so lookups must follow it.
	 */
	public void setUpgradeWindow( String aParentProductNumber, String aParentProductRevision, String aSelfProductNumber, String aSelfProductRevision, Vector anOldUpgradePackages );
}
