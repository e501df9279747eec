/*
 * Holds one product number and revision pair, optionally with the SAX Locator it was parsed at,
 * and matches it against other pairs or raw strings. Every match goes through
 * StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase. The rule methods differ only in which
 * revision form they compare: the exact string, a short form from SuLib.getShortProductRevision,
 * or the wildcard "*". equalsAnyRevisionRule and equalsAnyRevisionRuleForIn chain those checks and
 * stop at the first hit.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import org.xml.sax.Locator;
import org.xml.sax.helpers.LocatorImpl;

import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeFormatException;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

public class ProductNumberAndRevision implements
		ProductNumberAndRevisionInterface {
	public String productNumber;
	public String revision;
	/**
	 * Source position for this pair. The two-argument constructor fills it with an empty
	 * LocatorImpl, so it is non-null there, while the three-argument constructor stores whatever
	 * it is given, including null.
	 */
	public Locator locator = null;

	public ProductNumberAndRevision(String productNumber, String revision) {
		this.productNumber = productNumber;
		this.revision = revision;
		locator = new LocatorImpl();
	}

	public ProductNumberAndRevision(String productNumber, String revision,
			Locator locator) {
		this.productNumber = productNumber;
		this.revision = revision;
		this.locator = locator;
	}

	@Override
	public String getProductNumber() {
		return productNumber;
	}

	@Override
	public String getRevision() {
		return revision;
	}

	/**
	 * Overloads rather than overrides Object.equals, so Vector.contains, indexOf and remove do not
	 * use it; the container class calls it directly. aPNAR must not be null, since its fields are
	 * read.
	 */
	public boolean equals(ProductNumberAndRevision aPNAR) {

		if (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(
				aPNAR.productNumber, this.productNumber)
				&& StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(
						aPNAR.revision, this.revision)) {
			return true;
		}

		return false;
	}

	public boolean equals(String aProductNumber, String aProductRevision) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"equals(String aProductNumber, String aProductRevision)",
					new StringBuffer()
							.append(" aProductNumber: ")
							.append(aProductNumber)
							.append(" aProductRevision: ")
							.append(aProductRevision)
							.append(" (datacontainer)productNr: ")
							.append(productNumber)
							.append(" (datacontainer)revision: ")
							.append(revision).toString());
		}

		if (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(
				aProductNumber, this.productNumber)
				&& StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(
						aProductRevision, this.revision)) {
			return true;
		}

		return false;
	}

	/**
	 * Shortens the stored revision, not the argument, so a caller holding only the short form can
	 * match a stored full revision.
	 */
	public boolean equalsShortRevision(String aProductNumber,
			String aProductRevision) throws UnexpectedAttributeFormatException {
		if (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(
				aProductNumber, this.productNumber)
				&& StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(
						aProductRevision, SuLib
								.getShortProductRevision(this.revision))) {
			return true;
		}

		return false;
	}

	public boolean equalsWildcardRevision(String aProductNumber,
			String aProductRevision) throws UnexpectedAttributeFormatException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"equalsWildcardRevision(String aProductNumber, String aProductRevision)",
					new StringBuffer()
							.append(" aProductNumber: ")
							.append(aProductNumber)
							.append(" aProductRevision: ")
							.append(aProductRevision)
							.append(" (datacontainer)productNr: ")
							.append(productNumber)
							.append(" (datacontainer)revision: ")
							.append(revision).toString());
		}
		// Only an exact "*" revision can match here, and then a product number of "*" matches any
		// stored number. aProductRevision must be non-null, since equals is called on it.
		if (aProductRevision.equals("*")) {
            return (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(
					aProductNumber, this.productNumber) || aProductNumber
					.equals("*"));
        }
		return false;
	}

	public boolean equalsAnyRevisionRule(String aProductNumber,
			String aProductRevision) throws UnexpectedAttributeFormatException {
		if (this.equals(aProductNumber, aProductRevision)) {
			return true;
		}

		if (this.equalsShortRevision(aProductNumber, aProductRevision)) {
			return true;
		}

		if (this.equalsWildcardRevision(aProductNumber, aProductRevision)) {
			return true;
		}

		return false;
	}

	public boolean equalsAnyRevisionRuleForIn(String aProductNumber,
			String aProductRevision) throws UnexpectedAttributeFormatException {
		if (this.equals(aProductNumber, aProductRevision)) {
			return true;
		}

		// Unlike equalsShortRevision, this shortens the argument revision and compares it with the
		// stored one.
		if (this.equals(aProductNumber, SuLib
				.getShortProductRevision(aProductRevision))) {
			return true;
		}

		// Matches when the stored revision itself is "*", so a stored wildcard entry accepts any
		// revision of the same product number.
		if (this.equals(aProductNumber, "*")) {
			return true;
		}

		return false;
	}

	public String toString() {
		return new StringBuffer().append("\n\t\tproductNumber: ").append(
				productNumber).append("\n\t\trevision: ").append(revision)
				.toString();
	}
}
