/*
 * Wraps one CommonPiuTypeList element and keeps it in step with the upgrade package document. Each
 * writing method creates the list on first use if it is null, changes it, and then passes it to
 * setCommonPiuTypeList on the document, so the field and the document refer to the same object
 * after a write. Reads build a fresh ProductNumbersAndRevisions from the list's PiuTypeRefs with
 * duplicate pairs removed. Replacements read that set, edit it and write the whole set back
 * through setPiuTypes.
 */
package se.elnolia.cello.upgradepackage.proxy.commonpiutypelist;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.commonpiutypelist.CommonPiuTypeList;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.PiuTypeReplacementContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * This is a proxy class and it manages CommonPiuTypeList.
 * 
 * 
 */
public class CommonPiuTypeListProxy implements CommonPiuTypeListProxyInterface {

	/** Holds the Common PiuTypeList */
	private CommonPiuTypeList myCommonPiuTypeList = null;

	/** Handle to the documentObjectUpgradePackage element */
	private DocumentObjectUpgradePackage myDocumentObjectUpgradePackage = null;

	/**
	 * Constructor
	 * 
	 * @param aCommonPiuTypeList
	 * @param aDocumentObjectUpgradePackage
	 */
	public CommonPiuTypeListProxy(CommonPiuTypeList aCommonPiuTypeList,
			DocumentObjectUpgradePackage aDocumentObjectUpgradePackage) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(
					getClass(),
					20,
					"CommonPiuTypeListProxy(CommonPiuTypeList anCommonPiuTypeList, DocumentObjectUpgradePackage aDocumentObjectUpgradePackage)",
					new StringBuffer().append("anCommonPiuTypeList: ").append(aCommonPiuTypeList).toString());
		}

		// The list may be null here; the writing methods create it when needed and the readers
		// treat null as empty. The document handle must not be null, since every write calls it
		// without a check.
		myCommonPiuTypeList = aCommonPiuTypeList;
		myDocumentObjectUpgradePackage = aDocumentObjectUpgradePackage;
	}

	/**
	 * adds PiuTypes to CommonPiuTypesList in Upgrade Package
	 * 
	 * @param aProductNumbersAndRevisions
	 */
	public void addPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"addPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)",
					new StringBuffer().append("aProductNumbersAndRevisions: ").append(aProductNumbersAndRevisions)
							.toString());
		}
		// An empty input does not create a list, but the document is still updated below; if no
		// list existed yet, the document is given null.
		if (!aProductNumbersAndRevisions.isEmpty()) {
			if (myCommonPiuTypeList == null) {
				myCommonPiuTypeList = new CommonPiuTypeList();
			}
			myCommonPiuTypeList.addPiuTypes(aProductNumbersAndRevisions);
		}
		myDocumentObjectUpgradePackage.setCommonPiuTypeList(myCommonPiuTypeList);
	}

	/**
	 * returns Common PiuType List
	 * 
	 * @return CommnPiuTypeList instance
	 */
	public CommonPiuTypeListInterface getCommonPiuTypeList() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getCommonPiuTypeList( )");
		}
		return myCommonPiuTypeList;
	}

	/**
	 * method to retrieve product number and revisions.
	 * 
	 * @return ProductNumberAndRevisionInterface instance
	 */
	public Collection getProductNumberAndRevisionsForPiuTypes() {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes");
		}
		// Builds a new de-duplicated set on each call and returns its elements.
		return getProductNumbersAndRevisionsForPiuTypes().getElements();
	}

	/**
	 * get's the common piu type list product number and revisions.
	 * 
	 * @return ProductNumberAndRevision instance
	 */
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsForPiuTypes() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes");
		}

		ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions();

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes", new StringBuffer().append(
					"myCommonPiuTypeList: ").append(myCommonPiuTypeList).toString());
		}

		// Without a list the result is an empty set, not null.
		if (myCommonPiuTypeList == null) {
			return theProductNumbersAndRevisions;
		}

		Vector<PiuTypeRef> thePiuTypeRefs = myCommonPiuTypeList.getPiuTypeRefs();
		PiuTypeRef thePiuTypeRef = null;

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes",
					new StringBuffer().append("thePiuTypeRefs: ").append(thePiuTypeRefs).toString());
		}

		Enumeration<PiuTypeRef> thePiuTypeRefsEnum = thePiuTypeRefs.elements();
		while (thePiuTypeRefsEnum.hasMoreElements()) {
			thePiuTypeRef = thePiuTypeRefsEnum.nextElement();
			// Keeps only the first PiuTypeRef for each product number and revision pair, together
			// with its locator data; for refs (A,R1,loc1), (A,R1,loc2), (B,R2,loc3) the result
			// holds A/R1 with loc1 and B/R2 with loc3.
			if (!theProductNumbersAndRevisions.contains(thePiuTypeRef.getProductNumber(), thePiuTypeRef.getRevision())) {
				theProductNumbersAndRevisions.addElement(thePiuTypeRef.getProductNumber(), thePiuTypeRef.getRevision(),
						thePiuTypeRef.getLocatorData());
			}
		}
		return theProductNumbersAndRevisions;
	}

	/**
	 * Replaces old Pius with new PIUs
	 * 
	 * @param aDeltaPiuTypeReplacements
	 *            The old PIUs that should be replaced with new PIUs
	 */
	public void replacePiuTypeRefs(Collection aDeltaPiuTypeReplacements) {

		String aMethod = "replacePiuTypeRefs ( Collection aDeltaPiuTypeReplacements )";

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, aMethod,
					new StringBuffer().append("aDeltaPiuTypeReplacements: ").append(aDeltaPiuTypeReplacements)
							.toString());
		}

		PiuTypeReplacementContainer theDeltaPiuTypeReplacementContainer = null;
		// Each element must be a PiuTypeReplacementContainer, otherwise next() throws
		// ClassCastException. Replacements are applied one at a time in iteration order, and each
		// starts from the list as the previous one left it.
		Iterator<PiuTypeReplacementContainer> theDeltaPiuTypeReplacementContainers = aDeltaPiuTypeReplacements
				.iterator();
		while (theDeltaPiuTypeReplacementContainers.hasNext()) {
			theDeltaPiuTypeReplacementContainer = theDeltaPiuTypeReplacementContainers
					.next();
			handlePiuTypeReplacement(theDeltaPiuTypeReplacementContainer);
		}
	}

	/**
	 * Handles PiuTypeReplacements
	 * 
	 * @param aPiuTypeReplacementContainer
	 */
	public void handlePiuTypeReplacement(PiuTypeReplacementContainer aPiuTypeReplacementContainer) {

		String aMethod = "handlePiuTypeReplacement ( PiuTypeReplacementContainer aPiuTypeReplacementContainer )";

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, aMethod, new StringBuffer().append("aPiuTypeReplacementContainer: ").append(
					aPiuTypeReplacementContainer).toString());
		}

		// Works on a newly built set of the current types; the list itself changes only when
		// setPiuTypes writes the set back at the end.
		ProductNumbersAndRevisions theProductNumbersAndRevisions = getProductNumbersAndRevisionsForPiuTypes();

		ProductNumberAndRevision theOldProductNumberAndRevision = null;
		Enumeration<ProductNumberAndRevision> theOldProductNumberAndRevisions = aPiuTypeReplacementContainer.getOldPiuTypes().elements();
		
		while (theOldProductNumberAndRevisions.hasMoreElements()) {
			theOldProductNumberAndRevision = theOldProductNumberAndRevisions.nextElement();
			// New types are added only when an old type was found and removed: for current types
			// {A, B}, old {A} and new {C, B}, A is removed, C is added and B is already present,
			// giving {B, C}.
			if (theProductNumbersAndRevisions.contains(theOldProductNumberAndRevision)) {
				theProductNumbersAndRevisions.removeElement(theOldProductNumberAndRevision);

				ProductNumberAndRevision theNewProductNumberAndRevision = null;
				Enumeration<ProductNumberAndRevision> theNewProductNumberAndRevisions = aPiuTypeReplacementContainer.getNewPiuTypes().elements();
				while (theNewProductNumberAndRevisions.hasMoreElements()) {
					theNewProductNumberAndRevision = theNewProductNumberAndRevisions.nextElement();
					if (!theProductNumbersAndRevisions.contains(theNewProductNumberAndRevision)) {
						theProductNumbersAndRevisions.addElement(theNewProductNumberAndRevision);
					}
				}
			}
		}
		// Called even when no old type matched, so the list is rewritten unchanged, or created
		// empty and set on the document if it was null.
		setPiuTypes(theProductNumbersAndRevisions);
	}

	/**
	 * This methods sets the common PIU type list.
	 * 
	 * @param aProductNumbersAndRevisions
	 */
	public void setPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)",
					new StringBuffer().append("aProductNumbersAndRevisions: ").append(aProductNumbersAndRevisions)
							.toString());
		}
		// Creates the list on first use, so that setting works on a proxy built without one.
		if (myCommonPiuTypeList == null) {
			myCommonPiuTypeList = new CommonPiuTypeList();
		}
		myCommonPiuTypeList.setPiuTypes(aProductNumbersAndRevisions);
		myDocumentObjectUpgradePackage.setCommonPiuTypeList(myCommonPiuTypeList);
	}
}
