/*
 * Links an UP's UCF path and product data to a Vector of the product numbers and revisions of its
 * Load Modules. Each constructor traces its arguments at trace level 20 before filling the public
 * fields. The two-argument form starts with an empty Vector, and the three-argument form copies a
 * given collection. toString lists the path, the Vector and the product data for tracing.
 */
package se.elnolia.cello.upgradepackage.install;

import java.io.File;
import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Relates the UCF path and the product data of an UP to the product numbers
 * and revisions of its Load Modules.
 */
public class UP_LoadModulesRelationInformation {
	public File ucfPath = null;

	public ProductDataContainer productDataOfUP = null;

	public Vector productNumberAndRevisionForLoadModules = null;

	public UP_LoadModulesRelationInformation(File anUCF_Path,
			ProductDataContainer aProductDataOfUP) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"UP_LoadModulesRelationInformation(File anUCF_Path, ProductData aProductDataOfUP, Collection aProductNumberAndRevisionForLoadModules)",
							"anUCF_Path: " + anUCF_Path
									+ "\n	aProductDataOfUP: "
									+ aProductDataOfUP);
		}
		this.ucfPath = anUCF_Path;
		this.productDataOfUP = aProductDataOfUP;
		// Set default as a empty list
		this.productNumberAndRevisionForLoadModules = new Vector();

		return;
	}

	public UP_LoadModulesRelationInformation(File anUCF_Path,
			ProductDataContainer aProductDataOfUP,
			Collection aProductNumberAndRevisionForLoadModules) {
		// Trace.valid is checked first so that the argument string is built only when level 20
		// tracing is enabled.
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"UP_LoadModulesRelationInformation(File anUCF_Path, ProductData aProductDataOfUP, Collection aProductNumberAndRevisionForLoadModules)",
							"anUCF_Path: " + anUCF_Path
									+ "\n	aProductDataOfUP: "
									+ aProductDataOfUP
									+ "\n	aProductNumberAndRevisionForLoadModules: "
									+ aProductNumberAndRevisionForLoadModules);
		}
		this.ucfPath = anUCF_Path;
		this.productDataOfUP = aProductDataOfUP;
		// The Vector is a new copy, so later changes to the caller's collection do not show up
		// here; a null collection makes this constructor throw NullPointerException.
		this.productNumberAndRevisionForLoadModules = new Vector(
				aProductNumberAndRevisionForLoadModules);

		return;
	}

	public String toString() {
		StringBuffer libStr = new StringBuffer();

		libStr.append("\n	ucfPath: ");
		libStr.append(SuLib.toString(this.ucfPath));
		libStr.append("\n	productNumberAndRevisionForLoadModules: ");
		libStr.append(this.productNumberAndRevisionForLoadModules);
		libStr.append("\n	productDataOfUP: ");
		libStr.append(this.productDataOfUP);

		return libStr.toString();
	}
}
