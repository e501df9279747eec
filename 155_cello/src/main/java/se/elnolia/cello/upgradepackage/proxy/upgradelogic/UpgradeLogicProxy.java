package se.elnolia.cello.upgradepackage.proxy.upgradelogic;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.upgradelogic.SuLmRef;
import se.elnolia.cello.upgradepackage.parser.dom.upgradelogic.UpgradeLogic;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.LoadModuleReplacementContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * This is the proxy for the class upgradeLogic
 */
public class UpgradeLogicProxy implements UpgradeLogicProxyInterface {

	//--------------------------------------------------------------------------
	//Attributes
	//--------------------------------------------------------------------------
	//The DOM model information element
	private UpgradeLogic myUpgradeLogic = null;
	//The value used for "not defined" compatibility index
	private static final int DEFAULT_COMPATIBILITY_INDEX = -1;
	//The DOM model document object holding myUpgradeLogic
	private DocumentObjectUpgradePackage myDocumentObjectUpgradePackage = null;

	//--------------------------------------------------------------------------
	//Operations
	//--------------------------------------------------------------------------

	/**
	 * @param anUpgradeLogic
	 * @param aDocumentObjectUpgradePackage DOM interface, object model and root view
	 */
	public UpgradeLogicProxy(UpgradeLogic anUpgradeLogic, DocumentObjectUpgradePackage aDocumentObjectUpgradePackage) {
		// anUpgradeLogic may be null; the getters then return defaults, but
		// replaceSuLoadModuleRefs needs it to be set.
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "UpgradeLogicProxy(UpgradeLogic anUpgradeLogic, DocumentObjectUpgradePackage aDocumentObjectUpgradePackage)", "anUpgradeLogic: " + anUpgradeLogic + "\n\taDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage);
		myUpgradeLogic = anUpgradeLogic;
		myDocumentObjectUpgradePackage = aDocumentObjectUpgradePackage;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface#getDocumentObjectUpgradePackage()
	 */
	public DocumentObjectUpgradePackage getDocumentObjectUpgradePackage() {
		return myDocumentObjectUpgradePackage;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface#getUpgradeLogic()
	 */
	public UpgradeLogicInterface getUpgradeLogic() {
		return myUpgradeLogic;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface#setUpgradeLogic(se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicInterface)
	 */
	public void setUpgradeLogic(UpgradeLogicInterface anUpgradeLogic) {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "setUpgradeLogic(UpgradeLogicInterface anUpgradeLogic)", "anUpgradeLogic: " + anUpgradeLogic);

		// Null is ignored. Both the document and myUpgradeLogic are updated, so this proxy's
		// getters read the new object. The argument must be an UpgradeLogic, or the cast
		// throws ClassCastException.
		if (anUpgradeLogic != null) {
			myDocumentObjectUpgradePackage.setUpgradeLogic((UpgradeLogic)anUpgradeLogic);
			myUpgradeLogic = (UpgradeLogic)anUpgradeLogic;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface#getCompatibilityIndex()
	 */
	public int getCompatibilityIndex() {
		//Instead of throwing exceptions when components are not defined, a build-in default value is returned.
		if (myUpgradeLogic == null)
			return DEFAULT_COMPATIBILITY_INDEX;
		else
			return myUpgradeLogic.getCompatibilityIndexAsint();
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface#getLoadModules()
	 */
	public Collection getLoadModules() {
		//Instead of throwing exceptions when components are not defined, a build-in default value is returned.
		if (myUpgradeLogic == null)
			return new Vector();
		else
			return myUpgradeLogic.getSuLmRefs();
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface#getName()
	 */
	public String getName() {
		// Null when no upgrade logic is set, unlike the empty collection from getLoadModules.
		if (myUpgradeLogic == null)
			return null;
		else
			return myUpgradeLogic.getName();
	}

	/**
	 * @param aProductNumberAndRevisionOfOldLM
	 * @param aProductNumberAndRevisionOfNewLM
	 * @param theSuLmRefs
	 * @return index of the first element of theSuLmRefs matching aProductNumberAndRevisionOfOldLM (using the method available from ProductNumberAndRevision), or -1 if none matches
	 */
	private int getIndexOfLoadModuleRef(ProductNumberAndRevision aProductNumberAndRevisionOfOldLM, ProductNumberAndRevision aProductNumberAndRevisionOfNewLM, Vector theSuLmRefs) {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getIndexOfLoadModuleRef(ProductNumberAndRevision aProductNumberAndRevision, Vector aLoadModuleRefs)", "aProductNumberAndRevisionOfOldLM: " + aProductNumberAndRevisionOfOldLM + "\n\taProductNumberAndRevisionOfNewLM: " + aProductNumberAndRevisionOfNewLM + "\n\taLoadModuleRefs: " + theSuLmRefs);

		// Scans in list order, so the lowest matching position wins; -1 for an empty Vector or no
		// match.
		SuLmRef	theCurrentSuLmRef = null;
		int	theIndex = 0;

		for (Iterator i = theSuLmRefs.iterator(); i.hasNext(); ) {
			theCurrentSuLmRef = (SuLmRef)i.next();
			// A "*" revision matches any revision of the same product number, except the new LM's revision
			if (aProductNumberAndRevisionOfOldLM.revision.equals("*") && StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(theCurrentSuLmRef.getProductNumber(), aProductNumberAndRevisionOfOldLM.productNumber) &&
					!StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(theCurrentSuLmRef.getRevision(), aProductNumberAndRevisionOfNewLM.revision))
				return theIndex;
			// Tried after the wildcard test, so a "*" old LM can still match here.
			if (aProductNumberAndRevisionOfOldLM.equals(theCurrentSuLmRef.getProductNumber(), theCurrentSuLmRef.getRevision()))
				return theIndex;
			theIndex++;
		}
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.upgradelogic.UpgradeLogicProxyInterface#replaceSuLoadModuleRefs(java.util.Vector)
	 */
	public void replaceSuLoadModuleRefs(Vector aLoadModuleReplacementContainers) {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "replaceSuLoadModuleRefs(Vector aLoadModuleReplacementContainers)", "aLoadModuleReplacementContainers: " + aLoadModuleReplacementContainers);

		LoadModuleReplacementContainer	theCurrentLoadModuleReplacementContainer = null;
		ProductNumberAndRevision	theCurrentOldLM = null;
		Vector		theOldLMs = null;
		ProductNumberAndRevision	theNewLM = null;
		int		theIndexOfSuLMRef = 0;
		Locator	theLocatorOfSuLMRef = null;
		Vector		theSuLmRefs = null;

		for (Iterator h = aLoadModuleReplacementContainers.iterator(); h.hasNext(); ) {
			theCurrentLoadModuleReplacementContainer = (LoadModuleReplacementContainer)h.next();
			// Edits below go to the Vector returned here. It is read again for each container, and
			// the cast expects getSuLmRefs to return a Vector.
			theSuLmRefs = (Vector)myUpgradeLogic.getSuLmRefs();
			theOldLMs = theCurrentLoadModuleReplacementContainer.getOldLMs();
			theNewLM = theCurrentLoadModuleReplacementContainer.getNewLM();

			for (Iterator i = theOldLMs.iterator(); i.hasNext(); ) {
				theCurrentOldLM = (ProductNumberAndRevision)i.next();
				// Without this skip, a ref matching both the old and the new LM would be removed,
				// added back and found again on every pass, so the loop would not end.
				if (theCurrentOldLM.equals(theNewLM) == false) {
					theIndexOfSuLMRef = getIndexOfLoadModuleRef(theCurrentOldLM, theNewLM, theSuLmRefs);
					while (theIndexOfSuLMRef >= 0) {
						//Remove and store position data
						theLocatorOfSuLMRef = ((SuLmRef)theSuLmRefs.elementAt(theIndexOfSuLMRef)).getLocatorData();
						theSuLmRefs.removeElementAt(theIndexOfSuLMRef);
						//Insert a new element (if the new element in not already part of the collection)
						if (getIndexOfLoadModuleRef(theNewLM, theNewLM, theSuLmRefs) < 0)
							theSuLmRefs.addElement(new SuLmRef(theLocatorOfSuLMRef, theNewLM));

						theIndexOfSuLMRef = getIndexOfLoadModuleRef(theCurrentOldLM, theNewLM, theSuLmRefs);
					} //endwhile
				}
			}
		}
	}
}
