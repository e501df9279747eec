/*
 * Turns a list of parsed LoadModuleReplacement objects into plain data containers for callers. The
 * list is stored by reference and read in order. Each element is cast to LoadModuleReplacement,
 * which holds when the list comes from ExplicitReplacementsProxy, since its helper keeps only that
 * type. getLoadModuleReplacements keeps old and new load modules paired per replacement, while
 * getProductNumberAndRevisionOfNewLMs keeps only the new ones.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.LoadModuleReplacement;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.NewLM;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.OldLM;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.LoadModuleReplacementContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public class LoadModuleReplacementsProxy implements
		LoadModuleReplacementsProxyInterface {

	// INSTANCE VARIABLES
	private Vector myLoadModuleReplacements = null;

	// CONSTRUCTORS
	public LoadModuleReplacementsProxy(Vector aLoadModuleReplacements) {

		if (Trace.valid(this.getClass(), 20)) {

			Trace
					.debug(
							this.getClass(),
							20,
							"LoadModuleReplacementProxy(Vector aLoadModuleReplacements)",
							"aLoadModuleReplacements: "
									+ aLoadModuleReplacements);
		}

		this.myLoadModuleReplacements = aLoadModuleReplacements;
	}

	// INSTANCE METHODS

	public Vector getLoadModuleReplacements() {

		if (Trace.valid(this.getClass(), 20)) {

			Trace.debug(this.getClass(), 20, "getLoadModuleReplacements( )");
		}

		Iterator iter = null;
		Vector container_vector = null;

		iter = myLoadModuleReplacements.iterator();
		LoadModuleReplacement load_module_replacement = null;

		// Builds fresh containers on each call, one per replacement in list order: replacements
		// {A, B} to C and {D} to E give [([A, B], C), ([D], E)], each entry carrying product
		// number, revision and locator data.
		container_vector = new Vector(1);

		while (iter.hasNext()) {
			load_module_replacement = (LoadModuleReplacement) iter.next();

			Vector old_lm_vector = load_module_replacement.getOldLMs();

			// Old LMs keep their order; a replacement with no old LMs yields an empty Vector here,
			// not null.
			Vector container_vector_of_old_lms = new Vector(1);

			Iterator iter2 = old_lm_vector.iterator();
			OldLM old_lm = null;
			while (iter2.hasNext()) {
				old_lm = (OldLM) (iter2.next());

				container_vector_of_old_lms
						.addElement(new ProductNumberAndRevision(old_lm
								.getProductNumber(), old_lm.getRevision(),
								old_lm.getLocatorData()));
			}

			NewLM new_lm = load_module_replacement.getNewLM();

			ProductNumberAndRevision product_number_and_revision_of_new_lm = new ProductNumberAndRevision(
					new_lm.getProductNumber(), new_lm.getRevision(),
					new_lm.getLocatorData());

			LoadModuleReplacementContainer load_module_replacement_container = new LoadModuleReplacementContainer(
					container_vector_of_old_lms,
					product_number_and_revision_of_new_lm);

			container_vector.addElement(load_module_replacement_container);
		}

		return container_vector;
	}

	public ProductNumbersAndRevisions getProductNumberAndRevisionOfNewLMs() {

		if (Trace.valid(this.getClass(), 20)) {

			Trace.debug(this.getClass(), 20,
					"getProductNumberAndRevisionOfNewLMs( )");
		}

		// Adds only the new LM of each replacement, one entry per replacement, so the example
		// above gives C then E; the old LMs are not read.
		ProductNumbersAndRevisions product_numbers_and_revisions_of_new_lms = new ProductNumbersAndRevisions();

		for (Enumeration iter_1 = myLoadModuleReplacements.elements(); iter_1
				.hasMoreElements();) {

			LoadModuleReplacement load_module_replacement = (LoadModuleReplacement) iter_1
					.nextElement();

			NewLM new_lm = load_module_replacement.getNewLM();

			product_numbers_and_revisions_of_new_lms.addElement(new_lm
					.getProductNumber(), new_lm.getRevision(), new_lm
					.getLocatorData());
		}

		return product_numbers_and_revisions_of_new_lms;
	}
}
