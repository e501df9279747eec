package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Vector;

/**
 * This data container contains information about upgrade package data about
 * to be removed.
 */
public class UpLmDataRemove {

	/**
	 * The product number for the lm data to be removed.
	 */
	public String productNumber = "";

	/**
	 * The product revision for the lm data to be removed.
	 */
	public String productRevision = "";

	/**
	 * The path to the destination storage of upgrade package data.
	 */
	public Vector destinationPaths = new Vector();

	/**
	 * Constructor
	 */
	public UpLmDataRemove( String aProductNumber, String aProductRevision) {
		super();
		// The "" defaults are overwritten here, so null arguments leave null fields.
		productNumber = aProductNumber;
		productRevision = aProductRevision;
	}

	/**
	 * Constructor
	 */
	public UpLmDataRemove( String aProductNumber, String aProductRevision, Vector someDestinationPaths) {
		super();
		productNumber = aProductNumber;
		productRevision = aProductRevision;
		// The caller's Vector is stored, not copied, and may be null. The two-argument constructor
		// keeps its own new empty Vector instead.
		destinationPaths = someDestinationPaths;
	}

	/**
	 * @see java.lang.Object#toString ()
	 */
	public String toString () {

		StringBuffer buffer = new StringBuffer();

		buffer.append( "\n\tProduct number: ");
		buffer.append( productNumber);

		buffer.append( "\n\tProduct revision: ");
		buffer.append( productRevision);

		buffer.append( "\n\tDestination paths: ");
		buffer.append( destinationPaths);

		return buffer.toString ();
	}
}
