package se.elnolia.cello.support.proxy;

import BasicConfig.MOidpair;

import CosNaming.NameComponent;

import java.util.StringTokenizer;

/**
 * The complete name, DN, of the managed object in the database,consisting of a
 * sequence of its parent's type,name.
 * 
 */
public class MOName {

	/* Internal */
	// Must be initialized before NULL_NAME, whose constructor traces with it
	private static final Class CLASS = MOName.class;

	/**
	 * A null sequence marks the top-level name, and every query below treats it as having no RDNs
	 * instead of parsing it.
	 */
	private String rdnSeq;

	/* Constants */
	public static final String RDN_DELIMITER = ",";

	public static final String TYPE_DELIMITER = "=";

	/**
	 * This is built after CLASS because its constructor traces with it, and before NULL_ID, which
	 * is derived from it.
	 */
	public static final MOName NULL_NAME = new MOName();

	/**
	 * This holds an empty NameComponent sequence, since NULL_NAME has no RDNs.
	 */
	public static final MOidpair NULL_ID = NULL_NAME.getMOidpair();

	/**
	 * Constructs a NULL-named MOName, i.e a top-level name.
	 * 
	 */
	public MOName() {
		Trace.enter(CLASS, "MOName()");
	}

	/**
	 * Constructs an MOName based on a relative distinguished name sequence.
	 * 
	 * @param anRDNSeq
	 *            The relative distinguished name sequence, specified as a
	 *            comma-delimited string
	 * @see #getRDNSeq()
	 */
	public MOName(String anRDNSeq) {
		Trace.enter(CLASS, "MOName(String)", anRDNSeq);

		this.rdnSeq = anRDNSeq;
	}

	/**
	 * Constructs an MOName based on a relative distinguished name sequence.
	 * 
	 * @param anRDNSeq
	 *            The relative distinguished name sequence, specified as a
	 *            sequence of name components
	 * @see #getNameComponentSeq()
	 */
	public MOName(NameComponent[] anRDNSeq) {
		Trace.enter(CLASS, "MOName(NameComponent[])", anRDNSeq);

		if (anRDNSeq == null || anRDNSeq.length == 0) {
			this.rdnSeq = null;
		} else {
			// Only the id of each component is kept, so any kind is lost. Ids "A=1" and "B=2" give
			// "A=1,B=2".
			StringBuffer seq = new StringBuffer(anRDNSeq[0].id);

			for (int i = 1; i < anRDNSeq.length; i++) {
				seq.append(MOName.RDN_DELIMITER).append(anRDNSeq[i].id);
			}

			this.rdnSeq = seq.toString();
		}
	}

	/**
	 * Returns a CORBA-compatible MOidpair representation of this
	 * 
	 * @return A CORBA-compatible MOidpair struct object.
	 */
	public MOidpair getMOidpair() {
		Trace.enter(CLASS, "getMOidpair()");

		NameComponent[] nameSequence = (this.rdnSeq == null) ? new NameComponent[0]
				: getNameComponentSeq();

		MOidpair idPair = new MOidpair();
		idPair.name(nameSequence);

		Trace.exit(CLASS, "getMOidpair()", idPair);
		return idPair;
	}

	/**
	 * Returns a corba-compatible NameComponent representation,of type
	 * sequence<NameComponent,0>,of this
	 * 
	 * @return A corba-compatible NameComponent[]
	 */
	public NameComponent[] getNameComponentSeq() {
		Trace.enter(CLASS, "getNameComponentSeq()");

		if (this.rdnSeq == null) {
			return new NameComponent[0];
		}

		// StringTokenizer skips empty tokens, so "A=1,,B=2" yields two components, and a sequence
		// made only of delimiters yields none and is rejected below.
		final StringTokenizer tokenizer = new StringTokenizer(this.rdnSeq,
				MOName.RDN_DELIMITER);
		final int nTokens = tokenizer.countTokens();

		if (nTokens == 0) {
			throw new IllegalArgumentException("rdnSeq is null or empty");
		}

		final NameComponent[] seq = new NameComponent[nTokens];

		for (int i = 0; i < nTokens; i++) {
			final String rdn = tokenizer.nextToken();
			// The kind is always left empty and the whole RDN goes in the id.
			final NameComponent nameComponent = new NameComponent(rdn, "");

			seq[i] = nameComponent;
		}

		Trace.exit(CLASS, "getNameComponentSeq()", seq);
		return seq;
	}

	/**
	 * Returns the relative distinguished name sequence, as a comma-delimited
	 * string.
	 * 
	 * @return The relative distinguished name sequence.
	 */
	public String getRDNSeq() {
		Trace.enter(CLASS, "getRDNSeq()");

		Trace.exit(CLASS, "getRDNSeq()", this.rdnSeq);

		return this.rdnSeq;
	}

