package se.elnolia.cello.upgradepackage.util.enumer;

/**
 * This class represents type of an attribute of string type. The type will
 * indicate if the attribute holds a string, int or float value.
 * 
 */
public class Type extends Enumer {
	private Type(final String aValue) {
		super(aValue);
	}

	public boolean equals(Type aValue) {

		return super.equals(aValue.getValue());
	}

	// Public instances reachable
	public final static Type	Float	= new Type("float");

	public final static Type	Int		= new Type("int");

	public final static Type	String	= new Type("string");

	/**
	 * null is never valid. For String any non-null value is accepted, since neither parse runs.
	 */
	public boolean isValid(String aValue) {
		if (aValue == null) {
			return false;
		}

		try {
			if (equals(Float)) {

				// Fully qualified because inside this class the static field Float obscures the
				// class name java.lang.Float.
				java.lang.Float.parseFloat(aValue);
			} else if (equals(Int)) {
				// For example, "3.0" passes for Float but fails here.
				Integer.parseInt(aValue);
			}

			return true;
		} catch (NumberFormatException ignore) {
			return false;
		}
	}
}
