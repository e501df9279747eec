/*
 * Reads and edits the list of mandatory PIU types of a parsed upgrade package, given as product
 * number and revision pairs. A read turns the list's PiuTypeRef entries into a
 * ProductNumbersAndRevisions and drops duplicates. A write creates the MandatoryPiuTypeList on
 * demand when none was given, then stores it back into the document object, so the document holds
 * the list after the first effective add or set. Replacements combine both paths: each container
 * is applied by reading the current pairs, swapping old types for new ones, and writing the whole
 * result back through setPiuTypes.
 */
package se.elnolia.cello.upgradepackage.proxy.mandatorypiutypelist;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.mandatorypiutypelist.MandatoryPiuTypeList;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.PiuTypeReplacementContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * Implements the interface MandatoryPiuTypeListProxyInterface.
 */
public class MandatoryPiuTypeListProxy implements MandatoryPiuTypeListProxyInterface {

    /** The MandatoryPiuType list object. */
    private MandatoryPiuTypeList myMandatoryPiuTypeList = null;

    /** The root object. */
    private DocumentObjectUpgradePackage myDocumentObjectUpgradePackage = null;

    /**
     * Constructor.
     * 
     * @param anMandatoryPiuTypeList
     *            MandatoryPiuTypeList
     * @param aDocumentObjectUpgradePackage
     *            DocumentObjectUpgradePackage
     */
    public MandatoryPiuTypeListProxy(final MandatoryPiuTypeList anMandatoryPiuTypeList,
            final DocumentObjectUpgradePackage aDocumentObjectUpgradePackage) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                    getClass(),
                    20,
                    "MandatoryPiuTypeListProxy(MandatoryPiuTypeList anMandatoryPiuTypeList, DocumentObjectUpgradePackage aDocumentObjectUpgradePackage)",
                    "anMandatoryPiuTypeList: " + anMandatoryPiuTypeList + "\n\t" + "aDocumentObjectUpgradePackage: "
                            + aDocumentObjectUpgradePackage);
        }

        myDocumentObjectUpgradePackage = aDocumentObjectUpgradePackage;

        // A null list is allowed; reads then give an empty result, and the first non-empty add or
        // any set creates a new list.
        myMandatoryPiuTypeList = anMandatoryPiuTypeList;
    }

    /**
     * Method addPiuTypes.
     * 
     * @param aProductNumbersAndRevisions
     *            ProductNumbersAndRevisions
     *            If aProductNumbersAndRevisions is empty, this method will have no effect.
     */
    @Override
    public void addPiuTypes(final ProductNumbersAndRevisions aProductNumbersAndRevisions) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "addPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)",
                    "aProductNumbersAndRevisions: " + aProductNumbersAndRevisions);
        }

        // Empty input returns at once without creating the list or touching the document, so a
        // list that is absent stays absent.
        if (!aProductNumbersAndRevisions.isEmpty()) {

            if (myMandatoryPiuTypeList == null) {
                myMandatoryPiuTypeList = new MandatoryPiuTypeList();
            }

            myMandatoryPiuTypeList.addPiuTypes(aProductNumbersAndRevisions);

            // Every non-empty add stores the list into the document, which also registers a list
            // created just above.
            myDocumentObjectUpgradePackage.setMandatoryPiuTypeList(myMandatoryPiuTypeList);
        }

    }

    /**
     * Method getProductNumberAndRevisionsForPiuTypes.
     * 
     * @return Collection<ProductNumberAndRevision>
     */
    @Override
    public Collection getProductNumberAndRevisionsForPiuTypes() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes");
        }

        // Delegates to the method below and returns the elements of the result it builds fresh on
        // each call.
        return getProductNumbersAndRevisionsForPiuTypes().getElements();
    }

    /**
     * Method getProductNumbersAndRevisionsForPiuTypes.
     * 
     * @return ProductNumbersAndRevisions
     */
    @Override
    public ProductNumbersAndRevisions getProductNumbersAndRevisionsForPiuTypes() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes");
        }

        // A new result is built on every call; when there is no list it comes back empty.
        final ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions();

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes",
                    "myMandatoryPiuTypeList: " + myMandatoryPiuTypeList);
        }

        if (myMandatoryPiuTypeList != null) {
            final Vector thePiuTypeRefs = myMandatoryPiuTypeList.getPiuTypeRefs();

            if (Trace.valid(getClass(), 20)) {
                Trace.debug(getClass(), 20, "getProductNumbersAndRevisionsForPiuTypes",
                        "thePiuTypeRefs: " + thePiuTypeRefs);
            }

            final Enumeration<PiuTypeRef> theEnumeration = thePiuTypeRefs.elements();

            PiuTypeRef thePiuTypeRef = null;

            // Entries are walked in list order, and a pair is added only the first time its number
            // and revision appear, keeping that entry's locator data; for example, refs (A,R1),
            // (A,R1), (B,R2) give two pairs, with A/R1 carrying the first ref's locator data.
            while (theEnumeration.hasMoreElements()) {
                thePiuTypeRef = theEnumeration.nextElement();
                
                if (!theProductNumbersAndRevisions.contains(thePiuTypeRef.getProductNumber(), thePiuTypeRef.getRevision())){
                    theProductNumbersAndRevisions.addElement(thePiuTypeRef.getProductNumber(), thePiuTypeRef.getRevision(), thePiuTypeRef.getLocatorData());
                }
                
            }
        }

        return theProductNumbersAndRevisions;
    }

    /**
     * Method replacePiuTypeRefs.
     * 
     * @param aDeltaPiuTypeReplacements
     *            Collection
     */
    @Override
    public void replacePiuTypeRefs(final Collection aDeltaPiuTypeReplacements) {

        final String theMethod = "replacePiuTypeRefs ( Collection aDeltaPiuTypeReplacements )";

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, theMethod, "aDeltaPiuTypeReplacements: "
                    + aDeltaPiuTypeReplacements);
        }

        PiuTypeReplacementContainer thePiuTypeReplacementContainer = null;

        // Containers are applied one at a time in iteration order, and each one reads the result
        // the previous one wrote, so a later container can replace types added by an earlier one.
        // Every element must be a PiuTypeReplacementContainer, or the cast throws
        // ClassCastException.
        final Iterator theIterator = aDeltaPiuTypeReplacements.iterator();
        
        while (theIterator.hasNext()) {
            thePiuTypeReplacementContainer = (PiuTypeReplacementContainer) theIterator.next();
            handlePiuTypeReplacement(thePiuTypeReplacementContainer);
        }
    }

    /**
     * Replaces each old PIU type of the container that is present with the container's new PIU types.
     * 
     * @param aPiuTypeReplacementContainer
     *            PiuTypeReplacementContainer
     */
    public void handlePiuTypeReplacement(final PiuTypeReplacementContainer aPiuTypeReplacementContainer) {
        final String theMethod = "handlePiuTypeReplacement ( PiuTypeReplacementContainer aPiuTypeReplacementContainer )";

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, theMethod,
                    "aPiuTypeReplacementContainer: " + aPiuTypeReplacementContainer);
        }

        // Works on a fresh set built from the current list, so the list itself changes only when
        // setPiuTypes writes the edited pairs back at the end.
        final ProductNumbersAndRevisions theProductNumbersAndRevisions = getProductNumbersAndRevisionsForPiuTypes();

        Vector theOldPiuTypes = null;
        Vector theNewPiuTypes = null;

        ProductNumberAndRevision theProductNumberAndRevision = null;
        
        theOldPiuTypes = aPiuTypeReplacementContainer.getOldPiuTypes();

        // Each old type that is present is removed, and every new type not yet present is added;
        // old types that are absent are skipped. Example: current A, B with old A, C and new D, B
        // removes A, adds D, keeps a single B and ignores C, leaving B and D.
        for (final Iterator<ProductNumberAndRevision> i = theOldPiuTypes.iterator(); i.hasNext();) {
            theProductNumberAndRevision = i.next();
            
            if(theProductNumbersAndRevisions.contains(theProductNumberAndRevision)){

                theProductNumbersAndRevisions.removeElement(theProductNumberAndRevision);
                
                theNewPiuTypes = aPiuTypeReplacementContainer.getNewPiuTypes();
                
                for (final Iterator<ProductNumberAndRevision> j = theNewPiuTypes.iterator(); j.hasNext();) {
                    theProductNumberAndRevision = j.next();
                    
                    if (!theProductNumbersAndRevisions.contains(theProductNumberAndRevision) ) {
                        theProductNumbersAndRevisions.addElement(theProductNumberAndRevision);
                    }
                }
            }
        }

        // The edited set is written back even when no old type matched, which still creates and
        // stores an empty list if there was none.
        setPiuTypes(theProductNumbersAndRevisions);
    }

    /**
     * Method setPiuTypes.
     * 
     * @param aProductNumbersAndRevisions
     *            ProductNumbersAndRevisions
     */
    @Override
    public void setPiuTypes(final ProductNumbersAndRevisions aProductNumbersAndRevisions) {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20,
                    "setPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions)",
                    "aProductNumbersAndRevisions: " + aProductNumbersAndRevisions);
        }

        // Unlike addPiuTypes, this path creates the list and stores it in the document even for an
        // empty argument.
        if (myMandatoryPiuTypeList == null) {
            myMandatoryPiuTypeList = new MandatoryPiuTypeList();
        }

        myMandatoryPiuTypeList.setPiuTypes(aProductNumbersAndRevisions);

        // Storing after every set keeps the document pointing at this proxy's list, including one
        // created just above.
        myDocumentObjectUpgradePackage.setMandatoryPiuTypeList(myMandatoryPiuTypeList);

    }

}