	/**
	 * Returns the parent name of this MOName object.
	 * 
	 * @return A new MOName object representing the parent name.
	 */
	public MOName getParentName() {
		Trace.enter(CLASS, "getParentName()");

		if (this.rdnSeq == null) {
			return NULL_NAME;
		}

		// "A=1,B=2" gives the parent "A=1", and a single RDN has the top-level name as its parent.
		final int rdnIdx = this.rdnSeq.lastIndexOf(MOName.RDN_DELIMITER);

		if (rdnIdx == -1) {
			return NULL_NAME;
		}

		final String parentRDNSeq = this.rdnSeq.substring(0, rdnIdx);
		final MOName parentName = new MOName(parentRDNSeq);

		Trace.exit(CLASS, "getParentName()", parentName);

		return parentName;
	}

	/**
	 * Returns the number of RDNs in the MOName sequence
	 * 
	 * @return The number of RDNs, 0 for a null name
	 */
	public int getNoOfRDNs() {
		Trace.enter(CLASS, "getNoOfRDNs()");
		Trace.msg(CLASS, "getNoOfRDNs()", "this.rdnSeq = " + rdnSeq);
		int no = 0;
		if (this.rdnSeq != null) {
			no = 1;
			// This counts the delimiters that have text after them. "A=1,B=2" gives 2, and a
			// trailing delimiter adds nothing, so "A=1," gives 1.
			int i = this.rdnSeq.indexOf(MOName.RDN_DELIMITER) + 1;
			int j = this.rdnSeq.length();
			while ((i != 0) && (i < j)) {
				no++;
				i = (this.rdnSeq.indexOf(MOName.RDN_DELIMITER, i) + 1);
			}
		}
		Trace.exit(CLASS, "getNoOfRDNs()", new Integer(no));
		return no;
	}

	/**
	 * Returns the first RDN in the MOName sequence
	 * 
	 * @return The first RDN, or null for a null name
	 */
	public String getFirstRDN() {
		Trace.enter(CLASS, "getFirstRDN()");

		if (this.rdnSeq == null) {
			return null;
		}

		final int rdnIdx = this.rdnSeq.indexOf(MOName.RDN_DELIMITER);

		if (rdnIdx == -1) {
			return this.rdnSeq;
		}

		final String rdn = this.rdnSeq.substring(0, rdnIdx);

		Trace.exit(CLASS, "getFirstRDN()", rdn);

		return rdn;
	}

	/**
	 * Returns the last RDN, i.e. the Type-ID pair, in the MOName sequence
	 * 
	 * @return The last RDN, or null for a null name
	 */
	public String getLastRDN() {
		Trace.enter(CLASS, "getLastRDN()");

		if (this.rdnSeq == null) {
			return null;
		}

		final int rdnIdx = this.rdnSeq.lastIndexOf(MOName.RDN_DELIMITER) + 1;
		final String rdn = this.rdnSeq.substring(rdnIdx);

		Trace.exit(CLASS, "getLastRDN()", rdn);

		return rdn;
	}

	/**
	 * Returns a sub-part of the MOName sequence based on the indexes inserted
	 * 
	 * @param aFromRDNIndex
	 *            The start index for the sub-name
	 * @param aToRDNIndex
	 *            The end index for the sub-name
	 * @return The sub-name
	 */
	public MOName getSubName(int aFromRDNIndex, int aToRDNIndex) {
		// Both RDN indexes are turned into character offsets, and the end one is exclusive. For
		// "A=1,B=2,C=3", (1, 2) gives offsets 4 and 7 and the sub-name "B=2".
		int from = 0;
		while (aFromRDNIndex-- > 0) {
			from = this.rdnSeq.indexOf(MOName.RDN_DELIMITER, from) + 1;
		}

		int to = 0;
		while (aToRDNIndex-- > 0) {
			int next = this.rdnSeq.indexOf(MOName.RDN_DELIMITER, to);
			to = (next == -1) ? this.rdnSeq.length() + 1 : next + 1;
		}

		// This steps back over the delimiter that ends the last included RDN.
		if (to > 0) {
			to--;
		}

		String subSeq = this.rdnSeq.substring(from, to);
		return new MOName(subSeq);
	}

	/**
	 * Returns the type of the MOName, i.e. the type of the last component in
	 * the sequence
	 * 
	 * @return The type, or null for a null name
	 */
	public String getType() {
		Trace.enter(CLASS, "getType()");

		if (this.rdnSeq == null) {
			return null;
		}

		final String rdn = getLastRDN();
		// The last RDN must contain the type delimiter, or indexOf gives -1 and substring throws.
		// "A=1,B=2" gives "B".
		final String type = rdn.substring(0, rdn.indexOf(MOName.TYPE_DELIMITER));

		Trace.exit(CLASS, "getType()", type);

		return type;
	}

	/**
	 * Returns the id of the MOName, i.e. the ID value of the last component in
	 * the sequence
	 * 
	 * @return The id, or null for a null name
	 */
	public String getId() {
		Trace.enter(CLASS, "getId()");

		if (this.rdnSeq == null) {
			return null;
		}

		// The whole sequence is searched for the last "=", so "A=1,B=2" gives "2".
		final int idIdx = this.rdnSeq.lastIndexOf(MOName.TYPE_DELIMITER) + 1;
		final String id = this.rdnSeq.substring(idIdx);

		Trace.exit(CLASS, "getId()", id);

		return id;
	}

