/*
 * Chooses which records a collector gathers: feature or capacity licenses.
 */
package se.elnolia.cello.licensing.model;

public enum LicenseType {
	CAPACITY,
	FEATURE;
}
