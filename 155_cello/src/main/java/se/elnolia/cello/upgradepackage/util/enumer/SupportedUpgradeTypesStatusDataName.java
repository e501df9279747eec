/*
 * Defines four string constants naming supported upgrade type status data; the private constructor
 * limits instances to these four.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

public class SupportedUpgradeTypesStatusDataName extends Enumer {

	/**
	 * Unlike its sibling classes, declares no typed equals overload, so comparison uses inherited
	 * methods only.
	 */
	private SupportedUpgradeTypesStatusDataName(final String aValue) {
		super(aValue);
	}
	

public final static SupportedUpgradeTypesStatusDataName				SupportedUpgradeTypesStatus              = new SupportedUpgradeTypesStatusDataName(
        "supportedUpgradeTypesStatus");

public final static SupportedUpgradeTypesStatusDataName				RebootNodeUpgrade					= new SupportedUpgradeTypesStatusDataName(
        "rebootNodeUpgrade");

public final static SupportedUpgradeTypesStatusDataName				Upgrade					    	= new SupportedUpgradeTypesStatusDataName(
        "upgrade");

public final static SupportedUpgradeTypesStatusDataName				Update					    	= new SupportedUpgradeTypesStatusDataName(
        "update");




}