	/**
	 * Test if this MOName is the direct parent of anRDNSeq
	 * 
	 * @param anRDNSeq
	 *            Other MOName to test
	 * @return true if this MOName is the direct parent of anRDNSeq, false
	 *         otherwise
	 */
	public boolean isParentOf(MOName anRDNSeq) {
		Trace.enter(CLASS, "isParentOf(MOName)", anRDNSeq);
		boolean isTrue = false;
		// A direct parent is an ancestor with exactly one RDN more: "A=1" is the parent of
		// "A=1,B=2" but not of "A=1,B=2,C=3".
		if (isIndirectParentOf(anRDNSeq)) {
			int anNoOfRDNs = anRDNSeq.getNoOfRDNs();
			int noOfRDNs = getNoOfRDNs();
			isTrue = ((noOfRDNs + 1) == anNoOfRDNs);
		}
		Trace.exit(CLASS, "isParentOf(MOName)", Boolean.valueOf(isTrue));
		return isTrue;
	}

	/**
	 * Test if this MOName is a direct child of anRDNSeq
	 * 
	 * @param anRDNSeq
	 *            Other MOName to test
	 * @return true if this MOName is a direct child of anRDNSeq, false
	 *         otherwise
	 */
	public boolean isChildOf(MOName anRDNSeq) {
		Trace.enter(CLASS, "isChildOf(MOName)", anRDNSeq);
		Trace.msg(CLASS, "isChildOf(MOName)", "this.rdnSeq = " + this.rdnSeq);
		boolean isTrue = false;
		// A direct child is a descendant with exactly one RDN more than the other name.
		if (isIndirectChildOf(anRDNSeq)) {
			int anNoOfRDNs = anRDNSeq.getNoOfRDNs();
			int noOfRDNs = getNoOfRDNs();
			isTrue = (noOfRDNs == (anNoOfRDNs + 1));
		}
		Trace.exit(CLASS, "isChildOf(MOName)", Boolean.valueOf(isTrue));
		return isTrue;
	}

	/**
	 * Test if this MOName is a (possibly indirect) parent of anRDNSeq
	 * 
	 * @param anRDNSeq
	 *            Other MOName to test
	 * @return true if this MOName is an ancestor of anRDNSeq, false otherwise
	 */
	public boolean isIndirectParentOf(MOName anRDNSeq) {
		Trace.enter(CLASS, "isIndirectParentOf(MOName)", anRDNSeq);
		boolean isTrue = false;
		if ((!(rdnSeq == null)) && (!(anRDNSeq.rdnSeq == null))) {
			// The appended delimiter stops "A=1" from matching "A=10,B=2". A top-level name is
			// never an ancestor here, and a null argument throws.
			isTrue = anRDNSeq.rdnSeq.startsWith(this.rdnSeq + RDN_DELIMITER);
		}
		Trace.exit(CLASS, "isIndirectParentOf(MOName)", Boolean.valueOf(isTrue));
		return isTrue;
	}

	/**
	 * Test if this MOName is a (possibly indirect) child of anRDNSeq
	 * 
	 * @param anRDNSeq
	 *            Other MOName to test
	 * @return true if this MOName is a descendant of anRDNSeq, false otherwise
	 */
	public boolean isIndirectChildOf(MOName anRDNSeq) {
		Trace.enter(CLASS, "isIndirectChildOf(MOName)", anRDNSeq);
		boolean isTrue = false;
		if ((!(rdnSeq == null)) && (!(anRDNSeq.rdnSeq == null))) {
			isTrue = this.rdnSeq.startsWith(anRDNSeq.rdnSeq + RDN_DELIMITER);
		}
		Trace.exit(CLASS, "isIndirectChildOf(MOName)", Boolean.valueOf(isTrue));
		return isTrue;
	}

	/**
	 * Returns a String representation of the RDN-sequence.
	 * 
	 * @return The RDN-sequence.
	 */
	public String toString() {
		return this.rdnSeq;
	}

	/**
	 * Returns a hash code value for this object.
	 * 
	 * @return the hash value for this object.
	 */
	public int hashCode() {
		return this.rdnSeq == null ? 0 : this.rdnSeq.hashCode();
	}

	/**
	 * Compares this MOName object against the specified object and test if they
	 * are equal.
	 * 
	 * @param anObject
	 *            The object to compare this MOName against.
	 * @return true if the objects are equal, otherwise false.
	 */
	public boolean equals(Object anObject) {
		boolean equality = false;

		if (this == anObject) {
			equality = true;
		} else if (anObject instanceof MOName) {
			final MOName moName = (MOName) anObject;

			// Two top-level names are equal to each other.
			equality = (this.rdnSeq == null && moName.rdnSeq == null)
					|| (this.rdnSeq != null && this.rdnSeq.equals(moName.rdnSeq));
		} else {
			// An MOName also equals a String holding the same sequence, and hashCode uses the
			// String hash, so the two stay consistent.
			equality = (this.rdnSeq != null && this.rdnSeq.equals(anObject));
		}

		return equality;
	}

}
