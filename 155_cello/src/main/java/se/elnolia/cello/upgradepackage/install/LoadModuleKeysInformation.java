/*
 * Holds the four objects used to look up load module keys: a document object proxy, a Vector of
 * keys, the upgrade package control file used at installation and the parser key information. The
 * fields are public and the constructor sets all of them. toString writes each field on its own
 * tab-indented line for tracing.
 */
package se.elnolia.cello.upgradepackage.install;

import java.io.File;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.ParserKeyInformation;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;

/**
 * This is a class containing data to be able to retrieve information about
 * load module keys.
 */
public class LoadModuleKeysInformation {

	public DocumentObjectProxyInterface documentObjectProxyInterface = null;
	public Vector loadModuleKeys = null;
	public File upgradePackageControlFileUsedAtInstallation = null;
	public ParserKeyInformation parserKeyInformation = null;

	/**
	 * Stores the given references as they are, with no checks, so any field may be null.
	 */
	public LoadModuleKeysInformation(
			DocumentObjectProxyInterface aDocumentObjectProxyInterface,
			Vector aLoadModuleKeys,
			File anUpgradePackageControlFileUsedAtInstallation,
			ParserKeyInformation aParserKeyInformation) {

		this.documentObjectProxyInterface = aDocumentObjectProxyInterface;
		this.loadModuleKeys = aLoadModuleKeys;
		this.upgradePackageControlFileUsedAtInstallation = anUpgradePackageControlFileUsedAtInstallation;
		this.parserKeyInformation = aParserKeyInformation;
	}

	/**
	 * A null field is written as the text null by StringBuffer.append.
	 */
	public String toString() {
		return new StringBuffer().append("\n\t")
				.append("documentObjectProxyInterface: ")
				.append(this.documentObjectProxyInterface).append("\n\t")
				.append("loadModuleKeys: ").append(this.loadModuleKeys)
				.append("\n\t").append(
						"upgradePackageControlFileUsedAtInstallation: ").append(
						this.upgradePackageControlFileUsedAtInstallation)
				.append("\n\t").append("parserKeyInformation: ").append(
						this.parserKeyInformation).toString();
	}
}
