/*
 * Answers queries over one list of parsed ExplicitReplacement objects. Each replacement carries
 * upgrade case refs, RPU additions, repertoire replacements and load module, PIU type and subrack
 * product type replacements. Most methods walk the list in order and do one of three things:
 * flatten one kind of child into a new Vector, pick the first replacement whose case ref matches a
 * label, or, for the Exists checks, stop at the first non-empty child list. The
 * get...ProxyInterface methods wrap what they gather in the matching proxy class, and three
 * private helpers keep only children of the expected type. The list is held by reference, so
 * clearing it here is seen by whoever passed it in.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.ExplicitReplacement;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.LoadModuleReplacement;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.NewRpu;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.PiuTypeReplacement;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.RpuAddition;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.SubrackProdTypeReplacement;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class ExplicitReplacementsProxy implements
		ExplicitReplacementsProxyInterface {

	// INSTANCE VARIABLES
	private Vector myExplicitReplacements = null;

	// CONSTRUCTORS
	public ExplicitReplacementsProxy(Vector anExplicitReplacements) {
		// Trace.valid is checked first so the debug text, with its string concatenation, is built
		// only when it returns true; the same guard comes before each Trace.debug call in this
		// class.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"ExplicitReplacementProxy(Vector anExplicitReplacements)",
					"anExplicitReplacements: " + anExplicitReplacements);
		}

		// Stores the reference as given. No null check is made here, and
		// getLoadModuleReplacementsProxyInterface is the only method that tests the list for null.
		this.myExplicitReplacements = anExplicitReplacements;
	}

	// INSTANCE METHODS

	public Vector getExplicitReplacements() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getExplicitReplacements( )");
		}

		// Vector.clone is shallow: the caller gets a new Vector it can add to or remove from
		// without touching this list, but the ExplicitReplacement objects inside are shared.
		return (Vector) myExplicitReplacements.clone();
	}

	/**
	 * Returns a Vector of RepertoireReplacement objects.
	 * 
	 * @return Vector of RepertoireReplacement objects
	 */
	public Vector getRepertoireReplacements() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRepertoireReplacements()");
		}

		// Flattens in list order and keeps duplicates: replacements holding [r1, r2] and [r3] give
		// [r1, r2, r3]; compare getRepertoireReplacementsProxyInterface(), which keeps them
		// nested.
		Vector ret_vector = new Vector();

		// Collect all RepertoireReplacements and put them in ret_vector

		Vector vector = new Vector();

		for (Iterator iter = myExplicitReplacements.iterator(); iter.hasNext();) {

			vector = ((ExplicitReplacement) iter.next())
					.getRepertoireReplacements();
			ret_vector.addAll(vector);
		}

		return ret_vector;
	}

	/**
	 * Returns a Vector containing the UpgradeCaseRef objects of all
	 * explicit replacements.
	 */
	public Vector getUpgradeCaseRefs() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getUpgradeCaseRefs( )");
		}

		// Same flattening as getRepertoireReplacements, over each replacement's upgrade case refs;
		// refs whose case is null are included here, unlike in getAllCaseValues.
		Vector ret_vector = new Vector();
		Vector vector = new Vector();

		for (Iterator iter = myExplicitReplacements.iterator(); iter.hasNext();) {

			vector = ((ExplicitReplacement) iter.next()).getUpgradeCaseRefs();
			ret_vector.addAll(vector);
		}

		return ret_vector;
	}

	/**
	 * Returns a Vector containing the RpuAddition objects of all explicit
	 * replacements.
	 */
	public Vector getRpuAdditions() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRpuAdditions( )");
		}

		// Flattens the RpuAddition objects of every replacement in list order;
		// getAllNewRpuRpLabelValues walks one level further down, into their new RPUs.
		Vector ret_vector = new Vector();
		Vector vector1 = new Vector();

		for (Iterator iter1 = myExplicitReplacements.iterator(); iter1
				.hasNext();) {

			vector1 = ((ExplicitReplacement) iter1.next()).getRpuAdditions();

			ret_vector.addAll(vector1);

		}
		return ret_vector;
	}

	/**
	 * Returns a RPU_AdditionsProxyInterface holding the rpu additions of the
	 * first explicit replacement that has an upgrade case ref with the given
	 * case label.
	 */
	public RPU_AdditionsProxyInterface getRPU_AdditionsProxyInterface(
			String anUpgradeCaseLabel) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getRpuAdditions( String anUpgradeCaseLabel )");
		}

		Iterator explicit_replacements_iterator = myExplicitReplacements
				.iterator();
		Vector rpu_additions = new Vector(1);
		ExplicitReplacement explicit_replacement = null;
		Iterator upgrade_case_refs_iterator = null;
		UpgradeCaseRef upgrade_case_ref = null;

		// Search order is replacement first, then that replacement's case refs, so the first
		// replacement in list order with any matching ref wins and later matches are ignored. A
		// null label never matches because equals(null) is false; with no match the caller still
		// gets a proxy, over an empty LinkedList, never null.
		while (explicit_replacements_iterator.hasNext()) {
			explicit_replacement = (ExplicitReplacement) explicit_replacements_iterator
					.next();
			upgrade_case_refs_iterator = explicit_replacement
					.getUpgradeCaseRefs().iterator();

			while (upgrade_case_refs_iterator.hasNext()) {
				upgrade_case_ref = (UpgradeCaseRef) upgrade_case_refs_iterator
						.next();
				String case_value = upgrade_case_ref.getCase();

				// Refs with a null case are skipped rather than compared.
				if (case_value != null && case_value.equals(anUpgradeCaseLabel)) {
					// Returns from inside both loops; the proxy receives the matched replacement's
					// whole getRpuAdditions list.
					return new RPU_AdditionsProxy(
							explicit_replacement.getRpuAdditions());
				}
			}
		}

		// If we come here, no matching upgrade case ref was found
		return new RPU_AdditionsProxy(new LinkedList());
	}

	/**
	 * Returns all the case values of the explicit replacements contained in
	 * this. The case values are extracted from the upgrade case refs contained
	 * in this.
	 * <P>
	 * 
	 * @return Vector of case values Strings
	 */
	public Vector getAllCaseValues() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getAllCaseValues( )");
		}

		// Collects the case strings from every ref of every replacement. Nulls are dropped but
		// duplicates are kept, so a case named in two replacements appears twice.
		Vector all_case_values = new Vector(1);
		Iterator explicit_replacements_iterator = myExplicitReplacements
				.iterator();
		ExplicitReplacement explicit_replacement = null;
		Vector upgrade_case_refs = null;
		Iterator upgrade_case_refs_iterator = null;
		UpgradeCaseRef upgrade_case_ref = null;
		String case_value = null;

		while (explicit_replacements_iterator.hasNext()) {
			explicit_replacement = (ExplicitReplacement) explicit_replacements_iterator
					.next();
			upgrade_case_refs = explicit_replacement.getUpgradeCaseRefs();
			upgrade_case_refs_iterator = upgrade_case_refs.iterator();

			while (upgrade_case_refs_iterator.hasNext()) {
				upgrade_case_ref = (UpgradeCaseRef) upgrade_case_refs_iterator
						.next();
				case_value = upgrade_case_ref.getCase();

				if (case_value != null) {
					all_case_values.addElement(case_value);
				}
			}
		}

		return all_case_values;
	}

	/**
	 * Returns all the rp_labels contained in the explicit replacements. The rp
	 * labels are extracted from the new rpus (of the rpu additions) contained
	 * in this.
	 * <P>
	 * 
	 * @return Vector of rp_labels
	 */
	public Vector getAllNewRpuRpLabelValues() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getAllRpLabelValues( )");
		}

		Vector all_rp_labels = new Vector(1);
		Iterator explicit_replacements_iterator = null;
		ExplicitReplacement explicit_replacement = null;
		Vector rpu_addition_vector = null;
		Iterator rpu_addition_iterator = null;
		RpuAddition rpu_addition = null;
		Vector new_Rpu_vector = null;
		NewRpu new_rpu = null;
		Iterator new_rpu_iterator = null;
		String rp_label_value = null;

		// Walks three levels, replacement then RpuAddition then NewRpu, collecting each non-null
		// RP label. For example, one replacement whose additions hold new RPUs labelled [a, null]
		// and [b] yields [a, b].
		explicit_replacements_iterator = myExplicitReplacements.iterator();

		while (explicit_replacements_iterator.hasNext()) {
			explicit_replacement = (ExplicitReplacement) explicit_replacements_iterator
					.next();
			rpu_addition_vector = explicit_replacement.getRpuAdditions();
			rpu_addition_iterator = rpu_addition_vector.iterator();

			while (rpu_addition_iterator.hasNext()) {
				rpu_addition = (RpuAddition) rpu_addition_iterator.next();
				new_Rpu_vector = rpu_addition.getNewRpus();
				new_rpu_iterator = new_Rpu_vector.iterator();

				while (new_rpu_iterator.hasNext()) {
					new_rpu = (NewRpu) new_rpu_iterator.next();
					rp_label_value = new_rpu.getRpLabel();

					if (rp_label_value != null) {
						all_rp_labels.addElement(rp_label_value);
					}
				}
			}
		}

		return all_rp_labels;
	}

	public LoadModuleReplacementsProxyInterface getLoadModuleReplacementsProxyInterface() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getLoadModuleReplacementsProxyInterface( )");
		}

		// Starts empty so that a null or empty replacement list still produces a proxy, over an
		// empty Vector.
		Vector vector = new Vector(1);

		if (myExplicitReplacements != null
				&& !(myExplicitReplacements.isEmpty())) {

			Enumeration iter = myExplicitReplacements.elements();

			while (iter.hasMoreElements()) {
				// The helper appends into vector and returns that same object, so the reassignment
				// keeps one accumulator across all replacements.
				vector = extractAndAddLoadModuleReplacements(
						((ExplicitReplacement) iter.nextElement()), vector);
			}
		}

		return new LoadModuleReplacementsProxy(vector);
	}

	/**
	 * Returns the number of explicit replacements in this.
	 * <P>
	 * 
	 * @return number of explicit replacements
	 */
	public int getNumberOfExplicitReplacements() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getNumberOfExplicitReplacements( )");
		}

		// Counts replacements only, not their children.
		return myExplicitReplacements.size();
	}

	public PiuTypeReplacementsProxyInterface getPiuTypeReplacementsProxyInterface() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getPiuTypeReplacementsProxyInterface( )");
		}

		// Collects the PiuTypeReplacement children of every replacement, in list order, into one
		// Vector through extractAndAddPiuTypeReplacements.
		Vector vector = new Vector(1);

		Enumeration iter = myExplicitReplacements.elements();

		while (iter.hasMoreElements()) {
			vector = extractAndAddPiuTypeReplacements(
					((ExplicitReplacement) iter.nextElement()), vector);
		}

		return new PiuTypeReplacementsProxy(vector);
	}

	public SubrackProdTypeReplacementsProxyInterface getSubrackProdTypeReplacementsProxyInterface() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(this.getClass(), 20,
							"getSubrackProdTypeReplacementsProxyInterface( )");
		}

		// Collects the SubrackProdTypeReplacement children of every replacement, in list order,
		// through extractAndAddSubrackProdTypeReplacements.
		Vector vector = new Vector(1);

		Enumeration iter = myExplicitReplacements.elements();

		while (iter.hasMoreElements()) {
			vector = extractAndAddSubrackProdTypeReplacements(
					((ExplicitReplacement) iter.nextElement()), vector);
		}

		return new SubrackProdTypeReplacementsProxy(vector);
	}

	/**
	 * Returns a RepertoireReplacementsProxyInterface. The
	 * RepertoireReplacementsProxyInterface contains a Vector of Vectors of
	 * RepertoireReplacement objects.
	 * 
	 * @return a RepertoireReplacementsProxyInterface
	 */
	public RepertoireReplacementsProxyInterface getRepertoireReplacementsProxyInterface() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"getRepertoireReplacementsProxyInterface( )");
		}

		// Keeps one inner element per replacement rather than flattening: replacements holding
		// [r1, r2] and [r3] give [[r1, r2], [r3]]. Whatever getRepertoireReplacements returns is
		// added as one element, so the outer size equals getNumberOfExplicitReplacements().
		Vector vector = new Vector(1);

		Enumeration iter = myExplicitReplacements.elements();

		Vector inner_vector = null;
		ExplicitReplacement explicit_replacement = null;
		while (iter.hasMoreElements()) {
			explicit_replacement = (ExplicitReplacement) iter.nextElement();

			vector.addElement(explicit_replacement
					.getRepertoireReplacements());

		}

		return new RepertoireReplacementsProxy(vector);
	}

	/**
	 * Returns a RepertoireReplacementsProxyInterface. The
	 * RepertoireReplacementsProxyInterface contains a Vector of Vectors of
	 * RepertoireReplacement objects. Only the RepertoireReplacement objects
	 * of the first explicit replacement matching the case label parameter,
	 * aCase, are included.
	 * 
	 * @return a RepertoireReplacementsProxyInterface
	 */
	public RepertoireReplacementsProxyInterface getRepertoireReplacementsProxyInterface(
			String aCase) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(this.getClass(), 20,
							"getRepertoireReplacementsProxyInterface(String aCase)",
							"aCase: " + aCase);
		}

		// Holds at most one inner Vector, the repertoire replacements of the first replacement
		// with a ref whose case equals aCase; with no match the proxy wraps an empty Vector.
		Vector vector_vector = new Vector(1);

		Vector vector = null;
		Iterator explicit_replacements_iterator = myExplicitReplacements
				.iterator();
		Iterator upgrade_case_refs_iterator = null;
		UpgradeCaseRef upgrade_case_ref = null;
		ExplicitReplacement explicit_replacement = null;
		String case_in_upgrade_case_ref = null;

		// The label lets break search leave both loops at once, so a case that appears in several
		// replacements still yields only the first.
		search: while (explicit_replacements_iterator.hasNext()) {
			explicit_replacement = (ExplicitReplacement) explicit_replacements_iterator
					.next();
			vector = explicit_replacement.getUpgradeCaseRefs();
			upgrade_case_refs_iterator = vector.iterator();

			while (upgrade_case_refs_iterator.hasNext()) {
				upgrade_case_ref = (UpgradeCaseRef) upgrade_case_refs_iterator
						.next();
				case_in_upgrade_case_ref = upgrade_case_ref.getCase();

				if (case_in_upgrade_case_ref != null
						&& case_in_upgrade_case_ref.equals(aCase)) {

					vector_vector.addElement(explicit_replacement
							.getRepertoireReplacements());

					break search;
				}
			}
		}

		return new RepertoireReplacementsProxy(vector_vector);
	}

	/**
	 * Returns true or false, depending on the presence of a load module
	 * replacement in this. A load module replacement is present if any
	 * explicit replacement holds a non-empty list of load module replacements.
	 * <P>
	 * 
	 * @return true or false
	 */
	public boolean loadModuleReplacementExists() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "loadModuleReplacementExists( )");
		}

		ExplicitReplacement explicit_replacement = null;

		// Returns true at the first replacement with a non-empty load module list; an empty
		// replacement list gives false.
		for (Iterator explicit_replacements_iterator = myExplicitReplacements
				.iterator(); explicit_replacements_iterator.hasNext();) {
			explicit_replacement = (ExplicitReplacement) explicit_replacements_iterator
					.next();
			Vector loadModuleReplacements = explicit_replacement
					.getLoadModuleReplacements();

			if (!loadModuleReplacements.isEmpty()) {
				return true;
			}
		}

		return false;
	}

	public boolean piuTypeReplacementExists() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "piuTypeReplacementExists( )");
		}

		ExplicitReplacement explicit_replacement = null;

		// Same first-non-empty scan as loadModuleReplacementExists, over the PIU type
		// replacements.
		for (Iterator explicit_replacements_iterator = myExplicitReplacements
				.iterator(); explicit_replacements_iterator.hasNext();) {
			explicit_replacement = (ExplicitReplacement) explicit_replacements_iterator
					.next();
			Vector piuTypeReplacements = explicit_replacement
					.getPiuTypeReplacements();

			if (!piuTypeReplacements.isEmpty()) {
				return true;
			}
		}

		return false;
	}

	public boolean subrackProdTypeReplacementExists() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(),
					20,
					"subrackProdTypeReplacementExists( )");
		}

		ExplicitReplacement explicit_replacement = null;

		// Same first-non-empty scan, over the subrack product type replacements.
		for (Iterator explicit_replacements_iterator = myExplicitReplacements
				.iterator(); explicit_replacements_iterator.hasNext();) {
			explicit_replacement = (ExplicitReplacement) explicit_replacements_iterator
					.next();
			Vector subrackProdTypeReplacements = explicit_replacement
					.getSubrackProdTypeReplacements();

			if (!subrackProdTypeReplacements.isEmpty()) {
				return true;
			}
		}

		return false;
	}

	public void removeExplicitReplacements() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "removeExplicitReplacements( )");
		}

		// Removes the replacements from the shared list, so the constructor's Vector is emptied
		// too. The replacement objects are not changed, so clones and proxies gathered earlier
		// keep their contents, and later queries see an empty list.
		myExplicitReplacements.clear();
	}

	/**
	 * Returns true or false, depending on the presence of a repertoire
	 * replacement in this. A repertoire replacement is present if the UP
	 * contains repertoire replacements.
	 * <P>
	 * 
	 * @return true or false
	 */
	public boolean repertoireReplacementExists() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"repertoireReplacementExists( )");
		}

		ExplicitReplacement explicit_replacement = null;

		// Same first-non-empty scan, over each replacement's repertoire replacements.
		for (Iterator explicit_replacements_iterator = myExplicitReplacements
				.iterator(); explicit_replacements_iterator.hasNext();) {
			explicit_replacement = (ExplicitReplacement) explicit_replacements_iterator
					.next();
			Vector repertoireReplacements = explicit_replacement
					.getRepertoireReplacements();

			if (!repertoireReplacements.isEmpty()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true or false depending on the presence of an RpuAddition.
	 * <P>
	 * 
	 * @return true or false
	 */
	public boolean rpuAdditionExists() {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "rpuAdditionExists( )");
		}

		ExplicitReplacement explicit_replacement = null;

		// Same first-non-empty scan, over each replacement's RPU additions.
		for (Iterator explicit_replacements_iterator = myExplicitReplacements
				.iterator(); explicit_replacements_iterator.hasNext();) {
			explicit_replacement = (ExplicitReplacement) explicit_replacements_iterator
					.next();
			Vector rpuAddition = explicit_replacement.getRpuAdditions();

			if (!rpuAddition.isEmpty()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Appends to aLoadModuleReplacements, in order, each element of the replacement's load module
	 * list that is a LoadModuleReplacement, and skips any other element. A null or empty list
	 * leaves the accumulator unchanged, and the same Vector is returned, not a copy.
	 */
	private Vector extractAndAddLoadModuleReplacements(
			ExplicitReplacement anExplicitReplacement, Vector aLoadModuleReplacements) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"extractAndAddLoadModuleReplacements(ExplicitReplacement anExplicitReplacement, Vector aLoadModuleReplacements)",
							"anExplicitReplacement: " + anExplicitReplacement
									+ "\n\taLoadModuleReplacements: "
									+ aLoadModuleReplacements);
		}

		Vector loadModuleReplacements = anExplicitReplacement
				.getLoadModuleReplacements();

		if (loadModuleReplacements != null
				&& !(loadModuleReplacements.isEmpty())) {

			Enumeration iter2 = loadModuleReplacements.elements();

			ParsedData parsed_data = null;

			while (iter2.hasMoreElements()) {

				// Elements are cast only to ParsedData; the instanceof test then keeps just the
				// wanted subtype, so LoadModuleReplacementsProxy can cast every element it
				// receives.
				parsed_data = (ParsedData) iter2.nextElement();

				if (parsed_data instanceof LoadModuleReplacement) {

					aLoadModuleReplacements.addElement(parsed_data);
				}
			}
		}

		return aLoadModuleReplacements;
	}

	/**
	 * Same filter-and-append as extractAndAddLoadModuleReplacements, keeping only
	 * PiuTypeReplacement elements; a null or empty list adds nothing.
	 */
	private Vector extractAndAddPiuTypeReplacements(
			ExplicitReplacement anExplicitReplacement, Vector aPiuTypeReplacements) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"extractAndAddPiuTypeReplacements(ExplicitReplacement anExplicitReplacement, Vector aPiuTypeReplacements)",
							"anExplicitReplacement: " + anExplicitReplacement
									+ "\n\taPiuTypeReplacements: "
									+ aPiuTypeReplacements);
		}

		Vector piuTypeReplacements = anExplicitReplacement
				.getPiuTypeReplacements();

		if (piuTypeReplacements != null && !(piuTypeReplacements.isEmpty())) {
			Enumeration iter2 = piuTypeReplacements.elements();

			ParsedData parsed_data = null;

			while (iter2.hasMoreElements()) {
				parsed_data = (ParsedData) iter2.nextElement();

				if (parsed_data instanceof PiuTypeReplacement) {
					aPiuTypeReplacements.addElement(parsed_data);
				}
			}
		}

		return aPiuTypeReplacements;
	}

	/**
	 * Same filter-and-append, keeping only SubrackProdTypeReplacement elements; a null or empty
	 * list adds nothing.
	 */
	private Vector extractAndAddSubrackProdTypeReplacements(
			ExplicitReplacement anExplicitReplacement,
			Vector aSubrackProdTypeReplacements) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"extractAndAddSubrackProdTypeReplacements(ExplicitReplacement anExplicitReplacement, Vector aSubrackProdTypeReplacements)",
							"anExplicitReplacement: " + anExplicitReplacement
									+ "\n\taSubrackProdTypeReplacements: "
									+ aSubrackProdTypeReplacements);
		}

		Vector subrackProdTypeReplacements = anExplicitReplacement
				.getSubrackProdTypeReplacements();
		if (subrackProdTypeReplacements != null
				&& !(subrackProdTypeReplacements.isEmpty())) {

			Enumeration iter2 = subrackProdTypeReplacements.elements();

			ParsedData parsed_data = null;

			while (iter2.hasMoreElements()) {

				parsed_data = (ParsedData) iter2.nextElement();
				if (parsed_data instanceof SubrackProdTypeReplacement) {
					aSubrackProdTypeReplacements.addElement(parsed_data);
				}
			}
		}

		return aSubrackProdTypeReplacements;
	}

}
