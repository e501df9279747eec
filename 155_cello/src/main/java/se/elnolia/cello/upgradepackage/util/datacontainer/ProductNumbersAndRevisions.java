/*
 * Keeps an ordered Vector of ProductNumberAndRevision entries and answers set-like questions about
 * it. Membership tests walk the Vector linearly and rely on the entries' own equals overloads, so
 * pairs are compared through the whitespace- and case-insensitive helper, not Object.equals. The
 * add methods differ in whether they check for duplicates and whether they keep the caller's
 * instance or store a copy. The getIncluded and getNotIncluded methods build new results in the
 * argument's order.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeFormatException;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class ProductNumbersAndRevisions {

    /**
     * Raw Vector, so the element type is enforced only by the casts in the readers, which throw
     * ClassCastException on anything else.
     */
    private Vector myProductNumberAndRevisions;

    public ProductNumbersAndRevisions() {
        myProductNumberAndRevisions = new Vector(1);
    }

    public ProductNumbersAndRevisions(Vector aProductNumbersAndRevisions) {
        myProductNumberAndRevisions = new Vector(1);

        Iterator it = null;
        Object item = null;

        for (it = aProductNumbersAndRevisions.iterator(); it.hasNext();) {

            item = it.next();
            if (item instanceof ProductNumberAndRevision) {
                // As soon as any element is already a ProductNumberAndRevision, the caller's
                // Vector itself becomes the backing store and the loop ends. Copies made for
                // earlier elements are dropped, and later changes through either reference are
                // seen by both.
                myProductNumberAndRevisions = aProductNumbersAndRevisions;
                break;
            }

            // Other interface implementations are copied through the two-argument constructor,
            // which gives each copy an empty LocatorImpl. An empty input leaves the fresh empty
            // Vector.
            myProductNumberAndRevisions
                .add(new ProductNumberAndRevision(
                                          ((ProductNumberAndRevisionInterface) item).getProductNumber(),
                                          ((ProductNumberAndRevisionInterface) item).getRevision()));
        }
    }

    /**
     * Appends without a duplicate check. A ProductNumberAndRevision-typed argument binds to this
     * overload rather than to the interface overload below.
     */
    public void addElement(ProductNumberAndRevision aProductNumberAndRevision) {
        myProductNumberAndRevisions
            .addElement(aProductNumberAndRevision);
    }

    /**
     * Keeps the caller's instance when it is already the concrete class; otherwise stores a copy
     * of the two values. There is no duplicate check.
     */
    public void addElement(ProductNumberAndRevisionInterface aProductNumberAndRevision) {
        if (aProductNumberAndRevision instanceof ProductNumberAndRevision) {
            myProductNumberAndRevisions
                .addElement(aProductNumberAndRevision);
        } else {
            myProductNumberAndRevisions
                .addElement(new ProductNumberAndRevision(aProductNumberAndRevision
                                                              .getProductNumber(),
                                                         aProductNumberAndRevision
                                                              .getRevision()));
        }
    }

    public void addElement(String productNumber, String productRevision, Locator locator) {
        myProductNumberAndRevisions
            .addElement(new ProductNumberAndRevision(productNumber, productRevision, locator));
    }

    public void addElements(ProductNumbersAndRevisions aProductNumbersAndRevisions) {
        Iterator it = null;
        Object item = null;

        for (it = aProductNumbersAndRevisions.getElements().iterator(); it
            .hasNext();) {

            item = it.next();

            // Checks against this growing Vector, so duplicates inside the source are skipped as
            // well. The same instances are shared, not copied, and each source element must be a
            // ProductNumberAndRevision.
            if (!this.contains((ProductNumberAndRevision) item)) {
                myProductNumberAndRevisions
                    .add(item);
            }
        }
    }

    public void addInterfacesAsElements(Collection aProductNumbersAndRevisions) {
        Iterator it = null;
        Object item = null;

        for (it = aProductNumbersAndRevisions.iterator(); it.hasNext();) {

            item = it.next();

            // The cast selects the interface overload of contains. Added entries are fresh copies,
            // so any Locator of the source object is not carried over.
            if (!this.contains((ProductNumberAndRevisionInterface) item)) {
                myProductNumberAndRevisions
                    .add(new ProductNumberAndRevision(
                                          ((ProductNumberAndRevisionInterface) item)
                                              .getProductNumber(),
                                          ((ProductNumberAndRevisionInterface) item)
                                              .getRevision()));
            }
        }
    }

    /**
     * Uses each stored entry's equals(ProductNumberAndRevision) overload, so the test ignores
     * whitespace and case and never applies the wildcard or short-revision rules.
     */
    public boolean contains(ProductNumberAndRevision aProductNumberAndRevision) {

        Enumeration productNumberAndRevisions = myProductNumberAndRevisions
            .elements();

        while (productNumberAndRevisions.hasMoreElements()) {

            if (((ProductNumberAndRevision) productNumberAndRevisions
                .nextElement()).equals(aProductNumberAndRevision)) {
                return true;
            }
        }

        return false;
    }

    public boolean contains(ProductNumberAndRevisionInterface aProductNumberAndRevision) {

        Enumeration productNumberAndRevisions = myProductNumberAndRevisions
            .elements();

        while (productNumberAndRevisions.hasMoreElements()) {

            if (((ProductNumberAndRevision) productNumberAndRevisions
                .nextElement()).equals(aProductNumberAndRevision
                .getProductNumber(), aProductNumberAndRevision
                .getRevision())) {
                return true;
            }
        }

        return false;
    }

    public boolean removeElement(ProductNumberAndRevision aProductNumberAndRevision) {
        boolean theReturnValue = false;
        int theIndex = 0;
        // The loop reads a clone while removing from the original. Because it stops at the first
        // removal, an index in the clone still points at the same entry in the original. Only the
        // first matching entry is removed, and the result reports whether one was.
        Vector iterator = (Vector) myProductNumberAndRevisions.clone();
        for (theIndex = 0; theIndex < iterator.size(); theIndex++) {
            if (((ProductNumberAndRevision) iterator
                .get(theIndex)).equals(aProductNumberAndRevision)) {
                myProductNumberAndRevisions
                    .remove(theIndex);
                theReturnValue = true;
                break;
            }
        }
        return theReturnValue;
    }

    public boolean contains(String aProductNumber, String aProductRevision) {

        Enumeration productNumberAndRevisions = myProductNumberAndRevisions
            .elements();

        while (productNumberAndRevisions.hasMoreElements()) {

            if (((ProductNumberAndRevision) productNumberAndRevisions
                .nextElement()).equals(aProductNumber, aProductRevision)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies equalsAnyRevisionRuleForIn to each entry: the exact pair, then the argument revision
     * in short form, then a stored revision of "*". It stops at the first match, and a thrown
     * UnexpectedAttributeFormatException ends the scan.
     */
    public boolean containsWithAnyRevisionRuleForIn(String aProductNumber, String aProductRevision)
        throws UnexpectedAttributeFormatException {

        Enumeration productNumberAndRevisions = myProductNumberAndRevisions
            .elements();
        ProductNumberAndRevision thePNAR = null;

        while (productNumberAndRevisions.hasMoreElements()) {

            thePNAR = (ProductNumberAndRevision) productNumberAndRevisions
                .nextElement();

            if (thePNAR.equalsAnyRevisionRuleForIn(aProductNumber, aProductRevision)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the live backing Vector, not a copy, so changes made through it change this
     * container.
     */
    public Vector getElements() {
        return myProductNumberAndRevisions;
    }

    public boolean isEmpty() {
        return myProductNumberAndRevisions.isEmpty();
    }

    public String toString() {
        return myProductNumberAndRevisions.toString();
    }

    /**
     * Returns the first element of the argument, in its iteration order, that fails
     * contains(ProductNumberAndRevisionInterface). Returns null when every element is present or
     * the collection is empty.
     */
    public ProductNumberAndRevisionInterface getFirstNotIncludedElement(Collection aProductNumbersAndRevisions) {

        Iterator iterator = aProductNumbersAndRevisions.iterator();
        ProductNumberAndRevisionInterface theFirstNotIncludedElement = null;

        while (iterator.hasNext()) {

            theFirstNotIncludedElement = (ProductNumberAndRevisionInterface) iterator.next();
            if (!this.contains(theFirstNotIncludedElement)) {
                break;
            }
            // Reset here so that a loop that runs to the end without breaking returns null rather
            // than the last element checked.
            theFirstNotIncludedElement = null;
        }

        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(),
                        21,
                        "getFirstNotIncludedElement(Collection aProductNumbersAndRevisions)",
                        new StringBuffer().append("RETURNS - theFirstNotIncludedElement: ")
                                          .append(theFirstNotIncludedElement)
                                          .toString());
        }

        return theFirstNotIncludedElement;
    }

    /**
     * Elements must be ProductNumberAndRevision because of the cast. Returns a new LinkedList of
     * the same instances in input order, keeping repeats; with A/R1 held here, input [A/R1, B/R2]
     * gives [B/R2].
     */
    public Collection getNotIncludedElements(Collection anAllProductNumberAndRevisionList) {

        Iterator iterator = anAllProductNumberAndRevisionList.iterator();
        Collection theNotIncludedElements = new LinkedList();
        ProductNumberAndRevision theNotIncludedElement = null;

        while (iterator.hasNext()) {
            theNotIncludedElement = (ProductNumberAndRevision) iterator.next();
            if (!this.contains(theNotIncludedElement)) {
                theNotIncludedElements.add(theNotIncludedElement);
            }
        }

        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(),
                        21,
                        "getNotIncludedElements(Collection anAllProductNumberAndRevisionList)",
                        new StringBuffer().append("RETURNS - theNotIncludedElements: ")
                                          .append(theNotIncludedElements)
                                          .toString());
        }

        return theNotIncludedElements;
    }

    /**
     * Applies the same filter as the Collection overload but returns a new container. addElement
     * does not de-duplicate, so every repeat of a missing pair in the argument appears in the
     * result.
     */
    public ProductNumbersAndRevisions getNotIncludedElements(ProductNumbersAndRevisions productNumbersAndRevisions) {

        Iterator iterator = productNumbersAndRevisions.getElements().iterator();
        ProductNumbersAndRevisions notIncludedElements = new ProductNumbersAndRevisions();
        ProductNumberAndRevision notIncludedElement = null;

        while (iterator.hasNext()) {
            notIncludedElement = (ProductNumberAndRevision) iterator.next();
            if (!this.contains(notIncludedElement)) {
                notIncludedElements.addElement(notIncludedElement);
            }
        }

        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "getNotIncludedElements(ProductNumbersAndRevisions productNumbersAndRevisions)",
                    new StringBuffer().append("RETURNS - notIncludedElements: ").append(notIncludedElements)
                            .toString());
        }

        return notIncludedElements;
    }

    /**
     * Returns the intersection in the argument's order. With A/R1 held here and an argument of
     * [a/r1, B/R2], the result is [a/r1], the argument's own instance, because matching ignores
     * case.
     */
    public ProductNumbersAndRevisions getIncludedElements(ProductNumbersAndRevisions productNumbersAndRevisions) {

        Iterator iterator = productNumbersAndRevisions.getElements().iterator();
        ProductNumbersAndRevisions includedElements = new ProductNumbersAndRevisions();
        ProductNumberAndRevision includedElement = null;

        while (iterator.hasNext()) {
            includedElement = (ProductNumberAndRevision) iterator.next();
            if (this.contains(includedElement)) {
                includedElements.addElement(includedElement);
            }
        }

        if (Trace.valid(getClass(), 21)) {
            Trace.debug(getClass(), 21, "getIncludedElements(ProductNumbersAndRevisions productNumbersAndRevisions)",
                    new StringBuffer().append("RETURNS - includedElements: ").append(includedElements).toString());
        }

        return includedElements;
    }
}
