/*
 * Holds a product's number, revision, name, date, type and information strings and turns them into
 * a Struct from the moframework package. The six-argument constructor replaces a null name, date
 * or information with the empty string. The two-argument constructor leaves those three, and type,
 * at their empty-string initialisers. The setters store whatever they receive, null included.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The class is used to store product number, revision and related product data.
 */
public class ProductDataContainer {

	private static final String EMPTY_STRING = "";

	/**
	 * Both constructors copy number and revision as given, so either may be null.
	 */
	private String myNumber = null; // the product number
	private String myRevision = null; // the revision number

	private String myName = EMPTY_STRING; // the name
	private String myDate = EMPTY_STRING; // the date when it was produced
	private String myType = EMPTY_STRING;
	private String myInformation = EMPTY_STRING;

	public ProductDataContainer(String aNumber, String aRevision, String aName, String aDate, String aType, String anInformation) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"ProductDataContainer(String aNumber, String aRevision, String aName, String aDate, String aType, String anInformation)",
					"aNumber: " + aNumber + "\n\t" + "aRevision: " + aRevision + "\n\t" + "aName: " + aName + "\n\t" + "aDate: " + aDate + "\n\t" + "aType: " + aType + "\n\t" + "anInformation: "
							+ anInformation);
		}

		myNumber = aNumber;
		myRevision = aRevision;

		if (aName != null) {
			myName = aName;
		} else {
			myName = EMPTY_STRING;
		}

		if (aDate != null) {
			myDate = aDate;
		} else {
			myDate = EMPTY_STRING;
		}

		// Of the four optional fields, type is the only one stored without a null check, so it can
		// become null here.
		myType = aType;

		if (anInformation != null) {
			myInformation = anInformation;
		} else {
			myInformation = EMPTY_STRING;
		}

	}

	/**
	 * Name, date, type and information keep their empty-string initialisers here.
	 */
	public ProductDataContainer(String aNumber, String aRevision) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "ProductDataContainer(String aNumber, String aRevision)", "aNumber: " + aNumber + "\n\t" + "aRevision: " + aRevision);
		}
		myNumber = aNumber;
		myRevision = aRevision;
	}

	// get-methods
	public String getNumber() {
		return myNumber;
	}

	public String getRevision() {
		return myRevision;
	}

	public String getName() {
		return myName;
	}

	public String getDate() {
		return myDate;
	}

	public String getType() {
		return myType;
	}

	public String getInformation() {
		return myInformation;
	}

	// set- methods
	public void setNumber(String aNumber) {
		myNumber = aNumber;
	}

	public void setRevision(String aRevision) {
		myRevision = aRevision;
	}

	/**
	 * Unlike the constructor, the setters do not convert null, so a null passed here reaches
	 * toStruct and toString.
	 */
	public void setName(String aName) {
		myName = aName;
	}

	public void setDate(String aDate) {
		myDate = aDate;
	}

	public void setType(String aType) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setType(String aType)", "aType: " + aType);
		}

		myType = aType;
	}

	public void setInformation(String anInformation) {
		myInformation = anInformation;
	}

	/**
	 * Builds a five-member Struct by pairing names[i] with values[i]; type is not included. For
	 * example, number "A" and revision "B" give productNumber=A and productRevision=B, with the
	 * other three values taken as stored.
	 */
	public Struct toStruct() {
		// Create and fill the names...
		String names[] = new String[5];
		names[0] = "productNumber";
		names[1] = "productRevision";
		names[2] = "productName";
		names[3] = "productionDate";
		names[4] = "productInfo";

		// Create and fill the values...
		String values[] = new String[5];
		values[0] = myNumber;
		values[1] = myRevision;
		values[2] = myName;
		values[3] = myDate;
		values[4] = myInformation;

		return new StructImpl(names, values);
	}

	/**
	 * Unlike toStruct, this output also includes the type.
	 */
	public String toString() {
		return ("\n\t" + "myNumber = " + myNumber + "\n\t" + "myRevision = " + myRevision + "\n\t" + "myName = " + myName + "\n\t" + "myDate = " + myDate + "\n\t" + "myType = " + myType + "\n\t"
				+ "myInformation = " + myInformation);
	}
}
